/*
 * Creates a new PromptDialog bound to the given activity on each call and keeps no reference to
 * it.
 */
package org.ixvimex.mac.shop.utils;

import android.app.Activity;

import me.leefeng.promptlibrary.PromptDialog;

public class PromptDialogUtils {
    public static PromptDialog getPrompDialog(Activity activity) {
        return new PromptDialog(activity);
    }
}

package org.ixvimex.mac.shop.util;

import android.content.Context;

/**
 * Gives code without its own Context the application context.
 */
public class Utils {
    /**
     * Returns the Application, which has no activity theme.
     */
    public static Context getContext() {
        return com.blankj.utilcode.util.Utils.getApp();
    }
}

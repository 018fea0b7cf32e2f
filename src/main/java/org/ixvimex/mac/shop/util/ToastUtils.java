/*
 * Shows msg as a short toast using the application context from Utils.
 */
package org.ixvimex.mac.shop.util;

import android.widget.Toast;

public class ToastUtils {
    public static void showShortToast(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

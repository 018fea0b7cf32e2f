// Stand-in for the CommonTitleBar library's AppUtils (not served here): the status bar height.
package com.wuhenzhizao.titlebar.utils;

import android.content.Context;

public class AppUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

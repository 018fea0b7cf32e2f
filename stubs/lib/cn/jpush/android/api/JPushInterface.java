// Stand-in for the JPush SDK's JPushInterface (not served here): no push service; it only keeps the alias it is given.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** The alias last given to setAlias (for tests). */
    public static String getAlias() {
        return alias;
    }
}

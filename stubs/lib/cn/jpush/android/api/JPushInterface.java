// Stand-in for the JPush SDK's JPushInterface (not served here): there is no push service; it keeps
// the alias it is given.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    /**
     * Only keeps the alias; the real SDK also registers it with the push service.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}

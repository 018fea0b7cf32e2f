/*
 * Stores the logged-in user's profile as string entries in one private SharedPreferences file;
 * every setter goes through put, and every getter reads its key with a fixed default.
 */
package org.ixvimex.mac.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's fields, kept in SharedPreferences. The id and the follow-id lists read "0"
 * when nothing is stored (no user, nothing followed); the other fields read "".
 */
public class UserInfoUtils {
    private static final String NAME = "user_info";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after a setter already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static void clear(Context context) {
        // Removes every entry in the file, including keys that have no getter here, so afterwards
        // each getter returns its default.
        sp(context).edit().clear().apply();
    }

    public static void setAppUserId(String id, Context context) {
        put(context, "app_user_id", id);
    }

    public static String getAppUserId(Context context) {
        // "0" doubles as the no-user marker, so a stored id of "0" cannot be told apart from a
        // logged-out state.
        return sp(context).getString("app_user_id", "0");
    }

    public static void setNikeName(String nickName, Context context) {
        put(context, "nick_name", nickName);
    }

    public static String getNickName(Context context) {
        return sp(context).getString("nick_name", "");
    }

    public static void setPhone(String phone, Context context) {
        put(context, "phone", phone);
    }

    public static String getPhone(Context context) {
        return sp(context).getString("phone", "");
    }

    public static void setUserAddress(String address, Context context) {
        put(context, "user_address", address);
    }

    public static void setUserType(String userType, Context context) {
        put(context, "user_type", userType);
    }

    public static void setAppUserUrl(String url, Context context) {
        put(context, "app_user_url", url);
    }

    public static String getAppUserUrl(Context context) {
        return sp(context).getString("app_user_url", "");
    }

    public static void setUserFollowIDS(String ids, Context context) {
        put(context, "user_follow_ids", ids);
    }

    public static String getUserFollowIDS(Context context) {
        return sp(context).getString("user_follow_ids", "0");
    }

    public static void setUserFollowUIDS(String uids, Context context) {
        put(context, "user_follow_uids", uids);
    }

    public static String getUserFollowUIDS(Context context) {
        return sp(context).getString("user_follow_uids", "0");
    }
}

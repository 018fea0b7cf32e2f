/*
 * Opens a chat with the given number by sending a VIEW intent with a custom URL scheme; if no
 * installed app handles it, the ActivityNotFoundException is caught and a short toast asks the
 * user to install the app.
 */
package org.ixvimex.mac.shop.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Opens a QQ chat with the given number.
 */
public class QQUtils {
    public static void startQQ(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("请先安装QQ");
        }
    }
}

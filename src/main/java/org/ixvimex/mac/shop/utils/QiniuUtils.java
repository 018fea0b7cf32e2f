/*
 * Uploads image bytes in two steps: uploadImg asks the backend for a token through
 * RetrofitManager, then, on the main thread, passes bytes, key and token to a shared
 * UploadManager. That manager is cached in static state along with the address it was built for. A
 * non-success code, a failed token request or a failed upload each end in the callback's
 * onFailure.
 */
package org.ixvimex.mac.shop.utils;

import android.content.Context;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.json.JSONObject;

/**
 * Qiniu form upload to the app's server: the token comes from the backend's qiniu_token call, the
 * upload goes to server_address, and the image's URL is Constant.IMAGE_PATH + key.
 */
public class QiniuUtils {
    /**
     * Written only inside the synchronized getter, together with uploadServer, so the two always
     * describe the same address.
     */
    private static UploadManager uploadManager;
    private static String uploadServer;

    /**
     * Built for the current server_address, and built again when that address has changed.
     */
    public static synchronized UploadManager getUploadManagerInstance() {
        String server = RetrofitManager.server_address;
        if (uploadManager == null || !server.equals(uploadServer)) {
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{server.replaceFirst("^https?://", "")}))
                    .useHttps(server.startsWith("https"))
                    .build();
            uploadManager = new UploadManager(config);
            uploadServer = server;
        }
        return uploadManager;
    }

    /**
     * For example, phone 13800000000 gives img_13800000000_<millis>.jpg; two calls for one phone
     * in the same millisecond give the same key.
     */
    public static String createImageKey(String phone) {
        return "img_" + phone + "_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The callback runs on the main thread.
     */
    public static void uploadImg(Context context, final byte[] data, final String key, final UpLoadImgCallback callback) {
        RetrofitManager.create().QiniuToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CommonResonseBean>() {
                    @Override
                    public void onSuccess(CommonResonseBean value) {
                        // The response is used only when its code equals Constant.CODE_SUCC; its
                        // msg field carries the token passed to put.
                        if (value.getCode() != Constant.CODE_SUCC) {
                            callback.onFailure();
                            return;
                        }
                        getUploadManagerInstance().put(data, key, value.getMsg(), new UpCompletionHandler() {
                            @Override
                            public void complete(String k, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    // The URL is built from the key this method was given, not
                                    // from the k the SDK passes back.
                                    callback.onSuccess(Constant.IMAGE_PATH + key);
                                } else {
                                    callback.onFailure();
                                }
                            }
                        }, null);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        callback.onFailure();
                        // Reports failure to the caller first, then keeps CommonObserver's own
                        // failure handling and its return value.
                        return super.onFailure(e);
                    }
                });
    }
}

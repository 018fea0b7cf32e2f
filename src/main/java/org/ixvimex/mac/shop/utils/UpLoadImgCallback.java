package org.ixvimex.mac.shop.utils;

/**
 * Result of a Qiniu upload, delivered on the main thread.
 */
public interface UpLoadImgCallback {
    /**
     * imgUrl is Constant.IMAGE_PATH followed by the upload key.
     */
    void onSuccess(String imgUrl);

    /**
     * Called for a failed token request, a non-success code or a failed upload.
     */
    void onFailure();
}

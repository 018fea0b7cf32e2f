/*
 * Base for review screens with three image slots. upLoadAllFeedBackImg first previews the local
 * file and shows a loading prompt. It then compresses the image through BastiGallery and uploads
 * it under a key built from the user's phone. On success it stores the returned URL in the slot's
 * field, and each field stays null until its slot's upload succeeds.
 */
package org.ixvimex.mac.shop.common;

import android.widget.ImageView;

import org.ixvimex.mac.shop.commonutils.ImageLoaderUtils;
import org.ixvimex.mac.shop.utils.BastiGallery;
import org.ixvimex.mac.shop.utils.QiniuUtils;
import org.ixvimex.mac.shop.utils.UpLoadImgCallback;
import org.ixvimex.mac.shop.utils.UserInfoUtils;

/**
 * Review screens with three image slots (0 to 2): each picked image is shown, uploaded to Qiniu
 * and its URL kept in uploadString1 to uploadString3.
 */
public abstract class MultiReviewStatusActivity extends MultiStatusActivity {
    protected String uploadString1;
    protected String uploadString2;
    protected String uploadString3;

    public void upLoadAllFeedBackImg(ImageView view, String path, final int slot) {
        ImageLoaderUtils.display(this, view, path);
        prompDialog.showLoading("正在上传");
        String key = QiniuUtils.createImageKey(UserInfoUtils.getPhone(this));
        QiniuUtils.uploadImg(this, BastiGallery.Bitmap2Bytes(BastiGallery.getimage(path)), key, new UpLoadImgCallback() {
            @Override
            public void onSuccess(String imgUrl) {
                prompDialog.dismiss();
                // Any slot other than 0 or 1, such as 2 or -1, writes uploadString3.
                if (slot == 0) {
                    uploadString1 = imgUrl;
                } else if (slot == 1) {
                    uploadString2 = imgUrl;
                } else {
                    uploadString3 = imgUrl;
                }
            }

            @Override
            public void onFailure() {
                // The slot's field keeps its earlier value, and the loading prompt turns into an
                // error.
                prompDialog.showError("上传失败");
            }
        });
    }
}

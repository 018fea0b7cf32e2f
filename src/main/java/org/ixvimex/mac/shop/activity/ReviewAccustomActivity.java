/*
 * Collects three photos, one per slot, and submits them as a review request, or only shows three
 * submitted images, with the mode taken from the "userType" intent extra. In onCreate, "0" shows
 * the submit button and lets a slot tap start the picker, while "1" loads three image extras into
 * the slots. A tap stores the slot index in pickerPosition, choosePhoto starts the picker with
 * REQUEST_CODE, and onActivityResult passes the first picked path with that index to the inherited
 * upLoadAllFeedBackImg. accustomBtnAction sends the request only when all three inherited upload
 * strings are set, and it returns RESULT_OK and finishes only on a success code.
 */
package org.ixvimex.mac.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.common.MultiReviewStatusActivity;
import org.ixvimex.mac.shop.commonutils.ImageLoaderUtils;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.util.ToastUtils;
import org.ixvimex.mac.shop.utils.UserInfoUtils;

public class ReviewAccustomActivity extends MultiReviewStatusActivity {

    /**
     * Slot views used both for picking in mode "0" and for showing submitted images in mode "1".
     */
    @BindView(R.id.data_accustom_01)
    ImageView data_accustom_01;
    @BindView(R.id.data_accustom_02)
    ImageView data_accustom_02;
    @BindView(R.id.data_accustom_03)
    ImageView data_accustom_03;
    /**
     * Shown by onCreate only in mode "0"; in other modes the layout's own visibility stays.
     */
    @BindView(R.id.review_accustom_btn)
    Button review_accustom_btn;

    /**
     * Must match between choosePhoto and onActivityResult; a result with a different code is
     * skipped.
     */
    private int REQUEST_CODE = 120;
    private String uidString;
    /**
     * Decides the screen mode in onCreate and whether a slot tap opens the picker.
     */
    private String userType;

    /**
     * Filled from intent extras and displayed only in mode "1".
     */
    private String user_check_image01;
    private String user_check_image02;
    private String user_check_image03;

    /**
     * Slot index 0 to 2 from the last tap; it defaults to slot 0 and steers the picked path in
     * onActivityResult.
     */
    private int pickerPosition = 0;

    private static final String TAG = "ReviewAccustomActivity";

    /**
     * Picker image adapter that hands the path and target view to ImageLoaderUtils in (context,
     * view, path) order.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the mode branch, which reads the bound button and slot fields.
        ButterKnife.bind(this);
        // The tapped slot outlives a recreation while the picker is open.
        if (savedInstanceState != null) {
            pickerPosition = savedInstanceState.getInt("pickerPosition");
        }

        initTitleBarView(titlebar, "散户资料");

        userType = getIntent().getStringExtra("userType");
        uidString = UserInfoUtils.getAppUserId(this);

        // Values other than "0" and "1" leave the button hidden and no images loaded.
        if (userType.equals("0")) {//审核页面
            review_accustom_btn.setVisibility(View.VISIBLE);
        } else if (userType.equals("1")) {//展示已提交的资料
            user_check_image01 = getIntent().getStringExtra("user_check_image01");
            user_check_image02 = getIntent().getStringExtra("user_check_image02");
            user_check_image03 = getIntent().getStringExtra("user_check_image03");

            ImageLoaderUtils.display(this, data_accustom_01, user_check_image01);
            ImageLoaderUtils.display(this, data_accustom_02, user_check_image02);
            ImageLoaderUtils.display(this, data_accustom_03, user_check_image03);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns a result other than RESULT_OK and changes nothing.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");

            // Only the first entry is read, which fits the picker's limit of one image.
            String path = pathList.get(0);
            // Example: a tap on data_accustom_03 sets pickerPosition to 2, so the path is uploaded
            // with data_accustom_03 and index 2. An index outside 0 to 2 matches no case.
            switch (pickerPosition) {
                case 0:
                    upLoadAllFeedBackImg(data_accustom_01, path, 0);
                    break;
                case 1:
                    upLoadAllFeedBackImg(data_accustom_02, path, 1);
                    break;
                case 2:
                    upLoadAllFeedBackImg(data_accustom_03, path, 2);
                    break;

            }
        }
    }


    @Override
    public int getContentView() {
        // Layout id for the base class; it must define all the ids the binding requires, or
        // binding throws.
        return R.layout.fragment_accustom_review;
    }

    /**
     * The index is set before the mode check, so taps in the display mode still change
     * pickerPosition.
     */
    @OnClick({R.id.data_accustom_01, R.id.data_accustom_02, R.id.data_accustom_03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.data_accustom_01:
                pickerPosition = 0;
                break;
            case R.id.data_accustom_02:
                pickerPosition = 1;
                break;
            case R.id.data_accustom_03:
                pickerPosition = 2;
                break;
        }

        // The picker opens only in mode "0".
        if (userType.equals("0")) {
            choosePhoto();
        }

    }

    public void accustomBtnAction(View view) {
        // The upload strings live in the base class; if any of them is null, submission stops with
        // a prompt toast.
        if (uploadString1 == null || uploadString2 == null || uploadString3 == null) {
            ToastUtils.showShortToast("请上传相关资料");
        } else {
            // prompDialog is shown here and handed to CommonObserver for the request.
            prompDialog.showLoading("请等待");

            // The call runs on an IO thread and its results come back on the main thread for the
            // toasts and finish; the first argument is "3".
            RetrofitManager.getInstance()
                    .create(AppAPI.class)
                    .AddReviewJson("3", uidString, uploadString1, uploadString2, uploadString3)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver<CommonResonseBean>(ReviewAccustomActivity.this.prompDialog) {
                        @Override
                        public void onSuccess(CommonResonseBean commonResonseBean) {
                            // Any code other than Constant.CODE_SUCC gets the same toast as a
                            // network error, and the activity stays open.
                            if (commonResonseBean.getCode() == Constant.CODE_SUCC) {
                                ToastUtils.showShortToast("会员认证资料提交成功!");
                                // The caller gets its own intent back.
                                ReviewAccustomActivity.this.setResult(Activity.RESULT_OK, ReviewAccustomActivity.this.getIntent());
                                ReviewAccustomActivity.this.finish();
                            } else {
                                ToastUtils.showShortToast("网络错误，请稍后再试!");
                            }

                            Log.e(TAG, "onSuccess: ");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Base error handling runs before the toast.
                            super.onError(e);
                            ToastUtils.showShortToast("网络错误，请稍后再试!");
                        }
                    });

        }
    }

    private void choosePhoto() {
        // One-image picker configuration with a camera entry, a transparent button background and
        // the main colour in the bars.
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                .multiSelect(true)
                .btnBgColor(Color.TRANSPARENT)
                .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                .backResId(R.drawable.ic_arrow_back)
                .title("图片")
                .needCamera(true)
                .maxNum(1).build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads back.
        outState.putInt("pickerPosition", pickerPosition);
    }
}

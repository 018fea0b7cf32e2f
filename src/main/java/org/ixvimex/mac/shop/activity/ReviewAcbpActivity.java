/*
 * Lets the user pick one photo for each of three image slots and submit them as a review request,
 * or only shows three submitted images, depending on the "userType" intent extra. onCreate reads
 * that extra: "0" reveals the submit button and makes slot taps open the picker, while "3" loads
 * three image extras into the slots. A slot tap stores its index in pickerPosition, choosePhoto
 * starts the picker with REQUEST_CODE, and onActivityResult hands the first returned path and that
 * index to the inherited upLoadAllFeedBackImg. acbpBtnAction sends the request only when all three
 * inherited upload strings are non-null, and it returns RESULT_OK and finishes only on a success
 * code.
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

public class ReviewAcbpActivity extends MultiReviewStatusActivity {

    /**
     * The three image slots serve as tap targets in mode "0" and as display targets in mode "3".
     */
    @BindView(R.id.data_acbp_01)
    ImageView data_acbp_01;
    @BindView(R.id.data_acbp_02)
    ImageView data_acbp_02;
    @BindView(R.id.data_acbp_03)
    ImageView data_acbp_03;
    /**
     * Made visible in onCreate only when userType is "0"; otherwise it keeps the visibility set by
     * the layout.
     */
    @BindView(R.id.review_acbp_btn)
    Button review_acbp_btn;

    /**
     * Request code shared by choosePhoto and onActivityResult; a result arriving with any other
     * code is ignored.
     */
    private int REQUEST_CODE = 120;

    /**
     * Index 0 to 2 of the slot tapped last; onActivityResult reads it to decide which slot
     * receives the picked path.
     */
    private int pickerPosition = 0;
    private String uidString;
    /**
     * Selects the screen mode in onCreate and is checked again on every slot tap.
     */
    private String userType;

    /**
     * Image locations from the intent extras; they are filled in and shown only in mode "3".
     */
    private String user_check_image01;
    private String user_check_image02;
    private String user_check_image03;

    private static final String TAG = "ReviewAcbpActivity";

    /**
     * Adapter that the picker uses to draw images; it passes the arguments on to ImageLoaderUtils
     * in the order (context, view, path).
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

        // Binding has to happen before the userType branch below, because that branch uses the
        // bound button and slot views.
        ButterKnife.bind(this);
        // The tapped slot outlives a recreation while the picker is open.
        if (savedInstanceState != null) {
            pickerPosition = savedInstanceState.getInt("pickerPosition");
        }

        initTitleBarView(titlebar, "钢厂资料");

        userType = getIntent().getStringExtra("userType");
        uidString = UserInfoUtils.getAppUserId(this);

        // Any value other than "0" or "3" leaves the button hidden and the slots empty.
        if (userType.equals("0")) {//审核页面
            review_acbp_btn.setVisibility(View.VISIBLE);
        } else if (userType.equals("3")) {//展示已提交的资料
            user_check_image01 = getIntent().getStringExtra("user_check_image01");
            user_check_image02 = getIntent().getStringExtra("user_check_image02");
            user_check_image03 = getIntent().getStringExtra("user_check_image03");

            ImageLoaderUtils.display(this, data_acbp_01, user_check_image01);
            ImageLoaderUtils.display(this, data_acbp_02, user_check_image02);
            ImageLoaderUtils.display(this, data_acbp_03, user_check_image03);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass, so a cancelled picker (a result other than RESULT_OK) leaves
        // every slot unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");

            // Only the first path is used, in line with maxNum(1) in choosePhoto.
            String path = pathList.get(0);
            // Example: after a tap on data_acbp_02, pickerPosition is 1, so the path goes out with
            // data_acbp_02 and index 1. A value outside 0 to 2 uploads nothing.
            switch (pickerPosition) {
                case 0:
                    upLoadAllFeedBackImg(data_acbp_01, path, 0);
                    break;
                case 1:
                    upLoadAllFeedBackImg(data_acbp_02, path, 1);
                    break;
                case 2:
                    upLoadAllFeedBackImg(data_acbp_03, path, 2);
                    break;

            }
        }
    }


    @Override
    public int getContentView() {
        // Layout id given to the base class; it must contain every id the binding looks up, or
        // binding throws.
        return R.layout.fragment_acbp_review;
    }

    /**
     * The slot index is recorded before the mode check, so a tap also updates pickerPosition when
     * no picker opens.
     */
    @OnClick({R.id.data_acbp_01, R.id.data_acbp_02, R.id.data_acbp_03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.data_acbp_01:
                pickerPosition = 0;
                break;
            case R.id.data_acbp_02:
                pickerPosition = 1;
                break;
            case R.id.data_acbp_03:
                pickerPosition = 2;
                break;
        }

        // Only mode "0" opens the picker; in any other mode a tap has no visible effect.
        if (userType.equals("0")) {
            choosePhoto();
        }


    }

    public void acbpBtnAction(View view) {
        // The three upload strings are inherited from the base class; if any is still null, the
        // request is blocked with a toast.
        if (uploadString1 == null || uploadString2 == null || uploadString3 == null) {
            ToastUtils.showShortToast("请上传相关资料");
        } else {
            // The same prompDialog is passed to CommonObserver below.
            prompDialog.showLoading("请等待");

            // subscribeOn puts the call on an IO thread and observeOn delivers results on the main
            // thread, so the callbacks can show toasts and finish the activity; "5" goes as the
            // first argument.
            RetrofitManager.getInstance()
                    .create(AppAPI.class)
                    .AddReviewJson("5", uidString, uploadString1, uploadString2, uploadString3)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver<CommonResonseBean>(ReviewAcbpActivity.this.prompDialog) {
                        @Override
                        public void onSuccess(CommonResonseBean commonResonseBean) {
                            // A reply with any code other than Constant.CODE_SUCC shows the same
                            // toast as a network failure and leaves the screen open for another
                            // try.
                            if (commonResonseBean.getCode() == Constant.CODE_SUCC) {
                                ToastUtils.showShortToast("会员认证资料提交成功!");
                                // The caller sees success and gets its own intent back.
                                ReviewAcbpActivity.this.setResult(Activity.RESULT_OK, ReviewAcbpActivity.this.getIntent());
                                ReviewAcbpActivity.this.finish();
                            } else {
                                ToastUtils.showShortToast("网络错误，请稍后再试!");
                            }

                            Log.e(TAG, "onSuccess: ");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base handling runs first, then the error toast.
                            super.onError(e);
                            ToastUtils.showShortToast("网络错误，请稍后再试!");
                        }
                    });

        }
    }

    private void choosePhoto() {
        // Builds the picker configuration for one image, with the camera option and the main
        // colour in the title and status bars.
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
        // Pairs with the restore in onCreate under the same "pickerPosition" key.
        outState.putInt("pickerPosition", pickerPosition);
    }
}

/*
 * Lets the user view or supply three base-document photos and submit them for review. onCreate
 * reads the userType extra: "0" shows the submit button and lets each photo slot open the image
 * picker, while "2" fills the slots from three image URLs passed in the intent. A tap stores the
 * slot index in pickerPosition, the picker answers in onActivityResult, and that index picks which
 * ImageView and slot number go to upLoadAllFeedBackImg. acinnerBtnAction then sends uploadString1
 * to uploadString3 with type "4" and the user id, and on a success code returns RESULT_OK to the
 * caller and closes.
 */
package org.ixvimex.mac.shop.activity;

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

public class ReviewAcinnerActivity extends MultiReviewStatusActivity {
    private static final String TAG = "ReviewAcinnerActivity";

    private String userType;

    @BindView(R.id.data_acinner_01)
    ImageView data_acinner_01;
    @BindView(R.id.data_acinner_02)
    ImageView data_acinner_02;
    @BindView(R.id.data_acinner_03)
    ImageView data_acinner_03;

    @BindView(R.id.review_acinner_btn)
    Button review_acinner_btn;

    private String uidString;

    /**
     * Shared by choosePhoto and onActivityResult; a result with any other request code is ignored.
     */
    private int REQUEST_CODE = 120;
    /**
     * Index 0 to 2 of the slot last tapped. It has to survive the trip to the picker, so
     * onSaveInstanceState saves it and onCreate restores it.
     */
    private int pickerPosition = 0;

    /**
     * Image URLs from the intent, set only when userType is "2"; otherwise they stay null.
     */
    private String user_check_image01;
    private String user_check_image02;
    private String user_check_image03;

    @Override
    public int getContentView() {
        return R.layout.fragment_acinner_review;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before any bound field is touched below.
        ButterKnife.bind(this);
        // The tapped slot outlives a recreation while the picker is open.
        if (savedInstanceState != null) {
            pickerPosition = savedInstanceState.getInt("pickerPosition");
        }

        initTitleBarView(titlebar, "基地资料");
        userType = getIntent().getStringExtra("userType");
        uidString = UserInfoUtils.getAppUserId(this);

        // Any other userType neither shows the button nor loads images, so the slots stay empty.
        if (userType.equals("0")) {
            review_acinner_btn.setVisibility(View.VISIBLE);
        } else if (userType.equals("2")) {
            user_check_image01 = getIntent().getStringExtra("user_check_image01");
            user_check_image02 = getIntent().getStringExtra("user_check_image02");
            user_check_image03 = getIntent().getStringExtra("user_check_image03");

            ImageLoaderUtils.display(ReviewAcinnerActivity.this, data_acinner_01, user_check_image01);
            ImageLoaderUtils.display(ReviewAcinnerActivity.this, data_acinner_02, user_check_image02);
            ImageLoaderUtils.display(ReviewAcinnerActivity.this, data_acinner_03, user_check_image03);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its paths under "result" and maxNum(1) limits it to one, so only the
        // first is used. For example, after a tap on the second slot pickerPosition is 1, so the
        // path goes to data_acinner_02 with position 1.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            String path = pathList.get(0);
            switch (pickerPosition) {
                case 0:
                    upLoadAllFeedBackImg(data_acinner_01, path, pickerPosition);
                    break;
                case 1:
                    upLoadAllFeedBackImg(data_acinner_02, path, pickerPosition);
                    break;
                case 2:
                    upLoadAllFeedBackImg(data_acinner_03, path, pickerPosition);
                    break;
            }
        }
    }

    @OnClick({R.id.data_acinner_01, R.id.data_acinner_02, R.id.data_acinner_03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.data_acinner_01:
                pickerPosition = 0;
                break;
            case R.id.data_acinner_02:
                pickerPosition = 1;
                break;
            case R.id.data_acinner_03:
                pickerPosition = 2;
                break;
        }

        // Only userType "0" opens the picker; for other types a tap just changes pickerPosition.
        if (userType.equals("0")) {
            choosePhoto();
        }
    }


    /**
     * Submits only when uploadString1, uploadString2 and uploadString3 are all non-null; otherwise
     * a toast asks for the documents.
     */
    public void acinnerBtnAction(View view) {
        if (uploadString1 != null && uploadString2 != null && uploadString3 != null) {
            prompDialog.showLoading("请等待");
            // The request runs on an io thread and its callbacks on the main thread; the loading
            // dialog is handed to CommonObserver.
            RetrofitManager.getInstance()
                    .create(AppAPI.class)
                    .AddReviewJson("4", uidString, uploadString1, uploadString2, uploadString3)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {
                        @Override
                        public void onSuccess(CommonResonseBean response) {
                            // Only Constant.CODE_SUCC counts as success. RESULT_OK tells the
                            // launching screen the submission went through, and ReviewDataActivity
                            // closes on it.
                            if (response.getCode() == Constant.CODE_SUCC) {
                                ToastUtils.showShortToast("会员认证资料提交成功!");
                                setResult(RESULT_OK, getIntent());
                                finish();
                            } else {
                                ToastUtils.showShortToast("网络错误，请稍后再试!");
                            }
                            Log.e(TAG, "onSuccess: ");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.showShortToast("网络错误，请稍后再试!");
                        }
                    });
        } else {
            ToastUtils.showShortToast("请上传相关资料");
        }
    }


    /**
     * Picker image adapter that forwards to ImageLoaderUtils, reordering the arguments to its
     * context, view, path order.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    /**
     * 选择图片
     */
    private void choosePhoto() {
        // 自由配置选项
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
                // 确定按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                // 标题栏背景色
                .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                // 状态栏颜色
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                // 返回图标ResId
                .backResId(R.drawable.ic_arrow_back)
                .title("图片")
                .needCamera(true)
                .maxNum(1)
                .build();

        // Opens a single-image picker with a camera option; the chosen path comes back to
        // onActivityResult under REQUEST_CODE.
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putInt("pickerPosition", pickerPosition);
    }
}

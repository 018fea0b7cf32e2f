/*
 * Hub screen whose three tiles open ReviewAccustomActivity, ReviewAcinnerActivity and
 * ReviewAcbpActivity. onCreate reads userType, and for any value other than "0" it fetches the
 * user's stored review images through loadReviewData, keeping the three URLs in fields. A tile tap
 * either calls onShowReviewDialog (userType "2") or starts the matching screen with userType and
 * those URLs. When that screen reports RESULT_OK, this one closes too.
 */
package org.ixvimex.mac.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.UserRoleBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.util.ToastUtils;
import org.ixvimex.mac.shop.utils.UserInfoUtils;

public class ReviewDataActivity extends MultiStatusActivity {
    private static final String TAG = "ReviewDataActivity";

    private String userType;
    private String uidString;

    /**
     * The same value is used for every child screen, so onActivityResult cannot tell them apart.
     */
    private int REQUEST_CODE = 120;

    /**
     * Filled only by loadReviewData; they stay null when userType is "0" or nothing was returned,
     * and children then get null extras.
     */
    private String user_check_image01;
    private String user_check_image02;
    private String user_check_image03;

    @Override
    public int getContentView() {
        return R.layout.fragment_data_review;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initTitleBarView(titlebar, "资料认证");
        uidString = UserInfoUtils.getAppUserId(this);
        userType = getIntent().getStringExtra("userType");

        // userType "0" skips the fetch.
        if (!userType.equals("0")) {
            loadReviewData();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child finishing with RESULT_OK, as ReviewAcinnerActivity does after a submission, also
        // closes this hub.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            finish();
        }
    }

    @OnClick({R.id.data_review_01, R.id.data_review_02, R.id.data_review_03})
    public void onViewClicked(View view) {
        Intent intent;

        // For userType "2" no child screen is opened from here.
        if (userType.equals("2")) {
            onShowReviewDialog();
        } else {
            // Falls back to ReviewAccustomActivity if the id matches no tile.
            intent = new Intent(this, ReviewAccustomActivity.class);
            switch (view.getId()) {
                case R.id.data_review_01:
                    intent = new Intent(this, ReviewAccustomActivity.class);
                    break;
                case R.id.data_review_02:
                    intent = new Intent(this, ReviewAcinnerActivity.class);
                    break;
                case R.id.data_review_03:
                    intent = new Intent(this, ReviewAcbpActivity.class);
                    break;
            }

            intent.putExtra("userType", userType);
            intent.putExtra("user_check_image01", user_check_image01);
            intent.putExtra("user_check_image02", user_check_image02);
            intent.putExtra("user_check_image03", user_check_image03);
            // Started for a result so that onActivityResult can react to the child's outcome.
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public void loadReviewData() {
        prompDialog.showLoading("请等待");
        // bindToLifecycle ends the subscription with the activity's lifecycle, so a late response
        // does not reach a finished screen.
        RetrofitManager.getInstance()
                .create(AppAPI.class)
                .GetReviewJson(uidString)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<UserRoleBean>bindToLifecycle())
                .subscribe(new CommonObserver<UserRoleBean>(prompDialog) {
                    @Override
                    public void onSuccess(UserRoleBean response) {
                        if (response.getCode() == Constant.CODE_SUCC) {
                            // A success code with a null referer means nothing was submitted yet;
                            // the image fields keep their earlier values.
                            if (response.getReferer() != null) {
                                user_check_image01 = response.getReferer().getUser_check_image01();
                                user_check_image02 = response.getReferer().getUser_check_image02();
                                user_check_image03 = response.getReferer().getUser_check_image03();
                            } else {
                                ToastUtils.showShortToast("您尚未提交认证资料!");
                            }
                        } else {
                            ToastUtils.showShortToast("网络错误，请您稍后再试!");
                        }
                        Log.e(TAG, "onSuccess: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast("网络错误，请稍后再试!");
                    }
                });
    }
}

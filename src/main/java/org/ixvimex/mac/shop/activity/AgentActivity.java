/*
 * Collects an applicant's name, two contact numbers, a WeChat ID and an optional message. Tapping
 * the next-step button validates the required fields, then posts them with the stored uid through
 * the apply_intermediary call. Views are bound in onCreate by ButterKnife, which must run after
 * super.onCreate has set the content view from getContentView. On a success code the screen shows
 * a success state, toasts a follow-up note and closes itself.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;

/**
 * 做中介页面
 * */

public class AgentActivity extends MultiStatusActivity {


    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.identifyNumber)
    EditText identifyNumber;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.nextStep)
    Button nextStep;
    @BindView(R.id.weixin)
    EditText weixin;
    @BindView(R.id.message)
    EditText message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "申请成为中介");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_agent;
    }

    /**
     * Checks the fields in the order shown and stops at the first empty one with a toast, so each
     * tap gives at most one prompt. The message field is not checked and may be sent empty.
     * Whitespace-only input counts as filled, because TextUtils.isEmpty tests only the length.
     */
    @OnClick(R.id.nextStep)
    public void onViewClicked() {
        if (TextUtils.isEmpty(username.getText().toString())){
            ToastUtils.showShort("请输入的您的姓名");
            return;
        }
        if (TextUtils.isEmpty(identifyNumber.getText().toString())){
            ToastUtils.showShort("请输入您的电话号码");
            return;
        }
        if (TextUtils.isEmpty(address.getText().toString())){
            ToastUtils.showShort("请输入您的QQ号码");
            return;
        }
        if (TextUtils.isEmpty(weixin.getText().toString())){
            ToastUtils.showShort("请输入您的微信号");
            return;
        }
        submitData();
    }


    private void submitData() {
        prompDialog.showLoading("请等待");
        // bindToLifecycle ties the request to this activity's lifecycle so that it is disposed
        // with the screen. Results are moved to the main thread before they touch views or the
        // dialog.
        RetrofitManager.create()
                .apply_intermediary(SPUtils.getInstance().getString("uid"),username.getText().toString()
                        ,identifyNumber.getText().toString(),address.getText().toString(),
                        weixin.getText().toString(),message.getText().toString())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean commonResonseBean) {
                        // Any other code leaves the screen open, and nothing further is done here.
                        if (commonResonseBean.getCode()== Constant.CODE_SUCC)
                        {
                            AgentActivity.this.prompDialog.showSuccess("提交成功");
                            ToastUtils.showShort("我们将在近期联系你,请保持电话畅通");
                            AgentActivity.this.finish();
                        }
                    }
                });
    }
}

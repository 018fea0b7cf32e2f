/*
 * Reuses RegisterActivity's screen for password reset. It retitles the screen, sets codeType to
 * "2", hides the registration-only views and relabels the password fields and the button. Its
 * getObserver override supplies the FindPasswordData request in place of the registration request.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.view.View;

import io.reactivex.Observable;

import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.UserDataBean;
import org.ixvimex.mac.shop.manager.RetrofitManager;

public class FindPasswordActivity extends RegisterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "忘记密码");
        codeType = "2";
        initView2();
    }

    private void initView2() {
        forgetPasswordsolide.setVisibility(View.GONE);
        registerCode.setVisibility(View.GONE);
        protocoLl.setVisibility(View.GONE);
        newPassword.setHint("请输入新密码");
        newPassword2.setHint("请重复输入新密码");
        btn.setText("确定");
    }

    @Override
    public Observable<UserDataBean> getObserver() {
        // Sends the phone number, the repeated new-password field and the verification code.
        return RetrofitManager.getInstance().create(AppAPI.class)
                .FindPasswordData(iphone.getText().toString(),newPassword2.getText().toString(),code.getText().toString());
    }

}

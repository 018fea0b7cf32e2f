/*
 * Signs the user in with a phone number and password; on success it stores the returned profile
 * for the rest of the app and moves to MainActivity. The profile goes to BaseApplication, to
 * SPUtils (uid, user_type and phoneNumber, which FactoryDetailActivity reads) and to
 * UserInfoUtils, and a push alias is registered with JPush. The register link starts
 * RegisterActivity for a result, so a successful registration also closes this screen. The
 * forgot-password link opens FindPasswordActivity.
 */
package org.ixvimex.mac.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.leefeng.promptlibrary.PromptDialog;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.UserDataBean;
import org.ixvimex.mac.shop.common.BaseActivity;
import org.ixvimex.mac.shop.common.BaseApplication;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.utils.PromptDialogUtils;
import org.ixvimex.mac.shop.utils.UserInfoUtils;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    @BindView(R.id.activity_login)
    View activityLogin;
    @BindView(R.id.iphone)
    EditText iphone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.forgetPassword)
    TextView forgetPassword;
    @BindView(R.id.login)
    Button login;

    private PromptDialog prompDialog;
    /**
     * Request code for the registration screen; onActivityResult acts only on results that carry
     * this value.
     */
    private int REQUEST_CODE=120;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The same dialog serves as the loading indicator during login and is handed to the login
        // observer.
        prompDialog = PromptDialogUtils.getPrompDialog(this);
    }


    @OnClick({R.id.registTv,R.id.login, R.id.forgetPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.registTv:
                Intent intent = new Intent(this,RegisterActivity.class);
                startActivityForResult(intent,REQUEST_CODE);
                break;
            case R.id.login:
                prompDialog.showLoading("请等待");
                // The request runs on the io scheduler and its result is handled on the main
                // thread, where views and toasts can be used.
                RetrofitManager.getInstance().create(AppAPI.class).LoginData(iphone.getText().toString(), password.getText().toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver<UserDataBean>(prompDialog) {
                            @Override
                            public void onSuccess(UserDataBean  model) {
                                // The server can answer normally yet refuse the login. In that
                                // case the code is not CODE_SUCC and the response's info text is
                                // shown as a toast.
                                if(model.getCode()== Constant.CODE_SUCC){
                                    UserDataBean.UserBean userBean = model.getReferer();
                                    BaseApplication.getInstance().setLoginUser(userBean);
                                    // FactoryDetailActivity reads uid and user_type from these
                                    // keys when it is created, so they must be written before any
                                    // such screen opens.
                                    SPUtils.getInstance().put("uid",userBean.getId());
                                    SPUtils.getInstance().put("user_type",userBean.getUser_type());
                                    SPUtils.getInstance().put("phoneNumber",iphone.getText().toString());
                                    UserInfoUtils.setAppUserId(userBean.getId(),LoginActivity.this);
                                    UserInfoUtils.setNikeName(userBean.getUser_nicename(),LoginActivity.this);
                                    UserInfoUtils.setPhone(iphone.getText().toString(),LoginActivity.this);
                                    UserInfoUtils.setUserAddress(userBean.getAddress_message(),LoginActivity.this);
                                    UserInfoUtils.setUserType(userBean.getUser_type(),LoginActivity.this);
                                    UserInfoUtils.setAppUserUrl(userBean.getAvatar(),LoginActivity.this);
                                    UserInfoUtils.setUserFollowIDS(userBean.getFollow_id(),LoginActivity.this);
                                    UserInfoUtils.setUserFollowUIDS(userBean.getFollow_uid(),LoginActivity.this);
                                    // Registers the response's uid as the push alias. The 1 is the
                                    // sequence number that JPush reports back with the result of
                                    // this call.
                                    JPushInterface.setAlias(LoginActivity.this,1,model.getUid());
                                    ActivityUtils.startActivity(LoginActivity.this,MainActivity.class);
                                    // Finishing the login screen means Back from MainActivity does
                                    // not return to it.
                                    finish();
                                }else {
                                    ToastUtils.showShort(model.getInfo());
                                }
                                Log.e(TAG, "onSuccess: " );
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A failed request only shows a toast; the user stays on this
                                // screen and can try again.
                                ToastUtils.showShort(R.string.network_err);
                            }
                        });
                break;
            case R.id.forgetPassword:
                ActivityUtils.startActivity(this,FindPasswordActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login screen closes only when registration returned RESULT_OK with a data Intent; a
        // cancel or a result without data leaves it open.
        if (requestCode==REQUEST_CODE && resultCode==RESULT_OK) {
            if (data != null) {
                finish();
            }
        }
    }
}

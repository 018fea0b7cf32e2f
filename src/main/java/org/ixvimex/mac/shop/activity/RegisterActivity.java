/*
 * Runs the phone sign-up screen, and the same form for changing a password when codeType is not
 * "1". Tapping the code link asks the server to send a verification code; on success, a 60-second
 * countdown runs on that link. The main button checks that both password fields match and, for
 * sign-up, that the agreement box is ticked, then posts phone, password and code. On a success
 * code it stores the returned profile (sign-up only), returns RESULT_OK to its caller and closes.
 * onDestroy cancels any running countdown.
 */
package org.ixvimex.mac.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.UserDataBean;
import org.ixvimex.mac.shop.bean.UserMessageBean;
import org.ixvimex.mac.shop.common.BaseActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.utils.UserInfoUtils;

public class RegisterActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.iphone)
    EditText iphone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.rightTopTv)
    TextView rightTopTv;
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.newPassword2)
    EditText newPassword2;
    @BindView(R.id.protocolCb)
    CheckBox protocol;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.protocolTv)
    TextView protocolTv;
    @BindView(R.id.protocoLl)
    LinearLayout protocoLl;
    @BindView(R.id.registerCode)
    EditText registerCode;
    @BindView(R.id.forgetPasswordsolide)
    View forgetPasswordsolide;
    /**
     * Mirrors the agreement checkbox through onCheckedChanged, and is read only when codeType is
     * "1".
     */
    private boolean isCheck = false;
    public String codeType = "1";   //   默认是注册  1是注册     其他是修改密码

    /**
     * Countdown length in milliseconds; with the 1000 ms tick in beginCountDown, the code link
     * stays disabled for about 60 seconds.
     */
    private long timeCount = 60000;
    private CountDownTimer countDownTimer;
    /**
     * Overwritten with the server's codemsg each time a code is sent successfully.
     */
    public String codemsg = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run after setContentView so the annotated fields resolve against the inflated
        // layout; titlebar, protocolTv and btn are used right below.
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "注册");
        initView();
    }

    private void initView() {
        SpannableString spanableInfo = new SpannableString("我同意<<注册协议>>");
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(
                R.color.colorPrimary));
        // Colours everything from index 3 to the end, that is all but the first three characters,
        // in the primary colour; SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is
        // inserted at its edges.
        spanableInfo.setSpan(fcs, 3, spanableInfo.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolTv.setText(spanableInfo);
        btn.setText("注册");
        protocol.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.rightTopTv, R.id.protocolTv, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rightTopTv:      //    获取验证码
                // Disabled before the request so repeated taps cannot ask for several codes;
                // requestCode re-enables it on a failed send, and the countdown re-enables it when
                // it finishes.
                rightTopTv.setEnabled(false);
                rightTopTv.setText("发送中...");
                requestCode(rightTopTv);
                break;
            case R.id.protocolTv:

                ToastUtils.showShort("滴滴滴");
                break;
            case R.id.btn:
                // Compares the raw text, so two empty fields count as matching and pass this
                // check.
                if (!newPassword.getText().toString().equals(newPassword2.getText().toString())) {
                    ToastUtils.showShort("两次输入的密码不一致");
                    break;
                }
                // The agreement box is shown only when registering.
                if ("1".equals(codeType) && !isCheck) {
                    ToastUtils.showShort("请阅读并同意注册协议");
                    break;
                }
                // The request is composed with bindUntilOnDestoryEvent from BaseActivity, then
                // switched to the main thread, because the callbacks touch views and show toasts.
                getObserver().compose(bindUntilOnDestoryEvent()).observeOn
                        (AndroidSchedulers.mainThread()).subscribe(new CommonObserver<UserDataBean>(prompDialog) {
                    @Override
                    public void onSuccess(UserDataBean res) {
                        // Only Constant.CODE_SUCC counts as success; any other code shows the
                        // server's info text and leaves the form open for another try.
                        if (res.getCode() == Constant.CODE_SUCC) {
                            if ("1".equals(codeType)) {
                                ToastUtils.showShort("注册成功,请登录");
                                // uid and phone number go into the default SPUtils store;
                                // RegisterNicknameActivity later reads "uid" from that same store.
                                SPUtils.getInstance().put("uid", res.getReferer().getId());
                                SPUtils.getInstance().put("phoneNumber", iphone.getText().toString());

                                UserInfoUtils.setAppUserId(res.getReferer().getId(), RegisterActivity.this);
                                UserInfoUtils.setNikeName(res.getReferer().getUser_nicename(), RegisterActivity.this);
                                UserInfoUtils.setPhone(iphone.getText().toString(), RegisterActivity.this);
                                UserInfoUtils.setUserAddress(res.getReferer().getAddress_message(), RegisterActivity.this);
                                UserInfoUtils.setUserType(res.getReferer().getUser_type(), RegisterActivity.this);
                                UserInfoUtils.setAppUserUrl(res.getReferer().getAvatar(), RegisterActivity.this);
                                UserInfoUtils.setUserFollowIDS(res.getReferer().getFollow_id(), RegisterActivity.this);
                                UserInfoUtils.setUserFollowUIDS(res.getReferer().getFollow_uid(), RegisterActivity.this);
                                // Registers sequence 1 with res.getUid() as the push alias, while
                                // the stored user id comes from res.getReferer().getId().
                                JPushInterface.setAlias(RegisterActivity.this, 1, res.getUid());
                            } else {
                                ToastUtils.showShort("更改密码成功,请登录");
                            }
                            // Hands the Intent that started this activity back to the caller with
                            // RESULT_OK before closing.
                            setResult(Activity.RESULT_OK, getIntent());
                            finish();
                        } else {
                            ToastUtils.showShort(res.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(RegisterActivity.this, "网络错误，请稍后再试...", Toast.LENGTH_SHORT).show();
                    }
                });

                break;
        }
    }

    /**
     * Builds a new request on each call; nothing is sent until the caller subscribes.
     */
    public Observable<UserDataBean> getObserver() {
        // Sends phone, the first password field and the code; newPassword2 and isCheck are only
        // checked before sending, and registerCode is not sent.
        return RetrofitManager.getInstance().create(AppAPI.class).RegisterData(iphone.getText().toString(), newPassword.getText().toString(), code.getText().toString());
    }

    private void requestCode(final TextView btn_rCode) {
        Observable<UserMessageBean> observable = RetrofitManager.getInstance().create(AppAPI.class).SendCode(iphone.getText().toString());

        // No lifecycle binding here, so the countdown can still start after the activity is gone
        // (onDestroy cancels only a countdown already running).
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<UserMessageBean>(prompDialog) {
            @Override
            public void onSuccess(UserMessageBean res) {
                // A success code starts the countdown; any other code restores the link at once so
                // the user can ask again.
                if (res.getCode() == Constant.CODE_SUCC) {
                    codemsg = res.getCodemsg();
                    beginCountDown(btn_rCode);
                } else {
                    btn_rCode.setEnabled(true);
                    btn_rCode.setText("获取验证码");
                }
            }

            @Override
            public boolean onFailure(Throwable e) {
                btn_rCode.setText("获取验证码");
                btn_rCode.setEnabled(true);
                // Restores the link before delegating to CommonObserver and returns its result
                // unchanged.
                return super.onFailure(e);
            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isCheck = isChecked;
    }

    private void beginCountDown(final TextView tv) {
        // Each call replaces the countdownTimer reference; because the link stays disabled until
        // onFinish, a new countdown normally starts only after the previous one ended.
        countDownTimer = new CountDownTimer(timeCount, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //设置防止四舍五入的结果
                int seconds = (int) (millisUntilFinished + 500) / 1000;
                tv.setText(seconds + "s");
            }

            @Override
            public void onFinish() {
                // Re-enabling here is what lets the user request another code once the countdown
                // ends.
                tv.setText("重新获取");
                tv.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null until the first successful code request, so a screen closed before that skips
        // the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

/*
 * Collects a card holder's name, bank and card number and checks them on the device. Once they
 * pass, it posts them with the "uid" kept in SPUtils and closes the screen when the server answers
 * with the success code. Validation and the request both start from the button's click, and each
 * accepted tap sends one request.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
 * 添加银行卡: holder name, bank and a 19-digit card number, sent to the server; closes on success.
 */
public class AddNewICCardActivity extends MultiStatusActivity {
    private EditText userNameEt;
    private EditText bankNameEt;
    private EditText cardNumberEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "添加银行卡");
        userNameEt = findViewById(R.id.userNameEt);
        bankNameEt = findViewById(R.id.bankNameEt);
        cardNumberEt = findViewById(R.id.cardNumberEt);
        findViewById(R.id.addCardBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCard();
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure, so one tap shows at most one prompt;
     * for example, an empty name with a filled card number reports only the name.
     */
    private void addCard() {
        String userName = userNameEt.getText().toString();
        String bankName = bankNameEt.getText().toString();
        String cardNumber = cardNumberEt.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("请输入持卡人姓名");
        } else if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showShort("请输入开户银行");
        } else if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils.showShort("请输入您的银行卡号");
        } else if (cardNumber.length() != 19) {
            ToastUtils.showShort("请正确输入您的银行卡号");
        } else {
            // The loading dialog is shown before the request starts and is handed to the observer
            // below.
            prompDialog.showLoading("请等待");
            RetrofitManager.create().add_bankcard(SPUtils.getInstance().getString("uid"), userName, bankName, cardNumber)
                    .compose(this.<CommonResonseBean>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {
                        @Override
                        public void onSuccess(CommonResonseBean commonResonseBean) {
                            // Any other code leaves the screen open with the entered values for
                            // another try.
                            if (commonResonseBean.getCode() == Constant.CODE_SUCC) {
                                ToastUtils.showShort("添加成功");
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_add_new_iccard;
    }
}

/*
 * Shows a carrier verification form with a carrier name, phone number and service password, filled
 * in from data fetched on start. Tapping the carrier field opens a list dialog, and the chosen
 * item is written into that field. Tapping nextStep validates all three fields, and if they pass,
 * submitData sends them with the "operator_ident" action. On a success code the screen posts a
 * sticky EventBusBaseBean1 and finishes.
 */
package org.ixvimex.mac.shop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.bean.EventBusBaseBean1;
import org.ixvimex.mac.shop.bean.PullAuthoBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.greenrobot.eventbus.EventBus;

public class AuthoOperationActivity extends BaseAuthoActivity {
    @BindView(R.id.operator)
    TextView operator;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.service_pwd)
    EditText servicePwd;
    @BindView(R.id.nextStep)
    Button nextStep;

    @Override
    protected String getTitleName() {
        return "运营商";
    }

    @Override
    public int getcontentView() {
        return R.layout.activity_autho_operation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before the request, because the callback writes into the bound fields.
        ButterKnife.bind(this);
        getAuthoData("getoperator").subscribe(new CommonObserver<PullAuthoBean>() {
            @Override
            public void onSuccess(PullAuthoBean pullAuthoBean) {
                // When the request succeeds, all three fields are overwritten with the stored
                // values, including anything the user typed before the response arrived.
                servicePwd.setText(pullAuthoBean.getInfo().getService_pwd());
                mobile.setText(pullAuthoBean.getInfo().getMobile());
                operator.setText(pullAuthoBean.getInfo().getOperator());
            }
        });
    }

    @OnClick({R.id.nextStep, R.id.operator})
    public void onViewClicked(View view) {
        if(view.getId()==R.id.nextStep){
            // The checks stop at the first failure in the order carrier, phone, password, so each
            // tap shows at most one message.
            if(TextUtils.isEmpty(operator.getText().toString())){
                ToastUtils.showShort("请填写运营商信息");
            }else if(!RegexUtils.isMobileExact(mobile.getText().toString())){
                ToastUtils.showShort("请准确填写您的手机号码");
            }else if(TextUtils.isEmpty(servicePwd.getText().toString())||servicePwd.getText().toString().length()!=6){
                ToastUtils.showShort("请准确填写您的服务密码");
            }else{
                submitData();
            }
        }else if(view.getId()==R.id.operator){
            // The selected label itself, not its index, is what later reaches the server as
            // operator.
            final String[] items = {"中国移动", "中国联通", "中国电信" };
            AlertDialog.Builder listDialog =
                    new AlertDialog.Builder(AuthoOperationActivity.this);
            listDialog.setTitle("请选择运营商");
            listDialog.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the position of the tapped row, so it indexes items directly.
                    operator.setText(items[which]);
                    dialog.dismiss();
                }
            });
            listDialog.show();
        }
    }

    private void submitData() {
         prompDialog.showLoading("请等待");
        HashMap<String,String> stringStringHashMap=new HashMap<>();
        stringStringHashMap.put("uid", SPUtils.getInstance().getString("uid"));
        stringStringHashMap.put("operator",operator.getText().toString());
        stringStringHashMap.put("mobile",mobile.getText().toString());
        stringStringHashMap.put("service_pwd",servicePwd.getText().toString());
        // This action carries no files, so null is passed for the file map.
        submitDataToServer("operator_ident",stringStringHashMap,null).subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {
            @Override
            public void onSuccess(CommonResonseBean commonResonseBean) {
                // Other codes leave the form open with the user's input in place.
                if(commonResonseBean.getCode()== Constant.CODE_SUCC){
                    showMsg();
                    EventBus.getDefault().postSticky(new EventBusBaseBean1());
                    finish();
                }
            }
        });
    }
}

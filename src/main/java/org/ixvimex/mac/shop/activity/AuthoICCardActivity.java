/*
 * Fills a bank card verification form from stored data, lets the user pick a card photo, and
 * uploads the card number with that photo. onCreate binds the views and then asks getAuthoData for
 * the saved record, copying its number and image into the form. onViewClicked either opens the
 * image picker under request code 200 or checks the form and sends it through submitDataToServer.
 * onActivityResult turns the picked image into the file that the check requires. A successful
 * submit posts a sticky EventBusBaseBean1 and closes the screen.
 */
package org.ixvimex.mac.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.bean.EventBusBaseBean1;
import org.ixvimex.mac.shop.bean.PullAuthoBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.utils.MatisseUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 银行卡认证
 */
public class AuthoICCardActivity extends BaseAuthoActivity {
    @BindView(R.id.icCardNumberEt)
    EditText icCardNumberEt;
    @BindView(R.id.nextStep)
    Button nextStep;
    @BindView(R.id.icCardIv)
    ImageView icCardIv;
    /**
     * Photo picked in this session. It stays null until onActivityResult receives a pick, so an
     * image loaded from the server in onCreate does not satisfy the upload check.
     */
    private File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before the request below, because its callback writes into the
        // bound views.
        ButterKnife.bind(this);
        getAuthoData("getbank_ident").subscribe(new CommonObserver<PullAuthoBean>() {
            @Override
            public void onSuccess(PullAuthoBean pullAuthoBean) {
                icCardNumberEt.setText(pullAuthoBean.getInfo().getCard_number());
                // The stored image path is appended to Constant.IMAGE_PATH to build the address
                // that Glide loads.
                Glide.with(AuthoICCardActivity.this).load(Constant.IMAGE_PATH+pullAuthoBean.getInfo().getCard_img()).into(icCardIv);
            }
        });
    }



    @OnClick({R.id.nextStep, R.id.icCardIv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.nextStep) {
            if(TextUtils.isEmpty(icCardNumberEt.getText().toString())){
                ToastUtils.showShort("请输入您的银行卡号");
            }else if(icCardNumberEt.getText().toString().length()!=19){
                ToastUtils.showShort("请正确输入您的银行卡号");
            }else if(file==null){
                ToastUtils.showShort("请上传银行卡照片");
            }else{
                // The same prompDialog is handed to the observer below.
                prompDialog.showLoading("请等待");
                HashMap<String,String> stringStringHashMap=new HashMap<>();
                stringStringHashMap.put("uid", SPUtils.getInstance().getString("uid"));
                stringStringHashMap.put("card_number",icCardNumberEt.getText().toString());
                HashMap<String,File> fileHashMap=new HashMap<>();
                fileHashMap.put("card_img",file);
                // Text fields go in the string map and the photo goes in the file map under
                // card_img; both are sent with the "bankcard_ident" action.
                submitDataToServer("bankcard_ident",stringStringHashMap,fileHashMap)
                        .subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {
                            @Override
                            public void onSuccess(CommonResonseBean commonResonseBean) {
                                // Any other code leaves the screen open with the form unchanged.
                                if(commonResonseBean.getCode()== Constant.CODE_SUCC){
                                    showMsg();
                                    // A sticky post keeps the event available to subscribers that
                                    // register after this activity has finished.
                                    EventBus.getDefault().postSticky(new EventBusBaseBean1());
                                    finish();
                                }
                            }
                        });
            }
        }else if(view.getId()==R.id.icCardIv){
            // Request code 200 here must match the check in onActivityResult.
            MatisseUtils.pickImage(AuthoICCardActivity.this, 1,200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is handled when it has code 200 and a non-null intent. A list that is null or
        // does not hold exactly one image leaves both file and the preview unchanged.
        if(requestCode==200 && data!=null){
            List<Uri> imgs=MatisseUtils.getImages(data);
            if(imgs!=null && imgs.size()==1){
                Uri uri=imgs.get(0);
                // The File is kept for the upload, while the Uri itself drives the preview.
                file= MatisseUtils.getFile(uri,AuthoICCardActivity.this);
                Glide.with(AuthoICCardActivity.this).load(uri).into(icCardIv);
            }
        }
    }

    @Override
    protected String getTitleName() {
        return "银行卡";
    }

    @Override
    public int getcontentView() {
        return R.layout.activity_autho_iccard;
    }
}

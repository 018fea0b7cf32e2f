/*
 * Collects two screenshots, an address image and an order image, and uploads them with the
 * "taobao_ident" action. onCreate shows previously stored images in both views through loadImage.
 * Tapping either view starts the picker with request code 100 or 200, and onActivityResult stores
 * the returned Uri in the matching field and previews it. nextStep requires both Uris before
 * submitData turns them into files and sends them. A success posts a sticky EventBusBaseBean1 and
 * finishes.
 */
package org.ixvimex.mac.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

public class AuthoTaobaoActivity extends BaseAuthoActivity {
    @BindView(R.id.address_img)
    ImageView addressImg;
    @BindView(R.id.order_img)
    ImageView orderImg;
    @BindView(R.id.nextStep)
    Button nextStep;
    /**
     * These Uris come only from picks in this session. Stored images shown by onCreate do not set
     * them, so both must be picked again before a submit is allowed.
     */
    private Uri addressImgUri;
    private Uri orderImgUri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the request, because its callback loads images into the bound
        // views.
        ButterKnife.bind(this);
        getAuthoData("gettaobao").subscribe(new CommonObserver<PullAuthoBean>() {
            @Override
            public void onSuccess(PullAuthoBean pullAuthoBean) {
                PullAuthoBean.InfoBean info=pullAuthoBean.getInfo();
                loadImage(orderImg,info.getOrder_img());
                loadImage(addressImg,info.getAddress_img());
            }
        });
    }

    @Override
    protected String getTitleName() {
        return "淘宝认证";
    }

    @Override
    public int getcontentView() {
        return R.layout.activity_autho_taobao;
    }

    @OnClick({R.id.address_img, R.id.order_img, R.id.nextStep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_img:
                // The codes 100 and 200 tell onActivityResult which image a returned pick belongs
                // to.
                MatisseUtils.pickImage(AuthoTaobaoActivity.this, 1,100);
                break;
            case R.id.order_img:
                MatisseUtils.pickImage(AuthoTaobaoActivity.this, 1,200);
                break;
            case R.id.nextStep:
                // The address image is checked first, so when both are missing only the address
                // message appears.
                if(addressImgUri==null){
                    ToastUtils.showShort("请上传淘宝收货地址");
                }else if(orderImgUri==null){
                    ToastUtils.showShort("请上传吧淘宝订单截图");
                }else{
                    submitData();
                }
                break;
        }
    }

    private void submitData() {
        prompDialog.showLoading("请等待");
        HashMap<String,String> stringStringHashMap=new HashMap<>();
        stringStringHashMap.put("uid", SPUtils.getInstance().getString("uid"));
        HashMap<String,File> fileHashMap=new HashMap<>();
        // Conversion from Uri to File happens only at submit time, under the keys address_img and
        // order_img.
        fileHashMap.put("address_img",MatisseUtils.getFile(addressImgUri,AuthoTaobaoActivity.this));
        fileHashMap.put("order_img",MatisseUtils.getFile(orderImgUri,AuthoTaobaoActivity.this));
        submitDataToServer("taobao_ident",stringStringHashMap,fileHashMap)
                .subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean commonResonseBean) {
                        // Other codes leave the screen open with both picks kept.
                        if(commonResonseBean.getCode()==Constant.CODE_SUCC){
                            showMsg();
                            EventBus.getDefault().postSticky(new EventBusBaseBean1());
                            finish();
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does not return RESULT_OK, so the current image and Uri stay as they
        // are.
        if(resultCode==RESULT_OK && data!=null){
            List<Uri> uris=MatisseUtils.getImages(data);
            if(requestCode==100){
                // Only the first returned Uri is used.
                addressImgUri=uris.get(0);
                Glide.with(AuthoTaobaoActivity.this).load(addressImgUri).into(addressImg);
                // Picking an address image also makes the order image view visible.
                orderImg.setVisibility(View.VISIBLE);
            }else if(requestCode==200){
                orderImgUri=uris.get(0);
                Glide.with(AuthoTaobaoActivity.this).load(orderImgUri).into(orderImg);
            }
        }
    }
}

/*
 * Shows a single button that calls QQUtils.startQQ with this activity and a fixed number string.
 * It loads no stored data and sends nothing to the server.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.utils.QQUtils;

public class AuthoQQActivity extends BaseAuthoActivity {
    @BindView(R.id.qq)
    Button qq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here attaches the click handler to the qq button.
        ButterKnife.bind(this);
    }

    @Override
    protected String getTitleName() {
        return "QQ认证";
    }

    @Override
    public int getcontentView() {
        return R.layout.activity_autho_qq;
    }


    @OnClick(R.id.qq)
    public void onViewClicked() {
        QQUtils.startQQ(this,"123456789");
    }

}

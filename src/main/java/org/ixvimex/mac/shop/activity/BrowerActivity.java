package org.ixvimex.mac.shop.activity;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;

import org.ixvimex.mac.shop.bean.ReadedBean;
import org.greenrobot.eventbus.EventBus;

/**
 * Shows a page of the server; opened with readed true, leaving it tells the opener by a ReadedBean
 * on EventBus that the page was read.
 */
public class BrowerActivity extends BaseWebActivity {

    /**
     * Every extra is read back later: url and title in onCreate, readed in onDestroy.
     */
    public static void openURL(String url, String title, boolean readed) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("readed", readed);
        ActivityUtils.startActivity(bundle, BrowerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPage(getIntent().getStringExtra("title"), getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Defaults to false, so a start without the extra posts nothing.
        if (getIntent().getBooleanExtra("readed", false)) {
            EventBus.getDefault().post(new ReadedBean());
        }
    }
}

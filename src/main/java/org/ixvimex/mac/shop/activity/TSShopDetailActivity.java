/*
 * Shows a single post built entirely from intent extras, with no network request. Text extras go
 * straight into the bound TextViews, and the comma-separated picture list feeds a banner. The
 * mobile extra is kept in a field because it is both shown in detail_text3 and dialed when that
 * view is tapped. onCreate binds the views before filling them.
 */
package org.ixvimex.mac.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.holders.LocalImageHolderView;

/**
 * 信息详情: the post passed in the extras; photos_urls is a comma-separated list of picture paths
 * (relative to Constant.THINKCMF_PATH unless they start with http). detail_text3 dials the mobile.
 */
public class TSShopDetailActivity extends MultiStatusActivity {
    @BindView(R.id.detail_convenientBanner)
    ConvenientBanner detail_convenientBanner;
    @BindView(R.id.detail_text1)
    TextView detail_text1;
    @BindView(R.id.detail_text2)
    TextView detail_text2;
    @BindView(R.id.detail_text3)
    TextView detail_text3;
    @BindView(R.id.detail_text4)
    TextView detail_text4;
    @BindView(R.id.detail_text5)
    TextView detail_text5;
    @BindView(R.id.detail_text6)
    TextView detail_text6;
    @BindView(R.id.detail_text10)
    TextView detail_text10;
    @BindView(R.id.detail_text11)
    TextView detail_text11;
    @BindView(R.id.detail_text12)
    TextView detail_text12;
    @BindView(R.id.detail_text13)
    TextView detail_text13;
    @BindView(R.id.detail_text14)
    TextView detail_text14;
    @BindView(R.id.detail_text20)
    TextView detail_text20;
    @BindView(R.id.detail_text21)
    TextView detail_text21;
    @BindView(R.id.detail_text22)
    TextView detail_text22;
    /**
     * Set in onCreate and read later by the click handler, so it holds whatever the extra held.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "信息详情");
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        detail_text1.setText(intent.getStringExtra("post_title"));
        detail_text2.setText(intent.getStringExtra("post_price"));
        detail_text3.setText(mobile);
        detail_text4.setText(intent.getStringExtra("post_authorname"));
        detail_text5.setText(intent.getStringExtra("post_area"));
        detail_text6.setText(intent.getStringExtra("post_date"));
        detail_text21.setText(intent.getStringExtra("post_id"));
        detail_text22.setText(intent.getStringExtra("photos_content"));

        String photos = intent.getStringExtra("photos_urls");
        // When photos_urls is null or empty, no pages are set on the banner.
        if (!TextUtils.isEmpty(photos)) {
            List<String> images = new ArrayList<>();
            for (String photo : photos.split(",")) {
                // Entries that begin with "http" are kept as they are; the rest are joined to
                // Constant.THINKCMF_PATH. So "a.jpg,b.jpg" yields THINKCMF_PATH + "a.jpg" and
                // THINKCMF_PATH + "b.jpg". A plain prefix test, so https entries are kept too.
                images.add(photo.startsWith("http") ? photo : Constant.THINKCMF_PATH + photo);
            }
            // Same banner setup as the goods detail: a new LocalImageHolderView per page, with
            // normal and focused indicator dots.
            detail_convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                @Override
                public LocalImageHolderView createHolder() {
                    return new LocalImageHolderView();
                }
            }, images).setPageIndicator(new int[]{R.mipmap.indicator_normal, R.mipmap.indicator_focus});
        }
    }

    @OnClick(R.id.detail_text3)
    public void onViewClicked(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_ts_shop_detail;
    }
}

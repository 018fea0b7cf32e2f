/*
 * Fetches the help-center topic list and builds one tappable row per topic inside stvContainer;
 * tapping a row opens that topic's page in BrowerActivity. loadData shows the loading state first,
 * and rows are added only when the response code is CODE_SUCC.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.HelpBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;

public class HelpActivity extends MultiStatusActivity {


    @BindView(R.id.stvContainer)
    LinearLayout stvContainer;

    @Override
    public int getContentView() {
        return R.layout.activity_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "帮助中心");
        loadData();
    }

    private void loadData() {
        multipleStatusView.showLoading();
        RetrofitManager
                .create()
                .helpcenter_list()
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HelpBean>(multipleStatusView) {
                    @Override
                    public void onSuccess(HelpBean model) {
                        // A non-success code adds no rows and leaves the container empty.
                        if (model.getCode() == Constant.CODE_SUCC) {
                            addSuperTextView(model.getInfo());
                        }
                    }
                });

    }

    private void addSuperTextView(List<HelpBean.InfoBean> info) {
        // Rows are appended to whatever stvContainer already holds. loadData runs only from
        // onCreate, so this is called once per instance.
        int size = info.size();
        for (int i = 0; i < size; i++) {
            // Declared final so the click listener below can capture this topic's id and title.
            final HelpBean.InfoBean bean = info.get(i);
            SuperTextView superTextView = new SuperTextView(this);
            // Each row is full width, and its height is the commonBangHeight dimension cut to
            // whole pixels by the int cast.
            superTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.commonBangHeight)));
            // Every row except the last gets a bottom divider. With 3 topics, rows 0 and 1 show
            // one and row 2 does not.
            if (i != size - 1) {
                superTextView.setBottomDividerLineVisibility(View.VISIBLE);
            }
            superTextView.setLeftString(bean.getTitle());
            superTextView.setRightIcon(R.mipmap.arrow_right_red);
            superTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For topic id 5 the opened URL is server_address followed by
                    // helpcenter_info?id=5, and the page title is the topic title.
                    BrowerActivity.openURL(RetrofitManager.server_address + "helpcenter_info?id=" + bean.getId(), bean.getTitle(), false);
                }
            });
            stvContainer.addView(superTextView);
        }
    }
}

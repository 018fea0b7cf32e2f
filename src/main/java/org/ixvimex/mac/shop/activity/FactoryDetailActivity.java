/*
 * Shows one factory's header (name, address, phone) above a refreshable list of articles, and
 * opens a tapped article in WebActivity. onCreate reads the factory fields from the launching
 * Intent and fills the header. autoRefresh on the SmartRefreshLayout then fires onRefresh;
 * onRefresh and onLoadmore both call loadData, whose response replaces dataArray and is pushed to
 * factoryItemAdapter. dataArray is shared by the adapter and the item click handler, so it must be
 * reassigned together with setNewData. Taps on the header toggle a follow button, record the phone
 * number with the server before dialing, or open pickers for two date fields that share one
 * Calendar.
 */
package org.ixvimex.mac.shop.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.adapter.FactoryItemAdapter;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;

public class FactoryDetailActivity extends MultiStatusActivity implements OnLoadmoreListener, OnRefreshListener {
    private static final String TAG = "FactoryDetailActivity";

    /**
     * These initial values last only until onCreate. getStringExtra returns null for any missing
     * extra, so afterwards each field holds either the Intent value or null.
     */
    private String facrotyID = "1";
    private String facrotyName = "钢厂调价";
    private String facrotyPhone = "000-00000000";
    private String facrotyAddress = "示例省示例市示例路1号";
    /**
     * Follow state for the header button. It is kept only in memory and starts as false for every
     * new instance.
     */
    private boolean careFlag;
    /**
     * Backing list for both the adapter and the click handler. loadData swaps in a new list object
     * rather than filling this one.
     */
    private List<PostsArticleBaseBean> dataArray=new ArrayList<>();
    private FactoryItemAdapter factoryItemAdapter;
    /**
     * Read once when the instance is built, so they reflect the uid and user_type that
     * LoginActivity stored before this screen opened, or "0" if nothing has been stored under
     * those keys.
     */
    String uidString = SPUtils.getInstance().getString("uid", "0");
    String user_type = SPUtils.getInstance().getString("user_type", "0");

    @Override
    public int getContentView() {
        return R.layout.activity_factory_detail;
    }

    @BindView(R.id.factory_recyclerview)
    RecyclerView factory_recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.factory_header_title)
    TextView factory_header_title;
    @BindView(R.id.factory_header_care)
    TextView factory_header_care;
    @BindView(R.id.factory_header_location)
    SuperTextView factory_header_location;
    @BindView(R.id.factory_header_telphone)
    TextView factory_header_telphone;
    @BindView(R.id.factory_header_phone)
    TextView factory_header_phone;
    @BindView(R.id.factory_header_date2)
    TextView factory_header_date2;
    @BindView(R.id.factory_header_date4)
    TextView factory_header_date4;
    /**
     * Shared by both date pickers, so a date chosen in one becomes the starting date shown by the
     * other.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any @BindView field is touched, since those fields stay null until
        // bound.
        ButterKnife.bind(this);
        facrotyID = getIntent().getStringExtra("facrotyID");
        facrotyName = getIntent().getStringExtra("facrotyName");
        facrotyPhone = getIntent().getStringExtra("facrotyPhone");
        facrotyAddress = getIntent().getStringExtra("facrotyAddress");

        // Without a name, the header views keep their layout text and only a generic title is set.
        if (facrotyName != null) {
            initTitleBarView(titlebar, facrotyName);
            factory_header_title.setText(facrotyName);
            if (facrotyAddress!=null) {
                factory_header_location.setLeftString("地址："+facrotyAddress);
            }
            factory_header_telphone.setText("电话："+facrotyPhone);
        } else {
            initTitleBarView(titlebar, "钢厂调价");
        }

        // autoRefresh starts the refresh animation and fires onRefresh, which is how the first
        // load happens; load-more goes through the same loadData.
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();

        // The adapter is created after the load is started. This still works because
        // observeOn(mainThread) posts the response to the main thread, so it cannot be handled
        // before onCreate returns.
        initanimationAdapter();
    }
    private void initanimationAdapter() {
        // 第一步 新建一个实例
        factoryItemAdapter = new FactoryItemAdapter(dataArray);
        factoryItemAdapter.openLoadAnimation();
        // The first three rows appear without the load animation; later rows animate as they come
        // in.
        factoryItemAdapter.setNotDoAnimationCount(3);
        // A span count of 1 makes the grid behave as a single-column list.
        factory_recyclerview.setLayoutManager(new GridLayoutManager(this, 1));
        factoryItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes dataArray, which matches the adapter's contents because loadData passes
                // that same list to setNewData.
                PostsArticleBaseBean articleBaseBean = dataArray.get(position);
                Bundle bundle = new Bundle();
                String object_id = articleBaseBean.getObject_id();
                // Builds the article URL from the post's object id and term id. For object_id 42
                // and term_id 7 it is server_address followed by
                // index.php?g=&m=article&a=index&id=42&cid=7.
                bundle.putString("webString",RetrofitManager.server_address + "index.php?g=&m=article&a=index&id="+object_id+"&cid="+articleBaseBean.getTerm_id());
                bundle.putString("title",articleBaseBean.getPost_title());
                bundle.putString("postID",object_id);
                ActivityUtils.startActivity(bundle,FactoryDetailActivity.this, WebActivity.class);
            }
        });
        // 设置适配器
        factory_recyclerview.setAdapter(factoryItemAdapter);
    }
    @OnClick({R.id.factory_header_care, R.id.factory_header_phone, R.id.factory_header_date2, R.id.factory_header_date4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.factory_header_care:
                // Only the local flag and the button's text, colour and background change; no
                // request is sent.
                if (!careFlag) {
                    careFlag = true;
                    factory_header_care.setText("取消关注");
                    factory_header_care.setTextColor(0xFF4B4B58);
                    factory_header_care.setBackgroundResource(R.drawable.conbtn_gray);
                } else {
                    careFlag = false;
                    factory_header_care.setText("关注");
                    factory_header_care.setTextColor(0xFFF15353);
                    factory_header_care.setBackgroundResource(R.drawable.conbtn_red);
                }
                break;
            case R.id.factory_header_phone:
                // Sends the user's uid, the factory name, the type string "factory", the factory
                // id and the phone number to the server first. The dialer opens only after that
                // call succeeds.
                RetrofitManager.getInstance().create(AppAPI.class).DoFavoriteMobile(uidString,facrotyName,"factory",facrotyID,facrotyPhone)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver<CommonResonseBean>() {
                            @Override
                            public void onSuccess(CommonResonseBean model) {
                                // ACTION_DIAL puts the number into the dialer without placing the
                                // call, so no call permission is needed.
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + facrotyPhone));
                                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(dialIntent);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // On failure the dialer is not opened and the user sees only the
                                // network error toast.
                                Toast.makeText(FactoryDetailActivity.this, R.string.network_err,Toast.LENGTH_LONG).show();
                            }
                        });

                break;
            case R.id.factory_header_date2:
                DatePickerDialog datePickerDialog2 = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String monthText = String.format("%02d", month + 1);
                        String dayText = String.format("%02d", dayOfMonth);
                        factory_header_date2.setText(year + "-" + monthText + "-" + dayText);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                // Caps the picker at the current moment, so no future date can be chosen.
                datePickerDialog2.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog2.show();
                break;
            case R.id.factory_header_date4:
                DatePickerDialog datePickerDialog4 = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String monthText = String.format("%02d", month + 1);
                        String dayText = String.format("%02d", dayOfMonth);
                        factory_header_date4.setText(year + "-" + monthText + "-" + dayText);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                // Same limit as the first picker: no date after now.
                datePickerDialog4.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog4.show();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData();
    }

    private void loadData() {
        // Every refresh and load-more requests the same Portal/list/indexReplayJson data.
        RetrofitManager.getInstance().create(AppAPI.class).ReplayData("Portal","list","indexReplayJson")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver<HomeDataBean>(refreshLayout) {
                    @Override
                    public void onSuccess(HomeDataBean model) {
                        // On a non-success code, dataArray keeps its previous list, so setNewData
                        // shows the old rows again.
                        if (model.getCode() == Constant.CODE_SUCC) {
                            dataArray = model.getReferer().getPosts();
                        }
                        factoryItemAdapter.setNewData(dataArray);
                    }
                });
    }
}

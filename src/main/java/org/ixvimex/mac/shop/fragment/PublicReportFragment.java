/*
 * Shows a four-column grid of eight fixed categories with follow toggles, plus a drawer with a
 * two-level category menu fetched from the server when a grid item is tapped. Each grid item's
 * label and id come from the parallel arrays menuString and menuNumber. The id is sent by the
 * follow, unfollow and menu requests, and it is matched against the user's follow ids, a
 * comma-separated string read through UserInfoUtils in onCreate and onResume. onViewCreated fills
 * dataList before the adapters are created, and onResume rebuilds the follow flags each time.
 * Picking a child category opens PublicGoodsActivity with the current type and the child's id.
 */
package org.ixvimex.mac.shop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.activity.PublicGoodsActivity;
import org.ixvimex.mac.shop.adapter.AnimationItemAdapter;
import org.ixvimex.mac.shop.adapter.AnimationMeunAdapter;
import org.ixvimex.mac.shop.adapter.ChildrenCategoryAdapter;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.MeunCategoryBean;
import org.ixvimex.mac.shop.bean.NavCategoryBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.implement.MainTabItemListener;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.rxlife.RxFragment;
import org.ixvimex.mac.shop.utils.PromptDialogUtils;
import org.ixvimex.mac.shop.utils.UserInfoUtils;

/**
 * Implements the radio group listener itself, so initWidget can wire the segmented control with
 * setOnCheckedChangeListener(this).
 */
public class PublicReportFragment extends RxFragment implements RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.recyclerview_report_view)
    RecyclerView recyclerview_report_view;
    @BindView(R.id.recyclerview_report_view1)
    RecyclerView recyclerview_report_view1;
    @BindView(R.id.recyclerview_report_view2)
    RecyclerView recyclerview_report_view2;
    @BindView(R.id.radioButtonOne)
    RadioButton radioButtonOne;
    @BindView(R.id.radioButtonTwo)
    RadioButton radioButtonTwo;
    @BindView(R.id.mSegmentedGroup)
    SegmentedGroup mSegmentedGroup;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    private Context mContext;
    private String TAG = "PublicReportFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Unbinder unbinder;
    //适配器
    private AnimationItemAdapter animationItemAdapter;
    private AnimationMeunAdapter animationMeunAdapter;
    private ChildrenCategoryAdapter childrenCategoryAdapter;

    //一级菜单集合
    private List<MeunCategoryBean> dataList = new ArrayList<MeunCategoryBean>();
    //二级页面菜单
    private List<NavCategoryBean.ParentCateGory> menuList = new ArrayList<NavCategoryBean.ParentCateGory>();
    //三级页面菜单
    private List<NavCategoryBean.ChildrenCateGory> cateList = new ArrayList<NavCategoryBean.ChildrenCateGory>();
    private int mNextRequestPage = 1;
    private boolean hasHeadView;
    private final static int MENU_SIZE = 10;
    private String uidString;
    private String userFollowIDS;
    private String [] userFollowStrings = new String[]{};
    /**
     * Static, so newInstance assigns it for the class rather than for the returned instance, and
     * every instance sees the last value set.
     */
    private static MainTabItemListener mainTabItemListener;
    private PromptDialog prompDialog;
    /**
     * Labels of the grid items. Index i pairs with menuNumber[i], so both arrays must keep the
     * same length and order.
     */
    private String[] menuString = new String[]{
            "废钢", "利用钢材", "机械设备", "钢结构", "新成品钢",
            "废纸", "废旧金属", "再生塑料"
    };

    /**
     * Server ids for the grid items, used in requests and in the stored follow string. For
     * example, the label at index 2 pairs with id "6", so a stored string "0,6" marks that item as
     * followed.
     */
    private String[] menuNumber = new String[]{
            "2", "1", "6", "7", "8",
            "213","214","215"
    };

    /**
     * 钢板数据
     * **/
    private String[] menuString1 = new String[]{
            "重中废",
            "破碎料",
            "料豆",
            "压块类",
            "板类料",
            "刨花类",
            "薄料废钢",
            "利用废钢",
            "其他"
    };

    /**
     * Child labels used by initMenuData. Every parent built there gets its own list of all 26,
     * each with its array index as id.
     */
    private String[] menuString2 = new String[]{
            "钢柸锭","锻打件","角钢","工字钢","槽钢",
            "汽车前后板","电机转子","废齿轮","机械生铁",
            "配重铁","钢管","暖气片","钢筋头","火车轮",
            "轨道钢","花铁","铁饼","圆钢头","钢立柱",
            "焦钢/铸铁","模版","模具钢","轧锟","精炉料",
            "重1","重废"
    };

    /**
     * Sent to PublicGoodsActivity as "type". It starts as "3", and onCheckedChanged switches it
     * between "3" and "4" depending on which segment is checked.
     */
    private String type="3";
    /**
     * Read when the fragment is constructed, falling back to "0" if nothing is stored, and read
     * again on every onResume. Together with type it decides whether a child click shows a dialog
     * or opens the goods screen.
     */
    private String user_type= SPUtils.getInstance().getString("user_type", "0");
    public PublicReportFragment() {
        // Required empty public constructor
    }

    /**
     * Only the listener goes to the static field. The two strings are stored in the arguments
     * bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static PublicReportFragment newInstance(MainTabItemListener mainTabItemListener,String param1, String param2) {
        PublicReportFragment fragment = new PublicReportFragment();
        Bundle args = new Bundle();
        PublicReportFragment.mainTabItemListener=mainTabItemListener;
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.shopreport_main, container, false);
        // Kept so onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prompDialog = PromptDialogUtils.getPrompDialog(getActivity());
        // Locked closed, so the user cannot swipe the drawer open. Only openDrawer in
        // requestMenuData shows it, after a menu has loaded.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // initData must run before initView, which hands dataList to the grid adapter. initWidget
        // registers the segment listener before initEvent checks the first button, so that check
        // can set type to "3".
        initData();
        initView();
        initWidget();
        initEvent();
    }


    private void initEvent() {
        radioButtonOne.setChecked(true);
    }

    /**
     * 初始化数据
     * **/
    private void initData() {
        // Cleared first so that repeated calls from onViewCreated and each onResume rebuild the
        // eight entries instead of appending to them.
        dataList.clear();
        for (int i = 0; i < menuString.length; i++) {
            MeunCategoryBean meunCategoryBean = new MeunCategoryBean();
            meunCategoryBean.setName(menuString[i]);
            // icon resources are consecutive, one per menu entry
            meunCategoryBean.setImageResource(2131492969+i);
            // Marks the item followed when its id equals any stored id. With a stored string "0,7"
            // split into ["0","7"], only the item with id "7" (index 3) gets the flag.
            for (int j = 0; j < userFollowStrings.length; j++) {
                if(menuNumber[i].equals(userFollowStrings[j])){
                    meunCategoryBean.setFlag(true);
                }
            }
            dataList.add(meunCategoryBean);
        }


    }

    /**
     * Builds a local menu of nine parents, each with a fresh list of 26 children so that no two
     * parents share one list. Only the first parent is flagged as selected, and ids are array
     * indexes written as strings.
     */
    private void initMenuData(int key) {
        menuList = new ArrayList<NavCategoryBean.ParentCateGory>();
        for (int i = 0; i < menuString1.length; i++) {
            NavCategoryBean.ParentCateGory parentCategory = new NavCategoryBean.ParentCateGory();
            parentCategory.setName(menuString1[i]);
            parentCategory.setFlag(i==0);
            parentCategory.setId(String.valueOf(i));
            cateList = new ArrayList<NavCategoryBean.ChildrenCateGory>();

            for (int j = 0; j < menuString2.length; j++) {
                NavCategoryBean.ChildrenCateGory childCategory = new NavCategoryBean.ChildrenCateGory();
                childCategory.setName(menuString2[j]);
                childCategory.setId(String.valueOf(j));
                cateList.add(childCategory);
            }
            parentCategory.setChildren(cateList);
            menuList.add(parentCategory);
        }
    }

    private void initWidget() {
        mSegmentedGroup.setOnCheckedChangeListener(this);
    }

    private void initView() {

        animationItemAdapter = new AnimationItemAdapter(dataList);
        animationItemAdapter.openLoadAnimation();
        animationItemAdapter.setNotDoAnimationCount(4);


        // A tap on the item body loads that category's drawer menu. A child-view click, handled by
        // the listener below, toggles follow instead.
        animationItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * 钢板跳转二级
                 * **/
            requestMenuData(position);


            }


        });

        animationItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The old flag decides the request: a followed item sends unfollow, and an
                // unfollowed one sends follow. The flag is flipped and the grid redrawn before the
                // server answers, so the toggle shows at once.
                boolean flag = dataList.get(position).isFlag();
                for (int i = 0; i < dataList.size(); i++) {
                    if(i==position)
                        dataList.get(i).setFlag(!flag);
                    adapter.notifyDataSetChanged();
                }
                Log.d(TAG, "onItemChildClick: ");
                if(flag) {
                    //取关
                    doNoFollowAction(position);
                }else{
                    //关注
                    doFollowAction(position);
                }
            }
        });

        // Four columns, backed by dataList, which initData filled before this point.
        recyclerview_report_view.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerview_report_view.setAdapter(animationItemAdapter);

        /**
         * 二级页面
         * **/
        animationMeunAdapter = new AnimationMeunAdapter(menuList);
        // The parent and child menus are single-column lists inside the drawer.
        recyclerview_report_view1.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerview_report_view1.setAdapter(animationMeunAdapter);

        animationMeunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shows the tapped parent's children in the third list and leaves exactly that
                // parent flagged as selected, clearing the flag on all others.
                cateList = menuList.get(position).getChildren();
                childrenCategoryAdapter.setNewData(cateList);
                for (int i = 0; i < menuList.size(); i++) {
                    if(i==position)
                        menuList.get(i).setFlag(true);
                    else
                        menuList.get(i).setFlag(false);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        /**
         * 三级页面
         * **/
        childrenCategoryAdapter = new ChildrenCategoryAdapter(cateList);
        recyclerview_report_view2.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerview_report_view2.setAdapter(childrenCategoryAdapter);

        childrenCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The drawer closes first on every child tap. When user_type is "2" and the first
                // segment (type "3") is chosen, a dialog is shown instead of the goods screen.
                drawer_layout.closeDrawer(GravityCompat.START);
                if(user_type.equals("2")&&type.equals("3")){
                   onShowDialog();
                }else{
                    // cateList is always the list last passed to childrenCategoryAdapter, so
                    // position indexes the tapped row.
                    NavCategoryBean.ChildrenCateGory childrenCateGory = cateList.get(position);
                    Bundle bundle = new Bundle();
                    String cat_id = childrenCateGory.getId();
                    bundle.putString("type", type);
                    bundle.putString("cat_id", cat_id);
                    // The goods screen receives type, plus the child's id as cat_id.
                    ActivityUtils.startActivity(bundle, getActivity(), PublicGoodsActivity.class);
                }

            }
        });

    }

    /**
     *
     * 执行关注操作
     */
    private void doFollowAction(final int position) {
        LogUtils.e("doFollowAction");
        // The grid position maps to its server id through menuNumber. The request carries the user
        // id read in onCreate or onResume.
        final String followID = menuNumber[position];
        // Results are observed on the main thread so onSuccess can show a toast and write storage.
        // bindToLifecycle ends the subscription with the fragment's lifecycle.
        RetrofitManager.getInstance().create(AppAPI.class)
                .FollowActionData(uidString, followID)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommonResonseBean>bindToLifecycle())
                .subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean data) {
                        // Only a success code updates the stored follow string; any other code
                        // leaves it unchanged.
                        if (data.getCode() == Constant.CODE_SUCC){
                            ToastUtils.showShort("关注成功");
                            // Re-read from storage so the append starts from the latest saved
                            // list. The id is appended after a comma. Starting from "0",
                            // following id 6 gives "0,6".
                            userFollowIDS = UserInfoUtils.getUserFollowIDS(getActivity());
                            UserInfoUtils.setUserFollowIDS(userFollowIDS+","+menuNumber[position],
                                    getActivity());
                        }
                    }
                });
    }

    /**
     * 取消关注
     * */
    private void doNoFollowAction(final int position) {
        LogUtils.e("doFollowAction");
        final String followID = menuNumber[position];
        RetrofitManager.getInstance().create(AppAPI.class)
                .NOFollowActionData(uidString, followID)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommonResonseBean>bindToLifecycle())
                .subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean data) {
                        if (data.getCode() == Constant.CODE_SUCC){
                            ToastUtils.showShort("取消关注"+menuString[position]);
                            // Rebuilds the stored string without followID, starting from a fresh
                            // read of storage. For "0,6,7" with id "6", "0," and "7," are
                            // appended, then the trailing comma is removed, giving "0,7".
                            userFollowIDS = UserInfoUtils.getUserFollowIDS(getActivity());
                            userFollowStrings = userFollowIDS.split(",");
                            StringBuffer newFollowIDs = new StringBuffer();
                            for (int i = 0; i < userFollowStrings.length; i++) {
                                if(!followID.equals(userFollowStrings[i]))
                                newFollowIDs.append(userFollowStrings[i] + ",");
                            }
                            if(newFollowIDs.length()>0)
                                newFollowIDs.deleteCharAt(newFollowIDs.length() - 1);
                            // If every entry matched, the result would be empty, so "0" is stored
                            // instead and the string is never empty. Removing "6" from "6"
                            // therefore stores "0".
                            if(newFollowIDs.length()<1)
                                newFollowIDs.append("0");
                            UserInfoUtils.setUserFollowIDS(newFollowIDs.toString(),
                                    getActivity());
                        }
                    }
                });

    }

    /**
     * Resets the page counter and requests the replay list. A success only tells the grid adapter
     * that loading more has finished.
     */
    private void loadData(){
        LogUtils.e("loadData");
        this.mNextRequestPage = 1;
        RetrofitManager.getInstance().create(AppAPI.class)
                .ReplayData("Portal", "list", "indexReplayJson")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HomeDataBean>bindToLifecycle())
                .subscribe(new CommonObserver<HomeDataBean>(prompDialog) {
                    @Override
                    public void onSuccess(HomeDataBean data) {
                        if (data.getCode() == Constant.CODE_SUCC) {
                            animationItemAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * 二级页面请求数据
     * 联网请求获得数据
     * **/
    private void requestMenuData(int position) {
        // The tapped grid position's id selects which menu the server returns.
        String id = menuNumber[position];
        LogUtils.e("requestMenuData");
        RetrofitManager.getInstance().create(AppAPI.class)
                .RequestMenuDate("Goods", "list", "nav_index_json",id)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<NavCategoryBean>bindToLifecycle())
                .subscribe(new CommonObserver<NavCategoryBean>(prompDialog) {
                    @Override
                    public void onSuccess(NavCategoryBean data) {
                        if (data.getCode() == Constant.CODE_SUCC) {
                            // The server's referer list replaces the parent menu. The first
                            // parent's children fill the third list, or that list is emptied when
                            // no parents came back, and then the drawer opens.
                            menuList = data.getReferer();
                            animationMeunAdapter.setNewData(menuList);
                            if(menuList.size()>0){
                            cateList = menuList.get(0).getChildren();
                            }else{
                                cateList.clear();
                            }
                            childrenCategoryAdapter.setNewData(cateList);
                            drawer_layout.openDrawer(GravityCompat.START);

                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so nothing may touch them until onCreateView
        // binds again.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the user id and splits the stored follow string on commas, so "0,6" gives
        // ["0","6"] for initData to match.
        this.uidString = UserInfoUtils.getAppUserId(getActivity());
        this.userFollowIDS = UserInfoUtils.getUserFollowIDS(getActivity());
        this.userFollowStrings = userFollowIDS.split(",");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events. The back key's down
        // event is consumed with a toast, and every other key returns false so it is handled as
        // usual.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    switch(keyCode){
                        case KeyEvent.KEYCODE_BACK:
                            Toast.makeText(getActivity(), "按了返回键", Toast.LENGTH_SHORT).show();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        } );
        // Re-reads the user id, follow ids and user_type each time the fragment resumes, so
        // changes stored elsewhere show up. The grid adapter exists by now because onViewCreated
        // runs before onResume.
        this.uidString = UserInfoUtils.getAppUserId(getActivity());
        this.userFollowIDS = UserInfoUtils.getUserFollowIDS(getActivity());
        this.userFollowStrings = userFollowIDS.split(",");
        user_type=SPUtils.getInstance().getString("user_type", "0");
        initData();
        // Hands the rebuilt list back to the adapter so the redrawn follow flags match storage.
        animationItemAdapter.setNewData(dataList);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked segment to type; an unknown id leaves type unchanged.
        switch (checkedId) {
            case R.id.radioButtonOne:
                this.type = "3";
                break;
            case R.id.radioButtonTwo:
                this.type = "4";
                break;
            default:
                break;
        }
    }

}

/*
 * Builds a home screen: a RecyclerView of posts whose header holds an image banner, ten menu tiles
 * and a two-line title switcher, with a one-line news switcher and a city picker button outside
 * the list. onViewCreated inflates the header, requests the slides for the banner, wires the
 * adapter and refresh layout, then calls loadData, whose one response supplies the list posts and
 * the titles for both switchers. The switchers rotate through a Handler that reposts delayed
 * messages to itself, reading the title lists and index counters that loadData replaces.
 * Pull-to-refresh reloads only the list through refreshMainView, and onDestroyView unbinds the
 * views, leaves EventBus and drops pending handler messages.
 */
package org.ixvimex.mac.shop.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.activity.Animation2Activity;
import org.ixvimex.mac.shop.activity.OrderActivity;
import org.ixvimex.mac.shop.activity.TSShopDetailActivity;
import org.ixvimex.mac.shop.adapter.AnimationAdapter;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.HomeMainDataBean;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.bean.SlideBaseBean;
import org.ixvimex.mac.shop.bean.SlideBean;
import org.ixvimex.mac.shop.bean.UpdateShopData;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.holders.LocalImageHolderView;
import org.ixvimex.mac.shop.implement.MainTabItemListener;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.rxlife.RxFragment;
import org.ixvimex.mac.shop.utils.PromptDialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends RxFragment implements OnRefreshListener, View.OnClickListener {

    /**
     * Held in a static field rather than in the arguments Bundle, so every instance shares the
     * listener passed to the latest newInstance call.
     */
    private static MainTabItemListener mainTabItemListener;
    private static final int MENU_SIZE = 10;
    private static final int PAGE_SIZE = 6;
    /**
     * Values for Message.what that pick which switcher the handler advances.
     */
    public static final int NEWS_MESSAGE_TEXTVIEW = 100;
    public static final int NEWS_MESSAGE_TEXTSEARCH = 101;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The two strings travel in the arguments Bundle and are read back into mParam1 and mParam2 in
     * onCreate.
     */
    public static HomeFragment newInstance(MainTabItemListener mainTabItemListener, String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        HomeFragment.mainTabItemListener = mainTabItemListener;
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.btn_pick) TextView btn_pick;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.textSwitcher) TextSwitcher textSwitcher;
    @BindView(R.id.main_content) CoordinatorLayout mainContent;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    /*******************新闻**********************************/
    private List<String> newslist = new ArrayList<>();
    /**
     * Titles from lists1 and lists2, shown two at a time in textSwitcher_search.
     */
    private  List<String> newslist1 = new ArrayList<>();
    /**
     * Rotation positions for newslist and newslist1; the handler increments and resets them.
     */
    private int index = 0;
    private int indexs = 0;
    /*******************轮播**********************************/
    ConvenientBanner convenientBanner;//顶部广告栏控件
    TextSwitcher textSwitcher_search;
    /***********************************************************/

    Unbinder unbinder;
    private PromptDialog prompDialog;
    private AnimationAdapter animationAdapter;
    private View footView;
    private View headView;

    private String mParam1;
    private String mParam2;

    public HomeFragment() {
    }

    ArrayList<PostsArticleBaseBean> datalist = new ArrayList<>();
    private int mNextRequestPage = 1;
    /**
     * Current list data; the item click handler indexes into it, so every setNewData call
     * reassigns it first to keep both in step.
     */
    private List<PostsArticleBaseBean> mainPostsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills the five @BindView fields from the inflated layout; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Registered with the view, since onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        return view;
    }
    /**
     * Gives the banner one page per URL, each drawn by a LocalImageHolderView, with a centered
     * indicator using the normal and focused images.
     */
    private void setViewPagerData(List<String> networkImages) {
        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, networkImages)
                .setPageIndicator(new int[]{R.mipmap.indicator_normal, R.mipmap.indicator_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Auto-advances every 5000 ms, with each page change animated over 3000 ms.
        convenientBanner.startTurning(5000);
        convenientBanner.setScrollDuration(3000);
        // The banner offers no setter for its indicator container, so this reads its private
        // loPageTurningPoint field by reflection and sets that container's bottom margin to 12 dp,
        // converted to pixels. Any failure is printed and the default margin stays.
        try {
            Class<?> clz = Class.forName("com.bigkoo.convenientbanner.ConvenientBanner");
            Field field = clz.getDeclaredField("loPageTurningPoint");
            field.setAccessible(true);
            ViewGroup viewGroup = (ViewGroup) field.get(convenientBanner);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
            lp.bottomMargin = SizeUtils.dp2px(12);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for showing prompts over the hosting activity.
        prompDialog = PromptDialogUtils.getPrompDialog(getActivity());
        //添加头header
        // Passing the parent with attachToRoot false gives the header layout params that suit the
        // RecyclerView's container without attaching it there. The adapter attaches it.
        headView = getLayoutInflater().inflate(R.layout.home_head_view,(ViewGroup) recyclerview.getParent(), false);
        //添加底部
        footView = getLayoutInflater().inflate(R.layout.home_foot_view,(ViewGroup) recyclerview.getParent(), false);
        //头部控件
        convenientBanner = headView.findViewById(R.id.convenientBanner);
        // Both header views must come from headView; they are not in the fragment layout the
        // binder searched.
        textSwitcher_search = headView.findViewById(R.id.textSwitcher_search);
        /*******************获取幻灯片**********************************/
        RetrofitManager.getInstance().create(AppAPI.class)
                .Slide("Api","Slide","listJson","2")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<SlideBean>bindToLifecycle())
                .subscribe(new CommonObserver<SlideBean>(refreshLayout) {
                    @Override
                    public void onSuccess(SlideBean slideBean) {
                        // Only a success code fills the banner: each slide's picture path gets
                        // Constant.IMAGE_PATH prepended, in server order. On any other code the
                        // banner keeps no pages.
                        if (slideBean.getCode() == Constant.CODE_SUCC) {
                            List<String> networkImages = new ArrayList<>();
                            for (int i = 0; i < slideBean.getReferer().size(); i++) {
                                networkImages.add(Constant.IMAGE_PATH + slideBean.getReferer().get(i).getSlide_pic());
                            }
                            setViewPagerData(networkImages);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base observer's own error handling, a long toast reports the
                        // network failure.
                        Toast.makeText(getActivity(), R.string.network_err, Toast.LENGTH_LONG).show();
                    }
                });

        // Order matters: initAdapter needs headView inflated above to add it as header, and
        // loadData's callback writes to the adapter that initAdapter creates.
        initAdapter();
        loadData();
        /*****菜单*********/
        for (int i = 0; i< MENU_SIZE; i++){
            // Relies on the ten ids starting at layout_01 being consecutive integers, so layout_01
            // + i reaches each tile; every tile shares onClick below.
            LinearLayout item = headView.findViewById(R.id.layout_01+i);
            item.setOnClickListener(this);
        }
        /*******************新闻列表**********************************/
        newsMessage();
        // Each switcher needs its factory before any setText call. The handler's first setText
        // comes only from loadData's response and 4000 ms later, so both are set in time.
        newsMessageSearch();
        // Opens the post list for category "5" with a fixed title.
        textSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("cat_id","5");
                bundle.putString("titleString","城库交易资讯");
                ActivityUtils.startActivity(bundle,Animation2Activity.class);
            }
        });
        // The two-line switcher in the header opens OrderActivity.
        textSwitcher_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(getActivity(), OrderActivity.class);
            }
        });
        btn_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the city picker with animation off and no given located or hot cities; a
                // pick writes the chosen city's name onto the button.
                CityPicker.from(getActivity())		                      //activity或fragment
                        .enableAnimation(false)	//启用动画效果，默认无
                        .setAnimationStyle(R.style.DefaultCityPickerAnimation)		//设置自定义动画
                        .setLocatedCity(null)  //APP自身已定位的城市，传null会自动定位（默认）
                        .setHotCities(null)	//指定热门城市
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City city) {
                                btn_pick.setText(String.format("%s",city.getName()));
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(getActivity(), "取消选择", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onLocate() {
                                //开始定位，这里模拟一下定位
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CityPicker.from(getActivity()).locateComplete(new LocatedCity("上海市", "上海市", "121100"), 132);
                                    }
                                }, 3000);
                            }
                        })
                        .show();
            }
        });
    }
    /*******************最新数据**********************************/
    private void refreshMainView() {
        // Reloads only the post list, through the HomeData request; the switcher titles and banner
        // keep what loadData and the slide request set.
        RetrofitManager.getInstance().create(AppAPI.class)
                .HomeData("Portal","list","indexJson","3")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HomeDataBean>bindToLifecycle())
                .subscribe(new CommonObserver<HomeDataBean>(refreshLayout) {
                    @Override
                    public void onSuccess(HomeDataBean homeDataBean) {
                        if (homeDataBean.getCode() == Constant.CODE_SUCC) {
                            // Reassigned before setNewData so a click position looks up the same
                            // post the adapter shows.
                            mainPostsList = homeDataBean.getReferer().getPosts();
                            animationAdapter.setNewData(mainPostsList);
                            animationAdapter.loadMoreComplete();
                        }
                    }
                });
    }
    /*******************新闻信息**********************************/
    private void newsMessage() {
        // TextSwitcher calls makeView once per child view, so each of its two TextViews gets this
        // single-line, ellipsized, centered style.
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getActivity());
                textView.setSingleLine();
                textView.setTextSize(16f);
                textView.setText("城库货源最新新闻信息");
                textView.setTextColor(Color.parseColor("#f7f7f7"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                textView.setLayoutParams(params);
                return textView;
            }
        });
    }
    /*******************新闻查询信息**********************************/
    private void newsMessageSearch() {
        textSwitcher_search.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getActivity());
                // Two fixed lines with 8 extra pixels between them, so one setText call can show a
                // pair of titles split by a newline.
                textView.setLines(2);
                textView.setTextSize(15f);
                textView.setLineSpacing(8f,1f);
                textView.setText("城库找车获取您需要的最新车资讯\n城库货源为您提供最近的货运信息");
                textView.setEllipsize(TextUtils.TruncateAt.END);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(params);
                return textView;
            }
        });
    }
    /*****************initAdapter**************************************/
    private void initAdapter(){
        // Pull-to-refresh is on and triggers onRefresh; pull-up loading is off, and the load-more
        // listener below does nothing.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        animationAdapter = new AnimationAdapter(getActivity(), mainPostsList);
        animationAdapter.openLoadAnimation();
        // The first 3 items appear without the load animation.
        animationAdapter.setNotDoAnimationCount(3);
        // One span makes the grid a single-column list.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        //上拉加载更多
        animationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        });
        //add item点击
        animationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the post's fields into the Bundle under the keys the detail screen reads;
                // photos_content takes the post excerpt.
                PostsArticleBaseBean post = mainPostsList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("tid",post.getTid());
                bundle.putString("term_id",post.getTerm_id());
                bundle.putString("post_id",post.getObject_id());
                bundle.putString("post_title",post.getPost_title());
                bundle.putString("post_authorname",post.getPost_authorname());
                bundle.putString("mobile",post.getMobile());
                bundle.putString("post_area",post.getPost_area());
                bundle.putString("post_price",post.getPost_price());
                bundle.putString("post_date",post.getPost_date());
                bundle.putString("photos_urls",post.getPhotos_urls());
                bundle.putString("photos_content",post.getPost_excerpt());
                ActivityUtils.startActivity(bundle,getActivity(),TSShopDetailActivity.class);
            }
        });
        // The header joins the adapter before setAdapter, so the list's first row is the banner,
        // menu and switcher block.
        animationAdapter.addHeaderView(headView);
        recyclerview.setAdapter(animationAdapter);
        animationAdapter.loadMoreComplete();
    }

    /**
     * Shows a centered dialog, sized to its content on a transparent background, with two buttons;
     * both close it.
     */
    private void showCartsDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(android.R.color.transparent)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHolder(new ViewHolder(R.layout.cartscreate_dialog_layout))
                .setExpanded(false)
                .create();
        final View holderView = dialog.getHolderView();
        holderView.findViewById(R.id.mcart_confirm_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        holderView.findViewById(R.id.mcart_confirm_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainTabItemListener != null){
                    // Passes 3 to the shared tab listener before closing; with no listener set,
                    // the button only closes the dialog.
                    mainTabItemListener.onMainTabItemListener(3);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A timer loop driven by delayed messages. Each case reposts itself every 4000 ms until
     * onDestroyView removes the pending messages.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case NEWS_MESSAGE_TEXTVIEW:
                    // index is incremented before the read, so with 3 titles the values 1, 2, 3
                    // show entries 1, 2, 0, and index resets to 0 at 3; each round starts at entry
                    // 1.
                    index++;
                    String newsStr = newslist.get(index%newslist.size());
                    //切换新闻信息
                    if (newsStr!=null&&textSwitcher!=null){
                        textSwitcher.setText(newsStr);
                        if (index==newslist.size()){
                            index=0;
                        }
                        handler.sendEmptyMessageDelayed(NEWS_MESSAGE_TEXTVIEW,4000);
                    }
                    break;
                case NEWS_MESSAGE_TEXTSEARCH:
                    // Titles are shown in pairs: entries 2k and 2k+1. With 6 titles (3 pairs),
                    // indexs 1, 2, 3 show pairs 1, 2, 0, and indexs is reset at 3. With an odd
                    // count, the last title is never shown. With fewer than two the loop stops.
                    indexs++;
                    //切换搜索信息
                    if (textSwitcher_search !=null && newslist1.size() > 1){
                        String newsStr1 = newslist1.get(indexs%(newslist1.size()/2)*2);
                        String newsStr2 = newslist1.get((indexs%(newslist1.size()/2)*2) + 1);
                        textSwitcher_search.setText(newsStr1+'\n'+newsStr2);
                        if (indexs==newslist1.size()/2){
                            indexs=0;
                        }
                        handler.sendEmptyMessageDelayed(NEWS_MESSAGE_TEXTSEARCH,4000);
                    }
                    break;
            }
        }
    };

    /**
     * One request feeds both tickers and the list: lists1 and lists2 give the paired titles,
     * lists5 the single-line news, and lists3 the list posts.
     */
    private void loadData(){
        LogUtils.e("loadHomeFragment");
        mNextRequestPage = 1;
        RetrofitManager.getInstance().create(AppAPI.class).HomeMainData("Portal","list","indexHomeJson")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HomeMainDataBean>bindToLifecycle())
                .subscribe(new CommonObserver<HomeMainDataBean>(refreshLayout) {
                    @Override
                    public void onSuccess(HomeMainDataBean homeMainDataBean) {
                        if (homeMainDataBean.getCode() == Constant.CODE_SUCC) {
                            mainPostsList = homeMainDataBean.getReferer().getLists3().getPosts();
                            List<PostsArticleBaseBean> mainPostsList1 = homeMainDataBean.getReferer().getLists1().getPosts();
                            List<PostsArticleBaseBean> mainPostsList2 = homeMainDataBean.getReferer().getLists2().getPosts();
                            List<PostsArticleBaseBean> mainPostsList5 = homeMainDataBean.getReferer().getLists5().getPosts();
                            // newslist1 is replaced only when lists1 has posts; otherwise lists2's
                            // titles are appended to the previous list.
                            if (mainPostsList1.size() > 0) {
                                newslist1 = new ArrayList<>();
                                String title = "";
                                for (PostsArticleBaseBean post :mainPostsList1){
                                    title = post.getPost_title();
                                    // Titles longer than 24 characters keep their first 24, so a
                                    // 30-character title loses its last 6 and fits the two-line
                                    // switcher.
                                    if (title.length()>24){
                                        title = title.substring(0,24);
                                    }
                                    newslist1.add(title);
                                }
                            }
                            if (mainPostsList2.size() > 0) {
                                String title = "";
                                for (PostsArticleBaseBean post :mainPostsList2){
                                    title = post.getPost_title();
                                    if (title.length()>24){
                                        title = title.substring(0,24);
                                    }
                                    newslist1.add(title);
                                }
                                // The paired ticker starts only when lists2 has posts, even if
                                // lists1 alone filled newslist1.
                                handler.sendEmptyMessageDelayed(NEWS_MESSAGE_TEXTSEARCH,4000);
                            }
                            if (mainPostsList5.size() > 0) {
                                // Full titles with no truncation, since this switcher ellipsizes
                                // at its end.
                                newslist = new ArrayList<>();
                                for (PostsArticleBaseBean post : mainPostsList5) {
                                    newslist.add(post.getPost_title());
                                }
                                handler.sendEmptyMessageDelayed(NEWS_MESSAGE_TEXTVIEW,4000);
                            }
                            // Shows the lists3 posts, which mainPostsList now holds for the click
                            // handler.
                            animationAdapter.setNewData(mainPostsList);
                            animationAdapter.loadMoreComplete();
                        }
                    }
                });
    }
    /*****************destroy**************************************/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the five bound views to null; a second unbind call on the same binder throws.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Stops both tickers; the next view's load starts them again.
        handler.removeCallbacksAndMessages(null);
    }
    /*****************onRefresh**************************************/
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only the list reloads on pull-to-refresh.
        refreshMainView();
    }
    /*****************onClick**************************************/
    @Override
    public void onClick(View v) {
        // Defaults cover layout_01 and any tile without its own case below, the tenth included;
        // each other tile sets its own title and category id.
        String title = "城库板材报价";
        String cate_id = "7";
        switch (v.getId()){
            case R.id.layout_02:
                title = "城库型材报价";
                cate_id = "8";
                break;
            case R.id.layout_03:
                title = "城库管材报价";
                cate_id = "9";
                break;
            case R.id.layout_04:
                title = "城库建材报价";
                cate_id = "10";
                break;
            case R.id.layout_05:
                title = "城库废钢报价";
                cate_id = "11";
                break;
            case R.id.layout_06:
                title = "城库钢结构报价";
                cate_id = "12";
                break;
            case R.id.layout_07:
                title = "城库原料报价";
                cate_id = "13";
                break;
            case R.id.layout_08:
                title = "城库工程机械报价";
                cate_id = "14";
                break;
            case R.id.layout_09:
                title = "城库其他货源报价";
                cate_id = "15";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cat_id",cate_id);
        bundle.putString("titleString",title);
        ActivityUtils.startActivity(bundle,Animation2Activity.class);
    }

    @Subscribe
    public void onEvent(UpdateShopData mData){
    }
}

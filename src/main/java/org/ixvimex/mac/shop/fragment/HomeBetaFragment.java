/*
 * Builds and runs a shop home screen inside one scrolling grid that has an inflated header and
 * footer. The header holds an image banner filled from a slide request, a headline switcher that
 * rotates through fetched titles, a paged menu of ten categories and a one-column report list. The
 * main grid shows promoted posts. onViewCreated fixes the order: it inflates the header and
 * footer, finds their views, requests slides, then fills the menu, wires the adapters, loads the
 * home data and sets the switcher's view factory. After that, pull-to-refresh reloads only the
 * report list, and onResume rereads the stored login state that the click handlers check.
 */
package org.ixvimex.mac.shop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.activity.Animation2Activity;
import org.ixvimex.mac.shop.activity.BusinessHotsListsActivity;
import org.ixvimex.mac.shop.activity.BusinessesBaseActivity;
import org.ixvimex.mac.shop.activity.ExpandMessageActivity;
import org.ixvimex.mac.shop.activity.ExtensionListsActivity;
import org.ixvimex.mac.shop.activity.LoginActivity;
import org.ixvimex.mac.shop.activity.SPFactoryQueryNewActivity;
import org.ixvimex.mac.shop.activity.WebActivity;
import org.ixvimex.mac.shop.adapter.AnimationAdapter3;
import org.ixvimex.mac.shop.adapter.AnimationHeaderAdapter;
import org.ixvimex.mac.shop.adapter.FactoryNewAdapter;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.HomeMainDataBean;
import org.ixvimex.mac.shop.bean.MeunCategoryBean;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.bean.SlideBean;
import org.ixvimex.mac.shop.bean.UpdateShopData;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.holders.LocalImageHolderView;
import org.ixvimex.mac.shop.implement.MainTabItemListener;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.rxlife.RxFragment;
import org.ixvimex.mac.shop.utils.PromptDialogUtils;
import org.ixvimex.mac.shop.widget.PagerGridLayoutManager;
import org.ixvimex.mac.shop.widget.PagerGridSnapHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own refresh listener and as the menu pager's page listener, so refresh gestures and
 * page changes both come back to methods on this fragment.
 */
public class HomeBetaFragment extends RxFragment implements OnRefreshListener,
		PagerGridLayoutManager.PageListener {
	private String TAG = "HomeBetaFragment";

	/**
	 * One message code both schedules each headline tick and lets onDestroyView cancel the pending
	 * one.
	 */
	public static final int NEWS_MESSAGE_TEXTVIEW = 0x0064;
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	@BindView(R.id.home_recyclerview)
	RecyclerView homeRecyclerview;
	private String mParam1;
	private String mParam2;
	RecyclerView reportRecyclerView;
	RecyclerView headerRecyclerView;

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.main_content)
	CoordinatorLayout mainContent;


	ImageView left_image;
	ImageView right_image;
	TextSwitcher textSwitcher;
	ConvenientBanner convenientBanner;

	/**
	 * Headlines shown by the switcher; loadData replaces this list only when the response has
	 * entries.
	 */
	private List<String> newslist = new ArrayList<>();
	private List<String> newslist1 = new ArrayList<>();
	private List<PostsArticleBaseBean> extensionArray = new ArrayList<PostsArticleBaseBean>();
	/**
	 * Counts headline ticks; the handler takes it modulo the list size and resets it once it
	 * reaches that size.
	 */
	private int index = 0;
	private int indexs = 0;
	private View homeRecyclerHeadView;
	private View homeRecyclerFootView;
	private static MainTabItemListener mainTabItemListener;
	private AnimationAdapter3 animationAdapter3;
	TextView home_header_more;
	TextView home_footer_more;
	ArrayList<PostsArticleBaseBean> datalist = new ArrayList<PostsArticleBaseBean>();
	private PromptDialog prompDialog;
	private FactoryNewAdapter homeFactoryAdapter;
	private AnimationHeaderAdapter animationHeaderAdapter;
	private static final int MENU_SIZE = 10;
	private static final int PAGE_SIZE = 6;
	private PagerGridLayoutManager layoutManager;
	private int mNextRequestPage = 1;
	private List<PostsArticleBaseBean> mainPostsList = new ArrayList<PostsArticleBaseBean>();
	/**
	 * A value of "0" means no stored uid, and the click handlers treat that as logged out; both
	 * values are read once here and read again in onResume so a login elsewhere takes effect.
	 */
	String uidString = SPUtils.getInstance().getString("uid", "0");
	String user_type = SPUtils.getInstance().getString("user_type", "0");
	Unbinder unbinder;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == NEWS_MESSAGE_TEXTVIEW) {
				index++;
				// With three headlines the ticks set index to 1, 2, 3 and show items 1, 2, 0; the
				// first tick replaces the factory's placeholder text rather than item 0.
				String headline = newslist.get(index % newslist.size());
				if (headline != null) {
					if (textSwitcher != null) {
						textSwitcher.setText(headline);
						// Resetting when index equals the size keeps the counter from growing
						// without bound; on the next tick, index 1 shows item 1 again.
						if (index == newslist.size()) {
							index = 0;
						}
						// Each tick schedules the next, so one initial message keeps the rotation
						// going every 4000 ms until onDestroyView removes it.
						handler.sendEmptyMessageDelayed(NEWS_MESSAGE_TEXTVIEW, 4000);
					}
				}
			}
		}
	};
	RelativeLayout contactServiceLayout;

	public HomeBetaFragment() {
		// Required empty public constructor
	}

	/**
	 * The listener goes into a static field shared by every instance, while the two strings travel
	 * in the arguments bundle, which the framework restores when the fragment is recreated.
	 */
	public static HomeBetaFragment newInstance(MainTabItemListener mainTabItemListener,
											   String param1, String param2) {
		HomeBetaFragment fragment = new HomeBetaFragment();
		Bundle args = new Bundle();
		HomeBetaFragment.mainTabItemListener = mainTabItemListener;
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	/**
	 * Positions matter: entries 0 to 7 pair by index with menuNumber, and entries 8 and 9 open
	 * fixed screens in the click handler.
	 */
	private String[] menuString = new String[]{"废钢", "利用钢材", "机械设备", "钢结构", "新成品钢",
			"废纸", "废旧金属", "再生塑料", "城库黄页", "城库找车"};

	/**
	 * Holds one category id for each of the first eight menu entries only; indexing it with
	 * position 8 or 9 would go out of bounds, which the click handler avoids.
	 */
	private String[] menuNumber = new String[]{"2", "1", "6", "7", "8", "213", "214", "215"};

	private void initData() {
		// Cleared first, since a recreated view runs this again on the same list.
		dataList.clear();
		// Builds one bean per menu name, ten in all, each with an icon id offset by its position.
		for (int i = 0; i < menuString.length; i++) {
			MeunCategoryBean menuCategoryBean = new MeunCategoryBean();
			menuCategoryBean.setName(menuString[i]);
			// 菜单图标资源按顺序排列，从第一个图标开始递增
			menuCategoryBean.setImageResource(2131492969 + i);
			dataList.add(menuCategoryBean);
		}
	}

	private void initView() {
		animationHeaderAdapter = new AnimationHeaderAdapter(dataList);
		animationHeaderAdapter.openLoadAnimation();
		// In this adapter library, items before this count are shown without the load animation.
		animationHeaderAdapter.setNotDoAnimationCount(4);
		animationHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Position 3 opens the list screen with cat_id "7" and its menu name as the title;
				// position 8 and position 9 open screens that take no extras.
				if (position < 8) {
					Bundle bundle = new Bundle();
					bundle.putString("cat_id", menuNumber[position]);
					bundle.putString("titleString", menuString[position]);
					ActivityUtils.startActivity(bundle, Animation2Activity.class);
				} else if (position == 8) {
					ActivityUtils.startActivity(BusinessHotsListsActivity.class);
				} else {
					ActivityUtils.startActivity(BusinessesBaseActivity.class);
				}
			}
		});
		// Pages the menu grid and reports page changes to onPageSelect, which drives the two
		// indicator images.
		layoutManager = new PagerGridLayoutManager(
				2, 4, 1
		);
		layoutManager.setPageListener(this);
		headerRecyclerView.setLayoutManager(layoutManager);

		PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
		pageSnapHelper.attachToRecyclerView(headerRecyclerView);
		headerRecyclerView.setAdapter(animationHeaderAdapter);
	}

	private List<MeunCategoryBean> dataList = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_home_beta, container, false);
		unbinder = ButterKnife.bind(this, view);
		// Registered with the view, since onDestroyView unregisters it.
		EventBus.getDefault().register(this);
		return view;
	}

	/**
	 * Fills the banner with the given image URLs, shows dot indicators, and starts paging every
	 * 5000 ms with a 3000 ms scroll animation.
	 */
	private void setViewPagerData(List<String> imgList) {

		convenientBanner.setPages(
				new CBViewHolderCreator<LocalImageHolderView>() {
					@Override
					public LocalImageHolderView createHolder() {
						return new LocalImageHolderView();
					}
				}, imgList)
				// 这是小圆点
				.setPageIndicator(new int[]{R.mipmap.indicator_normal, R.mipmap
						.indicator_focus})
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign
						.CENTER_HORIZONTAL);
		// 开启自动翻页
		convenientBanner.startTurning(5000);
		convenientBanner.setScrollDuration(3000);
		// Reads the banner's private indicator container by reflection so its bottom margin can be
		// set to 12 dp; if the field name or class is not found, the exception is printed and the
		// banner keeps its default margin.
		Field field = null;
		try {
			field = Class.forName("com.bigkoo.convenientbanner.ConvenientBanner").getDeclaredField("loPageTurningPoint");
			field.setAccessible(true);
			ViewGroup mLinearLayout = (ViewGroup) field.get(convenientBanner);

			// The margin is changed on the existing layout params object, with no new params
			// object set on the view.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLinearLayout.getLayoutParams();
			layoutParams.bottomMargin = SizeUtils.dp2px(12);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}


	}


	@Override
	public void onViewCreated(@NonNull View view,
							  @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		prompDialog = PromptDialogUtils.getPrompDialog(getActivity());

		// The parent is passed only so the inflated roots get matching layout params; attachToRoot
		// is false because the adapter adds them as header and footer.
		homeRecyclerHeadView = getLayoutInflater().inflate(R.layout.home_header_view, (ViewGroup) homeRecyclerview.getParent(), false);
		homeRecyclerFootView = getLayoutInflater().inflate(R.layout.home_recycle_footer_view, (ViewGroup) homeRecyclerview.getParent(), false);
		convenientBanner = homeRecyclerHeadView.findViewById(R.id.convenientBanner);
		textSwitcher = homeRecyclerHeadView.findViewById(R.id.textSwitcher);
		headerRecyclerView = homeRecyclerHeadView.findViewById(R.id.recyclerview_headerview);
		reportRecyclerView = homeRecyclerHeadView.findViewById(R.id.report_recyclerview);
		left_image = homeRecyclerHeadView.findViewById(R.id.left_image);
		right_image = homeRecyclerHeadView.findViewById(R.id.right_image);
		home_header_more = homeRecyclerHeadView.findViewById(R.id.home_header_more);
		home_footer_more = homeRecyclerHeadView.findViewById(R.id.home_footer_more);
		contactServiceLayout = homeRecyclerFootView.findViewById(R.id.home_contact_service_layout);
		// Requests the slides, observes them on the main thread and ties the subscription to the
		// fragment's lifecycle. On success each slide's picture path is prefixed with the image
		// base path, so three slides become three full URLs for the banner.
		RetrofitManager.getInstance().create(AppAPI.class).Slide("Api", "Slide", "listJson", "2").observeOn(AndroidSchedulers.mainThread())
				.compose(this.<SlideBean>bindToLifecycle())
				.subscribe(new CommonObserver<SlideBean>(refreshLayout) {
					@Override
					public void onSuccess(SlideBean baseBean) {
						if (baseBean.getCode() == Constant.CODE_SUCC) {
							List<String> imgList = new ArrayList<>();
							for (int j = 0; j < baseBean.getReferer().size(); j++) {
								imgList.add(Constant.IMAGE_PATH + baseBean.getReferer().get(j).getSlide_pic());
							}
							setViewPagerData(imgList);
						}

					}


					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// A failure only shows a long network-error toast, and the banner stays
						// empty.
						Toast.makeText(getActivity(), R.string.network_err, Toast.LENGTH_LONG).show();
					}
				});
		// initAdapter must come after the header and footer are inflated above, since it attaches
		// them. loadData's response arrives later on the main thread, so the switcher factory set
		// in newsMessage is in place before the first headline tick.
		initData();
		initView();
		initAdapter();
		loadData();
		newsMessage();

		// Opens the list screen for the fixed category "5", whatever headline is showing.
		textSwitcher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("cat_id", "5");
				bundle.putString("titleString", "城库交易资讯");
				ActivityUtils.startActivity(bundle, Animation2Activity.class);
			}
		});
		home_header_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out users are sent to login with a toast. User type "2" gets onShowDialog
				// instead of the screen, and every other type opens the quote list for category
				// "17".
				if (uidString.equals("0")) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
					ToastUtils.showShort("货源报价，需要登录后使用");
					return;
				}
				if (user_type.equals("2")) {
					onShowDialog();
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("cat_id", "17");
					bundle.putString("titleString", "货源报价");
					ActivityUtils.startActivity(bundle, ExpandMessageActivity.class);
				}
			}
		});

		// Opens the promotion list screen with only a title extra.
		home_footer_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("titleString", "城库推广");
				ActivityUtils.startActivity(bundle, ExtensionListsActivity.class);
			}
		});
		//客户服务
		contactServiceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShowCustomerDialog();
			}
		});
	}

	/**
	 * Reloads only the report list, not the banner, headlines or promoted grid. The loading dialog
	 * is dismissed on both success and failure, so it does not stay on screen after a failed
	 * request.
	 */
	public void refreshMainView() {
		showLoadingDialog("");
		RetrofitManager.getInstance().create(AppAPI.class).HomeDataReport("Portal", "list", "indexJsonNewHome", "17")
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<HomeDataBean>bindToLifecycle())
				.subscribe(new CommonObserver<HomeDataBean>(refreshLayout) {
					@Override
					public void onSuccess(HomeDataBean baseBean) {
						dismissLoadingDialog();
						if (baseBean.getCode() == Constant.CODE_SUCC) {
							// The field is replaced before setNewData, so the report click
							// handler, which reads this field, indexes the same list the adapter
							// shows.
							mainPostsList = baseBean.getReferer().getPosts();
							homeFactoryAdapter.setNewData(mainPostsList);
							homeFactoryAdapter.loadMoreComplete();
						}
					}

					@Override
					public boolean onFailure(Throwable t) {
						dismissLoadingDialog();
						// Returns the base observer's result after hiding the dialog, so the base
						// observer still decides the outcome of the failure.
						return super.onFailure(t);
					}
				});
	}

	/**
	 * Sets the factory the switcher uses to build its text views. Each view is one line, 16 sp,
	 * centred and ellipsized at the end, and starts with placeholder text until the first headline
	 * tick.
	 */
	private void newsMessage() {
		textSwitcher.setFactory(() -> {
			TextView textView = new TextView(getActivity());
			textView.setSingleLine();
			textView.setTextSize(16.f);
			textView.setText("城库货源最新新闻信息");
			textView.setEllipsize(TextUtils.TruncateAt.END);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
					, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			textView.setLayoutParams(params);
			return textView;
		});

	}

	/**
	 * Wires both grids. The main grid is two columns with the header and footer around the
	 * promoted posts. The report list is one column inside the header, and only refresh, not
	 * load-more, is enabled.
	 */
	private void initAdapter() {

		animationAdapter3 = new AnimationAdapter3(getActivity(), extensionArray);
		animationAdapter3.openLoadAnimation();
		animationAdapter3.setNotDoAnimationCount(3);

		homeRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));

		animationAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Reads the field at click time; loadData reassigns it to the same list it passes
				// to setNewData, so positions match what is shown.
				PostsArticleBaseBean extension = extensionArray.get(position);
				Bundle bundle = new Bundle();
				String post_id = extension.getObject_id();
				// Builds the article page URL from the server address, the post's object id and
				// its term id, and passes the title and post id along to the web screen.
				bundle.putString("webString", RetrofitManager.server_address + "index.php?g=&m=article" +
						"&a=index&id=" + post_id + "&cid=" + extension.getTerm_id());
				bundle.putString("title", extension.getPost_title());
				bundle.putString("postID", post_id);
				ActivityUtils.startActivity(bundle, getActivity(), WebActivity.class);
			}
		});
		// Both views must already be inflated, which onViewCreated does before calling this.
		animationAdapter3.addHeaderView(homeRecyclerHeadView);
		animationAdapter3.addFooterView(homeRecyclerFootView);

		homeRecyclerview.setAdapter(animationAdapter3);

		// Disables load-more, so the list only grows through refresh or reload and never by
		// paging.
		refreshLayout.setEnableLoadmore(false);
		refreshLayout.setEnableRefresh(true);
		refreshLayout.setOnRefreshListener(this);
		//报价提示
		homeFactoryAdapter = new FactoryNewAdapter(getActivity(), mainPostsList);
		homeFactoryAdapter.openLoadAnimation();
		homeFactoryAdapter.setNotDoAnimationCount(3);
		reportRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
		homeFactoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Same login gate as the header's "more" link. Logged-in users who are not type
				// "2" open the query screen with the tapped post's post date and query date.
				if (uidString.equals("0")) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
					ToastUtils.showShort("调价模块，需要登录后使用");
					return;
				}
				if (user_type.equals("2")) {
					onShowDialog();
				} else {
					PostsArticleBaseBean newPost = mainPostsList.get(position);
					Bundle bundle = new Bundle();
					String query_date = newPost.getQuery_date();
					bundle.putString("post_date", newPost.getPost_date());
					bundle.putString("query_date", query_date);
					ActivityUtils.startActivity(bundle, SPFactoryQueryNewActivity.class);
				}
			}
		});
		reportRecyclerView.setAdapter(homeFactoryAdapter);
		homeFactoryAdapter.loadMoreComplete();

	}

	/**
	 * Fetches every home section in one request. Lists 17 go to the report list, 1 and 2 to
	 * newslist1, 5 to the rotating headlines, and 16 to the promoted grid. Hiding the loading
	 * dialog on both paths keeps it from staying up on failure.
	 */
	private void loadData() {
		LogUtils.e("loadHomeFragment");
		showLoadingDialog("");
		mNextRequestPage = 1;
		RetrofitManager.getInstance().create(AppAPI.class).HomeMainData("Portal", "list", "indexHomeNewJson")
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<HomeMainDataBean>bindToLifecycle())
				.subscribe(new CommonObserver<HomeMainDataBean>(refreshLayout) {
					@Override
					public void onSuccess(HomeMainDataBean baseBean) {
						dismissLoadingDialog();
						if (baseBean.getCode() == Constant.CODE_SUCC) {
							mainPostsList = baseBean.getReferer().getLists17().getPosts();
							List<PostsArticleBaseBean> reptList1 = baseBean.getReferer().getLists1().getPosts();
							List<PostsArticleBaseBean> reptList2 = baseBean.getReferer().getLists2().getPosts();
							List<PostsArticleBaseBean> reptList5 = baseBean.getReferer().getLists5().getPosts();
							List<PostsArticleBaseBean> reptHotBrands = baseBean.getReferer().getLists16().getPosts();
							// newslist1 is rebuilt only when list 1 has posts. List 2 titles are
							// appended either way, so when list 1 is empty they are added to the
							// previous contents.
							if (reptList1.size() > 0) {
								newslist1 = new ArrayList<>();
								for (PostsArticleBaseBean data :
										reptList1) {
									String title = data.getPost_title();
									// Titles over 24 characters keep only their first 24, so a
									// 30-character title loses its last 6; shorter titles are kept
									// whole.
									if (title.length() > 24) {
										title = title.substring(0, 24);
									}
									newslist1.add(title);
								}
							}
							if (reptList2.size() > 0) {
								for (PostsArticleBaseBean data :
										reptList2) {
									String title = data.getPost_title();
									if (title.length() > 24) {
										title = title.substring(0, 24);
									}
									newslist1.add(title);
								}
							}

							// The rotation is started only when list 5 has posts, so the handler's
							// modulo never runs on an empty headline list from this path.
							if (reptList5.size() > 0) {
								newslist = new ArrayList<>();
								for (PostsArticleBaseBean data : reptList5
										) {
									newslist.add(data.getPost_title());
								}
								// Starts the rotation; onDestroyView removes its pending tick.
								handler.sendEmptyMessageDelayed(NEWS_MESSAGE_TEXTVIEW, 4000);
							}


							//热门活动
							if (reptHotBrands.size() > 0) {
								// Replaced only when the section has posts; otherwise the grid
								// keeps its earlier data.
								extensionArray = reptHotBrands;
								animationAdapter3.setNewData(extensionArray);
								animationAdapter3.loadMoreComplete();
							}

							// Unlike the other sections, the report list is always reset, even
							// when lists 17 is empty.
							homeFactoryAdapter.setNewData(mainPostsList);
							homeFactoryAdapter.loadMoreComplete();
						}

					}

					@Override
					public boolean onFailure(Throwable t) {
						dismissLoadingDialog();
						return super.onFailure(t);
					}
				});

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding clears the view fields bound by ButterKnife. The unregister matches the
		// register call in onCreateView, so each created view registers once.
		unbinder.unbind();
		EventBus.getDefault().unregister(this);
		// Stops the headline rotation; the next view's load starts it again.
		handler.removeMessages(NEWS_MESSAGE_TEXTVIEW);
	}

	/**
	 * Has no body. EventBus registration needs at least one subscriber method on the class, and
	 * this method gives it one.
	 */
	@Subscribe
	public void onEvent(UpdateShopData data) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reread on each resume so the click handlers see a login or a change of user type made on
		// another screen.
		uidString = SPUtils.getInstance().getString("uid", "0");
		user_type = SPUtils.getInstance().getString("user_type", "0");
	}


	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Pull-to-refresh reloads only the report section through refreshMainView. The refresh
		// layout is handed to its observer, not finished here.
		refreshMainView();
	}

	@Override
	public void onPageSizeChanged(int pageSize) {
		Log.e("TAG", "总页数 = " + pageSize);
	}

	@Override
	public void onPageSelect(int position) {
		Log.e("TAG", "选中页码 = "
				+ position);
		left_image.setImageResource(position == 0 ? R.mipmap.indicator_focus :
				R.mipmap.indicator_normal);
		right_image.setImageResource(position == 0 ? R.mipmap.indicator_normal :
				R.mipmap.indicator_focus);
	}

}

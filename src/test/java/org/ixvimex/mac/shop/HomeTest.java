/*
 * Robolectric tests of the home tabs in MainActivity, run against the test backend
 * ShopTestRunner.SERVER. Each test first writes the login fields to SPUtils, then starts
 * MainActivity through start or main. It finds views by id or by class with find, lays out
 * RecyclerViews with row, taps rows, and uses next to check which activity each tap started.
 * PostListsTest and QuotesTest import these static helpers, so changing one changes those tests
 * too. State shared between tests is the SPUtils preferences and SERVER.posts; one test narrows
 * SERVER.posts and restores it in a finally block.
 */
package org.ixvimex.mac.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.ixvimex.mac.shop.activity.Animation2Activity;
import org.ixvimex.mac.shop.activity.BusinessHotsListsActivity;
import org.ixvimex.mac.shop.activity.BusinessesBaseActivity;
import org.ixvimex.mac.shop.activity.ExpandMessageActivity;
import org.ixvimex.mac.shop.activity.ExtensionListsActivity;
import org.ixvimex.mac.shop.activity.LoginActivity;
import org.ixvimex.mac.shop.activity.MainActivity;
import org.ixvimex.mac.shop.activity.SPFactoryQueryNewActivity;
import org.ixvimex.mac.shop.activity.TSShopDetailActivity;
import org.ixvimex.mac.shop.activity.WebActivity;
import org.ixvimex.mac.shop.fragment.HomeBetaFragment;
import org.ixvimex.mac.shop.fragment.HomeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.ixvimex.mac.shop.ShopTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (HomeBetaFragment) and the legacy home (HomeFragment, tab 5). */
@RunWith(ShopTestRunner.class)
public class HomeTest {

    /** MainActivity started with the stored login (uid null: a guest). */
    static ActivityController<MainActivity> start(String uid, String userType) {
        // A null uid removes the key rather than storing a value, so the app sees no stored uid.
        // user_type is written in both branches. setup() takes the activity through create, start
        // and resume before the controller is returned.
        if (uid == null) {
            SPUtils.getInstance().remove("uid");
        } else {
            SPUtils.getInstance().put("uid", uid);
        }
        SPUtils.getInstance().put("user_type", userType);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Use this shorthand when the test never needs the controller to pause or resume the activity.
     */
    static MainActivity main(String uid, String userType) {
        return start(uid, userType).get();
    }

    /** All views of a class under root, in layout order. */
    static <T extends View> List<T> find(View root, Class<T> type) {
        // Searches depth first: a parent is added before its children, and children in index
        // order. So get(0) on the result is the first match in layout order.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * The cast lets callers use BaseQuickAdapter's header count and getData.
     */
    static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** The data row at position (header excluded), the list laid out tall enough to hold it. */
    static View row(RecyclerView list, int position) {
        // Header views take the first adapter positions. With one header, data position 0 is
        // adapter position 1.
        int at = position + adapter(list).getHeaderLayoutCount();
        // RecyclerView only creates holders for rows that fit. Measuring exactly 1080 by 20000 px
        // gives far-down rows room to be bound. Layout is forced only when the holder is missing
        // or a layout is still pending.
        if (list.findViewHolderForAdapterPosition(at) == null || list.isLayoutRequested()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
        }
        // If the row still has no holder after layout, this call throws NullPointerException
        // instead of returning null.
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        // Running the main looper lets click work that was posted as a message finish before the
        // test checks started activities.
        shadowOf(getMainLooper()).idle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue. Each call therefore
        // checks a new start, and a later assertNull can show that nothing else was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String shown(TextSwitcher switcher) {
        // Reads the switcher's current child, which holds the text its ticker set last.
        return ((TextView) switcher.getCurrentView()).getText().toString();
    }

    @Test
    public void homeShowsBackendSectionsAndMenuOpensCategory() {
        MainActivity activity = main("1", "1");
        View root = activity.findViewById(R.id.main_container);
        RecyclerView home = activity.findViewById(R.id.home_recyclerview);
        RecyclerView quotes = home.getRootView().findViewById(R.id.report_recyclerview);
        // Both the home list and the quotes list are filled from the backend before any assertion
        // reads them.
        TestSupport.await(() -> adapter(home).getData().size() == 4 && adapter(quotes).getData().size() == 4);
        // The banner is the first ViewPager in layout order under main_container.
        ViewPager banner = find(root, ViewPager.class).get(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("鞍钢", text(row(home, 0), R.id.item_title));
        RecyclerView menu = home.getRootView().findViewById(R.id.recyclerview_headerview);
        assertEquals(10, menu.getAdapter().getItemCount());
        // Moves the main looper clock four seconds ahead, so that delayed ticker messages run
        // before the switcher is read.
        shadowOf(getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertEquals("分期购钢 零首付", shown(home.getRootView().findViewById(R.id.textSwitcher)));

        // Menu item 5 starts the category list; its cat_id and title travel as string extras.
        tapRow(menu, 5);
        Intent intent = next(activity, Animation2Activity.class);
        assertEquals("213", intent.getStringExtra("cat_id"));
        assertEquals("废纸", intent.getStringExtra("titleString"));
        // Scrolls the menu to its far end. The relayout and idle give the menu's scroll handling
        // the chance to swap the indicator image checked below.
        menu.scrollBy(100000, 0);
        menu.requestLayout();
        shadowOf(getMainLooper()).idle();
        ImageView right = root.findViewById(R.id.right_image);
        assertEquals(R.mipmap.indicator_focus, shadowOf(right.getDrawable()).getCreatedFromResId());
        tapRow(menu, 8);
        next(activity, BusinessHotsListsActivity.class);
        tapRow(menu, 9);
        next(activity, BusinessesBaseActivity.class);
        // A home row opens WebActivity with an article URL built on the backend's base URL.
        tapRow(home, 0);
        Intent web = next(activity, WebActivity.class);
        assertEquals("鞍钢", web.getStringExtra("title"));
        assertEquals(ShopTestRunner.SERVER.url() + "index.php?g=&m=article&a=index&id=34&cid=16", web.getStringExtra("webString"));
        home.getRootView().findViewById(R.id.home_footer_more).performClick();
        assertEquals("城库推广", next(activity, ExtensionListsActivity.class).getStringExtra("titleString"));
    }

    @Test
    public void quoteTapSendsGuestToLoginAndType2ToMemberDialog() {
        // A guest: the uid is removed and user_type is 0. Tapping a quote sends the guest to
        // LoginActivity with a toast.
        ActivityController<MainActivity> controller = start(null, "0");
        MainActivity activity = controller.get();
        RecyclerView quotes = activity.findViewById(R.id.home_recyclerview).getRootView().findViewById(R.id.report_recyclerview);
        TestSupport.await(() -> adapter(quotes).getData().size() == 4);
        tapRow(quotes, 0);
        next(activity, LoginActivity.class);
        assertEquals("调价模块，需要登录后使用", TestSupport.toastText());

        // Logs in as user type 2 after the activity has already started. The test relies on the
        // pause/resume cycle so the screen reads the new values.
        SPUtils.getInstance().put("uid", "2");
        SPUtils.getInstance().put("user_type", "2");
        controller.pause().resume();
        tapRow(quotes, 0);
        // For type 2, the tap shows the dialog tagged "member" and starts no activity.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("member");
        assertTrue(dialog.getDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Type 1 goes straight to the dated quote query; the row's dates travel as extras.
        SPUtils.getInstance().put("user_type", "1");
        controller.pause().resume();
        tapRow(quotes, 0);
        Intent intent = next(activity, SPFactoryQueryNewActivity.class);
        assertEquals("2024-05-08 09:30:00", intent.getStringExtra("post_date"));
        assertEquals("2024-05-08", intent.getStringExtra("query_date"));
        quotes.getRootView().findViewById(R.id.home_header_more).performClick();
        assertEquals("17", next(activity, ExpandMessageActivity.class).getStringExtra("cat_id"));
    }

    static Fragment tab(MainActivity activity, int index, Class<? extends Fragment> type) {
        // Switches the main tab, then returns the first attached fragment of the type. get()
        // throws NoSuchElementException if there is none.
        activity.onMainTabItemListener(index);
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** A rebuilt home view keeps one menu, a destroyed view's tickers stop, and a lone search title stops the pair ticker. */
    @Test
    public void homeViewsRebuildWithOneMenuAndTickersStopWithTheirView() {
        // The full list is kept so the finally block can put it back for later tests.
        List<Map<String, String>> held = SERVER.posts;
        // search is the first post whose term_id is 2.
        Map<String, String> search = held.stream().filter(p -> p.get("term_id").equals("2")).findFirst().get();
        synchronized (SERVER) {
            // Keeps every post whose term_id is neither 1 nor 2, plus the one search post. The
            // search ticker then has a single title. SERVER is locked while its post list is
            // replaced.
            SERVER.posts = held.stream().filter(p -> !p.get("term_id").matches("[12]") || p == search).collect(Collectors.toList());
        }
        try {
            MainActivity activity = main("1", "1");
            Fragment beta = tab(activity, 0, HomeBetaFragment.class);
            // The fragment's handler is read by reflection so the test can check its pending
            // ticker messages.
            Handler ticks = ReflectionHelpers.getField(beta, "handler");
            TestSupport.await(() -> ticks.hasMessages(HomeBetaFragment.NEWS_MESSAGE_TEXTVIEW));
            // The callback checks that no news message is pending, which proves the ticker stopped
            // along with its view.
            TestSupport.rebuildView(activity, beta, () -> assertFalse(ticks.hasMessages(HomeBetaFragment.NEWS_MESSAGE_TEXTVIEW)));
            RecyclerView menu = ReflectionHelpers.getField(beta, "headerRecyclerView");
            // After the rebuild the menu still holds 10 items, not a second set added on top.
            assertEquals(10, menu.getAdapter().getItemCount());

            Fragment home = tab(activity, 5, HomeFragment.class);
            Handler homeTicks = ReflectionHelpers.getField(home, "handler");
            TestSupport.await(() -> homeTicks.hasMessages(HomeFragment.NEWS_MESSAGE_TEXTSEARCH));
            shadowOf(getMainLooper()).idleFor(4, TimeUnit.SECONDS);
            // With a lone search title, nothing is queued again after the first tick.
            assertFalse(homeTicks.hasMessages(HomeFragment.NEWS_MESSAGE_TEXTSEARCH));
            TestSupport.rebuildView(activity, home, () -> assertFalse(homeTicks.hasMessages(HomeFragment.NEWS_MESSAGE_TEXTVIEW)));
        } finally {
            // Restores the full post list even when an assertion fails, so later tests see every
            // post.
            synchronized (SERVER) {
                SERVER.posts = held;
            }
        }
    }

    @Test
    public void legacyHomeShowsTickersPostsMenuAndCartDialog() throws Exception {
        MainActivity activity = main("1", "1");
        Fragment home = tab(activity, 5, HomeFragment.class);
        View view = home.getView();
        RecyclerView list = view.findViewById(R.id.recyclerview);
        // The legacy home's post list holds two posts from the backend.
        TestSupport.await(() -> adapter(list).getData().size() == 2);
        shadowOf(getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertEquals("分期购钢 零首付", shown(view.findViewById(R.id.textSwitcher)));
        // The search switcher shows two post titles at once, one per line.
        assertEquals("重废收购 长期大量\n破碎料出售 每月五百吨", shown(list.getRootView().findViewById(R.id.textSwitcher_search)));
        assertEquals("【出售】城库钢材现货出售", text(row(list, 0), R.id.tweetName1));

        // layout_05 on the legacy home starts the category list with its own cat_id and title.
        list.getRootView().findViewById(R.id.layout_05).performClick();
        Intent intent = next(activity, Animation2Activity.class);
        assertEquals("11", intent.getStringExtra("cat_id"));
        assertEquals("城库废钢报价", intent.getStringExtra("titleString"));
        tapRow(list, 0);
        intent = next(activity, TSShopDetailActivity.class);
        assertEquals("城库钢材现货出售", intent.getStringExtra("post_title"));
        assertEquals("13800000001", intent.getStringExtra("mobile"));

        // The app has no caller of the cart dialog yet: it is opened as the fragment would open it.
        Method show = HomeFragment.class.getDeclaredMethod("showCartsDialog");
        // setAccessible lets reflection call the method whatever its access modifier.
        show.setAccessible(true);
        show.invoke(home);
        shadowOf(getMainLooper()).idle();
        // The confirm button is looked up from the activity window's decor view. Clicking it is
        // expected to select main tab 3.
        activity.getWindow().getDecorView().findViewById(R.id.mcart_confirm_btn2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.main_tabs)).getSelectedTabPosition());
    }
}

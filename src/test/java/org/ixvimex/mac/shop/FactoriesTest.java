/*
 * Tests the factory tabs of MainActivity and SPFactoryOfferActivity against the shared SERVER, and
 * holds static helpers that the other test classes import. A typical test makes a new user with
 * freshUser, writes the session with login, opens a tab with factoryTab and filters it with
 * pickRegion. It then taps follow buttons and checks that three places agree: the button text, the
 * comma-separated follow ids kept by UserInfoUtils, and SERVER.follows. Because SERVER is shared,
 * each read or write of its collections here is done inside synchronized (SERVER). click and await
 * keep the main looper and the background loads in step before each assertion.
 */
package org.ixvimex.mac.shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.ShopServer;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaaach.citypicker.model.ProCityBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.ixvimex.mac.shop.activity.FactoryDetailActivity;
import org.ixvimex.mac.shop.activity.MainActivity;
import org.ixvimex.mac.shop.activity.SPFactoryOfferActivity;
import org.ixvimex.mac.shop.bean.FactoryListBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.fragment.SPFactoryMessageFragment;
import org.ixvimex.mac.shop.fragment.SPFactoryOfferFragment;
import org.ixvimex.mac.shop.utils.UserInfoUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.ixvimex.mac.shop.ShopTestRunner.SERVER;
import static org.ixvimex.mac.shop.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class FactoriesTest {

    /** A user of this test's own, following nothing. */
    static String freshUser() {
        // The lock makes the max-id scan and the add one step. The new id is one more than the
        // largest numeric id, so ids 1 to 13 give 14. getAsInt throws if users is empty, and
        // parseInt throws if an id is not a number.
        synchronized (SERVER) {
            ShopServer.User u = new ShopServer.User();
            u.id = String.valueOf(SERVER.users.stream().mapToInt(x -> Integer.parseInt(x.id)).max().getAsInt() + 1);
            // The mobile number is derived from the id, so id 14 gives 1770000 followed by 1014,
            // that is 17700001014, and each new user gets a different number.
            u.mobile = "1770000" + (1000 + Integer.parseInt(u.id));
            u.password = "123456";
            u.user_type = "1";
            SERVER.users.add(u);
            return u.id;
        }
    }

    /**
     * Writes the session to both stores the app reads: the SPUtils keys uid and user_type, and
     * UserInfoUtils for the user id and the follow list. followUids is the comma-separated list
     * the app edits when following, so tests seed it to match SERVER.follows.
     */
    static void login(String uid, String type, String followUids) {
        SPUtils.getInstance().put("uid", uid);
        SPUtils.getInstance().put("user_type", type);
        UserInfoUtils.setAppUserId(uid, RuntimeEnvironment.getApplication());
        UserInfoUtils.setUserFollowUIDS(followUids, RuntimeEnvironment.getApplication());
    }

    static boolean follows(String uid, String factory) {
        synchronized (SERVER) {
            // containsKey is checked first because a user who has never followed has no entry in
            // follows.
            return SERVER.follows.containsKey(uid) && SERVER.follows.get(uid).contains(factory);
        }
    }

    static String storedUids() {
        return UserInfoUtils.getUserFollowUIDS(RuntimeEnvironment.getApplication());
    }

    /** The row view at an adapter position, after laying the list out. */
    static View row(RecyclerView rv, int position) {
        // An explicit measure and layout makes the RecyclerView bind its rows. The 20000-pixel
        // height leaves room for every row of these short lists, because
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, and
        // reading itemView would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted, such as dialogs, toasts and
        // adapter updates, before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        // The cast expects a BaseQuickAdapter, whose getData gives the bound items in row order.
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    static <F extends Fragment> F tab(FragmentActivity a, Class<F> type) {
        // Returns the first attached fragment of the given type, and fails the test if no such
        // fragment was added.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** Taps the region named and waits for the factory list to answer for it. */
    static List<String> pickRegion(View root, String name, int expected) {
        RecyclerView regions = root.findViewById(R.id.recyclerview_region_view);
        RecyclerView list = root.findViewById(R.id.recyclerview_factory_view);
        List<?> data = adapter(regions).getData();
        int i = 0;
        // Linear search by region name; a name that is not in the list runs past the end and
        // throws IndexOutOfBoundsException.
        while (!((ProCityBean) data.get(i)).getName().equals(name)) {
            i++;
        }
        click(row(regions, i));
        // expected is the row count the filter should leave, so waiting on it both waits for the
        // reload and checks the filter.
        await(() -> adapter(list).getItemCount() == expected);
        List<String> names = new ArrayList<>();
        // Returns the factories' user_login values in list order; the tests compare this list with
        // the names they expect.
        for (Object f : adapter(list).getData()) {
            names.add(((FactoryListBean.FacrotyBean) f).getUser_login());
        }
        return names;
    }

    /** Selects a factory tab of MainActivity and waits for its list of all factories. */
    static View factoryTab(MainActivity main, int i) {
        // Indices 2 and 7 are the factory tabs used by the tests: 2 is looked up as
        // SPFactoryMessageFragment, and any other index as SPFactoryOfferFragment.
        main.onMainTabItemListener(i);
        Class<? extends Fragment> type = i == 2 ? SPFactoryMessageFragment.class : SPFactoryOfferFragment.class;
        View root = tab(main, type).getView();
        // Before a region is picked, the list holds every factory on the server.
        await(() -> adapter(root.findViewById(R.id.recyclerview_factory_view)).getItemCount() == SERVER.factories.size());
        return root;
    }

    static TextView careButton(View root, int position) {
        return row(root.findViewById(R.id.recyclerview_factory_view), position).findViewById(R.id.factory_item_care);
    }

    @Test
    public void factoryTabFiltersByRegionAndFollowsAndUnfollows() {
        String uid = freshUser();
        // The stored list starts as "0". Following factory 12 appends ",12" and gives "0,12";
        // unfollowing removes only the id and leaves "0,".
        login(uid, "1", "0");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View root = factoryTab(main, 2);

        // The 河北省 filter leaves two factories in server order, and row 1 is factory 12, whose
        // follow is toggled below.
        assertEquals(List.of("唐山宏达钢厂", "邯郸永盛钢铁"), pickRegion(root, "河北省", 2));
        assertEquals("关注", careButton(root, 1).getText().toString());
        click(careButton(root, 1));
        // The follow request answers asynchronously, so the test waits on the stored list; the
        // toast and the button text are checked after that.
        await(() -> "0,12".equals(storedUids()));
        assertTrue(follows(uid, "12"));
        assertEquals("关注成功", TestSupport.toastText());
        assertEquals("取消关注", careButton(root, 1).getText().toString());

        click(careButton(root, 1));
        await(() -> "0,".equals(storedUids()));
        assertFalse(follows(uid, "12"));
        assertEquals("取消关注", TestSupport.toastText());
        assertEquals("关注", careButton(root, 1).getText().toString());
    }

    /** Each follow and unfollow starts from the ids stored at that moment, also without a resume between them. */
    @Test
    public void offerTabAppendsAndRemovesIdsOnTheStoredList() {
        String uid = freshUser();
        // The stored list and the server both start with factory 13 followed. Following 11 gives
        // "13,11", and following 12 then gives "13,11,12", each built from the list stored at that
        // moment.
        login(uid, "1", "13");
        synchronized (SERVER) {
            SERVER.follows.put(uid, new LinkedHashSet<>(List.of("13")));
        }
        View root = factoryTab(Robolectric.setupActivity(MainActivity.class), 7);
        pickRegion(root, "河北省", 2);
        click(careButton(root, 0));
        await(() -> "13,11".equals(storedUids()));
        assertTrue(follows(uid, "11"));
        assertEquals("关注成功", TestSupport.toastText());
        click(careButton(root, 1));
        await(() -> "13,11,12".equals(storedUids()));

        // 江苏省 shows only factory 13, which is already followed, so its button offers to unfollow.
        // Unfollowing takes the stored list from "13,11,12" to "11,12,".
        assertEquals(List.of("无锡兴业特钢"), pickRegion(root, "江苏省", 1));
        assertEquals("取消关注", careButton(root, 0).getText().toString());
        click(careButton(root, 0));
        await(() -> "11,12,".equals(storedUids()));
        assertFalse(follows(uid, "13"));
    }

    @Test
    public void pullToRefreshReloadsTheRegionAndAFailedLoadKeepsTheRows() {
        String uid = freshUser();
        login(uid, "1", "0");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View root = factoryTab(main, 7);
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        pickRegion(root, "河北省", 2);
        assertEquals("关注", careButton(root, 0).getText().toString());
        // The server's follows change after the rows are shown, so the button can only turn to
        // 取消关注 if the pull reloaded the follow state.
        synchronized (SERVER) {
            SERVER.follows.put(uid, new LinkedHashSet<>(List.of("11")));
        }
        refresh.autoRefresh();
        // Waits for the refresh to end and for row 0 to be bound again with the new state.
        await(() -> !refresh.isRefreshing() && "取消关注".equals(careButton(root, 0).getText().toString()));
        assertEquals("城库报价", ((TextView) root.findViewById(R.id.replay_title_text)).getText().toString());

        // Nothing listens on port 1 of localhost, so the reload fails. The finally puts back
        // SERVER's URL so that later tests are not left pointing at it.
        Constant.setServer("http://127.0.0.1:1/");
        try {
            refresh.autoRefresh();
            await(() -> !refresh.isRefreshing());
        } finally {
            Constant.setServer(SERVER.url());
        }
        // A failed reload keeps the two 河北省 rows instead of clearing the list.
        assertEquals(2, adapter(root.findViewById(R.id.recyclerview_factory_view)).getItemCount());
    }

    @Test
    public void guestFollowShowsServerRefusalAndKeepsStoredIds() {
        // Guest session: uid, user type and the stored follow list are all "0".
        login("0", "0", "0");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View root = factoryTab(main, 2);
        pickRegion(root, "辽宁省", 1);
        click(careButton(root, 0));
        // The refusal arrives from the server as a toast; the stored list must stay "0" and the
        // guest must get no entry in SERVER.follows.
        await(() -> "请先登录".equals(TestSupport.toastText()));
        assertEquals("0", storedUids());
        synchronized (SERVER) {
            assertFalse(SERVER.follows.containsKey("0"));
        }
    }

    @Test
    public void memberTypeGetsDialogAndOthersOpenTheFactoryOnResume() {
        // user_type "2" is the type that gets the member dialog instead of the detail screen.
        login("1", "2", "11,13");
        // buildActivity keeps the controller, so that the same activity can be paused and resumed
        // later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        View root = factoryTab(main, 2);
        pickRegion(root, "山东省", 1);
        click(row(root.findViewById(R.id.recyclerview_factory_view), 0));
        // The member dialog is a fragment tagged "member", and tapping the row must start no
        // activity.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("member"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Only the SPUtils type changes before pause and resume; the list reloads, so the test
        // waits for the one 山东省 row before tapping it again.
        SPUtils.getInstance().put("user_type", "1");
        c.pause().resume();
        await(() -> adapter(root.findViewById(R.id.recyclerview_factory_view)).getItemCount() == 1);
        click(row(root.findViewById(R.id.recyclerview_factory_view), 0));
        // The detail intent is read from the application's shadow and carries the factory's id,
        // name, phone and address under the extra keys shown.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FactoryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("14", next.getStringExtra("facrotyID"));
        assertEquals("济南鲁钢", next.getStringExtra("facrotyName"));
        assertEquals("0531-5004004", next.getStringExtra("facrotyPhone"));
        assertEquals("山东省济南市历城区", next.getStringExtra("facrotyAddress"));
    }

    @Test
    public void offerActivityListsTheRegionsFactoriesWithTheirNotice() {
        // The standalone offer activity also opens with every factory, and its rows show the
        // factory's notice text.
        SPFactoryOfferActivity a = Robolectric.setupActivity(SPFactoryOfferActivity.class);
        View root = a.getWindow().getDecorView();
        await(() -> adapter(root.findViewById(R.id.recyclerview_factory_view)).getItemCount() == SERVER.factories.size());
        assertEquals(List.of("鞍山恒力钢铁"), pickRegion(root, "辽宁省", 1));
        TextView notice = row(root.findViewById(R.id.recyclerview_factory_view), 0).findViewById(R.id.factory_message);
        assertEquals("涨价通知：板类料", notice.getText().toString());
    }
}

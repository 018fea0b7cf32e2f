/*
 * Robolectric tests for the category report tab. Each test stores a user id and follow ids, builds
 * MainActivity through HomeTest's helpers, switches to tab 1 and drives the category grid. Follow
 * taps are checked three ways: by the toast the answer produces, by the follow ids left in
 * UserInfoUtils, and by the test server's catFollows map. The drawer and member tests go on from
 * the grid, through the parent and child category lists, into PublicGoodsActivity and then
 * TSShopDetailActivity, building each activity from the intent the previous one fired. Server
 * answers arrive off the main thread, so every step that depends on one waits through
 * TestSupport.await.
 */
package org.ixvimex.mac.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.ixvimex.mac.shop.activity.MainActivity;
import org.ixvimex.mac.shop.activity.PublicGoodsActivity;
import org.ixvimex.mac.shop.activity.TSShopDetailActivity;
import org.ixvimex.mac.shop.fragment.PublicReportFragment;
import org.ixvimex.mac.shop.utils.UserInfoUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.ixvimex.mac.shop.HomeTest.adapter;
import static org.ixvimex.mac.shop.HomeTest.main;
import static org.ixvimex.mac.shop.HomeTest.next;
import static org.ixvimex.mac.shop.HomeTest.row;
import static org.ixvimex.mac.shop.HomeTest.tab;
import static org.ixvimex.mac.shop.HomeTest.tapRow;
import static org.ixvimex.mac.shop.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category report tab (PublicReportFragment). */
@RunWith(ShopTestRunner.class)
public class ReportTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private View view;
    private RecyclerView grid;

    /**
     * Stores the user id and follow ids before main builds the activity, so the tab is created
     * with them already saved; userType only goes to main. Afterwards activity, view and grid
     * belong to this test's screen, and every other helper here needs this to have run first.
     */
    private void open(String uid, String userType, String followIds) {
        UserInfoUtils.setAppUserId(uid, context);
        UserInfoUtils.setUserFollowIDS(followIds, context);
        activity = main(uid, userType);
        view = tab(activity, 1, PublicReportFragment.class).getView();
        grid = view.findViewById(R.id.recyclerview_report_view);
    }

    /** Taps the follow button of a category tile; returns the follow ids stored after the answer. */
    private String tapFollow(int position, String toast) {
        // Waiting for the expected toast, rather than idling once, makes sure the server's answer
        // was handled before the stored ids are read; any other toast makes await fail after five
        // seconds.
        row(grid, position).findViewById(R.id.menu_care).performClick();
        TestSupport.await(() -> toast.equals(TestSupport.toastText()));
        return UserInfoUtils.getUserFollowIDS(context);
    }

    /**
     * Label of the tile's follow button: 已关注 for a followed category, 关注 otherwise, as the tests
     * below check.
     */
    private String care(int position) {
        return text(row(grid, position), R.id.menu_care);
    }

    /** Whether the drawer is open once its slide has run (Robolectric draws nothing, so no frame moves it). */
    private static boolean settled(DrawerLayout drawer) {
        // Advances the looper clock by a second so delayed callbacks run, calls computeScroll by
        // hand because no frame would call it, then idles again for anything that call posted.
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void followAndUnfollowACategory() {
        // User 3, type 1, following only 0, so tile 2 starts unfollowed. Following appends 6 after
        // 0 both locally and on the server, and unfollowing removes it from both; the label flips
        // each time, so tile 2 stands for category 6.
        open("3", "1", "0");
        assertEquals("关注", care(2));
        assertEquals("0,6", tapFollow(2, "关注成功"));
        assertTrue(ShopTestRunner.SERVER.catFollows.get("3").contains("6"));
        assertEquals("已关注", care(2));
        assertEquals("0", tapFollow(2, "取消关注机械设备"));
        assertFalse(ShopTestRunner.SERVER.catFollows.get("3").contains("6"));
        assertEquals("关注", care(2));
    }

    @Test
    public void guestFollowIsRefusedByTheServer() {
        // Guest id 0: the server answers with the login prompt and the stored ids stay 0.
        // getOrDefault covers the case where the server keeps no follow set for the guest at all.
        open("0", "0", "0");
        assertEquals("0", tapFollow(2, "请先登录"));
        assertFalse(ShopTestRunner.SERVER.catFollows.getOrDefault("0", Collections.emptySet()).contains("6"));
    }

    @Test
    public void drawerMenusLeadToGoodsAndPostDetail() {
        // User 1 follows 2 and 213, so tiles 0 and 5 show the followed label and tile 1 does not.
        open("1", "1", "2,213");
        assertEquals("已关注", care(0));
        assertEquals("关注", care(1));
        assertEquals("已关注", care(5));
        RecyclerView parents = view.findViewById(R.id.recyclerview_report_view1);
        RecyclerView children = view.findViewById(R.id.recyclerview_report_view2);
        DrawerLayout drawer = view.findViewById(R.id.drawer_layout);
        // Tapping tile 0 loads its parent categories. Waiting for two entries in the parent
        // adapter ensures the server answered before the drawer state is checked.
        tapRow(grid, 0);
        TestSupport.await(() -> adapter(parents).getData().size() == 2);
        assertTrue(settled(drawer));
        assertEquals("板料", text(row(parents, 1), R.id.cateTitle));
        assertEquals("破碎料", text(row(children, 1), R.id.cateTitle));
        // Picking parent 1 replaces the child list, so child row 0 now shows that parent's first
        // child.
        tapRow(parents, 1);
        assertEquals("板类料", text(row(children, 0), R.id.cateTitle));
        // Choosing a child closes the drawer and starts the goods list with type 3 and cat_id 303.
        tapRow(children, 0);
        assertFalse(settled(drawer));
        Intent intent = next(activity, PublicGoodsActivity.class);
        assertEquals("3", intent.getStringExtra("type"));
        assertEquals("303", intent.getStringExtra("cat_id"));

        // The goods screen is built from the captured intent. Its title follows the type extra:
        // type 4 in the member test gives a different title.
        PublicGoodsActivity goods = Robolectric.buildActivity(PublicGoodsActivity.class, intent).setup().get();
        assertEquals("出售信息", ((CommonTitleBar) goods.findViewById(R.id.titlebar)).getCenterTextView().getText().toString());
        RecyclerView posts = goods.findViewById(R.id.recyclerview_anomation1);
        // A null adapter means the posts have not been set yet; waiting for it keeps tapRow from
        // running on an empty list.
        TestSupport.await(() -> posts.getAdapter() != null);
        tapRow(posts, 0);
        TSShopDetailActivity detail = Robolectric.buildActivity(TSShopDetailActivity.class,
                next(goods, TSShopDetailActivity.class)).setup().get();
        assertEquals("板类料 长期供应", text(detail.getWindow().getDecorView(), R.id.detail_text1));
        // The contact field starts a dial intent. Idling lets the click's posted work run before
        // the started activity is read, and that intent's data is a tel: URI.
        detail.findViewById(R.id.detail_text3).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("tel:13800000003", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void memberGetsTheDialogForSaleGoodsOnly() {
        // User type 2 with no follows. Tile 1 fills the child list with two entries, and in the
        // default mode its first child shows the dialog tagged member instead of starting
        // anything.
        open("2", "2", "0");
        RecyclerView children = view.findViewById(R.id.recyclerview_report_view2);
        tapRow(grid, 1);
        TestSupport.await(() -> adapter(children).getData().size() == 2);
        tapRow(children, 0);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("member");
        assertTrue(dialog.getDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Switching the radio button to the second option makes the same child open the goods list
        // with type 4.
        view.findViewById(R.id.radioButtonTwo).performClick();
        shadowOf(getMainLooper()).idle();
        tapRow(children, 0);
        Intent intent = next(activity, PublicGoodsActivity.class);
        assertEquals("4", intent.getStringExtra("type"));

        PublicGoodsActivity goods = Robolectric.buildActivity(PublicGoodsActivity.class, intent).setup().get();
        assertEquals("求购信息", ((CommonTitleBar) goods.findViewById(R.id.titlebar)).getCenterTextView().getText().toString());
        RecyclerView posts = goods.findViewById(R.id.recyclerview_anomation1);
        TestSupport.await(() -> posts.getAdapter() != null);
        // On a type 4 post, tweetText3 shows an alert dialog and starts no activity; this is
        // checked through the application's shadow.
        row(posts, 0).findViewById(R.id.tweetText3).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

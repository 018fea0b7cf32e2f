/*
 * Drives the "me" tab of MainActivity under Robolectric against the ShopTestRunner.SERVER backend.
 * The logged-in user is seeded through SPUtils and UserInfoUtils before the activity is built.
 * openMe builds the screen and keeps the UserFragment's root view in me, which text, tap, texts
 * and firstRow then search. figuresRowsAndLogout checks that the server's figures are shown, then
 * each row's target activity and extras, the invite-code and quota dialogs, and that logout clears
 * the stored identity. aGuestIsSentToLoginAndPullingReloads checks that a guest is sent to login,
 * and that a pull refresh fetches a changed balance.
 */
package org.ixvimex.mac.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.ShopServer;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.ixvimex.mac.shop.activity.AgentActivity;
import org.ixvimex.mac.shop.activity.AuthoICCardActivity;
import org.ixvimex.mac.shop.activity.BrowerActivity;
import org.ixvimex.mac.shop.activity.HelpActivity;
import org.ixvimex.mac.shop.activity.LoginActivity;
import org.ixvimex.mac.shop.activity.MainActivity;
import org.ixvimex.mac.shop.activity.OrderActivity;
import org.ixvimex.mac.shop.activity.RegisterNicknameActivity;
import org.ixvimex.mac.shop.activity.ReviewDataActivity;
import org.ixvimex.mac.shop.activity.WithDrawActivity;
import org.ixvimex.mac.shop.fragment.UserFragment;
import org.ixvimex.mac.shop.utils.UserInfoUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab (UserFragment): figures, rows, logout; guests and refresh. */
@RunWith(ShopTestRunner.class)
public class UserTest {
    /**
     * Set by openMe. JUnit makes a new instance per test, so it starts null in each test.
     */
    private MainActivity main;
    private View me;

    /**
     * Must run before text or tap, because it sets me. The stores are written before buildActivity
     * so the values are in place when the activity and fragment start. If no UserFragment is
     * attached, me stays as it was (null on a first call), and the helpers then fail on
     * findViewById.
     */
    private void openMe(String uid, String userType, String phone) {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("uid", uid);
        SPUtils.getInstance().put("user_type", userType);
        UserInfoUtils.setPhone(phone, app);
        UserInfoUtils.setUserFollowIDS("2,213", app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 4 is the tab this test treats as "me". After setup the loop finds its fragment
        // among those attached; if several matched, the last would win.
        main.onMainTabItemListener(4);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                me = f.getView();
            }
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    /** Taps the row and returns the activity it started, checked to be of the given class. */
    private Intent tap(int id, Class<? extends Activity> target) {
        LoginTest.click(me.findViewById(id));
        // getNextStartedActivity removes and returns the oldest queued intent. Each tap therefore
        // checks its own launch. If the tap started nothing, next is null and the next line fails
        // with a NullPointerException rather than an assertion.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Depth-first walk that appends each TextView's text plus a space. TextView subclasses count
     * as leaves, and other views add nothing. For example, a row holding "QQ认证" and "已填写" gives
     * "QQ认证 已填写 ", which is the shape the regex below allows.
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Preorder depth-first search that returns the first SuperTextView met, or null if there is
     * none.
     */
    private static SuperTextView firstRow(View v) {
        if (v instanceof SuperTextView) {
            return (SuperTextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SuperTextView row = firstRow(((ViewGroup) v).getChildAt(i));
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void figuresRowsAndLogout() {
        ShopServer.User user = ShopTestRunner.SERVER.user("1");
        openMe("1", "1", "13800000001");
        // Only the balance is awaited. Once it matches, the other figures are read at once on the
        // assumption that they arrived with it.
        TestSupport.await(() -> user.money.equals(text(R.id.yuermoney)));
        assertEquals("13800000001", text(R.id.teleTv));
        assertEquals(user.deposit, text(R.id.baozhengjinmoney));
        assertEquals(user.comment, text(R.id.user_commment));
        // Counts user 1's orders whose server state is 3; two such orders would make the red tip
        // read "2".
        long overdue = ShopTestRunner.SERVER.orders.stream().filter(o -> o.uid.equals("1") && ShopTestRunner.SERVER.state(o) == 3).count();
        assertEquals(String.valueOf(overdue), text(R.id.redTips));

        tap(R.id.myOrderStv, OrderActivity.class);
        tap(R.id.helpStv, HelpActivity.class);
        tap(R.id.settingStv, RegisterNicknameActivity.class);
        tap(R.id.user_tip_layout02, AgentActivity.class);
        // Tapping the deposit figure also leads to the withdraw screen.
        tap(R.id.baozhengjinmoney, WithDrawActivity.class);
        Intent withdraw = tap(R.id.withdrawTv, WithDrawActivity.class);
        assertEquals(user.money, withdraw.getStringExtra("money"));
        assertEquals(ShopTestRunner.SERVER.settings.get("poundage"), withdraw.getStringExtra("poundage"));
        // The "1" here is the user_type stored by openMe and passed on as the userType extra.
        assertEquals("1", tap(R.id.user_tip_layout01, ReviewDataActivity.class).getStringExtra("userType"));
        assertEquals(ShopTestRunner.SERVER.url() + "about", tap(R.id.aboutMeStv, BrowerActivity.class).getStringExtra("url"));

        // Map.put returns the previous rate, which is restored once the dialog has rendered. An
        // empty rate is expected to show as "奖励比例：0%".
        String rate = ShopTestRunner.SERVER.settings.put("reward_rate", "");
        LoginTest.click(me.findViewById(R.id.myInviteCodeStv));
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("CK10001"));
        ShopTestRunner.SERVER.settings.put("reward_rate", rate);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("奖励比例：0%"));
        LoginTest.click(me.findViewById(R.id.volumeStv));
        TestSupport.await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("可用额度：" + user.quota));
        Dialog steps = ShadowDialog.getLatestDialog();
        // The parent of the first row holds all the rows of the dialog. The test expects four of
        // them, with the QQ row last and showing as filled in.
        ViewGroup rows = (ViewGroup) firstRow(steps.getWindow().getDecorView()).getParent();
        assertEquals(4, rows.getChildCount());
        assertTrue(texts(rows.getChildAt(3)).matches("QQ认证\\s+已填写\\s*"));
        // Tapping the first row must close the dialog and open the bank card verification.
        rows.getChildAt(0).performClick();
        assertFalse(steps.isShowing());
        assertEquals(AuthoICCardActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        tap(R.id.logoutStv, LoginActivity.class);
        assertTrue(main.isFinishing());
        // Logout must drop uid from SPUtils, reset the user id and follow IDs to "0" and reset the
        // phone to "".
        assertNull(SPUtils.getInstance().getString("uid", null));
        assertEquals("0", UserInfoUtils.getAppUserId(main));
        assertEquals("0", UserInfoUtils.getUserFollowIDS(main));
        assertEquals("", UserInfoUtils.getPhone(main));
    }

    @Test
    public void aGuestIsSentToLoginAndPullingReloads() {
        // uid "0" is treated as a guest; the tab shows "未登录" and a balance of 0.
        openMe("0", "0", "");
        assertEquals("未登录", text(R.id.teleTv));
        assertEquals("0", text(R.id.yuermoney));
        // Orders, withdraw and quota redirect a guest to LoginActivity; help does not.
        tap(R.id.myOrderStv, LoginActivity.class);
        tap(R.id.withdrawTv, LoginActivity.class);
        tap(R.id.volumeStv, LoginActivity.class);
        tap(R.id.helpStv, HelpActivity.class);
        // Finishes the guest's activity before openMe builds a new MainActivity and rebinds me.
        main.finish();

        ShopServer.User user = RegisterTest.newUser("p3");
        user.money = "12.50";
        openMe(user.id, "0", user.mobile);
        TestSupport.await(() -> "12.50".equals(text(R.id.yuermoney)));
        // The server value changes after the first load, so only a new fetch triggered by
        // autoRefresh can show 20.00.
        user.money = "20.00";
        ((SmartRefreshLayout) me.findViewById(R.id.refreshLayout)).autoRefresh();
        TestSupport.await(() -> "20.00".equals(text(R.id.yuermoney)));
        // The balance figure opens WithDrawActivity with the refreshed amount as its money extra.
        assertEquals("20.00", tap(R.id.yuermoney, WithDrawActivity.class).getStringExtra("money"));
    }
}

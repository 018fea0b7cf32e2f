/*
 * Tests of LoginActivity against the test backend. Each test starts from openLogin, which gives a
 * fresh LoginActivity and no stored uid. submit fills in phone and password and taps login through
 * click. A correct login stores the uid, the user type, the phone, the nickname and the followed
 * category ids, then starts MainActivity. A wrong password, an unreachable server, or no network
 * each show a message, and the screen stays open with no uid stored.
 */
package org.ixvimex.mac.shop;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;

import org.ixvimex.mac.shop.activity.LoginActivity;
import org.ixvimex.mac.shop.activity.MainActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.utils.UserInfoUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login; the failure paths of CommonObserver as the login screen shows them. */
@RunWith(ShopTestRunner.class)
public class LoginTest {
    private LoginActivity login;

    @Before
    public void openLogin() {
        // Clearing uid lets the failure tests assert that nothing was stored by their own attempt.
        SPUtils.getInstance().remove("uid");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void submit(String phone, String password) {
        ((EditText) login.findViewById(R.id.iphone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(R.id.login));
    }

    /**
     * Other test classes use this helper too: it clicks, then runs the main looper so the click's
     * posted work completes.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensMain() {
        submit("13800000001", "123456");
        TestSupport.await(login::isFinishing);
        assertEquals("1", SPUtils.getInstance().getString("uid"));
        assertEquals("1", SPUtils.getInstance().getString("user_type"));
        assertEquals("13800000001", UserInfoUtils.getPhone(login));
        assertEquals(ShopTestRunner.SERVER.user("1").user_nicename, UserInfoUtils.getNickName(login));
        // The followed ids are joined with commas, and an empty list maps to "0". For example, []
        // becomes "" and then "0"; ["3","5"] becomes "3,5".
        assertEquals(String.join(",", ShopTestRunner.SERVER.catFollows.get("1")).replaceFirst("^$", "0"), UserInfoUtils.getUserFollowIDS(login));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        submit("13800000001", "000000");
        TestSupport.await(() -> "密码错误".equals(TestSupport.toastText()));
        assertFalse(login.isFinishing());
        // The loading dialog is closed again after the server's error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SPUtils.getInstance().getString("uid", null));
    }

    @Test
    public void unreachableServerOrNoNetworkShowsTheErrorAndStays() {
        // Points the app at a server it cannot reach. The finally block restores the backend URL
        // so later tests reach the server.
        Constant.setServer("http://127.0.0.1:1/");
        try {
            submit("13800000001", "123456");
            TestSupport.await(() -> "网络错误，请稍后再试".equals(TestSupport.toastText()));
            assertTrue(promptText().contains("加载失败"));
        } finally {
            Constant.setServer(ShopTestRunner.SERVER.url());
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the prompt is read without waiting, because the check happens
        // before any request.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit("13800000001", "123456");
        assertTrue(promptText().contains("网络不可用"));
        assertFalse(login.isFinishing());
        assertNull(SPUtils.getInstance().getString("uid", null));
    }

    private static String promptText() {
        // Gathers the text shown in the latest dialog's window.
        return UserTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}

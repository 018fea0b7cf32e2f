/*
 * Tests of registration and password reset, started from LoginActivity. freshMobile and newUser
 * give each test a mobile and a backend user of its own. sendCode enters a mobile and taps the
 * code button; the button then counts down from 60s and is disabled until it resets. The code sent
 * is read back from SERVER.codes. The tests check that the local input checks run before the
 * server request: mobile format, matching passwords, and the protocol checkbox.
 */
package org.ixvimex.mac.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.ShopServer;

import com.blankj.utilcode.util.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.ixvimex.mac.shop.activity.FindPasswordActivity;
import org.ixvimex.mac.shop.activity.LoginActivity;
import org.ixvimex.mac.shop.activity.RegisterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration with the sent code and its countdown; password reset. */
@RunWith(ShopTestRunner.class)
public class RegisterTest {
    /**
     * The counter makes two calls within the same microsecond still produce different mobiles.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    static String freshMobile() {
        // The microsecond clock plus the counter, taken modulo 100000000, is padded to 8 digits
        // after 139, giving 11 digits. For example, a remainder of 1234 gives 13900001234.
        return String.format("139%08d", (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100000000);
    }

    /** A user of the test's own on the backend. */
    static ShopServer.User newUser(String password) {
        ShopServer.User u = new ShopServer.User();
        // SERVER stays locked while the max id is read and the user is added, so two callers
        // cannot take the same id. getAsInt throws NoSuchElementException when there are no users.
        synchronized (ShopTestRunner.SERVER) {
            u.id = String.valueOf(ShopTestRunner.SERVER.users.stream().mapToInt(x -> Integer.parseInt(x.id)).max().getAsInt() + 1);
            u.mobile = freshMobile();
            u.password = password;
            u.user_nicename = "测试";
            u.user_type = "0";
            u.avatar = u.address_message = u.comment = "";
            u.money = u.deposit = u.quota = "0.00";
            ShopTestRunner.SERVER.users.add(u);
        }
        return u;
    }

    /**
     * Clicks an entry on the login screen, checks the intent it started, and then builds that
     * activity from the same intent.
     */
    private static <T extends Activity> T openFrom(LoginActivity login, int row, Class<T> type) {
        LoginTest.click(login.findViewById(row));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * rightTopTv is the send-code button.
     */
    private static void sendCode(Activity a, String mobile) {
        fill(a, R.id.iphone, mobile);
        LoginTest.click(a.findViewById(R.id.rightTopTv));
    }

    @Test
    public void theSentCodeCountsDownAndRegistersTheUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity reg = openFrom(login, R.id.registTv, RegisterActivity.class);
        String mobile = freshMobile();
        sendCode(reg, mobile);
        TextView getCode = reg.findViewById(R.id.rightTopTv);
        // The countdown starts at 60s with the button disabled.
        TestSupport.await(() -> getCode.getText().toString().equals("60s"));
        assertFalse(getCode.isEnabled());
        // Thirty seconds on it reads 30s. Thirty-one more pass zero, so the button resets its text
        // and is enabled again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", getCode.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        fill(reg, R.id.code, ShopTestRunner.SERVER.codes.get(mobile));
        fill(reg, R.id.newPassword, "abc123");
        fill(reg, R.id.newPassword2, "abc123");
        LoginTest.click(reg.findViewById(R.id.protocolCb));
        LoginTest.click(reg.findViewById(R.id.btn));
        TestSupport.await(reg::isFinishing);
        assertEquals("注册成功,请登录", TestSupport.toastText());
        ShopServer.User user = ShopTestRunner.SERVER.byMobile(mobile);
        assertEquals("abc123", user.password);
        // A successful registration also stores the new uid and the phone number.
        assertEquals(user.id, SPUtils.getInstance().getString("uid"));
        assertEquals(mobile, SPUtils.getInstance().getString("phoneNumber"));
        // Hands the register screen's result to LoginActivity, which then finishes.
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongCodeABadMobileOrNoNetworkIsRefused() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView getCode = reg.findViewById(R.id.rightTopTv);
        // A malformed mobile is refused before any countdown, so the button keeps its text and
        // stays enabled.
        sendCode(reg, "12345");
        TestSupport.await(() -> "手机号格式不正确".equals(TestSupport.toastText()));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        String mobile = freshMobile();
        sendCode(reg, mobile);
        TestSupport.await(() -> "60s".equals(getCode.getText().toString()));
        // Always enters a code different from the one the server sent.
        fill(reg, R.id.code, "999999".equals(ShopTestRunner.SERVER.codes.get(mobile)) ? "000000" : "999999");
        fill(reg, R.id.newPassword, "abc123");
        // The passwords are compared before the protocol box is checked, and both checks run
        // before the server is called.
        fill(reg, R.id.newPassword2, "abc124");
        LoginTest.click(reg.findViewById(R.id.btn));
        assertEquals("两次输入的密码不一致", TestSupport.toastText());
        fill(reg, R.id.newPassword2, "abc123");
        LoginTest.click(reg.findViewById(R.id.btn));
        assertEquals("请阅读并同意注册协议", TestSupport.toastText());
        LoginTest.click(reg.findViewById(R.id.protocolCb));
        LoginTest.click(reg.findViewById(R.id.btn));
        TestSupport.await(() -> "验证码错误".equals(TestSupport.toastText()));
        assertFalse(reg.isFinishing());
        // A wrong code creates no backend user.
        assertNull(ShopTestRunner.SERVER.byMobile(mobile));

        ConnectivityManager cm = (ConnectivityManager) reg.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, sending a code leaves the button unchanged.
        shadowOf(cm).setActiveNetworkInfo(null);
        sendCode(reg, freshMobile());
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void findPasswordSetsTheNewPassword() {
        ShopServer.User user = newUser("old111");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FindPasswordActivity find = openFrom(login, R.id.forgetPassword, FindPasswordActivity.class);
        assertEquals("忘记密码", ((CommonTitleBar) find.findViewById(R.id.titlebar)).getCenterTextView().getText().toString());
        // Reused for reset, the screen hides registerCode and labels its button 确定.
        assertEquals(View.GONE, find.findViewById(R.id.registerCode).getVisibility());
        assertEquals("确定", ((TextView) find.findViewById(R.id.btn)).getText().toString());
        sendCode(find, user.mobile);
        // Waits until the server has stored the code, then reads it back.
        TestSupport.await(() -> ShopTestRunner.SERVER.codes.containsKey(user.mobile));
        fill(find, R.id.code, ShopTestRunner.SERVER.codes.get(user.mobile));
        fill(find, R.id.newPassword, "new222");
        fill(find, R.id.newPassword2, "new222");
        LoginTest.click(find.findViewById(R.id.btn));
        TestSupport.await(find::isFinishing);
        assertEquals("更改密码成功,请登录", TestSupport.toastText());
        assertEquals("new222", user.password);
    }
}

/*
 * Robolectric tests for the resale screen. Each test starts it through ShopReSaleActivity.open
 * with a fixed title, price and image, then builds it from the intent that call fires. A @Before
 * step stores user 1 and a phone number in SPUtils, which the code request uses. The tests compare
 * the server's codes map and resales list before and after each action, and read the step
 * indicator's private position to see which state a loaded resale shows. readProtocol has to run
 * before a submit can get past the protocol check.
 */
package org.ixvimex.mac.shop;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import backend.ShopServer;

import com.blankj.utilcode.util.SPUtils;

import org.ixvimex.mac.shop.activity.BrowerActivity;
import org.ixvimex.mac.shop.activity.ShopReSaleActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.ixvimex.mac.shop.BillsTest.click;
import static org.ixvimex.mac.shop.BillsTest.text;
import static org.ixvimex.mac.shop.ShopTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ShopReSaleActivity, a new resale and the state of an existing one. */
@RunWith(ShopTestRunner.class)
public class ResaleTest {
    @Before
    public void user() {
        // Sets uid 1 and a registered number; resaleRefusals later overwrites the number to get a
        // refused code request.
        SPUtils.getInstance().put("uid", "1");
        SPUtils.getInstance().put("phoneNumber", "13800000001");
    }

    /**
     * A null reSaleId opens a new resale with the code field, while an existing id loads that
     * resale's state. The static open starts the activity from the application, so the intent is
     * taken from the application's shadow.
     */
    static ShopReSaleActivity open(String orderId, String gid, String reSaleId) {
        ShopReSaleActivity.open("铝型材 100公斤", "1400.00", orderId, gid, reSaleId, "img/d.png");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ShopReSaleActivity.class, intent).setup().get();
    }

    /** Opens the protocol from the screen and leaves it, which tells the screen it was read. */
    static void readProtocol(ShopReSaleActivity activity) {
        // The protocol link opens BrowerActivity on the server's resell_info page. A submit before
        // this call is stopped with the protocol toast.
        click(activity.findViewById(R.id.protoCv));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BrowerActivity> page = Robolectric.buildActivity(BrowerActivity.class, intent).setup();
        WebView web = page.get().findViewById(R.id.webView);
        assertEquals(SERVER.url() + "resell_info", shadowOf(web).getLastLoadedUrl());
        page.pause().stop().destroy();
    }

    static int step(ShopReSaleActivity activity) {
        // complectingPosition is a private field of the step view, read by reflection; the tests
        // compare it with 1, 2 and 3.
        return ReflectionHelpers.getField(activity.findViewById(R.id.step_view0), "complectingPosition");
    }

    @Test
    public void newResaleNeedsCodeAndReadProtocol() {
        ShopReSaleActivity activity = open("3", "4", null);
        assertEquals("铝型材 100公斤", text(activity.findViewById(android.R.id.content), R.id.goodTitle));
        assertEquals("¥1400.00", ((TextView) activity.findViewById(R.id.backMoneyTv)).getText().toString());
        TextView getCode = activity.findViewById(R.id.getVerificationCode);
        // Removing any earlier code for this number proves the click makes the server issue a new
        // one. The button turning disabled shows the request went out.
        SERVER.codes.remove("13800000001");
        click(getCode);
        TestSupport.await(() -> !getCode.isEnabled());
        assertTrue(SERVER.codes.containsKey("13800000001"));

        // Submits are checked in order: first without the protocol, then without a code, and
        // neither adds a resale. Only the submit with the server's code adds one, at index
        // resales.
        int resales = SERVER.resales.size();
        click(activity.findViewById(R.id.btn));
        assertEquals("请阅读并同意商品转卖协议", TestSupport.toastText());
        readProtocol(activity);
        click(activity.findViewById(R.id.btn));
        assertEquals("请输入验证码", TestSupport.toastText());
        assertEquals(resales, SERVER.resales.size());
        ((EditText) activity.findViewById(R.id.yanzhengmaEt)).setText(SERVER.codes.get("13800000001"));
        click(activity.findViewById(R.id.btn));
        TestSupport.await(() -> "已提交服务器".equals(TestSupport.toastText()));
        // The new record carries the order id and price passed to open, and starts in state 3,
        // which resaleStatesMapToSteps shows as step 1.
        ShopServer.Resale r = SERVER.resales.get(resales);
        assertEquals("3", r.order_id);
        assertEquals("1400.00", r.money);
        assertEquals(3, r.state);
    }

    @Test
    public void existingResaleShowsItsStateWithoutCode() {
        ShopReSaleActivity activity = open("1", "1", "1");
        // An existing resale hides the code row and disables submit; resale 1 shows step 2.
        assertEquals(View.GONE, activity.findViewById(R.id.yanzhengmaEtLl).getVisibility());
        TestSupport.await(() -> !activity.findViewById(R.id.btn).isEnabled());
        assertEquals(2, step(activity));
    }

    /** Server state to step: 3 under review is step 1, 1 closed is step 3; 2 paid out is above. */
    @Test
    public void resaleStatesMapToSteps() {
        for (int[] stateStep : new int[][]{{3, 1}, {1, 3}}) {
            ShopServer.Resale r = new ShopServer.Resale();
            // Each case adds its own resale with id 90 followed by the state, so 903 and 901, and
            // opens the screen on that id. await allows for the step changing once the answer
            // arrives.
            r.id = "90" + stateStep[0];
            r.order_id = "none";
            r.state = stateStep[0];
            SERVER.resales.add(r);
            ShopReSaleActivity activity = open("x", "x", r.id);
            TestSupport.await(() -> step(activity) == stateStep[1]);
        }
    }

    /** The server refuses a second resale of an order and a wrong code (its message shown); a failed code request restores the button. */
    @Test
    public void resaleRefusals() {
        // Order 1 already has a resale, so the server's message is shown and submit is enabled
        // again.
        ShopReSaleActivity activity = open("1", "1", "");
        readProtocol(activity);
        int resales = SERVER.resales.size();
        ((EditText) activity.findViewById(R.id.yanzhengmaEt)).setText("000000");
        click(activity.findViewById(R.id.btn));
        TestSupport.await(() -> "该订单已申请转卖".equals(TestSupport.toastText()));
        assertTrue(activity.findViewById(R.id.btn).isEnabled());
        ShopReSaleActivity other = open("2", "2", "");
        readProtocol(other);
        // A known code is stored so that 654321 is certainly wrong. The resale count, taken before
        // both submits, stays unchanged.
        SERVER.codes.put("13800000001", "123456");
        ((EditText) other.findViewById(R.id.yanzhengmaEt)).setText("654321");
        click(other.findViewById(R.id.btn));
        TestSupport.await(() -> "验证码错误".equals(TestSupport.toastText()));
        assertEquals(resales, SERVER.resales.size());

        // An unregistered number makes the code request fail. The button comes back enabled with
        // its original label, and the server stores no code for that number.
        SPUtils.getInstance().put("phoneNumber", "13900000000");
        TextView getCode = activity.findViewById(R.id.getVerificationCode);
        String label = getCode.getText().toString();
        click(getCode);
        TestSupport.await(() -> "该手机号未注册".equals(TestSupport.toastText()));
        assertTrue(getCode.isEnabled());
        assertEquals(label, getCode.getText().toString());
        assertFalse(SERVER.codes.containsKey("13900000000"));
    }
}

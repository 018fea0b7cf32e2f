/*
 * Robolectric tests of the bills screens against the in-process ShopServer. PayAPI is shadowed so
 * that each pay request's order text is recorded before the library handles it as usual. The
 * helpers wait for asynchronous loads and lay lists out at a large fixed size so every row exists,
 * then check both what the screens show and what the server holds. The tests cover repaying an
 * overdue bill in full and by stage, reloading after an update event, and refusing to repay a
 * paid-off bill.
 */
package org.ixvimex.mac.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.ShopServer;

import com.blankj.utilcode.util.SPUtils;

import io.github.mayubao.pay_library.AliPayReq2;
import io.github.mayubao.pay_library.PayAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ixvimex.mac.shop.activity.BillDetailActivity;
import org.ixvimex.mac.shop.activity.OrderActivity;
import org.ixvimex.mac.shop.bean.UpdateShopData;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static android.os.Looper.getMainLooper;
import static org.ixvimex.mac.shop.ShopTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** OrderActivity's bills, BillDetailActivity and repayment through the billing stand-in. */
@RunWith(ShopTestRunner.class)
@Config(shadows = BillsTest.PayRecorder.class, instrumentedPackages = "io.github.mayubao.pay_library")
public class BillsTest {
    /** Records the order text each request carries, then lets the stand-in answer it as it does. */
    @Implements(PayAPI.class)
    public static class PayRecorder {
        /**
         * Static, so it covers every activity in a test; user() clears it before each test.
         */
        static final List<String> SENT = new ArrayList<>();
        @RealObject
        PayAPI real;

        @Implementation
        protected void sendPayRequest(AliPayReq2 req) {
            // Reads the request's rawAliPayOrderInfo field by reflection and records it in call
            // order.
            SENT.add(ReflectionHelpers.getField(req, "rawAliPayOrderInfo"));
            // Calling through the @Direct reflector runs PayAPI's real method instead of this
            // shadow again.
            reflector(PayDirect.class, real).sendPayRequest(req);
        }
    }

    @ForType(PayAPI.class)
    interface PayDirect {
        @Direct
        void sendPayRequest(AliPayReq2 req);
    }

    @Before
    public void user() {
        SPUtils.getInstance().put("uid", "1");
        PayRecorder.SENT.clear();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The bill row whose state reads state (uid 1 has one order of each state). */
    static View row(RecyclerView list, String state) {
        // Waits until at least three bills have loaded, then lays the list out so their rows exist
        // as children.
        TestSupport.await(() -> list.getAdapter().getItemCount() >= 3);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.yiyuqi).equals(state)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no bill " + state);
    }

    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // A 20000-pixel height makes RecyclerView lay out every row, not just one screen's worth.
        list.layout(0, 0, 1080, 20000);
    }

    /** Clicks and idles even when the click throws, so ButterKnife's debounce is re-armed for later tests. */
    static void click(View view) {
        try {
            view.performClick();
        } finally {
            // Idling the main looper runs whatever the click posted before the caller checks the
            // results.
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Waits for the next repayment order text to reach the billing stand-in; checks it is the server's. */
    static Map<String, String> paid(int count) {
        // count is the running total of pay requests in this test, so the second repayment waits
        // for size 2; the newest request must carry the str field of the newest repayment the
        // server recorded.
        TestSupport.await(() -> PayRecorder.SENT.size() == count);
        Map<String, String> repayment = SERVER.repayments.get(SERVER.repayments.size() - 1);
        assertEquals(repayment.get("str"), PayRecorder.SENT.get(count - 1));
        return repayment;
    }

    static void assertUnpaid(String orderId, int state) {
        // Idles first so any posted response handling finishes before the server's state is read.
        shadowOf(getMainLooper()).idle();
        ShopServer.Order order = SERVER.order(orderId);
        assertEquals(state, SERVER.state(order));
        // The order keeps the given state and its final stage is still unpaid.
        assertFalse(order.stages.get(order.stages.size() - 1).paid);
    }

    static BillDetailActivity detail(Activity from, String orderId) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(orderId, intent.getStringExtra("order_id"));
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, intent).setup().get();
        // The total field being filled signals that the detail load has finished.
        TestSupport.await(() -> !text(detail.getWindow().getDecorView(), R.id.moneyall).isEmpty());
        return detail;
    }

    @Test
    public void billsListDetailAndRepaymentsReachBillingWhichAnswersUnpaid() {
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        View overdue = row(list, "已逾期");
        assertEquals("Q235中厚板 1吨", text(overdue, R.id.goodTitle));
        assertEquals("1316.67", text(overdue, R.id.time));

        click(overdue.findViewById(R.id.btnRight));
        // The row's button sends a type 2 repayment whose total_amount, 2633.33, differs from the
        // 1316.67 the row shows.
        Map<String, String> all = paid(1);
        assertEquals("2", all.get("type"));
        assertEquals("2633.33", all.get("total_amount"));
        assertUnpaid("2", 3);

        click(row(list, "已逾期"));
        BillDetailActivity detail = detail(activity, "2");
        View root = detail.getWindow().getDecorView();
        assertEquals("Q235中厚板 1吨", text(root, R.id.goodTitle));
        assertEquals("已逾期", text(root, R.id.yiyuqi));
        assertEquals("¥3950.00", text(root, R.id.moneyall));
        assertEquals(View.VISIBLE, root.findViewById(R.id.yuqiTips).getVisibility());
        RecyclerView stages = root.findViewById(R.id.recyclerview);
        layOut(stages);
        List<ShopServer.Stage> held = SERVER.order("2").stages;
        // The tall layout yields one child per stored stage, and each child shows that stage's due
        // text and its ¥-prefixed money.
        assertEquals(held.size(), stages.getChildCount());
        for (int i = 0; i < held.size(); i++) {
            List<String> texts = new ArrayList<>();
            HomeTest.find(stages.getChildAt(i), TextView.class).forEach(t -> texts.add(t.getText().toString()));
            assertTrue(texts.contains(held.get(i).due));
            assertTrue(texts.contains("¥" + held.get(i).money));
        }
        click(root.findViewById(R.id.huankuan));
        // The detail page's button repays one stage: type 1, stage_id 5, and the same amount the
        // list row shows.
        Map<String, String> part = paid(2);
        assertEquals("1", part.get("type"));
        assertEquals("5", part.get("stage_id"));
        assertEquals("1316.67", part.get("total_amount"));
        assertUnpaid("2", 3);
        // After the unpaid answer the detail page still reads as overdue.
        assertEquals("已逾期", text(root, R.id.yiyuqi));
    }

    /** An update event reloads the bills, also after the list's view was rebuilt. */
    @Test
    public void billsReloadOnUpdateAfterTheirViewIsRebuilt() {
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Fragment bills = activity.getSupportFragmentManager().getFragments().get(0);
        // Rebuilds the bills fragment's view, so the list checked below belongs to the new view.
        TestSupport.rebuildView(activity, bills, () -> { });
        RecyclerView list = bills.getView().findViewById(R.id.recyclerview);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 3);
        // An extra order for uid 1 that reuses order 3's stages raises the expected count to 4.
        ShopServer.Order extra = new ShopServer.Order();
        extra.id = "99";
        extra.uid = "1";
        extra.gid = "4";
        extra.stages = SERVER.order("3").stages;
        SERVER.orders.add(extra);
        // The extra order is removed in finally because SERVER is shared with the other tests.
        try {
            EventBus.getDefault().post(new UpdateShopData());
            TestSupport.await(() -> list.getAdapter().getItemCount() == 4);
        } finally {
            SERVER.orders.remove(extra);
        }
    }

    @Test
    public void paidOffBillCannotBeRepaid() {
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        int repayments = SERVER.repayments.size();
        // The paid-off row's button must stop at a toast and send nothing to the server.
        click(row(list, "已还清").findViewById(R.id.btnRight));
        TestSupport.await(() -> "该账单已还清".equals(TestSupport.toastText()));
        assertEquals(repayments, SERVER.repayments.size());

        click(row(list, "已还清"));
        View root = detail(activity, "1").getWindow().getDecorView();
        // Opening a paid-off bill's detail toasts its state and disables the repay button.
        assertEquals("已还清", TestSupport.toastText());
        assertFalse(root.findViewById(R.id.huankuan).isEnabled());
        assertEquals(View.GONE, root.findViewById(R.id.yuqiTips).getVisibility());
        // No pay request reached PayAPI in this test.
        assertTrue(PayRecorder.SENT.isEmpty());
    }
}

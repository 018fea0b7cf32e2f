/*
 * Tests FactoryDetailActivity opened with the extras the factory tab sends, against the shared
 * SERVER. The main test walks through the screen. It checks the name and phone text and the follow
 * toggle. It checks the phone button, which must log a call on the server before it dials. It also
 * checks two date pickers and the posts list that opens WebActivity. The second test points the
 * app at an unreachable server, to check that a failed call log shows the network error and starts
 * no dialer.
 */
package org.ixvimex.mac.shop;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import java.util.Map;

import org.ixvimex.mac.shop.activity.FactoryDetailActivity;
import org.ixvimex.mac.shop.activity.WebActivity;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.ixvimex.mac.shop.FactoriesTest.adapter;
import static org.ixvimex.mac.shop.FactoriesTest.click;
import static org.ixvimex.mac.shop.FactoriesTest.row;
import static org.ixvimex.mac.shop.ShopTestRunner.SERVER;
import static org.ixvimex.mac.shop.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class FactoryDetailTest {

    /** Opened as the factory tab opens it for 唐山宏达钢厂. */
    private FactoryDetailActivity open() {
        // The activity reads uid "1" from SPUtils, and it shows up as the uid of the logged call.
        SPUtils.getInstance().put("uid", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FactoryDetailActivity.class)
                .putExtra("facrotyID", "11").putExtra("facrotyName", "唐山宏达钢厂")
                .putExtra("facrotyPhone", "0315-2001001").putExtra("facrotyAddress", "河北省唐山市丰南区");
        return Robolectric.buildActivity(FactoryDetailActivity.class, intent).setup().get();
    }

    /**
     * Opens the date dialog from view, sets a date and confirms. month is zero-based as in
     * DatePickerDialog, so 2020, 0, 5 reads back as 2020-01-05.
     */
    private String pick(FactoryDetailActivity a, int view, int year, int month, int day) {
        click(a.findViewById(view));
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog's max date must not be later than now, so a future date cannot be picked.
        assertTrue(d.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        d.updateDate(year, month, day);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        return ((TextView) a.findViewById(view)).getText().toString();
    }

    @Test
    public void detailShowsFactoryTogglesFollowLogsCallThenDialsPicksDatesAndListsPosts() {
        FactoryDetailActivity a = open();
        assertEquals("唐山宏达钢厂", ((TextView) a.findViewById(R.id.factory_header_title)).getText().toString());
        assertEquals("电话：0315-2001001", ((TextView) a.findViewById(R.id.factory_header_telphone)).getText().toString());
        long priced;
        synchronized (SERVER) {
            // Only posts whose post_price is not "0" are expected in the list, and the list holds
            // at most 20 of them.
            priced = SERVER.posts.stream().filter(p -> !p.get("post_price").equals("0")).count();
        }
        RecyclerView posts = a.findViewById(R.id.factory_recyclerview);
        await(() -> adapter(posts).getItemCount() == Math.min(20, priced));

        TextView care = a.findViewById(R.id.factory_header_care);
        // The follow toggle changes its text on the click itself; no await is needed between the
        // two taps.
        click(care);
        assertEquals("取消关注", care.getText().toString());
        click(care);
        assertEquals("关注", care.getText().toString());

        // The call count before the tap is the index at which the new call log must appear.
        int before = SERVER.calls.size();
        click(a.findViewById(R.id.factory_header_phone));
        // The dialer starts only after the call log answers, so the test waits for a started
        // activity before it reads SERVER.calls.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Map<String, String> call = SERVER.calls.get(before);
        assertEquals("11", call.get("object_id"));
        assertEquals("factory", call.get("type"));
        assertEquals("1", call.get("uid"));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0315-2001001", dial.getDataString());

        assertEquals("2020-01-05", pick(a, R.id.factory_header_date2, 2020, 0, 5));
        // Month 11 is December.
        assertEquals("2021-12-31", pick(a, R.id.factory_header_date4, 2021, 11, 31));

        click(row(posts, 0));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        Object first = adapter(posts).getData().get(0);
        assertEquals(((PostsArticleBaseBean) first).getPost_title(), web.getStringExtra("title"));
        // The page URL starts with the server's base URL plus index.php, and it carries the tapped
        // post's id.
        assertTrue(web.getStringExtra("webString").startsWith(SERVER.url() + "index.php?"));
        assertTrue(web.getStringExtra("webString").contains("id=" + web.getStringExtra("postID")));
    }

    @Test
    public void callLogFailureShowsNetworkErrorAndNoDialer() {
        FactoryDetailActivity a = open();
        int before = SERVER.calls.size();
        // An unreachable port makes the call-log request fail.
        Constant.setServer("http://127.0.0.1:1/");
        try {
            click(a.findViewById(R.id.factory_header_phone));
            await(() -> a.getString(R.string.network_err).equals(TestSupport.toastText()));
        } finally {
            Constant.setServer(SERVER.url());
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        // No call was recorded, and no dialer was started.
        assertEquals(before, SERVER.calls.size());
    }
}

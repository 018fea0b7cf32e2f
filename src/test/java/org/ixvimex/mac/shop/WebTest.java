/*
 * Tests the two web screens under Robolectric. assertPage reads the title bar's centre text and
 * the WebView shadow's last loaded URL. The first test builds WebActivity from webString, title
 * and postID extras and expects one reload per tap of the floating button. readsAfterLeaving
 * launches BrowerActivity through its static openURL and rebuilds it from the captured intent. It
 * counts the ReadedBean events posted to the default EventBus while the page is paused, stopped
 * and destroyed.
 */
package org.ixvimex.mac.shop;

import android.content.Intent;
import android.webkit.WebView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.ixvimex.mac.shop.activity.BaseWebActivity;
import org.ixvimex.mac.shop.activity.BrowerActivity;
import org.ixvimex.mac.shop.activity.WebActivity;
import org.ixvimex.mac.shop.bean.ReadedBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** WebActivity shows its address; BrowerActivity opened with the flag posts ReadedBean. */
@RunWith(ShopTestRunner.class)
public class WebTest {

    public static class Reads {
        int count;

        @Subscribe
        public void on(ReadedBean bean) {
            count++;
        }
    }

    private static void assertPage(BaseWebActivity activity, String title, String url) {
        assertEquals(title, ((CommonTitleBar) activity.findViewById(R.id.titlebar)).getCenterTextView().getText().toString());
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void webActivityShowsItsAddressAndTheButtonReloads() {
        String url = ShopTestRunner.SERVER.url() + "index.php?g=&m=article&a=index&id=34&cid=16";
        Intent intent = new Intent().putExtra("webString", url).putExtra("title", "鞍钢").putExtra("postID", "34");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertPage(activity, "鞍钢", url);
        activity.findViewById(R.id.fab_action_btn).performClick();
        assertEquals(1, shadowOf((WebView) activity.findViewById(R.id.webView)).getReloadInvocations());
    }

    /** Opens the page as its callers do and returns how many ReadedBeans leaving it posted. */
    private int readsAfterLeaving(boolean readed) {
        String url = ShopTestRunner.SERVER.url() + "resell_info";
        BrowerActivity.openURL(url, "商品转卖协议", readed);
        // openURL is expected to start the activity through the application, whose shadow holds
        // the intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<BrowerActivity> page = Robolectric.buildActivity(BrowerActivity.class, intent).setup();
        assertPage(page.get(), "商品转卖协议", url);
        Reads reads = new Reads();
        // Registered only after setup, so events posted while opening are not counted. The finally
        // block unregisters even if teardown throws, so no stale subscriber is left for later
        // calls.
        EventBus.getDefault().register(reads);
        try {
            page.pause().stop().destroy();
        } finally {
            EventBus.getDefault().unregister(reads);
        }
        return reads.count;
    }

    @Test
    public void leavingThePagePostsReadedOnlyWithTheFlag() {
        // With the flag true, one event is expected; with it false, none.
        assertEquals(1, readsAfterLeaving(true));
        assertEquals(0, readsAfterLeaving(false));
    }
}

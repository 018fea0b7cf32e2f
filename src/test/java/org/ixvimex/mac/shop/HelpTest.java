/*
 * Checks that HelpActivity builds one row per help entry on SERVER, and that tapping a row opens
 * BrowerActivity on that entry's help page with the entry's title in the title bar. Row index 1 is
 * the entry with id 2, so its page URL is the server's base URL plus helpcenter_info?id=2.
 */
package org.ixvimex.mac.shop;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.ixvimex.mac.shop.activity.BrowerActivity;
import org.ixvimex.mac.shop.activity.HelpActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.ixvimex.mac.shop.BillsTest.click;
import static org.ixvimex.mac.shop.ShopTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help centre's rows open their pages. */
@RunWith(ShopTestRunner.class)
public class HelpTest {

    @Test
    public void helpRowsOpenTheirPages() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        LinearLayout rows = activity.findViewById(R.id.stvContainer);
        // Rows are added after the help list loads, one per server entry.
        TestSupport.await(() -> rows.getChildCount() == SERVER.help.size());
        View row = rows.getChildAt(1);
        // A row is a composite view, so its title is searched for among all of its TextViews.
        assertTrue(HomeTest.find(row, TextView.class).stream().anyMatch(t -> t.getText().toString().equals("如何分期购买")));
        click(row);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowerActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is built into the page by hand, so that the loaded URL and the title
        // bar can be read.
        BrowerActivity page = Robolectric.buildActivity(BrowerActivity.class, intent).setup().get();
        assertEquals(SERVER.url() + "helpcenter_info?id=2", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("如何分期购买", ((CommonTitleBar) page.findViewById(R.id.titlebar)).getCenterTextView().getText().toString());
    }
}

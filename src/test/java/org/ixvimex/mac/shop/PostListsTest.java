/*
 * Tests of the category post list screens. All of them show their rows in recyclerview_anomation1.
 * open builds a screen from name/value extras and keeps the activity and list in fields. Every
 * later helper therefore acts on the screen opened last. openedTitle taps a row and checks that
 * WebActivity was started with a URL on the backend. The tests cover the plain lists, the
 * promotion and day quote lists, the expandable quote dates, and the error messages shown for a
 * missing user or no network.
 */
package org.ixvimex.mac.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.ixvimex.mac.shop.activity.Animation1Activity;
import org.ixvimex.mac.shop.activity.Animation2Activity;
import org.ixvimex.mac.shop.activity.AnimationPersonalActivity;
import org.ixvimex.mac.shop.activity.ExpandMessageActivity;
import org.ixvimex.mac.shop.activity.ExtensionListsActivity;
import org.ixvimex.mac.shop.activity.SPFactoryQueryNewActivity;
import org.ixvimex.mac.shop.activity.WebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.ixvimex.mac.shop.HomeTest.adapter;
import static org.ixvimex.mac.shop.HomeTest.find;
import static org.ixvimex.mac.shop.HomeTest.next;
import static org.ixvimex.mac.shop.HomeTest.tapRow;
import static org.ixvimex.mac.shop.HomeTest.text;
import static org.ixvimex.mac.shop.HomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post lists by category; a row opens WebActivity. */
@RunWith(ShopTestRunner.class)
public class PostListsTest {
    private Activity activity;
    private RecyclerView list;

    /** Starts the screen with its extras (name, value pairs) and waits for its rows. */
    private void open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent();
        // Extras are read in name/value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // on extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        activity = Robolectric.buildActivity(screen, intent).setup().get();
        list = activity.findViewById(R.id.recyclerview_anomation1);
        // Waits only until the adapter is set. The rows come from the backend through that
        // adapter.
        TestSupport.await(() -> list.getAdapter() != null);
    }

    private String title() {
        return ((CommonTitleBar) activity.findViewById(R.id.titlebar)).getCenterTextView().getText().toString();
    }

    /** Taps row position and returns the title WebActivity was opened with. */
    private String openedTitle(int position) {
        tapRow(list, position);
        Intent web = next(activity, WebActivity.class);
        // Every web page opened from these lists lives on the backend under index.php.
        assertTrue(web.getStringExtra("webString").startsWith(ShopTestRunner.SERVER.url() + "index.php?"));
        return web.getStringExtra("title");
    }

    @Test
    public void categoryListsShowTheirPostsAndOpenWebActivity() {
        open(Animation1Activity.class);
        assertEquals("城库找车", title());
        assertEquals("重废收购 长期大量", text(row(list, 0), R.id.animation1_title));
        assertEquals("破碎料出售 每月五百吨", openedTitle(1));

        open(Animation2Activity.class, "cat_id", "213", "titleString", "废纸");
        assertEquals("废纸", title());
        assertEquals(2, adapter(list).getData().size());
        assertEquals("废书纸出售", openedTitle(1));

        // The personal list takes the user from the stored uid, so uid 3 is written before the
        // screen opens.
        SPUtils.getInstance().put("uid", "3");
        open(AnimationPersonalActivity.class);
        assertEquals("PET瓶片出售", text(row(list, 0), R.id.animation1_title));
        assertEquals("PET瓶片出售", openedTitle(0));
    }

    @Test
    public void promotionAndDayQuotesOpenTheirArticlePages() {
        open(ExtensionListsActivity.class, "titleString", "城库推广");
        assertEquals(4, adapter(list).getData().size());
        // The promotion list prefixes each title with three ideographic spaces.
        assertEquals("　　　鞍钢", text(row(list, 0), R.id.extension_title));
        tapRow(list, 0);
        Intent intent = next(activity, WebActivity.class);
        assertEquals(ShopTestRunner.SERVER.url() + "index.php?g=&m=article&a=index&id=34&cid=16", intent.getStringExtra("webString"));
        // postID matches the id parameter in the article URL.
        assertEquals("34", intent.getStringExtra("postID"));

        open(SPFactoryQueryNewActivity.class, "post_date", "2024-05-08 09:30:00", "query_date", "2024-05-08");
        // The query screen's title is its post_date extra.
        assertEquals("2024-05-08 09:30:00", title());
        assertEquals(2, adapter(list).getData().size());
        assertEquals("唐山重废调价 +30", openedTitle(1));
    }

    @Test
    public void quoteDatesExpandAndCollapse() {
        open(ExpandMessageActivity.class, "cat_id", "17", "titleString", "货源报价");
        // Collapsed, the list holds only the three date headers. Tapping header 0 adds its two
        // quotes, giving 5 items.
        assertEquals(3, adapter(list).getItemCount());
        assertEquals("2024-05-08报价：", text(row(list, 0), R.id.expand_header));
        tapRow(list, 0);
        assertEquals(5, adapter(list).getItemCount());
        assertEquals("　　　无锡中废调价 -20", text(row(list, 1), R.id.expandable_title));
        // Tapping a header expands it without starting any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Item 2 is the second quote under the expanded first date.
        assertEquals("唐山重废调价 +30", openedTitle(2));
        tapRow(list, 0);
        // A second tap collapses the date, so item 1 is again the next date's header.
        assertEquals(3, adapter(list).getItemCount());
        assertEquals("2024-05-07报价：", text(row(list, 1), R.id.expand_header));
    }

    @Test
    public void failuresShowTheirMessage() {
        // With no uid, the server answers with an error toast and the list never gets an adapter.
        SPUtils.getInstance().remove("uid");
        activity = Robolectric.buildActivity(AnimationPersonalActivity.class).setup().get();
        TestSupport.await(() -> "用户不存在".equals(TestSupport.toastText()));
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerview_anomation1)).getAdapter());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen shows the toast and the status view's network error
        // text.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(Animation2Activity.class,
                new Intent().putExtra("cat_id", "2").putExtra("titleString", "废钢")).setup().get();
        assertEquals("网络错误，请稍后再试", TestSupport.toastText());
        assertTrue(find(activity.findViewById(R.id.multipleStatusView), TextView.class).stream()
                .anyMatch(t -> t.isShown() && t.getText().toString().equals("网络异常，请检查网络")));
    }
}

/*
 * Robolectric tests for MainActivity's tab host and three of its tabs. The private tab helper
 * calls onMainTabItemListener and returns the visible fragment in the main container, since
 * switching hides the old tab rather than removing it. Expected rows come from the server's posts,
 * filtered by category and sorted newest first. The row helper waits until a list has an adapter
 * and the position is laid out. Toasts and started activities confirm each row's clicks.
 */
package org.ixvimex.mac.shop;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.ixvimex.mac.shop.activity.MainActivity;
import org.ixvimex.mac.shop.activity.WebActivity;
import org.ixvimex.mac.shop.fragment.HomeBetaFragment;
import org.ixvimex.mac.shop.fragment.SPWebCartFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity and its tabs; the cart, item-click and data-binding tabs. */
@RunWith(ShopTestRunner.class)
public class StartTest {
    private MainActivity main;

    /**
     * Takes the first unhidden fragment in main_container, or returns null if none is visible.
     */
    private Fragment tab(int i) {
        main.onMainTabItemListener(i);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_container && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Category cat's posts, newest first, as the backend serves them. */
    private static List<Map<String, String>> posts(String cat) {
        // post_date values are compared as strings, so newest first holds only while they share
        // one sortable format.
        return ShopTestRunner.SERVER.posts.stream().filter(p -> p.get("term_id").equals(cat))
                .sorted((a, b) -> b.get("post_date").compareTo(a.get("post_date"))).collect(Collectors.toList());
    }

    private static View row(Fragment f, int listId, int position) {
        RecyclerView list = f.getView().findViewById(listId);
        // findViewHolderForAdapterPosition stays null until the row is laid out, so this wait also
        // covers the adapter being filled.
        TestSupport.await(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mainOpensWithTabsAndTheListenerSwitches() {
        // The launcher intent for the package must resolve to MainActivity; built from it, the
        // activity starts on tab 0 of 11.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.ixvimex.mac.shop");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(11, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(home instanceof HomeBetaFragment);

        // Tab 3 shows the cart and hides home. Switching back returns the same home instance, so
        // fragments are kept and hidden rather than recreated.
        Fragment cart = tab(3);
        assertEquals(3, tabs.getSelectedTabPosition());
        assertTrue(home.isHidden());
        assertTrue(cart instanceof SPWebCartFragment);
        assertSame(home, tab(0));
        assertTrue(cart.isHidden());
    }

    @Test
    public void cartItemClickAndDataBindingTabsShowTheirRows() {
        // uid 1 is stored before the activity is built, and the cart WebView loads the server's
        // cart page with uid=1.
        SPUtils.getInstance().put("uid", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView cart = tab(3).getView().findViewById(R.id.shopcart_weblayout);
        assertEquals(ShopTestRunner.SERVER.url() + "cart?uid=1", shadowOf(cart).getLastLoadedUrl());

        List<Map<String, String>> news = posts("1");
        // Tab 9 lists category 1 posts, and clicking the first row opens WebActivity for its
        // object_id.
        Fragment items = tab(9);
        View first = row(items, R.id.list, 0);
        assertEquals(news.size(), ((RecyclerView) items.getView().findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals(news.get(0).get("post_title"), text(first, R.id.tv));
        first.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The trailing & keeps id=1 from also matching longer ids such as id=12.
        assertTrue(web.getStringExtra("webString").contains("id=" + news.get(0).get("object_id") + "&"));
        // The image in row 1 toasts that post's title.
        row(items, R.id.list, 1).findViewById(R.id.iv1).performClick();
        assertEquals(news.get(1).get("post_title"), TestSupport.toastText());

        List<Map<String, String>> goods = posts("2");
        // Tab 10 binds category 2 posts to title, price and author name, and the buy button toasts
        // a message built from the title.
        Fragment movies = tab(10);
        View movie = row(movies, R.id.recyclerview_cart, 0);
        assertEquals(goods.size(), ((RecyclerView) movies.getView().findViewById(R.id.recyclerview_cart)).getAdapter().getItemCount());
        assertEquals(goods.get(0).get("post_title"), text(movie, R.id.movie_name));
        assertEquals(goods.get(0).get("post_price"), text(movie, R.id.movie_price));
        assertEquals(goods.get(0).get("post_authorname"), text(movie, R.id.movie_actors));
        movie.findViewById(R.id.movie_buy).performClick();
        assertEquals("购买《" + goods.get(0).get("post_title") + "》电影票", TestSupport.toastText());
    }
}

/*
 * Tests the shop flow against the shared SERVER: the category tab of MainActivity, the product
 * list, and the goods detail whose instalment button creates an order and opens its bill. It also
 * covers the brand screen's two post tabs and the reloading of lists after a fragment's view is
 * rebuilt. Robolectric records started activities as intents instead of launching them, so each
 * screen is built by hand from the captured intent; next pops that intent and checks its target
 * class. Server data that a test changes is restored in finally blocks so that later tests see the
 * fixture.
 */
package org.ixvimex.mac.shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import backend.ShopServer;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ixvimex.mac.shop.activity.BillDetailActivity;
import org.ixvimex.mac.shop.activity.BrandActivity;
import org.ixvimex.mac.shop.activity.LoginActivity;
import org.ixvimex.mac.shop.activity.MainActivity;
import org.ixvimex.mac.shop.activity.SPProductListActivity;
import org.ixvimex.mac.shop.activity.ShopDetailActivity;
import org.ixvimex.mac.shop.activity.TSShopDetailActivity;
import org.ixvimex.mac.shop.bean.CategoryBean;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.bean.UpdateShopData;
import org.ixvimex.mac.shop.fragment.CategoryFragment;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.ixvimex.mac.shop.FactoriesTest.adapter;
import static org.ixvimex.mac.shop.FactoriesTest.click;
import static org.ixvimex.mac.shop.FactoriesTest.freshUser;
import static org.ixvimex.mac.shop.FactoriesTest.row;
import static org.ixvimex.mac.shop.FactoriesTest.tab;
import static org.ixvimex.mac.shop.ShopTestRunner.SERVER;
import static org.ixvimex.mac.shop.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class GoodsTest {

    /**
     * Reads from the application's shadow, so it sees starts from any context;
     * getNextStartedActivity removes the intent, so each call takes the next one in the order they
     * were started.
     */
    private static Intent next(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Names of the right-hand list's child categories, in adapter order.
     */
    private static List<String> children(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (Object c : adapter(rv).getData()) {
            names.add(((CategoryBean.ChildrenBean) c).getName());
        }
        return names;
    }

    /**
     * Counts the server's orders for uid while holding the SERVER lock.
     */
    private static long orders(String uid) {
        synchronized (SERVER) {
            return SERVER.orders.stream().filter(o -> o.uid.equals(uid)).count();
        }
    }

    /**
     * Builds the goods detail for the given id, passed as the "id" extra.
     */
    private static ShopDetailActivity detail(String id) {
        return Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", id)).setup().get();
    }

    @Test
    public void categoryChildLeadsToProductsAndDetailWhereInstalmentOpensTheNewBill() {
        String uid = freshUser();
        SPUtils.getInstance().put("uid", uid);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Tab index 8 shows the category tab.
        main.onMainTabItemListener(8);
        View root = tab(main, CategoryFragment.class).getView();
        RecyclerView left = root.findViewById(R.id.recyclerview), right = root.findViewById(R.id.recyclerview1);
        // The server has two top categories, and the right-hand list starts on the first one's
        // children.
        await(() -> left.getAdapter().getItemCount() == 2);
        assertEquals(List.of("螺纹钢", "板材"), children(right));
        // Selecting the second top category swaps the right-hand list to its children.
        click(row(left, 1));
        assertEquals(List.of("废铜", "废铝"), children(right));
        click(row(right, 2));
        Intent products = next(SPProductListActivity.class);
        assertEquals("104", products.getStringExtra("cat_id"));
        // The right-hand title control opens the brand screen.
        click(root.findViewById(R.id.category_right));
        next(BrandActivity.class);

        // The captured intent is reused, so the product list gets the same cat_id.
        SPProductListActivity list = Robolectric.buildActivity(SPProductListActivity.class, products).setup().get();
        ListView lv = list.findViewById(R.id.product_listv);
        await(() -> lv.getAdapter().getCount() == 1);
        // getView with a null convertView builds a new row, which lets its cells be read and
        // tapped without laying out the ListView.
        View cells = lv.getAdapter().getView(0, null, lv);
        assertEquals("铝型材 100公斤", ((TextView) cells.findViewById(R.id.product_name_txtv1)).getText().toString());
        assertEquals("¥1600.00", ((TextView) cells.findViewById(R.id.product_price_txtv1)).getText().toString());
        click(cells.findViewById(R.id.product_cell_layout1));
        assertEquals("4", next(ShopDetailActivity.class).getStringExtra("id"));

        ShopDetailActivity shop = detail("4");
        TextView money = shop.findViewById(R.id.money);
        // The price text stays empty until the detail has loaded.
        await(() -> money.getText().length() > 0);
        assertEquals("铝型材 100公斤", ((TextView) shop.findViewById(R.id.shopTitle)).getText().toString());
        assertEquals("¥1550.00", money.getText().toString());
        assertEquals("第三方回收价 ¥1400.00", ((TextView) shop.findViewById(R.id.sfhsj)).getText().toString());
        // Goods id 4 is the fourth entry of SERVER.goods; its content must reach the WebView as
        // loaded data, not as a URL.
        assertEquals(SERVER.goods.get(3).get("content"), shadowOf((WebView) shop.findViewById(R.id.webView)).getLastLoadData().data);
        // The instalment button creates an order on the server and then opens the bill, so the
        // wait is on the started activity.
        click(shop.findViewById(R.id.btn));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(1, orders(uid));
        ShopServer.Order order;
        synchronized (SERVER) {
            order = SERVER.orders.stream().filter(o -> o.uid.equals(uid)).findFirst().get();
        }
        assertEquals("4", order.gid);
        // The bill screen must receive the id of the order just created.
        assertEquals(order.id, next(BillDetailActivity.class).getStringExtra("order_id"));
    }

    @Test
    public void brandTabsShowSaleThenPurchasePostsAndARowOpensItsDetail() {
        BrandActivity brand = Robolectric.setupActivity(BrandActivity.class);
        RecyclerView rv = brand.findViewById(R.id.recyclerview_category);
        // The brand screen's first tab lists the sale posts, which have term_id 3.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("3", ((PostsArticleBaseBean) adapter(rv).getData().get(0)).getTerm_id());
        TextView title = row(rv, 0).findViewById(R.id.tweetName1);
        assertEquals(((PostsArticleBaseBean) adapter(rv).getData().get(0)).getPost_title(), title.getText().toString());

        // The second tab installs a new adapter, so the old one is kept in order to wait until it
        // is replaced.
        RecyclerView.Adapter<?> sale = rv.getAdapter();
        click(brand.findViewById(R.id.category_right));
        await(() -> rv.getAdapter() != sale);
        PostsArticleBaseBean post = (PostsArticleBaseBean) adapter(rv).getData().get(1);
        assertEquals("4", post.getTerm_id());
        click(row(rv, 1));
        // The detail's title and price must come from the tapped purchase post.
        TSShopDetailActivity detail = Robolectric.buildActivity(TSShopDetailActivity.class, next(TSShopDetailActivity.class)).setup().get();
        assertEquals(post.getPost_title(), ((TextView) detail.findViewById(R.id.detail_text1)).getText().toString());
        assertEquals(post.getPost_price(), ((TextView) detail.findViewById(R.id.detail_text2)).getText().toString());
    }

    /** Categories and brand posts reload on a pull and on an update event after their views are rebuilt; no categories leave both lists empty. */
    @Test
    public void categoryAndBrandListsReloadAfterTheirViewsAreRebuilt() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onMainTabItemListener(8);
        CategoryFragment categories = tab(main, CategoryFragment.class);
        // The view is rebuilt first, so the reloads below must reach the views made after the
        // rebuild.
        TestSupport.rebuildView(main, categories, () -> { });
        View root = categories.getView();
        RecyclerView left = root.findViewById(R.id.recyclerview), right = root.findViewById(R.id.recyclerview1);
        await(() -> left.getAdapter().getItemCount() == 2);
        // held keeps the original list; subList(0, 1) is a view of it, so held itself is not
        // changed, and the finally puts it back.
        List<Map<String, Object>> held = SERVER.categories;
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver go to this handler; collecting them lets the test
        // check that none happened when the list became empty.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            synchronized (SERVER) {
                SERVER.categories = held.subList(0, 1);
            }
            ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
            await(() -> left.getAdapter().getItemCount() == 1);
            synchronized (SERVER) {
                SERVER.categories = new ArrayList<>();
            }
            EventBus.getDefault().post(new UpdateShopData());
            await(() -> left.getAdapter().getItemCount() == 0);
            // An empty category list must leave the right-hand list empty as well, without any
            // error.
            assertEquals(List.of(), children(right));
            assertEquals(List.of(), crashes);
        } finally {
            // reset removes the collecting handler so that it does not affect later tests.
            RxJavaPlugins.reset();
            synchronized (SERVER) {
                SERVER.categories = held;
            }
        }

        BrandActivity brand = Robolectric.setupActivity(BrandActivity.class);
        Fragment posts = brand.getSupportFragmentManager().getFragments().get(0);
        TestSupport.rebuildView(brand, posts, () -> { });
        RecyclerView rv = posts.getView().findViewById(R.id.recyclerview_category);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        Map<String, String> extra;
        synchronized (SERVER) {
            // A copy of a term 3 post is added, so the update event must show three rows. It is
            // removed in the finally, and the pull that follows must reload back to two.
            extra = new HashMap<>(SERVER.posts.stream().filter(x -> x.get("term_id").equals("3")).findFirst().get());
            SERVER.posts.add(extra);
        }
        try {
            EventBus.getDefault().post(new UpdateShopData());
            await(() -> rv.getAdapter().getItemCount() == 3);
        } finally {
            synchronized (SERVER) {
                SERVER.posts.remove(extra);
            }
        }
        ((SmartRefreshLayout) posts.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        await(() -> rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void instalmentRefusedForGuestAndForUnknownGoods() {
        // A guest with uid "0" is sent to login with a toast, and no order is created.
        SPUtils.getInstance().put("uid", "0");
        ShopDetailActivity guest = detail("1");
        click(guest.findViewById(R.id.btn));
        next(LoginActivity.class);
        assertEquals("分期购买，需要登录后使用", TestSupport.toastText());
        assertEquals(0, orders("0"));

        String uid = freshUser();
        SPUtils.getInstance().put("uid", uid);
        // Unknown goods id 999 shows the toast while loading. The toast record is reset so that
        // the second wait only passes on a new toast caused by the button.
        ShopDetailActivity unknown = detail("999");
        await(() -> "商品不存在".equals(TestSupport.toastText()));
        org.robolectric.shadows.ShadowToast.reset();
        click(unknown.findViewById(R.id.btn));
        await(() -> "商品不存在".equals(TestSupport.toastText()));
        assertEquals(0, orders(uid));
        // Neither unknown goods nor a guest may start the bill screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

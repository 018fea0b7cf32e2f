/*
 * Tests of the quotes tab, SPReplayFragment, on main tab 6. The list first loads 20 rows. Tapping
 * a category tile narrows the list to that category's two rows and renames the title. A pull to
 * refresh brings back the full list and the default title. A row in the filtered list opens
 * WebActivity on a backend page.
 */
package org.ixvimex.mac.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.ixvimex.mac.shop.activity.MainActivity;
import org.ixvimex.mac.shop.activity.WebActivity;
import org.ixvimex.mac.shop.fragment.SPReplayFragment;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.ixvimex.mac.shop.HomeTest.adapter;
import static org.ixvimex.mac.shop.HomeTest.main;
import static org.ixvimex.mac.shop.HomeTest.next;
import static org.ixvimex.mac.shop.HomeTest.row;
import static org.ixvimex.mac.shop.HomeTest.tab;
import static org.ixvimex.mac.shop.HomeTest.tapRow;
import static org.ixvimex.mac.shop.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The quotes tab (SPReplayFragment): the list and a category filter. */
@RunWith(ShopTestRunner.class)
public class QuotesTest {

    @Test
    public void quotesListFiltersByCategoryAndPullRestoresIt() {
        MainActivity activity = main("1", "1");
        View view = tab(activity, 6, SPReplayFragment.class).getView();
        RecyclerView list = view.findViewById(R.id.recyclerview_replay_view);
        TextView title = list.getRootView().findViewById(R.id.replay_title_text);
        // The unfiltered list loads 20 rows.
        TestSupport.await(() -> adapter(list).getData().size() == 20);
        assertEquals("城库钢材现货出售", text(row(list, 0), R.id.animation1_title));

        // The layout_05 tile filters to one category and shows its name as the title.
        list.getRootView().findViewById(R.id.layout_05).performClick();
        TestSupport.await(() -> adapter(list).getData().size() == 2);
        assertEquals("废钢", title.getText().toString());
        assertEquals("重废报价", text(row(list, 0), R.id.animation1_title));
        tapRow(list, 1);
        Intent web = next(activity, WebActivity.class);
        assertEquals("中废报价", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("webString").startsWith(ShopTestRunner.SERVER.url() + "index.php?"));

        ((SmartRefreshLayout) view.findViewById(R.id.refreshLayout)).autoRefresh();
        TestSupport.await(() -> adapter(list).getData().size() == 20);
        assertEquals("城库报价", title.getText().toString());

        // After the reset, another tile filters the list again.
        list.getRootView().findViewById(R.id.layout_10).performClick();
        TestSupport.await(() -> adapter(list).getData().size() == 2);
        assertEquals("板材", title.getText().toString());
        assertEquals("中厚板报价", text(row(list, 0), R.id.animation1_title));
    }
}

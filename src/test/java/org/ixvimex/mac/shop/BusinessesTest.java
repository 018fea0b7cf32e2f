/*
 * Drives the business screens under Robolectric against the shared test SERVER: the post list of
 * BusinessesBaseActivity with its dial action, its two-wheel city picker, and the company list of
 * BusinessHotsListsActivity. Each test builds its activity fresh and uses await to wait until the
 * adapter holds the row count the server data gives. It then lays rows out with row and reads
 * their text views. Taps go through click, which idles the main looper so that work posted by
 * listeners has run before anything is asserted.
 */
package org.ixvimex.mac.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

import org.ixvimex.mac.shop.activity.BusinessHotsListsActivity;
import org.ixvimex.mac.shop.activity.BusinessesBaseActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.ixvimex.mac.shop.FactoriesTest.click;
import static org.ixvimex.mac.shop.FactoriesTest.row;
import static org.ixvimex.mac.shop.ShopTestRunner.SERVER;
import static org.ixvimex.mac.shop.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class BusinessesTest {

    /**
     * Collects the NumberPicker views under v depth-first, in child order, and does not descend
     * into a NumberPicker itself; pickCity takes index 0 as the province wheel and index 1 as the
     * city wheel.
     */
    private static void wheels(View v, ArrayList<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Opens the picker from the button, turns the wheels as a user would, confirms; the button's text. */
    private static String pickCity(BusinessesBaseActivity a, int button, int province, int city) {
        click(a.findViewById(button));
        // The picker is read from the latest dialog's decor view, so this must run right after the
        // click that shows that dialog.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<NumberPicker> w = new ArrayList<>();
        wheels(picker, w);
        w.get(0).setValue(province);
        // setValue alone does not call the change listener, so the listener is called by hand; the
        // picker then sees the province change as it would on a real scroll, before the city wheel
        // is set.
        shadowOf(w.get(0)).getOnValueChangeListener().onValueChange(w.get(0), 0, province);
        w.get(1).setValue(city);
        ArrayList<View> ok = new ArrayList<>();
        // The confirm button is found by its text 确定 rather than by an id.
        picker.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(ok.get(0));
        // The button's text is read after confirming, so callers see which button the choice
        // landed on.
        return ((TextView) a.findViewById(button)).getText().toString();
    }

    @Test
    public void businessesListThePostsAndARowDialsItsAuthor() {
        BusinessesBaseActivity a = Robolectric.setupActivity(BusinessesBaseActivity.class);
        RecyclerView rv = a.findViewById(R.id.business_recyclerview);
        // The list fills asynchronously; the test expects exactly two posts from the server before
        // it reads a row.
        await(() -> rv.getAdapter().getItemCount() == 2);
        View first = row(rv, 0);
        assertEquals("唐山钢坯价格今日上调20元", ((TextView) first.findViewById(R.id.tweetName1)).getText().toString());
        assertEquals("3520", ((TextView) first.findViewById(R.id.tweetText2)).getText().toString());
        // Tapping a row's third text view must start ACTION_DIAL with a tel: URI built from the
        // mobile of server user 1.
        click(first.findViewById(R.id.tweetText3));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + SERVER.user("1").mobile, dial.getDataString());
    }

    @Test
    public void cityPickerChoiceGoesToTheTappedButtonWithTheProvincesCity() {
        BusinessesBaseActivity a = Robolectric.setupActivity(BusinessesBaseActivity.class);
        // The second button's starting text is kept, to prove that a pick for the first button
        // leaves it untouched.
        String end = ((TextView) a.findViewById(R.id.business_btn2)).getText().toString();
        // Wheel values 2 and 1 give 河北省-唐山市, and 6 and 1 give 江苏省-无锡市; the text is the province
        // and the city joined by a hyphen.
        assertEquals("河北省-唐山市", pickCity(a, R.id.business_btn1, 2, 1));
        assertEquals(end, ((TextView) a.findViewById(R.id.business_btn2)).getText().toString());
        assertEquals("江苏省-无锡市", pickCity(a, R.id.business_btn2, 6, 1));
        // After the second pick, the first button must still show its own earlier choice.
        assertEquals("河北省-唐山市", ((TextView) a.findViewById(R.id.business_btn1)).getText().toString());
    }

    @Test
    public void yellowPagesListTheCompaniesWithTheirArea() {
        BusinessHotsListsActivity a = Robolectric.setupActivity(BusinessHotsListsActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerview_anomation1);
        // The adapter may still be null before the load finishes, so it is checked first; the
        // count must then equal all of the server's companies.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == SERVER.companies.size());
        View first = row(rv, 0);
        assertEquals("唐山城库物流", ((TextView) first.findViewById(R.id.company_title)).getText().toString());
        assertEquals("城库找车 整车零担", ((TextView) first.findViewById(R.id.company_category)).getText().toString());
        // The area line shows the province and the city joined by a hyphen, in the same form as
        // the city picker's result.
        assertEquals("河北省-唐山市", ((TextView) first.findViewById(R.id.company_message)).getText().toString());
    }
}

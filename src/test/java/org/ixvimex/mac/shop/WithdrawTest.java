/*
 * Tests WithDrawActivity against SERVER for user "1" and for a new user without a card. open
 * stores uid and starts the screen with the server balance and a fixed "0.5" fee. cards taps the
 * chooser and waits for a ListView in the decor view. chooseFirstCard clicks the first data row
 * and waits for the list to close. withdraw types an amount, taps and returns the toast. The tests
 * check that a valid withdrawal is recorded and debited and that refusals record nothing. They
 * also check that a user with no card is sent to AddNewICCardActivity, whose new card then appears
 * in the list.
 */
package org.ixvimex.mac.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.ixvimex.mac.shop.activity.AddNewICCardActivity;
import org.ixvimex.mac.shop.activity.WithDrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.ixvimex.mac.shop.BillsTest.click;
import static org.ixvimex.mac.shop.ShopTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WithDrawActivity (card, amount, balance) and adding a card through AddNewICCardActivity. */
@RunWith(ShopTestRunner.class)
public class WithdrawTest {

    /** Started as UserFragment starts it, with the user's balance and fee. */
    static WithDrawActivity open(String uid) {
        SPUtils.getInstance().put("uid", uid);
        // The fee "0.5" is expected to be shown as "提现手续费0.5%".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class)
                .putExtra("money", SERVER.user(uid).money).putExtra("poundage", "0.5");
        return Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
    }

    /** Opens the card list and returns it once the dialog shows. */
    static ListView cards(Activity activity) {
        click(activity.findViewById(R.id.chooseCardFl));
        View root = activity.getWindow().getDecorView();
        // Waits until the dialog's ListView is attached to the decor view, then takes the first
        // one found.
        TestSupport.await(() -> !HomeTest.find(root, ListView.class).isEmpty());
        return HomeTest.find(root, ListView.class).get(0);
    }

    static void chooseFirstCard(Activity activity) {
        ListView list = cards(activity);
        // Position equals the header count, which is the first data row whatever headers exist.
        // The view is null and the id 0.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The chooser counts as closed once no ListView remains in the decor view.
        TestSupport.await(() -> HomeTest.find(activity.getWindow().getDecorView(), ListView.class).isEmpty());
    }

    static String withdraw(Activity activity, String amount) {
        ((EditText) activity.findViewById(R.id.inputMoneyEt)).setText(amount);
        click(activity.findViewById(R.id.withdraw));
        return TestSupport.toastText();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void withdrawWithinBalanceToChosenCard() {
        WithDrawActivity activity = open("1");
        // BigDecimal.equals also compares scale. A balance of "500.00" minus 100 gives 400.00, so
        // the server must keep the same number of decimals.
        BigDecimal before = new BigDecimal(SERVER.user("1").money);
        assertEquals("可用¥" + SERVER.user("1").money, ((TextView) activity.findViewById(R.id.kyTv)).getText().toString());
        assertEquals("提现手续费0.5%", ((TextView) activity.findViewById(R.id.withdrawpersent)).getText().toString());
        chooseFirstCard(activity);
        assertEquals("中国银行", ((TextView) activity.findViewById(R.id.chooseICCardTv)).getText().toString());
        // The new withdrawal is expected to be appended at index count.
        int count = SERVER.withdrawals.size();
        withdraw(activity, "100");
        TestSupport.await(activity::isFinishing);
        Map<String, String> w = SERVER.withdrawals.get(count);
        assertEquals("100", w.get("money"));
        assertEquals("6217000000000000001", w.get("bankcard_number"));
        assertEquals(before.subtract(new BigDecimal(100)), new BigDecimal(SERVER.user("1").money));
    }

    @Test
    public void withdrawRefusals() {
        WithDrawActivity activity = open("1");
        int count = SERVER.withdrawals.size();
        // The refusal order is empty, ".", no card, then zero; the card is chosen only after "10"
        // is refused for lacking one.
        assertEquals("提现金额不能为空", withdraw(activity, ""));
        assertEquals("请输入正确的提现金额", withdraw(activity, "."));
        assertEquals("请先选中银行卡", withdraw(activity, "10"));
        chooseFirstCard(activity);
        assertEquals("提现金额不能小于等于0", withdraw(activity, "0"));
        // An amount above the balance must give a toast naming the current balance, keep the
        // screen open and record nothing.
        withdraw(activity, "99999999");
        TestSupport.await(() -> ("余额不足，可提现 " + SERVER.user("1").money + " 元").equals(TestSupport.toastText()));
        assertFalse(activity.isFinishing());
        assertEquals(count, SERVER.withdrawals.size());
    }

    /** No card: the user is sent to add one; the number must have 19 digits; the new card is then listed. */
    @Test
    public void noCardLeadsToAddingOne() {
        String uid = VerificationTest.freshUser();
        WithDrawActivity activity = open(uid);
        click(activity.findViewById(R.id.chooseCardFl));
        TestSupport.await(() -> "请先添加银行卡".equals(TestSupport.toastText()));
        // After the toast, the next started intent must be AddNewICCardActivity. It is kept to
        // build that screen below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNewICCardActivity.class.getName(), intent.getComponent().getClassName());
        // The last ImageView in the title bar is expected to be the add-card button.
        List<ImageView> icons = HomeTest.find(activity.findViewById(R.id.titlebar), ImageView.class);
        click(icons.get(icons.size() - 1));
        assertEquals(AddNewICCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AddNewICCardActivity add = Robolectric.buildActivity(AddNewICCardActivity.class, intent).setup().get();
        View button = add.findViewById(R.id.addCardBtn);
        // Each row gives name, bank, number and the expected toast, and all three fields are
        // retyped each step. The last row's 18-digit number is refused.
        String[][] steps = {{"", "", "", "请输入持卡人姓名"}, {"王五", "", "", "请输入开户银行"}, {"王五", "工商银行", "", "请输入您的银行卡号"},
                {"王五", "工商银行", "622200000000000003", "请正确输入您的银行卡号"}};
        for (String[] s : steps) {
            type(add, R.id.userNameEt, s[0]);
            type(add, R.id.bankNameEt, s[1]);
            type(add, R.id.cardNumberEt, s[2]);
            click(button);
            assertEquals(s[3], TestSupport.toastText());
        }
        assertFalse(SERVER.cards.containsKey(uid));
        // Name and bank stay from the last step, so only the 19-digit number changes.
        type(add, R.id.cardNumberEt, "6222000000000000003");
        click(button);
        TestSupport.await(add::isFinishing);
        assertEquals("添加成功", TestSupport.toastText());
        assertEquals("6222000000000000003", SERVER.cards.get(uid).get(0).get("bankcard_number"));

        ListView list = cards(activity);
        // The first screen's reopened list must now hold exactly one data row, with headers and
        // footers subtracted.
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(list.getItemAtPosition(list.getHeaderViewsCount()).toString().contains("6222000000000000003"));
    }
}

/*
 * Robolectric test of AgentActivity's form. Pressing next step shows one refusal toast per blank
 * field, in the order the fields are checked, and no agent reaches the test server until every
 * field is filled.
 */
package org.ixvimex.mac.shop;

import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;

import java.util.Map;

import org.ixvimex.mac.shop.activity.AgentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.ixvimex.mac.shop.BillsTest.click;
import static org.ixvimex.mac.shop.ShopTestRunner.SERVER;
import static org.junit.Assert.assertEquals;

/** The agent application refuses empty fields in order, then sends the full form. */
@RunWith(ShopTestRunner.class)
public class AgentTest {

    @Test
    public void emptyFieldsRefusedInOrderThenFormSent() {
        SPUtils.getInstance().put("uid", "2");
        AgentActivity activity = Robolectric.buildActivity(AgentActivity.class).setup().get();
        int[] fields = {R.id.username, R.id.identifyNumber, R.id.address, R.id.weixin};
        String[] values = {"李四", "13800000002", "10002", "lisi_wx"};
        String[] refusals = {"请输入的您的姓名", "请输入您的电话号码", "请输入您的QQ号码", "请输入您的微信号"};
        // Baseline size, so the new agent is read at index count whatever earlier tests added.
        int count = SERVER.agents.size();
        for (int i = 0; i < fields.length; i++) {
            // Each press happens before field i is filled, so its toast names the first field that
            // is still empty.
            click(activity.findViewById(R.id.nextStep));
            assertEquals(refusals[i], TestSupport.toastText());
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        assertEquals(count, SERVER.agents.size());
        ((EditText) activity.findViewById(R.id.message)).setText("唐山地区");
        click(activity.findViewById(R.id.nextStep));
        // The activity finishing marks that the submission came back.
        TestSupport.await(activity::isFinishing);
        assertEquals("我们将在近期联系你,请保持电话畅通", TestSupport.toastText());
        Map<String, String> agent = SERVER.agents.get(count);
        // The form fields do not share the sent keys' names: identifyNumber is sent as mobile and
        // address as qq.
        assertEquals("2", agent.get("uid"));
        assertEquals("李四", agent.get("name"));
        assertEquals("13800000002", agent.get("mobile"));
        assertEquals("10002", agent.get("qq"));
        assertEquals("lisi_wx", agent.get("weixin"));
        assertEquals("唐山地区", agent.get("message"));
    }
}

/*
 * Tests four verification screens (bank card, operator, Taobao, QQ) against SERVER through shared
 * static helpers, some of which WithdrawTest reuses. freshUser creates a server user and stores it
 * as logged in, and open builds a screen. next optionally types into a field, taps nextStep and
 * returns the toast. pick answers the image picker with a generated JPEG. submitted waits for the
 * screen to finish and returns the form SERVER recorded under the user and action. Each test walks
 * the refusals in the order the screen checks them, then submits and compares the stored fields
 * and uploaded bytes.
 */
package org.ixvimex.mac.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import backend.ShopServer;

import com.blankj.utilcode.util.SPUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import org.ixvimex.mac.shop.activity.AuthoICCardActivity;
import org.ixvimex.mac.shop.activity.AuthoOperationActivity;
import org.ixvimex.mac.shop.activity.AuthoQQActivity;
import org.ixvimex.mac.shop.activity.AuthoTaobaoActivity;
import org.ixvimex.mac.shop.utils.UserInfoUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.ixvimex.mac.shop.BillsTest.click;
import static org.ixvimex.mac.shop.ShopTestRunner.SERVER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The bank card, operator, Taobao and QQ verifications. */
@RunWith(ShopTestRunner.class)
public class VerificationTest {

    /** A new user of this test alone, stored as the logged-in user. */
    static String freshUser() {
        // Writes the new id under the SPUtils key uid and through UserInfoUtils, along with the
        // phone, so screens reading either store find this user.
        ShopServer.User u = RegisterTest.newUser("x");
        SPUtils.getInstance().put("uid", u.id);
        UserInfoUtils.setAppUserId(u.id, RuntimeEnvironment.getApplication());
        UserInfoUtils.setPhone(u.mobile, RuntimeEnvironment.getApplication());
        return u.id;
    }

    /** A real JPEG in a temp dir, as a picked photo. */
    static File jpeg() {
        try {
            // A 40×30 black RGB image encoded as real JPEG data, which is removed when the JVM
            // exits. An IOException becomes an AssertionError so callers need no throws clause.
            File file = File.createTempFile("photo", ".jpg");
            file.deleteOnExit();
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the picker the screen has just started, as the system picker does. */
    static File pick(Activity activity) {
        File file = jpeg();
        // Must follow the tap that opened the picker. The intent it finds must be
        // ACTION_GET_CONTENT, and receiveResult then delivers RESULT_OK with the file's URI to the
        // screen.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Types text into the field id, taps 下一步 and returns the toast. */
    static String next(Activity activity, int id, String text) {
        // An id of 0 means tap without typing, and text is then ignored.
        if (id != 0) {
            ((EditText) activity.findViewById(id)).setText(text);
        }
        click(activity.findViewById(R.id.nextStep));
        return TestSupport.toastText();
    }

    static Map<String, String> submitted(Activity activity, String uid, String action) {
        // Waits for the screen to finish before reading the toast. SERVER.autho maps uid to action
        // to fields, so a user who never submitted has no entry, and the chained get would throw.
        TestSupport.await(activity::isFinishing);
        assertEquals("提交成功", TestSupport.toastText());
        return SERVER.autho.get(uid).get(action);
    }

    static void assertUploaded(File picked, String path) throws IOException {
        // The stored form holds a path; SERVER.files must hold exactly the picked file's bytes
        // under that path.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), SERVER.files.get(path));
    }

    @Test
    public void bankCardNeedsNineteenDigitsAndPhoto() throws IOException {
        String uid = freshUser();
        AuthoICCardActivity activity = open(AuthoICCardActivity.class);
        assertEquals("请输入您的银行卡号", next(activity, 0, null));
        // 18 digits are refused as incorrect, and the 19-digit number on the next line passes to
        // the photo check.
        assertEquals("请正确输入您的银行卡号", next(activity, R.id.icCardNumberEt, "621700000000000001"));
        assertEquals("请上传银行卡照片", next(activity, R.id.icCardNumberEt, "6217000000000000001"));
        click(activity.findViewById(R.id.icCardIv));
        File photo = pick(activity);
        // The success toast is read by submitted, not here.
        next(activity, 0, null);
        Map<String, String> data = submitted(activity, uid, "bankcard_ident");
        assertEquals("6217000000000000001", data.get("card_number"));
        assertUploaded(photo, data.get("card_img"));
    }

    @Test
    public void operatorNeedsCarrierMobileAndSixCharacterPassword() {
        String uid = freshUser();
        AuthoOperationActivity activity = open(AuthoOperationActivity.class);
        // The carrier is checked before the mobile number, so even a valid number is refused here.
        assertEquals("请填写运营商信息", next(activity, R.id.mobile, "13900000009"));
        click(activity.findViewById(R.id.operator));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the carrier list, which must be stored as 中国联通.
        shadowOf(dialog).clickOnItem(1);
        // 10 digits are refused; the next line restores the 11-digit number without tapping.
        assertEquals("请准确填写您的手机号码", next(activity, R.id.mobile, "1390000000"));
        ((EditText) activity.findViewById(R.id.mobile)).setText("13900000009");
        // A 5-character password is refused and the 6-character "a12345" is accepted.
        assertEquals("请准确填写您的服务密码", next(activity, R.id.service_pwd, "12345"));
        next(activity, R.id.service_pwd, "a12345");
        Map<String, String> data = submitted(activity, uid, "operator_ident");
        assertEquals("中国联通", data.get("operator"));
        assertEquals("13900000009", data.get("mobile"));
        assertEquals("a12345", data.get("service_pwd"));

        AuthoOperationActivity again = open(AuthoOperationActivity.class);
        // A new screen must prefill the mobile number from the earlier submission, so it is
        // awaited.
        TestSupport.await(() -> ((EditText) again.findViewById(R.id.mobile)).getText().toString().equals("13900000009"));
    }

    @Test
    public void taobaoNeedsBothScreenshots() throws IOException {
        String uid = freshUser();
        AuthoTaobaoActivity activity = open(AuthoTaobaoActivity.class);
        assertEquals("请上传淘宝收货地址", next(activity, 0, null));
        click(activity.findViewById(R.id.address_img));
        File address = pick(activity);
        // The order screenshot view must become visible only after the address picture is picked.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.order_img).getVisibility());
        assertEquals("请上传吧淘宝订单截图", next(activity, 0, null));
        // Nothing may be submitted while the order screenshot is missing.
        assertNull(SERVER.autho.get(uid));
        click(activity.findViewById(R.id.order_img));
        File order = pick(activity);
        next(activity, 0, null);
        Map<String, String> data = submitted(activity, uid, "taobao_ident");
        assertUploaded(address, data.get("address_img"));
        assertUploaded(order, data.get("order_img"));
    }

    /** Opens a QQ chat; without QQ installed the user is told to install it. */
    @Test
    public void qqOpensQqOrAsksToInstallIt() {
        // No freshUser here: opening QQ needs no logged-in user.
        AuthoQQActivity activity = open(AuthoQQActivity.class);
        click(activity.findViewById(R.id.qq));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", intent.getDataString());
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent. This is how the second tap sees QQ as not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity.findViewById(R.id.qq));
        assertEquals("请先安装QQ", TestSupport.toastText());
    }
}

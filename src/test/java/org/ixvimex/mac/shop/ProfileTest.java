/*
 * Tests of RegisterNicknameActivity, which edits the nickname and avatar. open seeds the uid,
 * phone, nickname and avatar URL before building the activity, so the screen starts prefilled. The
 * success test answers the image picker with a real JPEG file and checks that the upload reached
 * the backend. It then checks that the submit stored the new nickname and the avatar URL both on
 * the server and locally. The refusal test covers local checks that stop before any request, and a
 * guest uid that the server rejects.
 */
package org.ixvimex.mac.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import backend.ShopServer;

import com.blankj.utilcode.util.SPUtils;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.ixvimex.mac.shop.activity.RegisterNicknameActivity;
import org.ixvimex.mac.shop.utils.UserInfoUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Nickname and avatar through RegisterNicknameActivity; its refusals. */
@RunWith(ShopTestRunner.class)
public class ProfileTest {
    private static RegisterNicknameActivity open(String uid, String phone, String nick, String avatar) {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("uid", uid);
        UserInfoUtils.setPhone(phone, app);
        UserInfoUtils.setNikeName(nick, app);
        UserInfoUtils.setAppUserUrl(avatar, app);
        return Robolectric.buildActivity(RegisterNicknameActivity.class).setup().get();
    }

    private static void submit(RegisterNicknameActivity a, String nick) {
        ((EditText) a.findViewById(R.id.usernick)).setText(nick);
        LoginTest.click(a.findViewById(R.id.registernickBtn));
    }

    @Test
    public void thePickedAvatarIsUploadedAndTheProfileUpdated() throws Exception {
        // Each test gets its own backend user, so edits to it do not touch shared users.
        ShopServer.User user = RegisterTest.newUser("p1");
        String oldAvatar = ShopTestRunner.SERVER.url() + "data/upload/img/a.png";
        RegisterNicknameActivity a = open(user.id, user.mobile, "旧昵称", oldAvatar);
        assertEquals("旧昵称", ((EditText) a.findViewById(R.id.usernick)).getText().toString());
        assertEquals("设置资料", ((Button) a.findViewById(R.id.registernickBtn)).getText().toString());

        // Tapping the avatar starts ImgSelActivity for a result. The test answers with a 64 by 48
        // JPEG path in the "result" list.
        a.findViewById(R.id.userAvatarImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImgSelActivity.class.getName(), pick.intent.getComponent().getClassName());
        File jpg = new File(Files.createTempDirectory("pick").toFile(), "face.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        Intent result = new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(jpg.getPath())));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, result);
        // Uploaded files are keyed with this prefix, which is built from the user's mobile.
        String prefix = "img_" + user.mobile + "_";
        // The upload counts as finished once the loading dialog is no longer showing.
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        String key = ShopTestRunner.SERVER.files.keySet().stream().filter(k -> k.startsWith(prefix)).findFirst().get();
        byte[] uploaded = ShopTestRunner.SERVER.files.get(key);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the stored file is the JPEG picked
        // above.
        assertEquals((byte) 0xFF, uploaded[0]);
        assertEquals((byte) 0xD8, uploaded[1]);

        submit(a, "新昵称");
        TestSupport.await(a::isFinishing);
        assertEquals("修改个人资料成功", TestSupport.toastText());
        // The avatar URL is the backend URL, then data/upload/, then the upload key.
        String url = ShopTestRunner.SERVER.url() + "data/upload/" + key;
        assertEquals("新昵称", user.user_nicename);
        assertEquals(url, user.avatar);
        assertEquals(url, UserInfoUtils.getAppUserUrl(a));
        assertEquals("新昵称", UserInfoUtils.getNickName(a));
    }

    @Test
    public void anEmptyNicknameNoAvatarOrAGuestIsRefused() {
        ShopServer.User user = RegisterTest.newUser("p2");
        RegisterNicknameActivity a = open(user.id, user.mobile, "", "");
        // A nickname of only a space is refused as empty.
        submit(a, " ");
        assertEquals("用户名不能为空", TestSupport.toastText());
        // With no avatar the submit is refused locally, so the server's nickname keeps its initial
        // value.
        submit(a, "某某");
        assertEquals("请选择您的用户头像", TestSupport.toastText());
        assertFalse(a.isFinishing());
        assertEquals("测试", user.user_nicename);

        // A guest uid with a nickname and an avatar passes the local checks, and the server
        // refuses it.
        RegisterNicknameActivity guest = open("0", "", "某某", ShopTestRunner.SERVER.url() + "data/upload/img/a.png");
        submit(guest, "某某");
        TestSupport.await(() -> "修改个人资料失败，请稍后再试".equals(TestSupport.toastText()));
        assertFalse(guest.isFinishing());
    }
}

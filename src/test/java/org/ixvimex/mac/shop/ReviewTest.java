/*
 * Robolectric tests for the membership review flow. ReviewDataActivity is started with a userType
 * extra, and its three slots lead to three upload screens. Each image is picked by answering the
 * ImgSelActivity request with a result holding one JPEG path. Uploads and submits are checked
 * against the server's files map and reviews list, and each screen's result is handed back to
 * ReviewDataActivity. Every upload and submit waits through TestSupport.await, because answers
 * arrive off the main thread.
 */
package org.ixvimex.mac.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yuyh.library.imgsel.ImgSelActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.ixvimex.mac.shop.activity.ReviewAcbpActivity;
import org.ixvimex.mac.shop.activity.ReviewAccustomActivity;
import org.ixvimex.mac.shop.activity.ReviewAcinnerActivity;
import org.ixvimex.mac.shop.activity.ReviewDataActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.ixvimex.mac.shop.BillsTest.click;
import static org.ixvimex.mac.shop.ShopTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ReviewDataActivity routes by user type; the three review screens upload three images each and submit. */
@RunWith(ShopTestRunner.class)
public class ReviewTest {
    /**
     * Slot i opens screen i of the table in the first test, so the two orders must match.
     */
    private static final int[] SLOTS = {R.id.data_review_01, R.id.data_review_02, R.id.data_review_03};

    /** Started as UserFragment starts it, with the stored user type. */
    static ReviewDataActivity reviewData(String userType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewDataActivity.class).putExtra("userType", userType);
        return Robolectric.buildActivity(ReviewDataActivity.class, intent).setup().get();
    }

    /**
     * Clicks the view, asserts the class of the next started activity and returns its intent, so
     * callers can build that activity or hand a result back for it.
     */
    static Intent tap(Activity activity, int slot, Class<?> expected) {
        click(activity.findViewById(slot));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Picks a photo for the image view id through the image selector and waits for its upload (the prompt closes). */
    static void upload(Activity activity, int id) {
        // The file count is taken before the pick, so the wait can tell this upload apart from
        // earlier ones.
        int files = SERVER.files.size();
        Intent request = tap(activity, id, ImgSelActivity.class);
        // The result extra is a list under the key result holding one image path.
        Intent result = new Intent().putStringArrayListExtra("result",
                new ArrayList<>(Arrays.asList(VerificationTest.jpeg().getPath())));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        TestSupport.await(() -> SERVER.files.size() == files + 1 && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reviewScreensUploadThreeImagesAndSubmit() {
        // Each row holds the screen class and the expected role_id, then the three image view ids
        // and the submit button id, in that order.
        Object[][] screens = {
                {ReviewAccustomActivity.class, "3", new int[]{R.id.data_accustom_01, R.id.data_accustom_02, R.id.data_accustom_03, R.id.review_accustom_btn}},
                {ReviewAcinnerActivity.class, "4", new int[]{R.id.data_acinner_01, R.id.data_acinner_02, R.id.data_acinner_03, R.id.review_acinner_btn}},
                {ReviewAcbpActivity.class, "5", new int[]{R.id.data_acbp_01, R.id.data_acbp_02, R.id.data_acbp_03, R.id.review_acbp_btn}}};
        for (int s = 0; s < screens.length; s++) {
            // A fresh user for each screen files each review under its own uid. Type 0 opens the
            // screens rather than the member dialog.
            String uid = VerificationTest.freshUser();
            ReviewDataActivity data = reviewData("0");
            Intent intent = tap(data, SLOTS[s], (Class<?>) screens[s][0]);
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[s][0], intent).setup().get();
            int[] ids = (int[]) screens[s][2];
            View submit = screen.findViewById(ids[3]);
            assertEquals(View.VISIBLE, submit.getVisibility());
            upload(screen, ids[0]);
            upload(screen, ids[1]);
            // Submitting with two of three images only shows the upload prompt.
            click(submit);
            assertEquals("请上传相关资料", TestSupport.toastText());
            upload(screen, ids[2]);
            // The accepted submit adds one review at index reviews, and the screen finishes.
            int reviews = SERVER.reviews.size();
            click(submit);
            TestSupport.await(screen::isFinishing);
            assertEquals("会员认证资料提交成功!", TestSupport.toastText());
            Map<String, String> review = SERVER.reviews.get(reviews);
            assertEquals(uid, review.get("user_id"));
            assertEquals(screens[s][1], review.get("role_id"));
            for (String key : new String[]{"user_check_image01", "user_check_image02", "user_check_image03"}) {
                String url = review.get(key);
                // Each image field is Constant.IMAGE_PATH followed by a key of the server's files
                // map, which ties it to one of the uploads.
                assertTrue(url, url.startsWith(Constant.IMAGE_PATH));
                assertNotNull(url, SERVER.files.get(url.substring(Constant.IMAGE_PATH.length())));
            }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // Handing the screen's OK result to ReviewDataActivity makes it finish too.
            shadowOf(data).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
            assertTrue(data.isFinishing());
        }
    }

    /** Type 2 gets the member dialog on every slot; other types open the slot's screen with the images submitted before. */
    @Test
    public void reviewDataRoutesByUserType() {
        String uid = VerificationTest.freshUser();
        // Type 2 gets no screen from any slot, only the dialog tagged review.
        ReviewDataActivity member = reviewData("2");
        for (int slot : SLOTS) {
            click(member.findViewById(slot));
            assertNull(shadowOf(member).getNextStartedActivity());
        }
        assertNotNull(member.getSupportFragmentManager().findFragmentByTag("review"));

        // A user with no review on record gets the not-yet-submitted toast once the lookup
        // answers.
        reviewData("1");
        TestSupport.await(() -> "您尚未提交认证资料!".equals(TestSupport.toastText()));
        Map<String, String> old = new HashMap<>();
        old.put("user_id", uid);
        old.put("role_id", "3");
        old.put("user_check_image01", "a.jpg");
        old.put("user_check_image02", "b.jpg");
        old.put("user_check_image03", "c.jpg");
        // The server answers on its own threads, so the add holds the server object's lock while
        // it changes the list.
        synchronized (SERVER) {
            SERVER.reviews.add(old);
        }
        ReviewDataActivity customer = reviewData("1");
        // The saved review loads asynchronously, so the tap is repeated until its intent carries
        // the stored third image. Each such tap takes one started intent off the queue.
        TestSupport.await(() -> "c.jpg".equals(tap(customer, R.id.data_review_01, ReviewAccustomActivity.class)
                .getStringExtra("user_check_image03")));
        // Slot 2 opens the second screen with the user type and the saved images as extras.
        Intent intent = tap(customer, R.id.data_review_02, ReviewAcinnerActivity.class);
        assertEquals("1", intent.getStringExtra("userType"));
        assertEquals("a.jpg", intent.getStringExtra("user_check_image01"));
        Activity shown = Robolectric.buildActivity(ReviewAccustomActivity.class, tap(customer, R.id.data_review_01, ReviewAccustomActivity.class)).setup().get();
        // Opened with saved images, the screen hides submit, and its image views start no picker.
        assertEquals(View.GONE, shown.findViewById(R.id.review_accustom_btn).getVisibility());
        click(shown.findViewById(R.id.data_accustom_01));
        assertNull(shadowOf(shown).getNextStartedActivity());
    }
}

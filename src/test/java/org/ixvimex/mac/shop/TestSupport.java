package org.ixvimex.mac.shop;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share inside Robolectric's sandbox.
 */
public class TestSupport {
    /**
     * Runs the main looper until the condition holds (the app's calls answer on other threads
     * and deliver on the main thread); fails after five seconds.
     */
    public static void await(BooleanSupplier condition) {
        // Five-second deadline. The condition is checked after every idle, so one already true
        // returns at once.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 5 s");
            }
            try {
                // The pause gives the other threads time to answer before the looper runs again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Destroys the fragment's view and makes a new one while the fragment itself stays, as the
     * back stack does; whileDetached runs between the two.
     */
    public static void rebuildView(FragmentActivity activity, Fragment fragment, Runnable whileDetached) {
        // commitNow detaches synchronously, so whileDetached really runs with the view gone.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        whileDetached.run();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /** The text of the latest toast, also for utilcode's toasts, which carry their own view. */
    public static String toastText() {
        // Runs the looper first so a toast posted from a callback is already shown.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getLatestToast() == null) {
            // Null when no toast has been shown.
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // utilcode's toasts have no plain text, so the message view is read. It is null if that
        // view is absent.
        if (text == null && ShadowToast.getLatestToast().getView() != null) {
            TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            text = message == null ? null : message.getText().toString();
        }
        return text;
    }
}

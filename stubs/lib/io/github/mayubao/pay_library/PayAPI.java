// Stand-in for the pay_library's PayAPI (not served here): a billing stand-in with no network. Every request is answered
// "unpaid" (after the caller returns, to the request's listener); only a test's own call to setPaidForTest(true) makes it
// answer "paid". App code never calls that setter.
package io.github.mayubao.pay_library;

import android.os.Handler;
import android.os.Looper;

public class PayAPI {
    private static final PayAPI INSTANCE = new PayAPI();
    private static boolean paidForTest;

    public static PayAPI getInstance() {
        return INSTANCE;
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void sendPayRequest(final AliPayReq2 req) {
        final boolean paid = paidForTest;
        new Handler(Looper.getMainLooper()).post(() -> req.deliver(paid));
    }
}

// Stand-in for the pay_library's AliPayReq2 (not served here): an Alipay request holding the server-signed order string
// and the listener its result goes to. Nothing is sent anywhere; PayAPI answers it.
package io.github.mayubao.pay_library;

import android.app.Activity;

public class AliPayReq2 {
    private String rawAliPayOrderInfo;
    private OnAliPayListener listener;

    public interface OnAliPayListener {
        void onPaySuccess(String resultInfo);

        void onPayFailure(String resultInfo);

        void onPayConfirmimg(String resultInfo);

        void onPayCheck(String status);
    }

    public AliPayReq2 setOnAliPayListener(OnAliPayListener listener) {
        this.listener = listener;
        return this;
    }

    /** Hands the answer to the listener set by now, if any. */
    void deliver(boolean paid) {
        if (listener == null) {
            return;
        }
        if (paid) {
            listener.onPaySuccess("paid");
        } else {
            listener.onPayFailure("unpaid");
        }
    }

    public static class Builder {
        private final AliPayReq2 req = new AliPayReq2();

        /**
         * The activity is ignored here, while the library runs Alipay's pay screen from it.
         */
        public Builder with(Activity activity) {
            return this;
        }

        public Builder setRawAliPayOrderInfo(String rawAliPayOrderInfo) {
            req.rawAliPayOrderInfo = rawAliPayOrderInfo;
            return this;
        }

        public AliPayReq2 create() {
            return req;
        }
    }
}

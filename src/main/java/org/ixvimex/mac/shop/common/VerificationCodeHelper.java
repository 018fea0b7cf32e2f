package org.ixvimex.mac.shop.common;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * A "get code" TextView: its click runs onClick; after the code is sent, onSuccess counts down 60
 * seconds with the view disabled; onFailure (also at the end of the countdown) restores it.
 */
public abstract class VerificationCodeHelper implements View.OnClickListener {
    private final TextView textView;
    private final CharSequence text;
    private CountDownTimer timer;

    public VerificationCodeHelper(TextView textView) {
        this.textView = textView;
        // Kept so onFailure can restore the label after the countdown.
        this.text = textView.getText();
        textView.setOnClickListener(this);
    }

    public void onSuccess() {
        textView.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded to the nearest second: 59,600 ms left shows 60s, not 59s.
                textView.setText((millisUntilFinished + 500) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                onFailure();
            }
        }.start();
    }

    public void onFailure() {
        // Null until the first onSuccess; cancelling a finished timer does nothing.
        if (timer != null) {
            timer.cancel();
        }
        textView.setText(text);
        textView.setEnabled(true);
    }
}

package org.ixvimex.mac.shop.common;

import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import me.leefeng.promptlibrary.PromptDialog;

import org.ixvimex.mac.shop.utils.PromptDialogUtils;

/**
 * Base of the app's activities: a prompt dialog, the title bar with back, and the Rx lifecycle
 * bindings.
 */
public class BaseActivity extends RxAppCompatActivity {
    protected PromptDialog prompDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate so subclasses can use prompDialog in their own onCreate
        // right after calling super.
        prompDialog = PromptDialogUtils.getPrompDialog(this);
    }

    /**
     * Shows title in the middle; the left button or text closes the screen.
     */
    public void initTitleBarView(CommonTitleBar titlebar, String title) {
        titlebar.getCenterTextView().setText(title);
        // Other title bar actions are ignored.
        titlebar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    /**
     * Streams composed with this end at onDestroy, so later emissions do not reach the activity.
     */
    public <T> LifecycleTransformer<T> bindUntilOnDestoryEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }
}

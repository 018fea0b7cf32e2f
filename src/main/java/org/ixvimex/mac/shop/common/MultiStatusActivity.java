package org.ixvimex.mac.shop.common;

import android.os.Bundle;

import com.classic.common.MultipleStatusView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.fragment.CreateDialogDialogFragment;

/**
 * Puts the screen's layout (getContentView) under a title bar inside a MultipleStatusView; both
 * are found here, so subclasses can use titlebar and multipleStatusView before ButterKnife binds.
 */
public abstract class MultiStatusActivity extends BaseActivity {
    protected CommonTitleBar titlebar;
    protected MultipleStatusView multipleStatusView;

    public abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the frame must be set before findViewById, and the screen's own layout is
        // inflated last.
        setContentView(R.layout.activity_multi_status);
        titlebar = findViewById(R.id.titlebar);
        multipleStatusView = findViewById(R.id.multipleStatusView);
        // attachToRoot true adds the layout as a child of multipleStatusView, not as the
        // activity's content.
        getLayoutInflater().inflate(getContentView(), multipleStatusView, true);
    }

    /**
     * The notice shown to users who are not yet verified members.
     */
    public void onShowReviewDialog() {
        CreateDialogDialogFragment.newInstance().show(getSupportFragmentManager(), "review");
    }
}

package org.ixvimex.mac.shop.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * Makes a PagerGridLayoutManager settle on whole pages: a fling moves one page in its direction,
 * a drag settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The target view's item index gives its page. The distance runs from the current offset
        // to that page's start.
        return ((PagerGridLayoutManager) layoutManager).distanceToPage(layoutManager.getPosition(targetView));
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // Snaps to the first item of the nearest page. If that item is not laid out, this finds
        // null and no snap happens.
        return manager.findViewByPosition(manager.findNearestPage() * manager.getOnePageSize());
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Only velocityX counts. A positive value moves one page forward.
        return ((PagerGridLayoutManager) layoutManager).findPageStartByVelocity(velocityX);
    }
}

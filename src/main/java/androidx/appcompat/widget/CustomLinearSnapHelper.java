/*
 * Hands each of the three snapping decisions to a private LinearSnapHelper: the snap distance, the
 * view to snap and the fling target all follow that helper's rules, while this class can still be
 * held as a CustomSnapHelper.
 */
package androidx.appcompat.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the item nearest to the centre of the list, as {@link LinearSnapHelper} does.
 */
public class CustomLinearSnapHelper extends CustomSnapHelper {

    /**
     * Created once per instance and reused by all three overrides.
     */
    private final LinearSnapHelper linear = new LinearSnapHelper();

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return linear.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return linear.findSnapView(layoutManager);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return linear.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }
}

/*
 * Lets a RecyclerView item be swiped toward the start edge to delete it, with dragging turned off.
 * A completed swipe is passed to OnDeletionSwipeCallback, and the callback decides what removal
 * means. The constructor builds the paints and the bitmap once. onChildDraw reuses them on every
 * frame to paint a destructive-coloured strip with a tinted delete icon behind the item as it
 * slides.
 */
package com.meltarix.portal.mobilemessenger.library.ui.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.utils.BitmapUtils;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

/**
 * Callback which adds to {@link androidx.recyclerview.widget.RecyclerView} support for delete-on-swipe gesture.
 */
public class DeleteTouchHelperCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Fraction of the item width the view must travel before the swipe counts, here 70%.
     */
    private static final float SWIPE_THRESHOLD = 0.7f;

    /**
     * Fling speed in pixels per second at which a swipe completes even before the distance
     * threshold is reached.
     */
    private static final float SWIPE_VELOCITY_THRESHOLD = 100.0f;

    private Bitmap deleteIcon;

    private Paint actionsBackgroundPaint;

    private Paint itemBackgroundPaint;

    private Paint iconBitmapPaint;

    private int iconPadding;

    private final OnDeletionSwipeCallback callback;

    public DeleteTouchHelperCallback(final Context context, final OnDeletionSwipeCallback callback) {
        // Zero drag directions disables moving items, and START is the only swipe direction
        // allowed.
        super(0, ItemTouchHelper.START);
        this.callback = callback;
        initDrawingItems(context);
    }

    @SuppressWarnings("ConstantConditions")
    private void initDrawingItems(final Context context) {
        actionsBackgroundPaint = new Paint();
        actionsBackgroundPaint.setColor(ContextCompat.getColor(context,
                Utils.getThemeResId(context, R.attr.destructiveActionColor)));

        itemBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemBackgroundPaint.setColor(Color.WHITE);

        iconBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps the icon's shape and replaces its colours with the theme's badge text
        // colour.
        iconBitmapPaint.setColorFilter(new PorterDuffColorFilter(
                Utils.getThemeColor(context, R.attr.badgeTextColor), PorterDuff.Mode.SRC_IN));

        // The drawable is turned into a bitmap once so that each frame only needs drawBitmap.
        deleteIcon = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ic_delete));
        iconPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_medium);
    }

    @Override
    public int getSwipeDirs(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof RemovableViewHolder) {    // allow to hide deleted items from the view
            // An item already marked removed gets no swipe directions, so it cannot be swiped a
            // second time.
            return ((RemovableViewHolder) viewHolder).isItemRemoved() ? 0 :
                    super.getSwipeDirs(recyclerView, viewHolder);
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }


    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder,
            final RecyclerView.ViewHolder target) {
        // Dragging is off, so no move is ever accepted.
        return false;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        // Only reports the swipe; the receiver must update the adapter or restore the row.
        callback.onItemDeleted(viewHolder);
    }

    @Override
    public void onChildDraw(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder
            viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        // The superclass translates the item view by dX, and the background is drawn around that
        // position.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        // Centres the icon vertically; a 72px row with a 24px icon gives a 24px margin above.
        int iconMarginVertical = (itemView.getHeight() - deleteIcon.getHeight()) / 2;
        int iconTop = itemView.getTop() + iconMarginVertical;

        // Only a leftward offset (negative dX) exposes the delete area.
        if (dX < 0) {
            // The left edge of the exposed area; with right 1080 and dX -300 it is 780.
            float dest = itemView.getRight() + dX;
            canvas.drawRect(dest, itemView.getTop(), itemView.getRight(), itemView.getBottom(),
                    actionsBackgroundPaint);
            // Fills the part of the row still covered by the sliding item with white, from x 0 to
            // the strip's edge.
            canvas.drawRect(0, itemView.getTop(), dest, itemView.getBottom(), itemBackgroundPaint);
            // The icon stays pinned a padding's width from the right edge whatever dX is, so the
            // moving item uncovers it gradually.
            canvas.drawBitmap(deleteIcon, itemView.getRight() - iconPadding - deleteIcon.getWidth(),
                    iconTop, iconBitmapPaint);
        }
    }

    @Override
    public float getSwipeThreshold(final RecyclerView.ViewHolder viewHolder) {
        return SWIPE_THRESHOLD;
    }

    @Override
    public float getSwipeVelocityThreshold(final float defaultValue) {
        return SWIPE_VELOCITY_THRESHOLD;
    }

    /**
     * Callback to report about deletion swipe action
     */
    public interface OnDeletionSwipeCallback {

        /**
         * Call this when item should be removed
         */
        void onItemDeleted(RecyclerView.ViewHolder viewHolder);
    }
}

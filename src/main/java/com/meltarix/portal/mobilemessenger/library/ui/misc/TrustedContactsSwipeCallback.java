/*
 * Lets a contact row in a RecyclerView be swiped toward the end edge only, with dragging turned
 * off, and paints a colored action strip with a tinted icon behind the row while it moves. The
 * constructor prepares the paints and the icon bitmap once, and onChildDraw reuses them on every
 * frame. A completed swipe hands the row's adapter position to the supplied
 * TrustedUserActionsCallback, which is left to update the list.
 */
package com.meltarix.portal.mobilemessenger.library.ui.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.TrustedUserActionsCallback;
import com.meltarix.portal.mobilemessenger.library.utils.BitmapUtils;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

/**
 * Handles reveal of trusted users swipe menu. Revealed item is splitted into two places: left action colored part and main white part.
 * The trusted icon is drawn at the left edge of the revealed part. Swiping towards the end removes the user from the trusted list.
 */
public class TrustedContactsSwipeCallback extends ItemTouchHelper.SimpleCallback {

    @NonNull
    private final TrustedUserActionsCallback callback;
    private Paint actionsBackgroundRectPaint;
    private Paint itemBackgroundPaint;
    private Paint bitmapPaint;
    private Bitmap trustedIconBmp;
    private int iconPadding;

    /**
     * C'tor.
     *
     * @param context  creating context
     * @param callback callback for swipe
     */
    public TrustedContactsSwipeCallback(Context context, @NonNull TrustedUserActionsCallback callback) {
        // Drag directions 0 turns off reordering, and END is the only swipe direction, so onSwiped
        // fires only for swipes toward the end edge.
        super(0, ItemTouchHelper.END);
        this.callback = callback;
        initDrawingItems(context);
    }

    private void initDrawingItems(Context context) {
        actionsBackgroundRectPaint = new Paint();
        actionsBackgroundRectPaint.setColor(ContextCompat.getColor(context, Utils.getThemeResId(context, R.attr.regularActionColor)));
        itemBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemBackgroundPaint.setColor(Color.WHITE);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps the icon's alpha shape but replaces its pixels with the theme badge text
        // color, so the icon shows as a single tint over the action strip.
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(Utils.getThemeColor(context, R.attr.badgeTextColor), PorterDuff.Mode.SRC_IN));
        Drawable trustedIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_untrusted_seal);
        // Converted once here so each frame draws a ready bitmap instead of rendering the drawable
        // again.
        trustedIconBmp = BitmapUtils.drawableToBitmap(trustedIconDrawable);
        iconPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_medium);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        // getAdapterPosition can be RecyclerView.NO_POSITION if the adapter changed during the
        // swipe; the callback receives the value unchanged.
        callback.onRemoveTrustedUser(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The superclass moves the row by dX, and the strip is then drawn in the space that the
        // move uncovers.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();
        // Centers the icon vertically: for a 120 px row and a 48 px icon, top is the row top plus
        // 36.
        int top = itemView.getTop() + (itemHeight - trustedIconBmp.getHeight()) / 2;
        // Only a positive dX, a shift toward the right, paints the strip; at rest or with a
        // negative dX nothing extra is drawn.
        if (dX > 0) {
            // divider is the row's current left edge: everything left of it gets the action color,
            // and everything from it to the row width is painted white.
            float divider = itemView.getLeft() + dX;
            c.drawRect(0, itemView.getTop(), divider, itemView.getBottom(), actionsBackgroundRectPaint);
            c.drawRect(divider, itemView.getTop(), itemView.getWidth(), itemView.getBottom(), itemBackgroundPaint);
            c.drawBitmap(trustedIconBmp, iconPadding, top, bitmapPaint);
        }
    }

}

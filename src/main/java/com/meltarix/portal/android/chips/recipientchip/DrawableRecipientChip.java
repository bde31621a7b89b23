package com.meltarix.portal.android.chips.recipientchip;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A recipient chip that can render itself onto a canvas and report where it sits.
 */
public interface DrawableRecipientChip extends BaseRecipientChip {
    /**
     * Draw this chip onto a canvas.
     * @param canvas The canvas on which to draw.
     */
    public void draw(Canvas canvas);

    /**
     * Get the bounds of this chip.
     */
    public Rect getBounds();
}

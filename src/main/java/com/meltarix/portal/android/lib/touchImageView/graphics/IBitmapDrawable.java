/*
 * Single-method interface for objects that can return a Bitmap.
 */
package com.meltarix.portal.android.lib.touchImageView.graphics;

import android.graphics.Bitmap;

public interface IBitmapDrawable {
	public Bitmap getBitmap();
}

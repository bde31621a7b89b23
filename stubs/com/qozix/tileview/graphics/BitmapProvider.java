// Stand-in for TileView 2.x (com.qozix:tileview, not served): how a TileView gets a tile's image.
package com.qozix.tileview.graphics;

import android.content.Context;
import android.graphics.Bitmap;

import com.qozix.tileview.tiles.Tile;

/**
 * Gives the image of a tile; called off the main thread.
 */
public interface BitmapProvider {
    Bitmap getBitmap(Tile tile, Context context);
}

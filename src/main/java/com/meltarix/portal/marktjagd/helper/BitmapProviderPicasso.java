/*
 * Supplies tile bitmaps to the TileView. For each tile whose data is a String, it formats that
 * data with the tile's column and row into an image address and loads it synchronously through the
 * shared Picasso instance. It reports success or failure of each such load to the injected Picasso
 * Callback.
 */
package com.meltarix.portal.marktjagd.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.qozix.tileview.graphics.BitmapProvider;
import com.qozix.tileview.tiles.Tile;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.meltarix.portal.marktjagd.exception.ImageNotFoundException;

import java.io.IOException;

import timber.log.Timber;

public class BitmapProviderPicasso implements BitmapProvider {

    private Callback callback;

    public BitmapProviderPicasso(Callback callback) {
        this.callback =  callback;
    }

    @Override
    public Bitmap getBitmap(Tile tile, Context context) {
        Bitmap result = null;
        if(tile.getData() instanceof String){
            // The tile data is a format pattern: for example "page_%d_%d.jpg" with column 2 and
            // row 3 yields "page_2_3.jpg".
            String fileName = String.format((String)tile.getData(), tile.getColumn(), tile.getRow());
            try
            {
                Picasso myPicasso = Picasso.get();
                myPicasso.setIndicatorsEnabled(false);
                // load(...).get() blocks the calling thread until the bitmap is fetched, and
                // Picasso rejects this call on the main thread.
                Bitmap bitmap = myPicasso.load(fileName).get();
                if (bitmap != null) {
                    result = bitmap;
                    callback.onSuccess();
                } else {
                    callback.onError(new ImageNotFoundException("Picasso returned null when loading image"));
                }
            }
            catch(IOException ioException) {
                Timber.v(ioException);
                callback.onError(ioException);
            }
       }
        // This is null when the tile data is not a String or loading failed; in the non-String
        // case the callback is never invoked.
        return result;
    }
}

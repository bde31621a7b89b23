/*
 * Loads one image off the main thread and hands it to an ImageView. The task looks up the URL in
 * DriveCache first; on a miss it downloads the bytes and stores them there before decoding. On the
 * UI thread it sets the bitmap, or null on any failure, and lays the view out to fill the parent's
 * width with wrapped height.
 */
package com.velrolia.android.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrolia.android.sdk.cache.CachedFile;
import com.velrolia.android.sdk.cache.DriveCache;
import com.velrolia.android.sdk.net.HttpConnection;
import com.velrolia.android.sdk.util.Log;

import java.io.InputStream;
import java.net.URL;

class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

    private ImageView imageView;

    public ImageDownloadTask(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public Bitmap doInBackground(String... urls) {
        // Only the first URL is used.
        String urlStr = urls[0];

        try {
            CachedFile cachedFile = DriveCache.getInstance().find(urlStr);

            if (cachedFile != null) {
                byte[] data = cachedFile.getData();
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            } else {
                URL url = new URL(urlStr);

                InputStream content = url.openStream();
                byte[] contentsData = HttpConnection.inputStreamToBytes(content);
                // The bytes are cached before decoding, so data that is not an image is stored
                // too, and decodeByteArray then returns null.
                DriveCache.getInstance().put(urlStr, contentsData);

                return BitmapFactory.decodeByteArray(contentsData, 0, contentsData.length);
            }
        } catch (Exception e) {
            Log.e(e);
        }

        return null;
    }

    @Override
    public void onPostExecute(Bitmap result) {
        imageView.setImageBitmap(result);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setCropToPadding(true);
        imageView.requestLayout();
        // Drops the reference so the finished task no longer holds the view.
        imageView = null;
    }

}

/*
 * Loads an image for an ImageView from a URL and keeps it in two caches: a shared in-memory map of
 * soft references keyed by URL, and a file in the local message's folder. Callers go through
 * checkedExecute, which compares the view's tag with the URL, reuses a drawable already on the
 * view or in memory, and otherwise starts the background task. doInBackground reads the file if it
 * has content or else downloads, decodes, tags the view and fills both caches. onPostExecute then
 * shows or hides the view and calls onSuccess or onFailure, which subclasses override.
 */
package com.meltarix.portal.k9ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.melletix.k9.R;
import com.melletix.k9.mail.store.LocalStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoadImageTask extends AsyncTask<ImageView, Void, Drawable> {

    /**
     * Set from the first view passed to doInBackground and used again in onPostExecute.
     */
    private ImageView img;

    private static final int MAXCACHESIZE = 64;

    private static final int URLTAG = R.id.text;

    /**
     * Shared by all tasks, and every access in this class is synchronized on the map itself. The
     * true argument selects access order, so get moves an entry to the end and the eldest is the
     * least recently used.
     */
    private static final LinkedHashMap<String, SoftReference<CacheEntry>> cache

        = new LinkedHashMap<String, SoftReference<CacheEntry>>(MAXCACHESIZE + 1, 1.1f, true) {

        private static final long serialVersionUID = 1L;

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, SoftReference<CacheEntry>> entry) {
            // Before evicting by size, drops one entry whose soft reference the garbage collector
            // has cleared and keeps the eldest; returning right after remove ends the loop over
            // the changed map. With 64 live entries, adding a 65th gives size 65 > 64 and the
            // least recently used entry is evicted.
            for (Map.Entry<String, SoftReference<CacheEntry>> e : entrySet()) {
                if (e.getValue().get() == null) {
                    remove(e.getKey());
                    return false;
                }
            }
            return size() > MAXCACHESIZE;
        }

    };

    private class CacheEntry {

        public Drawable drawable;

        public String url;

        public CacheEntry(Drawable aDrawable, String aUrl) {
            drawable = aDrawable;
            url = aUrl;
        }
    }

    /**
     * Called from checkedExecute, checkCachedAndExecute or onPostExecute when a drawable is
     * available; does nothing here.
     */
    public void onSuccess(Drawable d) {
        // to be overridden
    }

    /**
     * to be call if the load fails!
     */
    public void onFailure() {
        // to be overridden
    }

    private final String url;

    private final LocalStore.LocalMessage localMessage;

    /**
     * Each view falls into one of three cases: tag equals url with a drawable shown, reported as
     * success with no loading; tag equals url with no drawable; or another tag or none. The last
     * two go through the cache check, and a view with a different tag stays GONE until a load
     * succeeds.
     */
    public AsyncTask<ImageView, Void, Drawable> checkedExecute(ImageView... aImg) {
        for (ImageView i : aImg) {
            Object urlInTag = i.getTag();
            if (urlInTag != null) {
                if (url.equals(urlInTag)) {
                    // the image still is set and present to the current image view!
                    // nothing to do here unless the drawable is not OK
                    setVisible(i);
                    if (i.getDrawable() == null) {
                        checkCachedAndExecute(i);
                    } else {
                        onSuccess(i.getDrawable());
                    }

                } else {
                    // we have an old image in the tag of the image view!
                    // reset the image and call the task
                    // after executing since noone knows what is in the
                    // cache
                    i.setImageDrawable(null);
                    i.setVisibility(View.GONE);
                    checkCachedAndExecute(i);
                }
            } else {
                // there is no tag, reset the image
                // and of course run the loader thread
                i.setImageDrawable(null);
                setVisible(i);
                checkCachedAndExecute(i);
            }
        }
        return this;
    }

    private void setVisible(ImageView i) {
        if (i.getVisibility() != View.VISIBLE) {
            i.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A hit must still hold a drawable and the same url; a cleared or mismatched entry is removed
     * so later lookups do not find it again, and the task is then executed.
     */
    private void checkCachedAndExecute(ImageView aImg) {
        SoftReference<CacheEntry> xr = null;
        synchronized (cache) {
            xr = cache.get(url);
        }
        if (xr != null) {
            CacheEntry c = xr.get();
            if (c != null && c.drawable != null && url.equals(c.url)) {
                aImg.setImageDrawable(c.drawable);
                setVisible(aImg);
                onSuccess(c.drawable);
                return;
            } else {
                synchronized (cache) {
                    cache.remove(url);
                }
            }
        }
        execute(aImg);
    }

    /**
     * @param aUrl
     * @param aLocalMessage its folder is used to cache the drawable into a local file
     */
    public LoadImageTask(String aUrl, LocalStore.LocalMessage aLocalMessage) {
        url = aUrl;
        localMessage = aLocalMessage;
    }

    @Override
    protected Drawable doInBackground(ImageView... aImg) {
        Drawable result = null;

        img = aImg[0];

        File f = null;
        try {
            // The file name is the decimal url hash code, which may be negative, for example
            // "-1234567"; different URLs with equal hash codes pass the same name.
            f = ((LocalStore.LocalFolder)localMessage.getFolder())
                    .getFileForMessage(localMessage.getMessageId(), Long.toString(url.hashCode()));

            InputStream is;
            HttpURLConnection httpURLConnection = null;

            // An empty file is treated like a missing one, so a failed earlier write leads to a
            // new download.
            if (f.exists() && f.length() > 0) {
                // load local file
                Log.d("k9", "loading cached image "+f.getAbsolutePath()+" ...");
                is = new FileInputStream(f);
            } else {
                Log.d("k9", "no cached image "+f.getAbsolutePath()+" loading from URL...");

                URL urlObject = new URL(url);
                httpURLConnection = (HttpURLConnection)urlObject.openConnection();
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                is = httpURLConnection.getInputStream();
            }

            Bitmap srcBitmap;
            // The finally closes the stream and disconnects even when decoding throws.
            try {
                srcBitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            result = new BitmapDrawable(srcBitmap);
            // The tag records which URL the view now shows; checkedExecute compares it on the next
            // call.
            img.setTag(url);

            synchronized (cache) {
                cache.put(url, new SoftReference<CacheEntry>(new CacheEntry(result, url)));
            }

            // Writes the file only when the image was not read from disk. PNG is lossless, so the
            // quality value 90 has no effect. A failed write is only logged and the drawable is
            // still returned.
            if (localMessage != null && !(f.exists() && f.length() != 0)) {
                // cache to local file system
                try {
                    FileOutputStream out = new FileOutputStream(f, false);
                    try {
                        srcBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    } finally {
                        out.close();
                    }
                } catch (Exception e) {
                    Log.e("k9", "Cannot cache image to disk file = "+f.getAbsolutePath() +" url=" + url, e);
                }
            }
        } catch (Exception e) {
            // Any failure while opening, loading or decoding yields null, which onPostExecute
            // treats as a failed load.
            Log.e("k9", "Cannot load image url="+url, e);
            return null;
        }

        return result;
    }

    @Override
    protected void onPostExecute(Drawable aResult) {
        super.onPostExecute(aResult);
        img.setImageDrawable(aResult);
        if (aResult != null) {
            setVisible(img);
            onSuccess(aResult);
        } else {
            Log.e("k9", "loaded url="+url+" with NO RESULT");
            img.setVisibility(View.GONE);
            onFailure();
        }
    }

}

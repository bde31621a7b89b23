/*
 * Decodes the full login background image off the main thread and returns it to subclasses.
 * Subclasses show bitmaps in the two views through the protected getters and setImageCompat. The
 * constructor caches the main view's Resources, so doInBackground never touches a view.
 */
package com.meltarix.portal.k9ui.login;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ImageView;

import com.melletix.k9.R;

import timber.log.Timber;

/**
 * This AsyncTask is responsible to load the background image for the login activity.
 */
public class GenericAsyncLoginBackgroundImageSetter extends AsyncTask<Void, Void, Bitmap>{

    private Resources resources;

    private ImageView backgroundImageView;

    private ImageView backgroundImageViewPlaceholder;

    protected GenericAsyncLoginBackgroundImageSetter(ImageView backgroundImageView,
                                                     ImageView backgroundImageViewPlaceholder) {
        this.backgroundImageView = backgroundImageView;
        this.backgroundImageViewPlaceholder = backgroundImageViewPlaceholder;
        resources = backgroundImageView.getResources();
    }

    protected ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    protected ImageView getBackgroundImageViewPlaceholder() {
        return backgroundImageViewPlaceholder;
    }

    /**
     * On API 16 and later the drawable becomes the view's background, since setBackground exists
     * only from there; older versions set it as the image drawable instead.
     */
    protected void setImageCompat(ImageView imageView, Bitmap bitmap) {
        Drawable drawable = new BackgroundBitmapDrawable(imageView.getResources(), bitmap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setBackground(drawable);
        } else {
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap rv = null;
        // A task cancelled before it starts skips the decode and returns null.
        if (!isCancelled()) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 needs 2 bytes per pixel instead of 4 for ARGB_8888, halving memory;
                // dithering softens the banding that fewer colours cause.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inDither = true;
                rv = BitmapFactory.decodeResource(resources, R.drawable.login_background_image, options);
            } catch (OutOfMemoryError e) {
                Timber.e(e, "Bitmap can't be decoded");
            }
        }
        return rv;
    }
}

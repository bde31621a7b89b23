/*
 * Shows a small placeholder image at once, then fades in the full login background that the parent
 * task decodes in the background. onPreExecute fills the placeholder view, and onPostExecute fills
 * the main view. When the fade ends, onPostExecute's listener hides and clears the placeholder and
 * recycles the small bitmap. recycle() frees both bitmaps, after which neither view shows an
 * image.
 */
package com.meltarix.portal.k9ui.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.melletix.k9.R;

/**
 * This AsyncTask is responsible to load the background image for the login activity.
 *
 * in order to avoid OutOfMemory bitmaps loaded by this task needs to be recycled after the activity
 * transition is over.
 */
public class AsyncLoginBackgroundImageSetter extends GenericAsyncLoginBackgroundImageSetter{

    /**
     * Full-size bitmap from doInBackground; stays null if decoding returned null.
     */
    private Bitmap newBitmap;

    /**
     * Small placeholder bitmap; set to null once recycled so a second release is skipped.
     */
    private Bitmap oldBitmap;

    public AsyncLoginBackgroundImageSetter(ImageView backgroundImageView,
                                           ImageView backgroundImageViewPlaceholder) {
        super(backgroundImageView, backgroundImageViewPlaceholder);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // A cancelled task never reaches onPostExecute, so a null result comes from a failed
        // decode, and the placeholder then simply stays visible.
        if (bitmap != null) {
            this.newBitmap = bitmap;
            Animation animation = AnimationUtils.loadAnimation(getBackgroundImageView().getContext(),
                    R.anim.fade_in_animation);
            getBackgroundImageView().startAnimation(animation);
            setImageCompat(getBackgroundImageView(), bitmap);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The placeholder's drawable is cleared before its bitmap is recycled, because
                    // drawing a recycled bitmap throws.
                    getBackgroundImageViewPlaceholder().setVisibility(View.GONE);
                    cleanImageView(getBackgroundImageViewPlaceholder());
                    if (oldBitmap != null && !oldBitmap.isRecycled()) {
                        oldBitmap.recycle();
                        oldBitmap = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        //load a small version of the image till the real image is loaded
        oldBitmap = BitmapFactory.decodeResource(getBackgroundImageView().getResources(),
                R.drawable.login_background_image_small);
        setImageCompat(getBackgroundImageViewPlaceholder(), oldBitmap);
    }


    /**
     * recycle bitmaps if no longer in use
     */
    public void recycle() {
        // Each view is cleared before its bitmap is recycled; the null and isRecycled checks make
        // repeated calls harmless.
        cleanImageView(getBackgroundImageViewPlaceholder());
        if (oldBitmap != null && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
            oldBitmap = null;
        }
        cleanImageView(getBackgroundImageView());
        if (newBitmap != null && !newBitmap.isRecycled()) {
            newBitmap.recycle();
            newBitmap = null;
        }
    }

    private void cleanImageView(ImageView imageView) {
        // Clears the same slot that setImageCompat fills on this API level: the background on 16
        // and later, the image drawable before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setBackground(null);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}

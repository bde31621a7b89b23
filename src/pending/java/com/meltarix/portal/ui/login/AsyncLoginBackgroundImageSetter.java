package com.meltarix.portal.ui.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import de.alritor.mobile.android.mail.R;

/**
 *
 * This class is used to load an image asynchronously in background mode and set into an {@link ImageView}.
 * To complete the full cycle, {@link #execute(Object[])} method has to be called.
 * Once image has been loaded in background mode, transition effect will be performed.
 *
 */
public class AsyncLoginBackgroundImageSetter extends GenericAsyncLoginBackgroundImageSetter {
    /**
     * Both bitmaps are owned here and recycled by recycle() or the fade-in end callback; no other
     * code should recycle them.
     */
    private Bitmap newBitmap;
    private Bitmap oldBitmap;

    public AsyncLoginBackgroundImageSetter(ImageView backgroundImageView, ImageView backgroundImageViewPlaceholder) {
        super(backgroundImageView, backgroundImageViewPlaceholder);
    }

    /**
     *
     * Transition effect is triggered once image loading is performed in background mode. This method is being
     * invoked within the UI thread.
     *
     */
    @Override
    protected void onPostExecute(Bitmap newLoadedBitmap) {
        super.onPostExecute(newLoadedBitmap);

        // A null result leaves the placeholder image showing, and the old bitmap stays until
        // recycle() is called.
        if (newLoadedBitmap != null) {
            newBitmap = newLoadedBitmap;
            final Animation animation =
                    AnimationUtils.loadAnimation(getBackgroundImageView().getContext(), R.anim.fade_in_animation);
            getBackgroundImageView().startAnimation(animation);
            setImageCompat(getBackgroundImageView(), newLoadedBitmap);
            // The listener is attached after startAnimation, which still works because the
            // animation begins on a later frame.
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The placeholder is hidden and its old bitmap freed only after the fade-in
                    // finishes, so the old image never disappears while the new one is still
                    // fading in.
                    getBackgroundImageViewPlaceholder().setVisibility(View.GONE);
                    cleanImageView(getBackgroundImageViewPlaceholder());
                    if ((oldBitmap != null) && (!oldBitmap.isRecycled())) {
                        oldBitmap.recycle();
                        oldBitmap = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

            });
        }
    }

    /**
     *
     * Before image loading takes place in background mode, the old image is being placed with a
     * new layout so that the full screen looks fine. This method is being invoked within the UI thread.
     *
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Decodes the small bundled image synchronously on the UI thread, to cover the screen
        // while the full image loads.
        oldBitmap = BitmapFactory.decodeResource(
                getBackgroundImageView().getResources(), R.drawable.login_background_image_small);
        setImageCompat(getBackgroundImageViewPlaceholder(), oldBitmap);
    }

    /**
     * Frees both bitmaps; call it when the views are torn down, because the views stop referencing
     * them first.
     */
    public void recycle() {
        cleanImageView(getBackgroundImageViewPlaceholder());
        if ((oldBitmap != null) && (!oldBitmap.isRecycled())) {
            oldBitmap.recycle();
            oldBitmap = null;
        }
        cleanImageView(getBackgroundImageView());
        if ((newBitmap != null) && (!newBitmap.isRecycled())) {
            newBitmap.recycle();
            newBitmap = null;
        }
    }

    @SuppressWarnings("deprecation")
    private void cleanImageView(ImageView imageView) {
        imageView.setBackground(null);
    }

}

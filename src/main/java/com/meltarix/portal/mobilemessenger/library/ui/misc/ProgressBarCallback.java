/*
 * Picasso callback that pairs an image view with an optional progress view. However the load ends,
 * the progress view is hidden, and only a successful load makes the image view visible.
 */
package com.meltarix.portal.mobilemessenger.library.ui.misc;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

/**
 * Hides the progress view (if any) once Picasso has loaded the image or failed to.
 */
public class ProgressBarCallback implements Callback {

    private final ImageView imageView;
    private final View progressView;

    public ProgressBarCallback(ImageView imageView, View progressView) {
        this.imageView = imageView;
        this.progressView = progressView;
    }

    @Override
    public void onSuccess() {
        // The image view may be hidden while loading and is revealed only here, so after an error
        // it keeps the visibility it had.
        imageView.setVisibility(View.VISIBLE);
        hideProgress();
    }

    @Override
    public void onError(Exception e) {
        hideProgress();
    }

    private void hideProgress() {
        // The progress view is optional; when it is null, both callbacks skip hiding it.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}

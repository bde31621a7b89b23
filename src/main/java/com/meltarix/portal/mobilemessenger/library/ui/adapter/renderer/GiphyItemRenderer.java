package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.VisibleForTesting;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.GiphyItem;
import com.meltarix.portal.mobilemessenger.library.images.GifHelper;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.images.UrlGifHelper;

import javax.annotation.Nonnull;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Shows a static preview bitmap first, then swaps in the animated GIF. It acts as both the Picasso
 * target and the GIF loader target.
 */
public class GiphyItemRenderer implements Target, GifHelper.GifTarget<String>, Renderer<GiphyItem> {
    private static final String LOG_TAG = GiphyItemRenderer.class.getSimpleName();

    @Nonnull
    private final PicassoEncrypted picassoEncrypted;

    @Nonnull
    final Callback callback;

    private ImageView imageView;
    private View progressBar;
    private GifHelper gifHelper;
    private Drawable placeholderDrawable;

    GiphyItem item;

    public GiphyItemRenderer(@Nonnull PicassoEncrypted picassoEncrypted, @Nonnull Callback callback) {
        this.picassoEncrypted = picassoEncrypted;
        this.callback = callback;
    }

    @Override
    public void init(View view) {
        imageView = view.findViewById(R.id.giphy_preview_item_image_view);
        progressBar = view.findViewById(R.id.progressBar);
    }

    @Override
    public void render(GiphyItem item) {
        // Re-rendering an equal item is skipped, so a rebind doesn't restart the preview and GIF
        // loads.
        if (this.item != null && this.item.equals(item)) {
            return;
        }
        LogUtils.d(LOG_TAG, "Called render for item: " + item);
        // Drops the previous item's loader reference before switching items.
        gifHelper = null;
        this.item = item;
        imageView.setImageDrawable(null);
        // Reads this.item at click time, so a recycled view reports the item it currently shows.
        imageView.setOnClickListener(view -> callback.onGifClicked(this.item));
        if (placeholderDrawable == null) {
            placeholderDrawable = loadPlaceholderDrawable();
        }
        // With no static preview URL, the placeholder is shown and the GIF load starts at once
        // without waiting for Picasso.
        if (this.item.staticPreviewGifUrl.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            imageView.setImageDrawable(placeholderDrawable);
            loadGif();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            picassoEncrypted.getPicasso()
                    .load(this.item.staticPreviewGifUrl)
                    .placeholder(placeholderDrawable)
                    .into(this);
        }
    }

    @VisibleForTesting
    Drawable loadPlaceholderDrawable() {
        return VectorDrawableCompat.create(imageView.getResources(), R.drawable.ic_placeholder_url, null);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        LogUtils.d(LOG_TAG, "Preview for url loaded: " + item.staticPreviewGifUrl);
        progressBar.setVisibility(View.GONE);
        imageView.setImageBitmap(bitmap);
        loadGif();
    }

    @Override
    public void onGifPreviewLoaded(String gifPreviewUrl, Bitmap preview) {
        // we won't show that
    }

    /**
     * Leaves gifHelper untouched and never starts the GIF load, so a failed preview stays on the
     * error drawable.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        progressBar.setVisibility(View.GONE);
        imageView.setImageDrawable(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        imageView.setImageDrawable(placeHolderDrawable);
    }

    @Override
    public void onGifLoaded(String url, GifDrawable gif) {
        // Ignores GIFs that finish for an item this view no longer shows. A null item also passes
        // this check.
        if (item == null || item.previewGifUrl.equals(url)) {
            LogUtils.d(LOG_TAG, "Gif preview is loaded: " + url);
            imageView.setImageDrawable(gif);
            gifHelper = null;
        }
    }

    @Override
    public void onGifLoadingError() {
        imageView.setImageResource(R.drawable.ic_placeholder_url_error);
    }

    /**
     * Needs item to be set first. The result is kept in gifHelper until the GIF arrives.
     */
    @VisibleForTesting
    void loadGif() {
        gifHelper = UrlGifHelper.create(item.previewGifUrl, picassoEncrypted, this)
                .setRenderingTriggeredOnDraw(true)
                .load();
    }

    public interface Callback {
        void onGifClicked(GiphyItem giphyItem);
    }

}

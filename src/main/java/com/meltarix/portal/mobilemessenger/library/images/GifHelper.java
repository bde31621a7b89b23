/*
 * Loads an animated GIF in two stages as a Picasso Target. A subclass's load asks Picasso for a
 * preview bitmap into this object. onBitmapLoaded hands the preview to the GifTarget, then reads
 * the subclass's GIF stream on an IO thread, builds a GifDrawable with the optional options and
 * the render-on-draw flag, and delivers it on the main thread. cancel unsubscribes and clears the
 * target, so later callbacks have nowhere to deliver and are dropped. Errors are reported to the
 * target only when the preview fails; a failure to decode the full GIF is logged and nothing more.
 */
package com.meltarix.portal.mobilemessenger.library.images;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.VisibleForTesting;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;
import pl.droidsonroids.gif.GifOptions;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class GifHelper<T> implements Target {

    protected static final String LOG_TAG = GifHelper.class.getSimpleName();

    final PicassoEncrypted picassoEncrypted;
    /**
     * Set to null by cancel; every callback checks it before use so that it delivers nothing after
     * cancellation.
     */
    GifTarget<T> gifTarget;
    GifOptions gifOptions;
    /**
     * Passed to the builder for every decode; false unless set through
     * setRenderingTriggeredOnDraw.
     */
    boolean isRenderingTriggeredOnDraw;

    private Subscription gifLoadSubscription;

    GifHelper(PicassoEncrypted picassoEncrypted, GifHelper.GifTarget<T> gifTarget) {
        this.picassoEncrypted = picassoEncrypted;
        this.gifTarget = gifTarget;
    }

    public GifHelper withGifOptions(GifOptions gifOptions) {
        this.gifOptions = gifOptions;
        return this;
    }

    public GifHelper setRenderingTriggeredOnDraw(boolean isRenderingTriggeredOnDraw) {
        this.isRenderingTriggeredOnDraw = isRenderingTriggeredOnDraw;
        return this;
    }

    public abstract GifHelper load();

    protected abstract InputStream getGifInputStream() throws IOException;

    protected abstract T getSource();

    protected abstract String getLoadRequestId();

    /**
     * Stops any GIF decode still in progress and drops the target, so a preview or GIF that
     * arrives later is not delivered.
     */
    public void cancel() {
        if (gifLoadSubscription != null) {
            gifLoadSubscription.unsubscribe();
        }
        gifTarget = null;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        LogUtils.d(LOG_TAG, "Bitmap loaded from: " + loadedFrom);

        if (gifTarget == null) {
            return;
        }

        // The preview is delivered first, so the receiver can show a static frame while the
        // animation is decoded.
        gifTarget.onGifPreviewLoaded(getSource(), bitmap);

        // Reading and decoding run on the IO scheduler, and only the result is delivered on the
        // main thread. A decoding error goes only to the log and does not call onGifLoadingError.
        gifLoadSubscription = Single.fromCallable(this::getGifInputStream)
                .map(createGifDrawable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogUtils.d(LOG_TAG, "GifDrawable loaded for " + getLoadRequestId());
                    // The target is checked again because cancel may have run while the decode was
                    // on the IO thread.
                    if (gifTarget != null) {
                        gifTarget.onGifLoaded(getSource(), result);
                    }
                }, e -> LogUtils.e(LOG_TAG, "Failed to load gif for " + getLoadRequestId(), e));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        LogUtils.w(LOG_TAG, "Failed to load for " + getLoadRequestId());

        // Only a failure to load the preview reaches the target's error callback.
        if (gifTarget != null) {
            gifTarget.onGifLoadingError();
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // nothing to do
    }

    @VisibleForTesting
    GifDrawableBuilder getGifDrawableBuilder() {
        return new GifDrawableBuilder();
    }

    private Func1<InputStream, GifDrawable> createGifDrawable() {
        return inputStream -> {
            GifDrawableBuilder gifDrawableBuilder = getGifDrawableBuilder();
            gifDrawableBuilder.from(inputStream);

            if (gifOptions != null) {
                gifDrawableBuilder.options(gifOptions);
            }
            gifDrawableBuilder.setRenderingTriggeredOnDraw(isRenderingTriggeredOnDraw);

            try {
                return gifDrawableBuilder.build();
            } catch (IOException e) {
                // Exceptions.propagate always throws, wrapping the IOException so that it reaches
                // the subscriber's error handler; the return below it only satisfies the compiler.
                Exceptions.propagate(e);
            }

            return null;
        };
    }

    public interface GifTarget<T> {
        void onGifPreviewLoaded(T source, Bitmap bitmap);

        void onGifLoaded(T source, GifDrawable gifDrawable);

        void onGifLoadingError();
    }
}

/*
 * Shows a RealEmotion in a chat bubble: first a preview image loaded through Picasso with this
 * view as target, then a background GIF set as the view's background and a foreground GIF drawn
 * over it in onDraw. loadRealEmotionGifs starts the preview and both GIF loads. Each GIF arrives
 * in onGifLoaded, which tells them apart by URL and applies the bubble transform, and the view
 * switches to GIFs only once both are present. start and stop act only when both GIFs exist, and
 * setContainerScrolling pauses them while the container scrolls. setImagesDownloader and
 * setRealEmotionTransformation must be called before setRealEmotion, since loading uses the
 * downloader and the background radii.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.images.GifHelper;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.images.UrlGifHelper;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ScrollingTarget;
import com.meltarix.portal.mobilemessenger.library.ui.misc.BubbleOverlayTransform;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifOptions;

/**
 * View that displays a RealEmotion as a chat bubble contents with a gif.
 * <p/>
 * Basically it shows consecutively:
 * - A preview image while real emotion background drawable is loading.
 * - Background GIF + foreground GIF
 * <p/>
 * This view handles scrolling start/stop its gifs.
 * <p/>
 * Usage:
 * -> See {@link #loadRealEmotionGifs()}
 * -> See {@link #stop}
 * -> See {@link #start}
 */
public class RealEmotionBubbleView extends RealEmotionPreviewView implements GifHelper.GifTarget<String>, ScrollingTarget {

    private static final String LOG_TAG = "RealEmotionBubbleView";

    /**
     * Non-null while a background load is pending; onGifLoaded sets it back to null, and a new
     * load cancels the old one first.
     */
    private GifHelper backgroundGifLoader;
    private GifHelper foregroundGifLoader;
    /**
     * Volatile so the latest scroll state set by setContainerScrolling is seen when onGifLoaded
     * decides whether to start the GIFs.
     */
    private volatile boolean isContainerScrolling;
    private PicassoEncrypted picassoEncrypted;
    /**
     * Both GIF fields must be non-null before the view leaves the preview, and start and stop do
     * nothing while either is null.
     */
    private GifDrawable backgroundGifDrawable;
    private GifDrawable foregroundGifDrawable;

    private Transformation previewOverlayTransformation;

    /**
     * The background transform gives the corner radii for the preview shape and is set on the
     * background GIF; the foreground transform is set on the foreground GIF.
     */
    BubbleOverlayTransform reBackgroundTransformation;
    BubbleOverlayTransform reForegroundTransformation;

    /**
     * Belongs to the current load: each loadRealEmotionGifs call replaces it and clear sets it to
     * null.
     */
    private OnRealEmotionResourceLoadingListener resourceLoadingListener;
    /**
     * When false, setRealEmotion loads only the preview and onAttachedToWindow skips the GIF
     * loads.
     */
    private boolean autoLoadGif = true;

    public RealEmotionBubbleView(Context context) {
        this(context, null);
        this.autoLoadGif = true;
    }

    public RealEmotionBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContainerScrolling(boolean scrolling) {
        // Kept so a GIF pair that finishes loading later starts or stays stopped to match the
        // scroll state.
        this.isContainerScrolling = scrolling;
        if (scrolling) {
            LogUtils.d(LOG_TAG, "Stopping animation on view " + this);
            stop();
        } else {
            LogUtils.d(LOG_TAG, "Starting animation on view " + this);
            start();
        }
    }

    public void setImagesDownloader(PicassoEncrypted downloader) {
        this.picassoEncrypted = downloader;
    }

    public void setRealEmotionTransformation(BubbleOverlayTransform backgroundTransformation, BubbleOverlayTransform foregroundTransformation) {
        this.reBackgroundTransformation = backgroundTransformation;
        this.reForegroundTransformation = foregroundTransformation;
    }

    public void setPreviewOverlayTransformation(Transformation transformation) {
        previewOverlayTransformation = transformation;
    }

    /**
     * Prevent automatic loading of GIFs. Useful if you want to control precisely when GIFs are loaded/started.
     *
     * @param autoLoadGif New value for autoLoadGif
     */
    public void setAutoLoadGif(boolean autoLoadGif) {
        this.autoLoadGif = autoLoadGif;
    }

    @Override
    public void setRealEmotion(String realEmotionId, RealEmotion realEmotion) {
        // Fails before super stores anything when no downloader was set.
        checkImageDownloaderAvailable();
        // Taken before super replaces it, so a change of emotion can be detected below.
        RealEmotion current = getRealEmotion();
        super.setRealEmotion(realEmotionId, realEmotion);

        // Binding the same emotion again loads nothing new, so any GIFs already showing are kept.
        if (!getRealEmotion().equals(current)) {
            if (autoLoadGif) {
                loadRealEmotionGifs();
            } else {
                loadPreview();
            }
        }
    }

    /**
     * Preview image must already be assigned to the view via {@link #setRealEmotion(String, RealEmotion)}
     */
    public void loadRealEmotionGifs() {
        loadRealEmotionGifs(null);
    }

    /**
     * Preview image must already be assigned to the view via {@link #setRealEmotion(String, RealEmotion)}.
     * Triggers asynchronous loading of RealEmotion gifs and calls {@link OnRealEmotionResourceLoadingListener}
     * to notify when each part loaded.
     */
    public void loadRealEmotionGifs(OnRealEmotionResourceLoadingListener listener) {

        // A null argument also replaces an earlier listener, so that one gets no more callbacks.
        this.resourceLoadingListener = listener;

        LogUtils.d(LOG_TAG, "Display new real emotion: " + getRealEmotion().getRealEmotionId());

        if (getRealEmotion() != null) {
            stop();
        }

        // With both set to null, start, stop and onBitmapLoaded treat the view as showing the
        // preview until both new GIFs arrive.
        backgroundGifDrawable = null;
        foregroundGifDrawable = null;

        /*
         * Load preview
         */
        loadPreview();

        /*
         * Load GIFs
         */
        loadBackgroundGifDrawable();
        loadForegroundGifDrawable();
    }

    private void loadPreview() {
        final String backgroundColor = getRealEmotion().getBackgroundColor();
        final RoundRectShape rectShape = new RoundRectShape(reBackgroundTransformation.getOuterRadii(), null, null);
        final ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
        // A null color gives a white fill; a string Color.parseColor cannot read makes it throw
        // IllegalArgumentException.
        shapeDrawable.getPaint().setColor(backgroundColor == null ? Color.WHITE : Color.parseColor(backgroundColor));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        // The preview is a local file, and the same rounded shape serves as placeholder and as
        // error image, so the bubble is filled while loading and after a failure.
        final RequestCreator pRequestCreator = picassoEncrypted.getPicasso().load("file:///" + getRealEmotion().getPreviewFile())
                .placeholder(shapeDrawable)
                .error(shapeDrawable)
                .transform(previewOverlayTransformation);
        // Picasso reports back through onPrepareLoad, onBitmapLoaded and onBitmapFailed on this
        // view.
        pRequestCreator.into(this);
    }

    private void loadForegroundGifDrawable() {
        if (foregroundGifLoader != null) {
            foregroundGifLoader.cancel();
            foregroundGifLoader = null;
        }
        if (foregroundGifDrawable != null) {
            foregroundGifDrawable.recycle(); // release the bitmaps explicitly
            foregroundGifDrawable = null;
        }

        // redraw without the previous foreground gif
        invalidate();

        GifOptions options = new GifOptions();
        // The foreground is decoded as not opaque so its transparent parts let the background GIF
        // show through.
        options.setInIsOpaque(false);
        // The result comes back through onGifLoaded, where its URL marks it as the foreground.
        foregroundGifLoader = UrlGifHelper.create(getRealEmotion().getFgUrl(), picassoEncrypted, this)
                .withGifOptions(options)
                .setRenderingTriggeredOnDraw(true)
                .load();
    }

    private void loadBackgroundGifDrawable() {
        if (backgroundGifLoader != null) {
            backgroundGifLoader.cancel();
            backgroundGifLoader = null;
        }

        if (backgroundGifDrawable != null) {
            backgroundGifDrawable.recycle(); // release the bitmaps explicitly
            backgroundGifDrawable = null;
        }

        GifOptions options = new GifOptions();
        options.setInIsOpaque(false);
        backgroundGifLoader = UrlGifHelper.create(getRealEmotion().getBgUrl(), picassoEncrypted, this)
                .withGifOptions(options)
                .setRenderingTriggeredOnDraw(true)
                .load();
    }

    /**
     * Stops the animation, drops the GIFs and cancels pending loads.
     */
    public void clear() {

        // Must run before the fields are set to null, because stop only acts while both GIFs are
        // held.
        stop();

        backgroundGifDrawable = null;
        foregroundGifDrawable = null;
        if (backgroundGifLoader != null) {
            backgroundGifLoader.cancel();
        }
        if (foregroundGifLoader != null) {
            foregroundGifLoader.cancel();
        }

        // After clear, the last listener gets no more callbacks from loads that still finish.
        resourceLoadingListener = null;
    }

    public void start() {

        // Both layers start together; if only one has loaded, neither is started.
        if (backgroundGifDrawable != null && foregroundGifDrawable != null) {
            startDrawable(backgroundGifDrawable);
            startDrawable(foregroundGifDrawable);
        }
    }

    private void startDrawable(Drawable drawable) {
        if (drawable instanceof GifDrawable) {
            GifDrawable gif = (GifDrawable) drawable;
            if (!gif.isRunning()) {
                LogUtils.d(LOG_TAG, "Starting drawable: " + drawable.toString());
                gif.start();
            } else {
                LogUtils.d(LOG_TAG, "Gif drawable is already started: " + gif.toString());
            }
        } else {
            LogUtils.w(LOG_TAG, "Can't start: expecting to find GifDrawable, but found: " + drawable);
        }
    }

    public void stop() {

        // Stops both layers only when both exist, like start.
        if (backgroundGifDrawable != null && foregroundGifDrawable != null) {
            stopDrawable(backgroundGifDrawable);
            stopDrawable(foregroundGifDrawable);
        }
    }

    private void stopDrawable(Drawable drawable) {
        if (drawable instanceof GifDrawable) {
            LogUtils.d(LOG_TAG, "Stopping drawable");
            ((GifDrawable) drawable).stop();
        } else {
            LogUtils.w(LOG_TAG, "Can't stop: expecting to find GifDrawable, but found: " + drawable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Detaching clears the GIF fields, so they are non-null here only when both loads finished
        // since the last detach; the view then shows them without reloading.
        if (getRealEmotion() != null) {
            if (backgroundGifDrawable != null && foregroundGifDrawable != null) {
                // GIFs are already loaded, show them again
                ViewCompat.setBackground(this, backgroundGifDrawable);
                invalidate(); // force onDraw to be called, so foreground GIF can start rendering
            } else {

                // show the preview until the GIFs are loaded
                loadPreview();

                // Each GIF still missing is reloaded only when auto-loading is on; otherwise the
                // preview stays.
                if (autoLoadGif && backgroundGifDrawable == null) {
                    LogUtils.d(LOG_TAG, "Attached to window, need to load background gif");
                    loadBackgroundGifDrawable();
                }

                if (autoLoadGif && foregroundGifDrawable == null) {
                    LogUtils.d(LOG_TAG, "Attached to window, need to load foreground gif");
                    loadForegroundGifDrawable();
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background drawable holds only one image, so the foreground is drawn here, with its
        // bounds set to the canvas size on every draw so it covers the whole bubble.
        if (foregroundGifDrawable != null) {
            // draw the foreground gif over the background
            int width = canvas.getWidth();
            int height = canvas.getHeight();

            foregroundGifDrawable.setBounds(0, 0, width, height);
            foregroundGifDrawable.draw(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        LogUtils.d(LOG_TAG, "Detached from window called");
        // Drops the GIFs and cancels pending loads, so a view taken off screen keeps no animation
        // running.
        clear();
        super.onDetachedFromWindow();
    }

    @Override
    public void onGifLoaded(String gifFile, GifDrawable drawable) {
        final RealEmotion realEmotion = getRealEmotion();
        // The file is matched against the current emotion's URLs; one matching neither is not
        // stored, and if both URLs were equal only the background branch would run.
        if (realEmotion.getBgUrl().equals(gifFile)) {
            LogUtils.d(LOG_TAG, "Background gif loaded: " + gifFile);

            backgroundGifLoader = null;
            backgroundGifDrawable = drawable;
            backgroundGifDrawable.setTransform(reBackgroundTransformation);
            if (resourceLoadingListener != null) {
                resourceLoadingListener.onBackgroundLoaded();
            }
        } else if (realEmotion.getFgUrl().equals(gifFile)) {
            LogUtils.d(LOG_TAG, "Foreground gif loaded: " + gifFile);

            foregroundGifLoader = null;
            foregroundGifDrawable = drawable;
            foregroundGifDrawable.setTransform(reForegroundTransformation);

            // The stored foreground opacity goes through Utils to become the integer alpha that
            // Drawable.setAlpha takes.
            final float opacity = Utils.normalizeOpacity(realEmotion.getFgOpacity());
            final int alpha = Utils.opacityToInt(opacity);
            foregroundGifDrawable.setAlpha(alpha);
            if (resourceLoadingListener != null) {
                resourceLoadingListener.onForegroundLoaded();
            }
        }

        // Runs after either GIF arrives, but switches only once both are present; until then the
        // preview stays as background.
        if (backgroundGifDrawable != null && foregroundGifDrawable != null) {

            LogUtils.d(LOG_TAG, "Switching to GIFs");

            ViewCompat.setBackground(this, backgroundGifDrawable);

            // trigger onDraw() so the foreground gif gets rendered
            invalidate();

            // animate only while the container is not scrolling
            if (isContainerScrolling) {
                stop();
            } else {
                start();
            }
        }
    }

    @Override
    public void onGifLoadingError() {
        // keep showing preview
    }

    @Override
    public void onGifPreviewLoaded(String gifFile, Bitmap bitmap) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

        LogUtils.d(LOG_TAG, "Preview loaded for RE " + getRealEmotion().getId());
        // A preview that finishes after both GIFs must not cover them, so the background is
        // replaced only while a GIF is missing; the listener is notified either way.
        if (backgroundGifDrawable == null || foregroundGifDrawable == null) {
            ViewCompat.setBackground(this, new BitmapDrawable(getResources(), bitmap));
        }

        if (resourceLoadingListener != null) {
            resourceLoadingListener.onPreviewLoaded();
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // The error drawable is the rounded color shape given as error image in loadPreview.
        ViewCompat.setBackground(this, errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // The placeholder is the same rounded color shape, shown until the preview bitmap arrives.
        ViewCompat.setBackground(this, placeHolderDrawable);
    }

    private void checkImageDownloaderAvailable() {
        if (picassoEncrypted == null) {
            throw new IllegalStateException("Image downloader not set, call setImagesDownloader()");
        }
    }

    /**
     * Collects the preview, background and foreground callbacks and calls onAllLoaded once all
     * three have come in. The flags are never reset, so any callback after all three are set calls
     * onAllLoaded again.
     */
    public static abstract class OnRealEmotionResourceLoadingListener {
        private boolean previewLoaded;
        private boolean backgroundLoaded;
        private boolean foregroundLoaded;

        protected void onPreviewLoaded() {
            previewLoaded = true;
            checkCallOnAllLoaded();
        }

        protected void onBackgroundLoaded() {
            backgroundLoaded = true;
            checkCallOnAllLoaded();
        }

        protected void onForegroundLoaded() {
            foregroundLoaded = true;
            checkCallOnAllLoaded();
        }

        private void checkCallOnAllLoaded() {
            if (previewLoaded && backgroundLoaded && foregroundLoaded) {
                onAllLoaded();
            }
        }

        /**
         * Does nothing by default; subclasses override it to react when all three parts have
         * loaded.
         */
        protected void onAllLoaded() {
        }
    }
}

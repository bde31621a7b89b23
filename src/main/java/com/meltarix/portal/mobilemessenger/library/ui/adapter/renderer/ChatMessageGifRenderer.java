/*
 * Extends the media renderer to play GIF attachments inside a chat bubble. render lets the
 * superclass draw first, then, once per new message id, checks the original file's MIME type. For
 * a GIF it builds an EncryptedGifHelper with this renderer as target and either loads at once or,
 * when the file is not local and automatic download is not allowed, shows a play button that
 * starts the load on tap. Results come back through onGifLoaded or onGifLoadingError, and the
 * registered scrolling holder stops the animation while the list scrolls.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Transformation;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.images.EncryptedGifHelper;
import com.meltarix.portal.mobilemessenger.library.images.GifHelper;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.ConnectionManager;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ScrollingTarget;
import com.meltarix.portal.mobilemessenger.library.ui.misc.BubbleOverlayTransform;
import com.meltarix.portal.mobilemessenger.library.ui.misc.ScrollingContainerStateHolder;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Renderer for rendering Gif GifDrawable inside chat.
 */
public class ChatMessageGifRenderer<T extends ChatMessageGifRenderer.Data> extends ChatMessageMediaRenderer<T> implements
        View.OnClickListener, GifHelper.GifTarget<XFile>, ScrollingTarget {

    private static final String LOG_TAG = ChatMessageGifRenderer.class.getSimpleName();
    private final PicassoEncrypted picassoEncrypted;
    private final MimeTypeHandler mimeTypeHandler;
    private GifHelper gifHelper;
    private final ConnectionManager connectionManager;
    // id of the last rendered message, so the same gif is not set up again
    private long messageId;
    final BubbleOverlayTransform transform;
    private ScrollingContainerStateHolder scrollingContainerStateHolder;
    private GifDrawable gifDrawable;
    View play;
    /**
     * Last item passed to render, kept so a tap can run the superclass render again when the
     * preview failed.
     */
    private T renderItem;
    /**
     * Latest value from the scrolling state holder. onGifLoaded also reads it, so a GIF that
     * finishes loading mid-scroll starts stopped.
     */
    private boolean isContainerScrolling;

    @Inject
    public ChatMessageGifRenderer(PicassoEncrypted picassoEncrypted,
                                  MimeTypeHandler mimeTypeHandler,
                                  ConnectionManager connectionManager,
                                  BubbleOverlayTransform transform,
                                  ScrollingContainerStateHolder scrollingContainerStateHolder,
                                  ChatMessageTransparencyRendererHelper chatMessageTransparencyRendererHelper,
                                  int placeHolderRes, Transformation picassoTransformation) {
        super(picassoEncrypted.getPicasso(), chatMessageTransparencyRendererHelper, placeHolderRes, picassoTransformation);
        this.picassoEncrypted = picassoEncrypted;
        this.mimeTypeHandler = mimeTypeHandler;
        this.connectionManager = connectionManager;
        this.transform = transform;
        this.scrollingContainerStateHolder = scrollingContainerStateHolder;
    }

    @Override
    public void init(View view) {
        super.init(view);
        play = view.findViewById(R.id.play);
        // Registers this renderer as a ScrollingTarget with the shared holder, so scrolling
        // changes reach setContainerScrolling.
        scrollingContainerStateHolder.register(this);
    }

    @Override
    public void render(@Nonnull T renderItem) {
        // The superclass render runs on every call, before the id check below.
        super.render(renderItem);
        this.renderItem = renderItem;
        Long newMessageId = renderItem.messageId();
        // A null id, or the same id as the last render, stops here, so rebinding the same message
        // does not rebuild its GIF. messageId starts at 0, so an id of 0 on the first render is
        // also skipped.
        if (newMessageId == null || newMessageId == messageId) {
            return;
        }
        messageId = newMessageId;
        XFile originalFile = renderItem.originalFile();
        // A null file or any non-GIF type takes the else branch. That branch clears the play
        // button, click handler, helper and drawable that an earlier GIF may have left on this
        // reused row.
        if (originalFile != null && mimeTypeHandler.isGifMimeType(originalFile.getMimeType())) {
            LogUtils.d(LOG_TAG, originalFile.getMimeType() + " mimetype");
            gifHelper = new EncryptedGifHelper(originalFile, picassoEncrypted, this).setRenderingTriggeredOnDraw(true);

            // Loading waits for a tap only when both conditions hold: no local copy exists and
            // automatic download is not allowed for the play view's context. Otherwise the GIF
            // loads right away.
            if (originalFile.getLocalFileIfExists() == null && !connectionManager.canDownloadAutomatically(play.getContext())) {
                play.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(this);
            } else {
                startLoadingGif();
            }
        } else {
            play.setVisibility(View.GONE);
            imageView.setOnClickListener(null);
            gifHelper = null;
            gifDrawable = null;
        }
    }

    @Override
    public void onGifLoaded(XFile target, GifDrawable gif) {
        // A null helper means the row now shows a non-GIF message, so a late result is dropped.
        if (gifHelper == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // The bubble transform is set on the drawable before it is shown. Play or stop then
        // follows the current scrolling flag.
        gif.setTransform(transform);
        imageView.setImageDrawable(gif);
        gifDrawable = gif;
        updateGifPlayingState();
    }

    @Override
    public void onGifLoadingError() {
        if (gifHelper == null) {
            return;
        }
        // On failure the play button and the click handler come back, so a tap retries the load
        // through onClick.
        play.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        imageView.setOnClickListener(this);
        showLoadingError();
    }

    void showLoadingError() {
        ImageView imageView = this.imageView;
        if (imageView != null) {
            // Snackbar.make throws IllegalArgumentException when it finds no suitable parent for
            // the view. That case is logged instead of propagating.
            try {
                Snackbar snackbar = Snackbar.make(imageView, R.string.msg_chat_error_downloading_gif, Snackbar.LENGTH_LONG);
                Utils.showCustomSnackbar(snackbar, imageView.getContext());
            } catch (IllegalArgumentException e) {
                LogUtils.e(LOG_TAG, "Could not render error", e);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The click handler is removed first, so repeated taps do not start more loads while one
        // is running.
        imageView.setOnClickListener(null);
        startLoadingGif();
        // loadingPreviewFailed comes from the superclass. When the preview also failed, the
        // superclass render runs again with the saved item.
        if (loadingPreviewFailed) {
            super.render(renderItem);
        }
    }

    private void startLoadingGif() {
        play.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadGif();
    }

    void loadGif() {
        gifHelper.load();
    }

    @Override
    public void setContainerScrolling(boolean isScrolling) {
        isContainerScrolling = isScrolling;
        // Without a drawable there is nothing to start or stop. The flag is still stored, and
        // onGifLoaded applies it later.
        if (gifDrawable != null) {
            updateGifPlayingState();
        }
    }

    /**
     * Called only after gifDrawable has been set, by onGifLoaded or by setContainerScrolling's
     * null check.
     */
    private void updateGifPlayingState() {
        if (isContainerScrolling) {
            gifDrawable.stop();
        } else {
            gifDrawable.start();
        }
    }

    @Override
    public void onGifPreviewLoaded(XFile target, Bitmap coverImage) {

    }

    /**
     * Data this renderer needs.
     */
    public interface Data extends ChatMessageMediaRenderer.Data {
        /**
         * Full file used for the MIME check and for GIF loading. Null means the message gets no
         * GIF handling.
         */
        XFile originalFile();
    }
}

/*
 * Renders an image message's thumbnail on top of the shared media loading, and adds a progress
 * indicator, a retry control and a tap action. render first records whether the host callbacks
 * report a local thumbnail file. It then lets the base class start or skip the thumbnail load, and
 * Picasso's callbacks toggle the progress bar and the play view. A tap opens the original image
 * once loading is known to have succeeded, or reloads the thumbnail if the last attempt failed.
 * The loadingSucceeded flag and the renderItem field carry state from render to the later click.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;

import java.io.IOException;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class ChatMessageImageRenderer<T extends ChatMessageImageRenderer.Data> extends ChatMessageMediaRenderer<T> implements View.OnClickListener {

    private static final String LOG_TAG = "ChatMessageImageRenderer";
    /**
     * Held weakly; every use in this class calls get() and checks for null before calling through
     * it.
     */
    final WeakReference<ChatMessageAdapter.Callbacks> callbacks;

    private View play;
    /**
     * True once a local thumbnail exists or a bitmap has arrived; it decides whether a tap opens
     * the original image.
     */
    private boolean loadingSucceeded;
    private T renderItem;


    @Inject
    public ChatMessageImageRenderer(
            WeakReference<ChatMessageAdapter.Callbacks> callbacks,
            Picasso picasso,
            ChatMessageTransparencyRendererHelper transparencyHelper,
            int placeHolderResImg,
            Transformation transformation) {
        super(picasso, transparencyHelper, placeHolderResImg, transformation);

        this.callbacks = callbacks;
    }

    @Override
    public void init(View view) {
        super.init(view);
        play = view.findViewById(R.id.play);
    }

    @Override
    public void render(T data) {
        // Reset first so the value from a previously rendered message never carries over.
        loadingSucceeded = false;
        try {
            // An IOException or a null result from callbacks.get() leaves the flag false.
            ChatMessageAdapter.Callbacks thumbnailCallbacks = callbacks.get();
            loadingSucceeded = thumbnailCallbacks != null
                    && thumbnailCallbacks.getLocalFile(data.chatMessage(), XFile.FileType.THUMBNAIL) != null;
        } catch (IOException e) {
            LogUtils.d(LOG_TAG, "We don't have original image file yet");
        }
        // Kept for onClick, which receives only the clicked view and needs the item's id and chat
        // name.
        this.renderItem = data;

        super.render(data);
        // Runs after super.render, so this alpha wins over anything the transparency helper set on
        // the same view.
        imageView.setAlpha(1F);
        imageView.setOnClickListener(this);

        play.setOnClickListener(this);
        // Hidden on each render; only onBitmapFailed reveals it again.
        play.setVisibility(View.GONE);

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        super.onBitmapLoaded(bitmap, from);
        progressBar.setVisibility(View.GONE);
        // A bitmap arriving counts as success even when no local file was found during render.
        loadingSucceeded = true;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        super.onBitmapFailed(e, errorDrawable);
        progressBar.setVisibility(View.GONE);
        // The play view serves as the retry control after a failed load.
        play.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        super.onPrepareLoad(placeHolderDrawable);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Success takes priority; when neither flag is set, as while a load is still running, a
        // tap does nothing.
        if (loadingSucceeded) {
            ChatMessageAdapter.Callbacks clickCallbacks = callbacks.get();
            if (clickCallbacks != null) {
                clickCallbacks.displayOriginalImage(imageView, renderItem.messageId(), renderItem.chatName());
            }
        } else if (loadingPreviewFailed) {
            // retry loading the preview
            super.render(renderItem);
            play.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public interface Data extends ChatMessageMediaRenderer.Data {

        ChatMessage chatMessage();

    }
}

/*
 * Renders a video chat message on top of the shared media rendering: the base renderer draws the
 * preview, and this class adds a play button, a progress bar and transparency that show whether
 * the original video is stored locally, still sending or still downloading. init must run before
 * render, because render uses the views looked up there.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;
import com.meltarix.portal.mobilemessenger.library.utils.LogUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Renderer for video message. Support "sending" and "sent" content types.
 *
 * @param <T> type of bound data.
 */
public class ChatMessageVideoRenderer<T extends ChatMessageVideoRenderer.Data> implements Renderer<T> {
    private static final String LOG_TAG = "ChatMessageVideoRenderer";

    /**
     * Bound item contract; messageId(), which render uses, comes from the inherited media Data
     * interface.
     */
    public interface Data extends ChatMessageMediaRenderer.Data {
        @Override
        ChatMessage.State chatMessageState();

        ChatMessage chatMessage();
    }

    private final ChatMessageMediaRenderer<T> baseRenderer;
    private View itemView;
    private ImageView play;
    private View videoProgressBar;
    private final ChatMessageTransparencyRendererHelper transparencyHelper;
    /**
     * Held weakly so the renderer never keeps the adapter callbacks alive; each use re-reads it
     * and skips the work if it has been cleared.
     */
    WeakReference<ChatMessageAdapter.Callbacks> callbacks;

    @Inject
    public ChatMessageVideoRenderer(
            WeakReference<ChatMessageAdapter.Callbacks> callbacks,
            ChatMessageTransparencyRendererHelper transparencyHelper,
            Picasso picasso,
            int placeHolderRes,
            Transformation transformation) {
        this.baseRenderer = new ChatMessageMediaRenderer<T>(picasso, transparencyHelper, placeHolderRes, transformation) { };
        this.callbacks = callbacks;
        this.transparencyHelper = transparencyHelper;
    }

    @Override
    public void init(View rootView) {
        // The base renderer binds its own views first, including the image view that render later
        // gives a click listener.
        baseRenderer.init(rootView);
        itemView = rootView;
        play = (ImageView) rootView.findViewById(R.id.play);
        videoProgressBar = rootView.findViewById(R.id.progressVideo);
    }

    @Override
    public void render(final T item) {
        baseRenderer.render(item);
        final ChatMessage chatMessage = item.chatMessage();
        XFile originalFile = chatMessage.getOriginalFile();
        if (originalFile == null) {
            play.setVisibility(View.GONE);
            videoProgressBar.setVisibility(View.GONE);
        } else {
            boolean originalVideoReady;
            ChatMessageAdapter.Callbacks adapterCallbacks = callbacks.get();
            try {
                // Ready only when the callbacks still exist and report a local original file; an
                // IOException from the lookup counts as not ready.
                originalVideoReady = adapterCallbacks != null
                        && adapterCallbacks.getLocalFile(chatMessage, XFile.FileType.ORIGINAL) != null;
            } catch (IOException e) {
                originalVideoReady = false;
                LogUtils.d(LOG_TAG, "We don't have original video file yet");
            }
            boolean messageIsSending = item.chatMessageState() == ChatMessage.State.SENDING;
            // A message being sent always counts as in progress, even if the callbacks are gone.
            // Example: sent, local file present, no download gives hidden progress, an opaque item
            // and a visible ic_video_play icon; sent, no local file, no download gives a
            // transparent item with the thumbnail icon.
            boolean downloadInProgress = messageIsSending || (adapterCallbacks != null
                    && adapterCallbacks.isOriginalFileDownloadInProgress(item.messageId()));
            videoProgressBar.setVisibility(downloadInProgress ? View.VISIBLE : View.GONE);
            transparencyHelper.setTransparent(itemView, !originalVideoReady || downloadInProgress);
            play.setVisibility(downloadInProgress ? View.GONE : View.VISIBLE);
            play.setImageResource(originalVideoReady ? R.drawable.ic_video_play : R.drawable.ic_video_play_thumbnail);

            baseRenderer.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up again at click time because the adapter may have been released
                    // since rendering.
                    ChatMessageAdapter.Callbacks clickCallbacks = callbacks.get();
                    if (clickCallbacks != null) {
                        clickCallbacks.displayOriginalVideo(item.messageId());
                    }
                }
            });
        }
    }
}

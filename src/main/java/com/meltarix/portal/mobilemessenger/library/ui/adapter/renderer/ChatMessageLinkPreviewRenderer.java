/*
 * Decides, for each chat message, whether to show a link preview box and what it contains. render
 * hides the box for messages without links. Otherwise, with previews enabled in MessengerSettings,
 * it shows cached OpenGraph metadata or a loading state, and asks the adapter callbacks to fetch
 * metadata for the first link. That request goes out at most once per message. With previews
 * disabled it shows the disabled state, and a click on it asks the callbacks to offer enabling
 * previews. Cached metadata and pending requests are keyed by message id in injected collections;
 * this class only reads the first and only adds to the second.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.view.View;

import androidx.collection.LongSparseArray;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.view.LinkPreviewView;
import com.meltarix.portal.ogparser.data.OGParseResult;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

public class ChatMessageLinkPreviewRenderer<T extends ChatMessageLinkPreviewRenderer.Data> implements Renderer<T> {

    private static final String LOG_TAG = ChatMessageLinkPreviewRenderer.class.getSimpleName();

    public LinkPreviewView linkPreviewView;

    private final MessengerSettings messengerSettings;
    private final Picasso picasso;
    WeakReference<ChatMessageAdapter.Callbacks> callbacks;
    /**
     * The metadata for all messages that contain links.
     */
    private final LongSparseArray<OGParseResult> messagePreviewMetadata;
    /**
     * Set in which the messages we are currently loading OpenGraph data for is
     * tracked.
     */
    private final Set<Long> requestingPreviewMetadata;

    @Inject
    public ChatMessageLinkPreviewRenderer(
            MessengerSettings messengerSettings,
            Picasso picasso,
            WeakReference<ChatMessageAdapter.Callbacks> callbacks,
            LongSparseArray<OGParseResult> messagePreviewMetadata,
            @Named("requestingPreviewMetadata") Set<Long> requestingPreviewMetadata) {
        this.messengerSettings = messengerSettings;
        this.picasso = picasso;
        this.callbacks = callbacks;
        this.messagePreviewMetadata = messagePreviewMetadata;
        this.requestingPreviewMetadata = requestingPreviewMetadata;
    }

    @Override
    public void init(View rootView) {
        linkPreviewView = rootView.findViewById(R.id.link_preview_layout);
    }

    @Override
    public void render(T renderItem) {
        // An empty link list hides the whole preview area regardless of the settings.
        if (renderItem.messageLinks().isEmpty()) {
            linkPreviewView.setVisibility(View.GONE);
        } else {
            long messageId = renderItem.messageId();

            if (messengerSettings.isShowLinkPreview()) {
                linkPreviewView.setVisibility(View.VISIBLE);
                linkPreviewView.setLinkPreviewEnabled(true);

                // Example: for message 42 with links [a, b], no metadata and no pending request,
                // render adds 42 to the pending set and loads only a; a second render before
                // results arrive shows the loading view and sends nothing.
                if (hasPreviewMetadataFor(messageId)) {
                    linkPreviewView.setIsLoadingViewVisible(false);

                    OGParseResult previewMetadata = messagePreviewMetadata.get(messageId);
                    LogUtils.d(LOG_TAG, "Attaching metadata to message " + messageId + ": " + previewMetadata);
                    linkPreviewView.setMetadata(previewMetadata, picasso);
                } else {
                    linkPreviewView.setIsLoadingViewVisible(true);

                    if (!isLoadingPreviewMetadataFor(messageId)) {
                        // Marked as pending before the request goes out, so later renders of the
                        // same message do not request it again; this class never removes the mark.
                        requestingPreviewMetadata.add(messageId);

                        // Only the first link is previewed; any later links are ignored.
                        String firstLink = renderItem.messageLinks().get(0);
                        LogUtils.d(LOG_TAG, "Loading preview for message " + messageId + " with link <" + firstLink + ">");

                        callbacks.get().loadLinkPreviewMetadata(messageId, firstLink);
                    }
                }
            } else {
                LogUtils.d(LOG_TAG, "On message " + messageId + ", preview is disabled");

                linkPreviewView.setVisibility(View.VISIBLE);
                linkPreviewView.setLinkPreviewEnabled(false);

                // A new listener is attached on every render that reaches this branch.
                linkPreviewView.setPreviewDisabledViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callbacks.get().showEnableLinkPreviewConfirmationDialog();
                    }
                });
            }
        }
    }

    private boolean hasPreviewMetadataFor(long messageId) {
        // indexOfKey is used instead of get, so a key stored with a null value still counts as
        // cached and that null is passed to setMetadata.
        return messagePreviewMetadata.indexOfKey(messageId) >= 0;
    }

    private boolean isLoadingPreviewMetadataFor(long messageId) {
        return requestingPreviewMetadata.contains(messageId);
    }

    public interface Data {

        Long messageId();

        List<String> messageLinks();
    }
}

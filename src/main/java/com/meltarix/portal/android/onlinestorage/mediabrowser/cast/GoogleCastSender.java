/*
 * Sends storage items to a Google Cast receiver through the SessionManager of the shared
 * CastContext. If no CastContext can be obtained, sessionManager stays null: the listener and cast
 * methods then do nothing and isConnected returns false. Callers pair resume and pause to add and
 * remove one listener, which reports session start and resume to the GoogleCastSenderListener.
 * castItem builds a MediaInfo from the item's MIME type and download URI and loads it as a
 * one-item queue on the connected session.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.cast;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.common.base.Strings;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils;

import timber.log.Timber;

public class GoogleCastSender {

    private final GoogleCastSenderListener listener;
    /**
     * A single instance is kept for the sender's whole life, so pause removes the same listener
     * that resume added.
     */
    private final SessionManagerListener<Session> sessionManagerListener = new SessionManagerListenerImpl();
    private SessionManager sessionManager;

    public GoogleCastSender(@NonNull Context context, @NonNull GoogleCastSenderListener listener) {
        super();
        // getSharedInstance throws when Play Services cannot provide casting; the exception is
        // only logged, and sessionManager stays null.
        try {
            sessionManager = CastContext.getSharedInstance(context).getSessionManager();
        } catch (Exception error) {
            Timber.e("Play services is not supporting casting: %s", error.getMessage());
        }
        this.listener = listener;
    }

    public void resume() {
        if (sessionManager != null) {
            sessionManager.addSessionManagerListener(sessionManagerListener);
        }
    }

    public void pause() {
        if (sessionManager != null) {
            sessionManager.removeSessionManagerListener(sessionManagerListener);
        }
    }

    public void castItem(@NonNull Resource item) {
        if (sessionManager != null) {
            CastSession session = sessionManager.getCurrentCastSession();
            // Nothing is sent when there is no session or the current one is not connected.
            if (session != null && session.isConnected()) {
                RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();

                // If this is null or empty, getMediaInfo uses the photo branch even for video or
                // audio.
                String uri = item.getDownloadUri();
                Timber.i("IsPlaying: " + remoteMediaClient.isPlaying() + " IsBuffering: " + remoteMediaClient.isBuffering());
                Timber.i("Cast URI: %s", uri);

                // Autoplay starts playback once the item is loaded, and the item is preloaded 10
                // seconds ahead.
                MediaQueueItem queueItem = new MediaQueueItem.Builder(getMediaInfo(item, uri))
                        .setAutoplay(true).setPreloadTime(10.0)
                        .build();
                // Loads a queue that holds only this item and starts at index 0; the trailing null
                // passes no custom data.
                remoteMediaClient.queueLoad(new MediaQueueItem[]{queueItem}, 0, 1, null);
            }
        }
    }

    /**
     * The branch depends on type and URI. Video with a non-empty URI becomes a movie with a
     * thumbnail image, and audio becomes a music track with no image. Anything else becomes a
     * photo whose content id is the 1920 thumbnail URL; for example, a video/mp4 item with an
     * empty download URI is sent as a photo.
     */
    private MediaInfo getMediaInfo(Resource item, String uri) {
        MediaMetadata movieMetadata;

        String mimeType = item.getMimeType();
        String thumbnailUrl = ThumbnailUtils.buildThumbnailUrl(item, 1920);
        if (MimeUtils.isVideo(mimeType) && !Strings.isNullOrEmpty(uri)) {
            movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            movieMetadata.putString(MediaMetadata.KEY_TITLE, item.getName());
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, item.getName());
            movieMetadata.addImage(new WebImage(Uri.parse(thumbnailUrl)));
            // The content id comes from a fresh getDownloadUri call rather than from the uri
            // parameter.
            return new MediaInfo.Builder(item.getDownloadUri())
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(mimeType)
                    .setMetadata(movieMetadata)
                    .build();
        } else if (MimeUtils.isAudio(mimeType) && !Strings.isNullOrEmpty(uri)) {
            movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
            movieMetadata.putString(MediaMetadata.KEY_TITLE, item.getName());
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, item.getName());
            return new MediaInfo.Builder(item.getDownloadUri())
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(mimeType)
                    .setMetadata(movieMetadata)
                    .build();
        } else {
            movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_PHOTO);
            movieMetadata.putString(MediaMetadata.KEY_TITLE, item.getName());
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, item.getName());
            movieMetadata.addImage(new WebImage(Uri.parse(thumbnailUrl)));
            // STREAM_TYPE_NONE is used because the thumbnail is a still image, not a stream.
            return new MediaInfo.Builder(thumbnailUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_NONE)
                    .setContentType(mimeType)
                    .setMetadata(movieMetadata)
                    .build();
        }
    }

    public boolean isConnected() {
        boolean isConnected;

        if (sessionManager == null) {
            isConnected = false;
        } else {
            CastSession castSession = sessionManager.getCurrentCastSession();
            isConnected = castSession != null && castSession.isConnected();
        }

        return isConnected;
    }

    /**
     * Only onSessionStarted and onSessionResumed act; every other callback is empty, so the
     * listener hears nothing about ending, failing or suspended sessions.
     */
    public class SessionManagerListenerImpl implements SessionManagerListener<Session> {

        private SessionManagerListenerImpl() {
        }

        @Override
        public void onSessionStarting(Session session) {

        }

        @Override
        public void onSessionStarted(Session session, String sessionId) {
            // The menu is invalidated first, so the cast menu state is refreshed before
            // connected() runs.
            listener.invalidateMenu();
            listener.connected();
        }

        @Override
        public void onSessionStartFailed(Session session, int error) {

        }

        @Override
        public void onSessionEnding(Session session) {

        }

        @Override
        public void onSessionEnded(Session session, int error) {

        }

        @Override
        public void onSessionResuming(Session session, String sessionId) {

        }

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {
            // A resumed session only refreshes the menu; connected() is not called here.
            listener.invalidateMenu();
        }

        @Override
        public void onSessionResumeFailed(Session session, int error) {

        }

        @Override
        public void onSessionSuspended(Session session, int reason) {

        }
    }

    /**
     * Implemented by the owner of the sender and called from SessionManagerListenerImpl.
     */
    public interface GoogleCastSenderListener {
        void invalidateMenu();

        void connected();
    }
}

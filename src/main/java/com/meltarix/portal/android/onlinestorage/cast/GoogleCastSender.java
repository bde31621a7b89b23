/*
 * Sends storage resources to a connected Cast receiver and reports session start and resume to an
 * optional listener. create must run first, because it fetches the SessionManager that resume,
 * pause and castItem all use. resume and pause attach and detach one shared session listener, so
 * they should be paired with the host's lifecycle. castItem sends a video as a buffered stream
 * from its download URI. Anything else, including a video without a URI, is sent as a photo built
 * from a thumbnail URL.
 */
package com.meltarix.portal.android.onlinestorage.cast;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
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
    /**
     * Passed as both the width and the height bound for the thumbnail, so images are requested at
     * up to 1920 by 1920.
     */
    private static final int MEDIA_MAX_WIDTH_HEIGHT = 1920;

    private SessionManager sessionManager;

    private GoogleCastSenderListener listener;

    /**
     * One instance is kept so that pause removes exactly the listener that resume added.
     */
    private final SessionManagerListener<Session> sessionManagerListener =
            new SessionManagerListenerImpl();

    /**
     * Until this runs, sessionManager is null and every other method that touches it fails.
     */
    public void create(Context context) {
        CastContext castContext = CastContext.getSharedInstance(context);
        sessionManager = castContext.getSessionManager();
    }

    public void resume() {
        sessionManager.addSessionManagerListener(sessionManagerListener);
    }

    public void pause() {
        sessionManager.removeSessionManagerListener(sessionManagerListener);
    }

    public GoogleCastSenderListener getListener() {
        return listener;
    }

    public void setListener(GoogleCastSenderListener listener) {
        this.listener = listener;
    }

    public void castItem(Resource resource) {
        // Does nothing when there is no session or it is not connected, so a tap before connecting
        // is silently ignored.
        CastSession castSession = sessionManager.getCurrentCastSession();
        if (castSession != null && castSession.isConnected()) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            String uri = resource.getDownloadUri();
            // Logs playback state only; these values do not affect what is loaded.
            Timber.i("IsPlaying: " + remoteMediaClient.isPlaying() + " IsBuffering: " + remoteMediaClient.isBuffering());
            Timber.i("Cast URI: %s", uri);

            final String mediaMime = resource.getMimeType();
            final String thumbnailUrl = ThumbnailUtils.buildThumbnailUrl(resource, MEDIA_MAX_WIDTH_HEIGHT, MEDIA_MAX_WIDTH_HEIGHT);

            MediaInfo mediaInfo;
            // Both checks must pass: a video MIME type with an empty download URI falls to the
            // photo branch and shows only the thumbnail.
            if (MimeUtils.isVideo(mediaMime) && !Strings.isNullOrEmpty(uri)) {
                MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                movieMetadata.putString(MediaMetadata.KEY_TITLE, resource.getName());
                movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, resource.getName());
                movieMetadata.addImage(new WebImage(Uri.parse(thumbnailUrl)));

                mediaInfo = new MediaInfo.Builder(resource.getDownloadUri())
                        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                        .setContentType(mediaMime)
                        .setMetadata(movieMetadata)
                        .build();
            } else {
                MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_PHOTO);
                movieMetadata.putString(MediaMetadata.KEY_TITLE, resource.getName());
                movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, resource.getName());
                movieMetadata.addImage(new WebImage(Uri.parse(thumbnailUrl)));

                // The content itself is the thumbnail URL and STREAM_TYPE_NONE marks it as a still
                // item, while the resource's original MIME type is kept as the content type.
                mediaInfo = new MediaInfo.Builder(thumbnailUrl)
                        .setStreamType(MediaInfo.STREAM_TYPE_NONE)
                        .setContentType(mediaMime)
                        .setMetadata(movieMetadata)
                        .build();
            }

            // Replaces whatever the receiver is playing, using default load options.
            remoteMediaClient.load(mediaInfo, new MediaLoadOptions.Builder().build());
        }
    }

    /**
     * Only start and resume react; every other session event is ignored.
     */
    private class SessionManagerListenerImpl implements SessionManagerListener<Session> {
        @Override
        public void onSessionEnded(Session session, int error) {
        }

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {
            if (listener != null) {
                listener.invalidateMenu();
            }
        }

        @Override
        public void onSessionResumeFailed(Session session, int error) {
        }

        @Override
        public void onSessionSuspended(Session session, int reason) {
        }

        @Override
        public void onSessionStarted(Session session, String sessionId) {
            // A new session refreshes the menu and then reports connected, while a resumed session
            // only refreshes the menu.
            if (listener != null) {
                listener.invalidateMenu();
                listener.connected();
            }
        }

        @Override
        public void onSessionStartFailed(Session session, int error) {
        }

        @Override
        public void onSessionStarting(Session session) {
        }

        @Override
        public void onSessionEnding(Session session) {
        }

        @Override
        public void onSessionResuming(Session session, String sessionId) {
        }
    }

    public interface GoogleCastSenderListener {
        void connected();

        void invalidateMenu();
    }
}

/*
 * Plays one video URI with ExoPlayer and hands playback to a Cast device when a session exists.
 * initializePlayer builds the local player and, when the Cast framework is present, a cast player.
 * It picks the active one, attaches listeners and the view, restores any saved position and
 * prepares the local player with a cached progressive source. releasePlayer saves play state,
 * window and position and frees the local player, so the two calls must alternate. The player
 * listener tracks whether the timeline is static, which decides whether a saved position is
 * restored, and the session listener swaps players as Cast sessions come and go.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.framework.CastContext;
import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.play.PlayServicesAvailabilityChecker;
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class ExoPlayerWrapper implements ExoPlaybackErrorHandler.ErrorHandlerCallback {

    private final Context context;
    private final Timeline.Window window = new Timeline.Window();
    private final Uri uri;
    private final OkHttpClient okHttpClient;
    private final VideoCacheProvider videoCacheProvider;

    private DefaultTrackSelector trackSelector;
    private PlayerView simpleExoPlayerView;

    private boolean isTimelineStatic;
    private boolean shouldAutoPlay = true;

    private int playerWindow;
    /**
     * Saved by releasePlayer; C.TIME_UNSET means no seekable position was saved, so the default
     * position of playerWindow is used instead.
     */
    private long playerPosition;

    private Player player;
    private CastPlayer castPlayer;
    private SimpleExoPlayer simpleExoPlayer;

    private final Player.Listener errorEventListener;

    public ExoPlayerWrapper(Uri uri, Context context, @StandardHttpClient OkHttpClient okHttpClient, VideoCacheProvider videoCacheProvider) {
        this.uri = uri;
        this.context = context;
        this.okHttpClient = okHttpClient;
        this.videoCacheProvider = videoCacheProvider;
        errorEventListener = new ExoPlaybackErrorHandler(context, this);
    }

    /**
     * Must be called before any other use, because the private initializePlayer reads
     * simpleExoPlayerView without a check; calling it again while a player exists only stores the
     * new view without attaching it.
     */
    public void initializePlayer(PlayerView simpleExoPlayerView) {
        this.simpleExoPlayerView = simpleExoPlayerView;
        initializePlayer();
    }

    private void initializePlayer() {
        if (player == null) {
            trackSelector = new DefaultTrackSelector(context);
            // One cast player per wrapper is kept across release and initialize cycles.
            if (castPlayer == null) {
                // When no CastContext can be obtained, castPlayer stays null and the lookup is
                // tried again on the next initialize.
                CastContext castContext = getCastContextOrNull();
                castPlayer = castContext != null ? new CastPlayer(castContext) : null;
            }
            simpleExoPlayer = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context)).setTrackSelector(trackSelector).build();

            if (castPlayer != null) {
                castPlayer.setSessionAvailabilityListener(new CastPlayerSessionAvailabilityListener());
            }

            // Playback goes to the cast device only if a session already exists now; later
            // sessions are picked up by CastPlayerSessionAvailabilityListener.
            player = castPlayer != null && castPlayer.isCastSessionAvailable() ? castPlayer : simpleExoPlayer;

            player.addListener(playerEventListener);
            player.addListener(errorEventListener);

            simpleExoPlayerView.setPlayer(player);

            // On a fresh start isTimelineStatic is still false, so no seek happens and the source
            // starts at its default position.
            if (isTimelineStatic) {
                if (playerPosition == C.TIME_UNSET) {
                    player.seekToDefaultPosition(playerWindow);
                } else {
                    player.seekTo(playerWindow, playerPosition);
                }
            }

            // Only the local player is prepared, even when the cast player is active. Reset
            // position and state only on a fresh start, so a restored seek is kept.
            // createMediaSource returns null for unsupported URIs, which are reported with a toast
            // instead.
            MediaSource mediaSource = createMediaSource(uri);
            if (mediaSource != null) {
                simpleExoPlayer.prepare(mediaSource, !isTimelineStatic, !isTimelineStatic);
            } else {
                showToast(context.getString(R.string.cloud_error_unsupported_video));
            }

            setPlayWhenReady(shouldAutoPlay);
        }
    }

    public void releasePlayer() {
        if (castPlayer != null) {
            castPlayer.setSessionAvailabilityListener(null);
        }

        if (player != null) {
            shouldAutoPlay = player.getPlayWhenReady();
            playerWindow = player.getCurrentWindowIndex();

            playerPosition = C.TIME_UNSET;
            Timeline timeline = player.getCurrentTimeline();

            // The position is saved only for a seekable window of a non-empty timeline; otherwise
            // it stays C.TIME_UNSET and the next start seeks to the window's default position.
            if (!timeline.isEmpty() && timeline.getWindow(playerWindow, window).isSeekable) {
                playerPosition = player.getCurrentPosition();
            }

            player.removeListener(playerEventListener);
            player.removeListener(errorEventListener);
            player.setPlayWhenReady(false);
            // The local player is always released; the cast player is kept, since releasing it
            // would end the user's cast session.
            simpleExoPlayer.release();
            player = null;
            trackSelector = null;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Returns a progressive source read through the video cache, or logs the content type and
     * returns null when the URI is of another kind.
     */
    @Nullable
    public MediaSource createMediaSource(Uri uri) {
        if (isSupportedContentType(uri)) {
            DataSource.Factory dataSourceFactory = buildDataSourceFactory(uri);
            DataSource.Factory cacheDataSourceFactory = new LruCacheDataSourceFactory(videoCacheProvider, dataSourceFactory);

            return new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        }

        Timber.e("Unsupported type: " + getContentType(uri));
        return null;
    }

    private boolean isSupportedContentType(Uri uri) {
        // Only progressive files pass: ExoPlayer infers C.TYPE_OTHER for a name such as clip.mp4,
        // while manifest.m3u8 or manifest.mpd give HLS or DASH and are rejected.
        return getContentType(uri) == C.TYPE_OTHER;
    }

    @SuppressLint("SwitchIntDef")
    @C.ContentType
    private int getContentType(Uri uri) {
        // A URI without a last path segment is reported as DASH, so isSupportedContentType rejects
        // it.
        if (uri.getLastPathSegment() == null) {
            Timber.e("Unsupported type: " + uri);
            return C.TYPE_DASH;
        } else {
            return Util.inferContentType(uri.getLastPathSegment());
        }
    }

    public DataSource.Factory buildDataSourceFactory(Uri uri) {
        // content: is checked first, so that scheme never reaches isLocalFileUri even though that
        // method also accepts it.
        if ("content".equals(uri.getScheme())) {
            return () -> new ContentDataSource(context);
        } else if (isLocalFileUri(uri)) {
            return new FileDataSource.Factory();
        } else {
            return new OkHttpDataSourceFactory(okHttpClient, context.getString(R.string.cloud_user_agent_name));
        }
    }

    private boolean isLocalFileUri(Uri uri) {
        String scheme = uri.getScheme();

        // A missing scheme or file: is read through FileDataSource (content: is read through
        // ContentDataSource); every other scheme goes through OkHttp with the cloud user agent.
        return TextUtils.isEmpty(scheme) || scheme.equals("file") || scheme.equals("content");
    }

    private final Player.Listener playerEventListener = new Player.Listener() {
        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            // Only the last window is checked: a timeline counts as static when it is non-empty
            // and its final window is not dynamic, so a finished file qualifies but a live stream
            // does not.
            isTimelineStatic = !timeline.isEmpty()
                    && !timeline.getWindow(timeline.getWindowCount() - 1, window).isDynamic;
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            // trackSelector is null after releasePlayer, so late track events are ignored; video
            // and audio are checked separately, so both toasts can show.
            if (trackSelector != null) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo == null) {
                    return;
                }

                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(context.getString(R.string.cloud_error_unsupported_video));
                }

                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(context.getString(R.string.cloud_error_unsupported_audio));
                }
            }
        }
    };

    private void showToast(String message) {
        StyledToast.make(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRetry() {
        // Re-prepares the local player with the media it already holds, even when the cast player
        // is active.
        simpleExoPlayer.prepare();
    }

    @Override
    public void onStop() {
        simpleExoPlayer.stop();
    }

    /**
     * Returns null when Play Services are missing or the shared CastContext cannot be obtained;
     * the failure is logged as a warning and playback stays local.
     */
    @Nullable
    private CastContext getCastContextOrNull() {
        PlayServicesAvailabilityChecker playServicesAvailabilityChecker = new PlayServicesAvailabilityChecker(context);
        try {
            if (playServicesAvailabilityChecker.hasPlayServices()) {
                return CastContext.getSharedInstance(context);
            } else {
                return null;
            }
        } catch (Exception exception) {
            Timber.w(exception, "Cast framework unavailable");
            return null;
        }
    }

    public class CastPlayerSessionAvailabilityListener implements SessionAvailabilityListener {

        private CastPlayerSessionAvailabilityListener() {}

        @Override
        public void onCastSessionAvailable() {
            // Stops the player in use, then routes playback and the view to the cast player; the
            // local player is not released here.
            player.stop();
            player = castPlayer;
            simpleExoPlayerView.setPlayer(castPlayer);
        }

        @Override
        public void onCastSessionUnavailable() {
            // The position is read from the cast player before releasePlayer. It is applied after
            // initializePlayer, which now picks the local player because no session is available,
            // so local playback continues from where the cast device stopped.
            long lastKnownPosition = player.getCurrentPosition();

            releasePlayer();
            initializePlayer();

            player.seekTo(lastKnownPosition);
        }
    }
}

/*
 * Owns the video player for one URI and switches between a local ExoPlayer and a Cast player
 * depending on whether a cast session is available. initializePlayer builds the players and picks
 * the active one. It then attaches listeners, restores any saved window and position, and prepares
 * a cached media source. releasePlayer saves play-when-ready, window and position, then frees the
 * local player but keeps the cast player. The two calls are meant to alternate, and
 * initializePlayer does nothing while a player exists.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.framework.CastContext;
import com.meltarix.portal.android.onlinestorage.module.R;

import java.io.File;

import okhttp3.OkHttpClient;

public class ExoPlayerWrapper implements ExoPlaybackErrorHandler.ErrorHandlerCallback {

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, the eviction limit handed to the shared cache.
     */
    private static final long DEFAULT_MAX_CACHE_SIZE = 50 * 1024 * 1024;
    private final Uri uri;
    /**
     * Reusable object that Timeline.getWindow fills in, so timeline queries do not allocate a new
     * window each time.
     */
    private final Timeline.Window window = new Timeline.Window();
    /**
     * Set by onTimelineChanged. Only when it is true does initializePlayer restore the saved
     * position, and it also tells prepare whether to reset position and state.
     */
    private boolean isTimelineStatic;
    private boolean shouldAutoPlay = true;
    private int playerWindow;
    private long playerPosition;
    private SimpleExoPlayer simpleExoPlayer;
    private CastPlayer castPlayer;
    private Player player;
    private PlayerView simpleExoPlayerView;
    private DefaultTrackSelector trackSelector;
    private Context context;
    private OkHttpClient okHttpClient;
    private ExoPlaybackErrorHandler errorHandler;
    private Player.EventListener playerEventListener = new Player.EventListener() {

        @Override
        public void onTimelineChanged(final Timeline timeline,
                                      final Object manifest,
                                      final int reason) {
            // An empty timeline counts as not static. Otherwise only the last window's isDynamic
            // flag counts; for a two-window timeline, window index 1 is checked.
            isTimelineStatic = !timeline.isEmpty()
                    && !timeline.getWindow(timeline.getWindowCount() - 1, window).isDynamic;
        }

        @Override
        public void onTracksChanged(final TrackGroupArray trackGroups,
                                    final TrackSelectionArray trackSelections) {
            // A null mapped info means no tracks are mapped yet, so nothing is reported. Video and
            // audio are checked separately, so a file with both kinds unsupported shows two
            // toasts.
            if (trackSelector != null) {
                final MappingTrackSelector.MappedTrackInfo mappedTrackInfo
                        = trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo == null) {
                    return;
                }
                if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(context.getString(R.string.error_unsupported_video));
                }
                if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(context.getString(R.string.error_unsupported_audio));
                }
            }
        }

    };

    ExoPlayerWrapper(final Uri uri, final Context context, final OkHttpClient okHttpClient) {
        this.uri = uri;
        this.context = context;
        this.okHttpClient = okHttpClient;

    }

    /**
     * The view must be stored before the private overload runs, because both it and the cast
     * session listener hand the active player to that view.
     */
    void initializePlayer(final PlayerView simpleExoPlayerView) {
        this.simpleExoPlayerView = simpleExoPlayerView;
        initializePlayer();
    }

    private void initializePlayer() {
        if (player == null) {
            // A new selector is made each cycle; releasePlayer clears it, and onTracksChanged
            // skips its checks while it is null.
            trackSelector = new DefaultTrackSelector();
            // One cast player is kept for the wrapper's life, so start/stop cycles do not add
            // more listeners to the shared cast session manager.
            if (castPlayer == null) {
                castPlayer = new CastPlayer(CastContext.getSharedInstance(context));
            }
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context), trackSelector);
            // Registered again on every cycle because releasePlayer clears it.
            castPlayer.setSessionAvailabilityListener(new CastPlayerSessionAvailabilityListener());
            if (castPlayer.isCastSessionAvailable()) {
                player = castPlayer;
            } else {
                player = simpleExoPlayer;
            }

            errorHandler = new ExoPlaybackErrorHandler(context, this);
            player.addListener(playerEventListener);
            player.addListener(errorHandler);

            simpleExoPlayerView.setPlayer(player);
            // A saved position exists only after a release. C.TIME_UNSET means the saved window
            // was not seekable, so playback starts at that window's default position.
            if (isTimelineStatic) {
                if (playerPosition == C.TIME_UNSET) {
                    player.seekToDefaultPosition(playerWindow);
                } else {
                    player.seekTo(playerWindow, playerPosition);
                }
            }
            setPlayWhenReady(shouldAutoPlay);

            // The source is built even while casting, so an unsupported content type throws here
            // in either mode.
            final MediaSource mediaSource = createMediaSource(uri);
            // Only the local player is prepared with the cached source. With a static timeline
            // both reset flags are false, so prepare keeps the position restored above.
            if (!castPlayer.isCastSessionAvailable()) {
                ((SimpleExoPlayer) player).prepare(mediaSource, !isTimelineStatic, !isTimelineStatic);
            }
        }
    }

    void releasePlayer() {
        if (castPlayer != null) {
            castPlayer.setSessionAvailabilityListener(null);
        }

        if (player != null) {
            // Saves state for the next initializePlayer. The position is kept only when the
            // timeline is non-empty and the current window is seekable; otherwise it stays
            // C.TIME_UNSET.
            shouldAutoPlay = player.getPlayWhenReady();
            playerWindow = player.getCurrentWindowIndex();
            playerPosition = C.TIME_UNSET;
            final Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty() && timeline.getWindow(playerWindow, window).isSeekable) {
                playerPosition = player.getCurrentPosition();
            }
            // Pauses whichever player is active. For the cast player this is the only stop,
            // because it outlives the release.
            player.setPlayWhenReady(false);
            // The kept cast player drops this cycle's listeners, so they do not pile up over
            // start/stop cycles and a cast error after release does not reach the released local
            // player.
            castPlayer.removeListener(playerEventListener);
            castPlayer.removeListener(errorHandler);
            errorHandler = null;
            // The local player is released here, also while the cast player is active. The cast
            // player is kept, because releasing it ends the cast session.
            simpleExoPlayer.release();
            simpleExoPlayer = null;
            player = null;
            trackSelector = null;
        }
    }

    void setPlayWhenReady(final boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    MediaSource createMediaSource(final Uri uri) {
        // Rejects any URI whose last path segment is inferred as DASH, HLS or SmoothStreaming;
        // only progressive files (C.TYPE_OTHER) go to ExtractorMediaSource.
        if (!isSupportedContentType(uri)) {
            throw new IllegalStateException("Unsupported type: " + getContentType(uri));
        }

        final DataSource.Factory dataSourceFactory = buildDataSourceFactory(uri);
        final File cacheDir = new File(context.getCacheDir(), "cloud_video_cache");
        final CacheProvider cacheProvider = new CacheProvider(cacheDir,DEFAULT_MAX_CACHE_SIZE);

        final DataSource.Factory lruCacheDataSourceFactory
                = new LruCacheDataSourceFactory(cacheProvider, dataSourceFactory);

        return new ExtractorMediaSource.Factory(lruCacheDataSourceFactory)
                .createMediaSource(uri);
    }

    private boolean isSupportedContentType(final Uri uri) {
        return getContentType(uri) == C.TYPE_OTHER;
    }

    private int getContentType(final Uri uri) {
        // Inference looks only at the last segment's extension: a path ending in clip.mp4 gives
        // C.TYPE_OTHER, while one ending in playlist.m3u8 gives C.TYPE_HLS.
        return Util.inferContentType(uri.getLastPathSegment());
    }

    DataSource.Factory buildDataSourceFactory(final Uri uri) {
        // Both branches send the same user agent string from resources; only remote URIs use the
        // injected OkHttp client.
        return isLocalFileUri(uri)
                ? new DefaultDataSourceFactory(context, context.getString(R.string.user_agent_name))
                : new OkHttpDataSourceFactory(okHttpClient, context.getString(R.string.user_agent_name));
    }

    private boolean isLocalFileUri(final Uri uri) {
        final String scheme = uri.getScheme();
        // An empty scheme, "file" or "content" counts as local and is read with the default data
        // source. Everything else goes through OkHttp.
        return TextUtils.isEmpty(scheme) || scheme.equals("file") || scheme.equals("content");
    }

    private void showToast(final String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(final String message) {
        showToast(message);
    }

    /**
     * ExoPlaybackErrorHandler was given this wrapper as its callback. Retry and stop always act on
     * the local player, even while the cast player is active.
     */
    @Override
    public void onRetry() {
        simpleExoPlayer.retry();
    }

    @Override
    public void onStop() {
        simpleExoPlayer.stop();
    }

    /**
     * Swaps only the player field and the player shown in the view. The listeners and media source
     * stay as initializePlayer set them.
     */
    private class CastPlayerSessionAvailabilityListener implements CastPlayer.SessionAvailabilityListener {

        @Override
        public void onCastSessionAvailable() {
            player = castPlayer;
            simpleExoPlayerView.setPlayer(player);
        }

        @Override
        public void onCastSessionUnavailable() {
            player = simpleExoPlayer;
            simpleExoPlayerView.setPlayer(player);
        }
    }
}

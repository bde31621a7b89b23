/*
 * Plays one URI in an endless loop with ExoPlayer and keeps the playback state across release and
 * re-creation of the player. initializePlayer builds the player, attaches it to the view, restores
 * the saved window, position and play-when-ready flag, and prepares the source; releasePlayer
 * saves those values and frees the player. As the player's event listener, it records whether the
 * timeline is static and marks the source for re-preparing after an error. It also shows toasts
 * for decoder and unsupported-track problems. The constructor installs a shared CookieManager as
 * the default CookieHandler for the whole process.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class ExoPlayerWrapper extends Player.DefaultEventListener {

    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        // Cookies are accepted only from the server that set them.
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Inject
    Context context;

    private final Uri uri;
    /**
     * A scratch object that each getWindow call refills, reused instead of allocating a new window
     * per query.
     */
    private Timeline.Window window;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private boolean shouldAutoPlay;
    private Handler mainHandler;

    /**
     * True when the last timeline had windows and its last window is not dynamic. It decides both
     * whether the saved position is restored and whether prepare keeps that position.
     */
    private boolean isTimelineStatic;

    /**
     * Set when a player is created or after a playback error, so that the next initializePlayer
     * prepares the source again.
     */
    private boolean playerNeedsSource;
    private int playerWindow;
    /**
     * C.TIME_UNSET means the saved window starts at its default position rather than at a stored
     * time.
     */
    private long playerPosition;

    public ExoPlayerWrapper(Uri uri) {
        ComponentProvider.getApplicationComponent().inject(this);
        window = new Timeline.Window();
        shouldAutoPlay = true;
        mainHandler = new Handler();
        this.uri = uri;

        // This replaces any other default handler for the whole process, not just for this player.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
    }

    /**
     * Initialize the {@link SimpleExoPlayer} and connecting views.
     *
     * @param playerView The {@link SimpleExoPlayerView} that displays the player.
     */
    public void initializePlayer(SimpleExoPlayerView playerView) {
        // With a live player, this call only re-prepares the source when an error has marked it as
        // needed; otherwise it does nothing.
        if (player == null) {
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
            player.addListener(this);

            playerView.setPlayer(player);
            // The saved window and position are restored only for a static timeline. On the first
            // call isTimelineStatic is false, so no seek happens.
            if (isTimelineStatic) {
                if (playerPosition == C.TIME_UNSET) {
                    player.seekToDefaultPosition(playerWindow);
                } else {
                    player.seekTo(playerWindow, playerPosition);
                }
            }

            setPlayWhenReady(shouldAutoPlay);
            playerNeedsSource = true;
        }
        if (playerNeedsSource) {
            MediaSource mediaSources = buildMediaSource(uri);
            // For a static timeline both reset flags are false, so the seek above survives
            // prepare; otherwise playback restarts from the default position.
            player.prepare(mediaSources, !isTimelineStatic, !isTimelineStatic);
            playerNeedsSource = false;
        }
    }

    public void releasePlayer() {
        if (player != null) {
            // The position is kept only if the timeline has windows and the current one is
            // seekable. Otherwise it stays C.TIME_UNSET, and the next start uses the default
            // position.
            shouldAutoPlay = player.getPlayWhenReady();
            playerWindow = player.getCurrentWindowIndex();
            playerPosition = C.TIME_UNSET;
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty() && timeline.getWindow(playerWindow, window).isSeekable) {
                playerPosition = player.getCurrentPosition();
            }
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Works only while a player exists, that is, after initializePlayer and before releasePlayer;
     * at other times player is null.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    /**
     * Builds a looping media source for the given URI.
     *
     * @param uri The URI being played
     * @return A new looping media source.
     */
    MediaSource buildMediaSource(Uri uri) {
        // The type is inferred from the last path segment. For example, "clip.mp4" is TYPE_OTHER
        // and gets played, while "index.m3u8" is HLS and throws IllegalStateException.
        int type = Util.inferContentType(uri.getLastPathSegment());
        DataSource.Factory mediaDataSourceFactory = buildDataSourceFactory(uri);
        if (type == C.TYPE_OTHER) {
            MediaSource mediaSource =
                    new ExtractorMediaSource(uri, mediaDataSourceFactory, new DefaultExtractorsFactory(), mainHandler,
                            null);
            return new LoopingMediaSource(mediaSource);
        } else {
            throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Local URIs use the default data source; other URIs use a new OkHttpClient on each call. Both
     * send the same user-agent string.
     */
    DataSource.Factory buildDataSourceFactory(Uri uri) {
        if (isLocalFileUri(uri)) {
            return new DefaultDataSourceFactory(context, context.getString(R.string.user_agent_name));
        } else {
            return new OkHttpDataSourceFactory(new OkHttpClient(), context.getString(R.string.user_agent_name), null);
        }
    }

    private boolean isLocalFileUri(Uri uri) {
        String scheme = uri.getScheme();
        return TextUtils.isEmpty(scheme) || scheme.equals("file") || scheme.equals("content");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // An empty timeline counts as not static, and so does one whose last window is dynamic.
        isTimelineStatic = !timeline.isEmpty()
                && !timeline.getWindow(timeline.getWindowCount() - 1, window).isDynamic;
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        String errorString = null;
        // Only renderer errors caused by decoder setup produce a message. A null decoder name
        // means no decoder exists for the MIME type; otherwise the named decoder failed to start.
        // Every other error is logged with a null message and shows no toast.
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                if (decoderInitializationException.decoderName == null) {
                    errorString = context.getString(R.string.error_no_decoder,
                            decoderInitializationException.mimeType);
                } else {
                    errorString = context.getString(R.string.error_instantiating_decoder,
                            decoderInitializationException.decoderName);
                }
            }
        }
        Timber.w(e, errorString);
        if (errorString != null) {
            showToast(errorString);
        }
        // Set in every case, so that the next initializePlayer prepares the source again on the
        // existing player.
        playerNeedsSource = true;
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Video and audio are checked separately, so both toasts can show when neither kind of
        // track can be rendered.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO)
                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                showToast(R.string.error_unsupported_video);
            }
            if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO)
                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                showToast(R.string.error_unsupported_audio);
            }
        }
    }

    private void showToast(int messageId) {
        showToast(context.getString(messageId));
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}

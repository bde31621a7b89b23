package com.meltarix.portal.android.onlinestorage.mediabrowser.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class VideoPlayerFragment extends Fragment implements PlayerControlView.VisibilityListener {

    public static final String TAG = "VideoPlayerFragment";

    private static final String KEY_URI = "uri";

    @Inject
    VideoCacheProvider videoCacheProvider;

    @Inject
    @StandardHttpClient
    OkHttpClient okHttpClient;

    private ExoPlayerWrapper exoPlayerWrapper;
    private PlayerView simpleExoPlayerView;

    public static VideoPlayerFragment newInstance(final Uri uri) {
        final VideoPlayerFragment fragment = new VideoPlayerFragment();
        final Bundle args = new Bundle();
        args.putParcelable(KEY_URI, uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Assumes the arguments from newInstance are present; without them getArguments() is null
        // and this line throws.
        exoPlayerWrapper = new ExoPlayerWrapper(args.getParcelable(KEY_URI), getContext(), okHttpClient, videoCacheProvider);
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.video_player_fragment, container, false);
        simpleExoPlayerView = rootView.findViewById(R.id.player_view);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        simpleExoPlayerView.setControllerVisibilityListener(this);
        simpleExoPlayerView.requestFocus();
        liftMediaControllerOverNavigationbar();
        setPlayPauseBackground();
    }

    private void setPlayPauseBackground() {
        final LinearLayout playPauseContainer = simpleExoPlayerView.findViewById(R.id.play_pause_container);
        playPauseContainer.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.video_player_controlls_circle));
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        liftMediaControllerOverNavigationbar();

    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 on, the player lives from onStart to onStop, because multi-window mode keeps
        // a paused activity visible. At API 23 and below, it lives from onResume to onPause
        // instead.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // exoPlayerWrapper is set in onCreate, so this check does not run; the wrapper itself
        // ignores repeated initialization.
        if (Util.SDK_INT <= 23 || exoPlayerWrapper == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        } else {
            // From API 24 on, pausing only stops playback; the player is released in onStop.
            pausePlayback();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    void pausePlayback() {
        if (exoPlayerWrapper != null) {
            exoPlayerWrapper.setPlayWhenReady(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // Playback starts only when the first permission is granted. An empty or denied result
        // ends the activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            Toast.makeText(getContext(), R.string.storage_permission_denied,
                    Toast.LENGTH_LONG).show();
            getActivity().finish();
        }
    }

    @Override
    public void onVisibilityChange(final int visibility) {
        final Fragment parentFragment = getParentFragment();
        // Passes controller visibility changes on to the parent only if it listens for them.
        if (parentFragment instanceof PlayerControlView.VisibilityListener) {
            ((PlayerControlView.VisibilityListener) parentFragment).onVisibilityChange(visibility);
        }
    }

    private void initializePlayer() {
        exoPlayerWrapper.initializePlayer(simpleExoPlayerView);
    }

    private void liftMediaControllerOverNavigationbar() {
        final View bottomControllerBar = simpleExoPlayerView.findViewById(R.id.exo_controller_bottom);

        final int navigationBarSize =
                new NavigationBarSizeProvider().getNavigationBarSize(getContext()).y;
        // Bottom padding equal to the navigation bar height keeps the controls above it; this is
        // recalculated on configuration changes.
        bottomControllerBar.setPadding(0, 0, 0, navigationBarSize);
    }

    void releasePlayer() {
        exoPlayerWrapper.releasePlayer();
    }

}

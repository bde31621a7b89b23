/*
 * Shows one video item inside a pager of media previews: a thumbnail first, then an embedded
 * VideoPlayerFragment child once this page is selected. Selection arrives as a sticky
 * PreviewFragmentSelectedEvent on the default EventBus. The matching page resolves a download URI
 * on an IO thread and swaps in the player, while any other page releases and removes its player.
 * Registration starts in onViewCreated and ends in onDestroyView, which also cancels a pending URI
 * lookup, so events reach this page only while its views are bound.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.video;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediabrowser.DownloadUrlRepository;
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaPreviewBaseFragment;
import com.meltarix.portal.android.onlinestorage.mediabrowser.PreviewFragmentSelectedEvent;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment to preview a single video in the apps mediabrowser.
 * The fragment is only responsible to preload the video preview thumbnail and to handle the video playout.
 * The {@link VideoPlayerFragment} is used to render the playout of the video.
 */
public class VideoPreviewFragment extends MediaPreviewBaseFragment implements PlayerControlView.VisibilityListener {

    /**
     * Set by the injection in onCreate, before any view or event handler uses them.
     */
    @Inject
    DownloadUrlRepository downloadUrlRepository;
    @Inject
    OnlineStorageAccountManager accountManager;
    @Inject
    ExceptionHelper exceptionHelper;

    /**
     * Bound by bindView() in onViewCreated and null before it, which is why EventBus registration
     * waits until binding is done.
     */
    private ImageView imagePreview;
    private FrameLayout videoFrame;
    private ProgressBar progressBar;
    /**
     * Holds the pending download-URL lookup so onDestroyView can cancel it.
     */
    private final CompositeDisposable startVideoDisposable = new CompositeDisposable();

    /**
     * Values go into the arguments Bundle rather than fields, so the system can rebuild the
     * fragment with the same item, preview size and account id.
     */
    public static VideoPreviewFragment newInstance(
            Resource item,
            int cachedPreviewSize,
            AccountId internalUserId) {
        final VideoPreviewFragment fragment = new VideoPreviewFragment();
        final Bundle args = new Bundle();
        args.putParcelable("KEY_ITEM", item);
        args.putInt("KEY_CACHED_PREVIEW_SIZE", cachedPreviewSize);
        args.putParcelable("KEY_USER_ID", internalUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection runs here, before any view exists, so downloadUrlRepository and
        // exceptionHelper are ready before an event can trigger showVideoPlayer().
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_fragment_video_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindView(view);
        getMediaDescription().setText(getItem().getDescription());
        // An empty description is made GONE rather than INVISIBLE, so it takes no layout space.
        if (StringUtils.isEmpty(getItem().getDescription())) {
            getMediaDescription().setVisibility(View.GONE);
        } else {
            getMediaDescription().setVisibility(View.VISIBLE);
        }
        loadNetworkThumbnail(imagePreview, R.drawable.cloud_ic_thumb_video);

        // Registered last on purpose: PreviewFragmentSelectedEvent is sticky, so the latest
        // selection is delivered during register() and already needs the bound views.
        EventBus.getDefault().register(this);
    }

    private void bindView(View view) {
        imagePreview = view.findViewById(R.id.image_preview);
        videoFrame = view.findViewById(R.id.exo_container);
        progressBar = view.findViewById(R.id.loading_spinner);
        // A tap on the thumbnail toggles immersive mode, hiding or showing the description with
        // it.
        imagePreview.setOnClickListener(clickedView -> onClickBackground());
    }

    private void onClickBackground() {
        toggleImmersiveMode();
    }

    /**
     * Hides the thumbnail and shows the spinner, tells other pages this item is starting, then
     * looks up the download URI off the main thread and handles the result back on it.
     */
    private void showVideoPlayer() {
        displayPreviewImage(false);
        notifyOtherFragmentsThatVideoPlaybackStarted();
        // The disposable is kept in startVideoDisposable so onDestroyView can cancel a lookup that
        // is still running.
        startVideoDisposable.add(Single.fromCallable(() -> downloadUrlRepository.getDownloadUriForResource(getItem()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result instanceof Result.Success) {
                        // A success result goes to startVideoPlayer, which still checks the URI
                        // for null or empty text.
                        startVideoPlayer(((Result.Success<Uri, Exception>) result).getData());
                    } else if (result instanceof Result.Error) {
                        final Exception error = (Exception) ((Result.Error) result).getError();
                        // The spinner is hidden for any error, but the error UI is shown only
                        // while attached, because requireActivity() and requireView() throw
                        // otherwise.
                        progressBar.setVisibility(View.GONE);
                        if (isAdded()) {
                            exceptionHelper.handleException(requireActivity(), requireView(), error, getChildFragmentManager());
                        }
                    }
                },
                e -> CrashInfo.submitHandledCrash(e, "Unexpected exception in getDownloadUriForResource()")
                )
        );
    }

    private void startVideoPlayer(Uri uri) {
        // The player is added only for a non-empty URI and a live, non-finishing activity.
        if (uri != null && !TextUtils.isEmpty(uri.toString()) && getActivity() != null && !getActivity().isFinishing()) {
            // The tag must match the one getPlayerFragment() searches for. commitAllowingStateLoss
            // lets a late async result still apply after state was saved.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.exo_container, VideoPlayerFragment.newInstance(uri), "VideoPlayerFragment")
                    .commitAllowingStateLoss();
        }
    }

    private void notifyOtherFragmentsThatVideoPlaybackStarted() {
        // Posted before the URI lookup starts, so other listeners learn of the new playback right
        // away.
        EventBus.getDefault().post(new VideoPlaybackStartedEvent(getItem()));
    }

    /**
     * true shows the thumbnail alone; false shows the player frame with the spinner while the
     * player loads.
     */
    private void displayPreviewImage(boolean value) {
        videoFrame.setVisibility(value ? View.GONE : View.VISIBLE);
        imagePreview.setVisibility(value ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onEvent(ViewPagerSwipeEvent swipeEvent) {
        // Only the start of a drag pauses playback; settling and idle states are ignored, and
        // pages with no player child do nothing.
        if (swipeEvent.getState() == ViewPager.SCROLL_STATE_DRAGGING) {
            final VideoPlayerFragment fragment = getPlayerFragment();
            if (fragment != null) {
                fragment.pausePlayback();
            }
        }
    }

    /**
     * Each registered page receives every selection. Because the event is sticky, a page also gets
     * the last one when it registers.
     */
    @Subscribe(sticky = true)
    public void onEvent(PreviewFragmentSelectedEvent previewFragmentSelectedEvent) {
        // Pages are matched by resource id, so the page for the selected item plays and every
        // other page stops.
        if (getItem().getResourceId().equals(previewFragmentSelectedEvent.getSelectedResource().getResourceId())) {
            showVideoPlayer();
        } else {
            stopVideoPlayer();
        }
    }

    /**
     * Does nothing when no player child exists, so a page that never played keeps its thumbnail
     * untouched.
     */
    private void stopVideoPlayer() {
        final VideoPlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment != null) {
            playerFragment.releasePlayer();
            // The player is released before its fragment is removed. A plain commit() here
            // requires that the state has not been saved yet.
            getChildFragmentManager().beginTransaction().remove(playerFragment).commit();
            displayPreviewImage(true);
        }
    }

    /**
     * Returns the child under the shared tag, or null when it is missing or of another type.
     */
    private VideoPlayerFragment getPlayerFragment() {
        final Fragment fragment = getChildFragmentManager().findFragmentByTag("VideoPlayerFragment");
        if (fragment instanceof VideoPlayerFragment) {
            return (VideoPlayerFragment) fragment;
        }
        return null;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Hidden player controls request immersive mode, and a non-empty description follows the
        // controls' visibility.
        onRequestImmersiveMode(visibility == View.GONE);
        if (!StringUtils.isEmpty(getItem().getDescription())) {
            getMediaDescription().setVisibility(visibility);
        }
    }

    @Override
    public void toggleImmersiveMode() {
        super.toggleImmersiveMode();
        // The description is toggled only when non-empty, since onViewCreated already hid an empty
        // one.
        if (!StringUtils.isEmpty(getItem().getDescription())) {
            toggleView(getMediaDescription());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first means no new selection event can start another lookup after the
        // pending ones are cancelled.
        EventBus.getDefault().unregister(this);
        // clear() keeps the container usable for later playback requests
        startVideoDisposable.clear();
        super.onDestroyView();
    }
}

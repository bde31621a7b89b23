package com.meltarix.portal.ui.maildetails;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * Shows one fragment at a time and pages between fragments without caching instantiated fragments.
 */
public class MailFragmentPager extends FrameLayout {

    public static final String TAG = "Mail/SimpleFragmentPager";
    public static final String FRAGMENT_VIEW_TAG = "pager_current_fragment";
    /**
     * -1 means no page has been shown yet.
     */
    private int currentPosition = -1;
    protected FragmentPagerAdapter adapter;
    private Fragment currentFragment;
    protected OnPageChangeListener listener;
    private Animation boundsAnimationTop;
    private Animation boundsAnimationBottom;
    private int enterAnimationForwardResource;
    private int exitAnimationForwardResource;
    private int enterAnimationBackwardResource;
    private int exitAnimationBackwardResource;
    private final Context context;

    public MailFragmentPager(Context context) {
        super(context);
        this.context = context;
    }

    public MailFragmentPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MailFragmentPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Sets the adapter to be used.
     * @param fragmentPagerAdapter The adapter to be displayed.
     */
    public void setAdapter(FragmentPagerAdapter fragmentPagerAdapter) {
        adapter = fragmentPagerAdapter;
    }

    /**
     * Sets a listener. The listener is called each time a fragment has been successfully replaced.
     * @param onPageChangeListener The listener to be called
     */
    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        listener = onPageChangeListener;
    }

    /**
     * Sets the page to the provided position. If the position equals the current position, only the reference
     * to the current fragment is refreshed. If the position is not in the valid range, a bounce animation is shown.
     * @param position The position to be set as current position.
     */
    public void setCurrentPage(int position) {
        // With no adapter or an empty adapter nothing happens, not even a bounce.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }

        // For the same position no transaction is made; only the reference is re-read by tag,
        // which matters after a restore where setCurrentPosition set the index without a fragment.
        if (position == currentPosition) {
            Fragment existingFragment = adapter.getFragmentManager().findFragmentByTag(FRAGMENT_VIEW_TAG);
            currentFragment = existingFragment; // refresh the reference to the fragment currently shown
            return;
        }

        if (isPositionInBounds(position)) {
            Fragment fragment = adapter.instantiateFragment(position);
            // A null fragment means the adapter could not move to that row; inside an Activity the
            // whole screen is closed instead of showing an empty pager.
            if(shouldActivityFinish(fragment)) {
                ((Activity)context).finish();
                return;
            }
            FragmentTransaction ft = adapter.getFragmentManager().beginTransaction();
            if(anyAnimationIsAvailable()) {
                addAnimation(position, ft);
            }
            // Replacing into this view's own id needs the pager to have an id set, and the fixed
            // tag lets the same-position branch find the fragment again.
            ft.replace(getId(), fragment, FRAGMENT_VIEW_TAG);
            // State loss is allowed so a page change after onSaveInstanceState does not throw; the
            // change may then be lost on restore.
            ft.commitAllowingStateLoss();

            // Position and listener update happen only after a commit, so an out-of-range request
            // leaves the current page unchanged.
            currentPosition = position;
            currentFragment = fragment;
            if (listener != null) {
                listener.onPageSelected();
            }
        } else {
            // A negative position plays the top bounce; any positive out-of-range position plays
            // the bottom bounce. Position 0 can only be out of range with an empty adapter, which
            // returned earlier.
            if(shouldTopBounceBeAnimated(position)) {
              startAnimation(boundsAnimationTop);
            }

            if(shouldBottomBounceBeAnimated(position)){
              startAnimation(boundsAnimationBottom);
            }

        }
    }

    private boolean shouldActivityFinish(Fragment fragment) {
        return fragment == null && context instanceof Activity;
    }

    private void addAnimation(int position, FragmentTransaction ft) {
        // Moving to a higher index uses the forward pair, a lower one the backward pair. From -1
        // every first page counts as forward.
        if (position > currentPosition) {

            ft.setCustomAnimations(enterAnimationForwardResource, exitAnimationForwardResource);
        } else {
            ft.setCustomAnimations(enterAnimationBackwardResource, exitAnimationBackwardResource);
        }
    }

    private boolean shouldBottomBounceBeAnimated(int position) {
        return position > 0 && boundsAnimationBottom != null;
    }

    private boolean shouldTopBounceBeAnimated(int position) {
        return position < 0 && boundsAnimationTop != null;
    }

    private boolean anyAnimationIsAvailable() {
        // Resource id 0 means unset; one non-zero id is enough to apply custom animations, and the
        // unset ones are passed as 0.
        return enterAnimationForwardResource != 0 || exitAnimationForwardResource != 0 ||
                enterAnimationBackwardResource != 0 || exitAnimationBackwardResource != 0;
    }

    /**
     * Sets the slide animations for forward and backward page swiping
     * @param inForward    animation for appearing fragment
     * @param outForward   animation for disappearing fragment
     * @param inBackward   animation for appearing fragment
     * @param outBackward  animation for disappearing fragment
     */
    public void setAnimations(int inForward, int outForward, int inBackward, int outBackward) {
        this.enterAnimationForwardResource = inForward;
        this.exitAnimationForwardResource = outForward;
        this.enterAnimationBackwardResource = inBackward;
        this.exitAnimationBackwardResource = outBackward;
    }

    /**
     * Sets the animations for the fragment container, triggered when due to a missing fragment the container bounces.
     * @param boundsTopAnimation    The bounce animation for the first page.
     * @param boundsBottomAnimation The bounce animation for the last page.
     */
    public void setBoundsAnimation(int boundsTopAnimation, int boundsBottomAnimation) {
        boundsAnimationTop = AnimationUtils.loadAnimation(getContext(),boundsTopAnimation);
        boundsAnimationBottom = AnimationUtils.loadAnimation(getContext(),boundsBottomAnimation);
    }

    /**
     * Checks whether a given position is valid in the context of the current list of fragments.
     * @param position The position to be checked
     * @return True, if the given position is valid.
     */
    public boolean isPositionInBounds(int position) {
        // Valid positions run from 0 to getCount() - 1; with 5 items, 0 to 4.
        return adapter != null && adapter.getCount()>0 && position >= 0 && position < adapter.getCount();
    }

    /**
     * Moves to the previous position. Shortcut for {@link #setCurrentPage(int)} with parameter = getCurrentPosition() -1
     */
    public void showPreviousPage() {
        setCurrentPage(currentPosition -1);
    }

    /**
     * Moves to the next position. Shortcut for {@link #setCurrentPage(int)} with parameter = getCurrentPosition() +1.
     */
    public void showNextPage() {
        setCurrentPage(currentPosition + 1);
    }

    /**
     * @return current position, or -1 if no position is set.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Should only be used in cases the activity has been restored, so that the pager does not call up
     * {@link MailFragmentPager#setCurrentPage(int)}
     * @param position The position to be set.
     */
    public void setCurrentPosition(int position){
        currentPosition = position;
    }

    /**
     * @return The currently visible fragment, or null, if getCurrentPosition() returns -1.
     */
    public MailViewFragment getCurrentFragment() {
        // The cast fails if the adapter supplies a fragment that is not a MailViewFragment.
        return (MailViewFragment) currentFragment;
    }

    public interface OnPageChangeListener {
        /**
         * Is called whenever a fragment has been successfully replaced
         */
        void onPageSelected();
    }
}

package com.meltarix.portal.ui.mailview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * Displays one fragment at a time as a page, supplied by a {@link FragmentPagerAdapter}.
 */
public class MailFragmentPager extends FrameLayout {

    public static final String TAG = "Mail/SimpleFragmentPager";
    public static final String FRAGMENT_VIEW_TAG = "pager_current_fragment";
    protected FragmentPagerAdapter adapter;
    protected OnPageChangeListener listener;
    /**
     * -1 means no page shown yet, so the first valid position always counts as a move forward.
     */
    private int currentPosition = -1;
    private Fragment currentFragment;

    private int enterAnimationForwardResource;
    private int exitAnimationForwardResource;
    private int enterAnimationBackwardResource;
    private int exitAnimationBackwardResource;
    private final Context context;
    private Animation boundsAnimationTop;
    private Animation boundsAnimationBottom;

    public MailFragmentPager(Context context) {
        super(context);
        this.context = context;
    }

    public MailFragmentPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MailFragmentPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies the view that the position has changed.
     *
     * @param position the position to go to.
     */
    public void setCurrentPage(int position) {

        // Leaves the pager unchanged when there is no adapter or no data, so no bounds animation
        // plays either.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Same position: only picks up the fragment again by tag, for example after the manager
        // recreated it, without making a new one.
        if (position == currentPosition) {
            currentFragment = adapter.getFragmentManager().findFragmentByTag(FRAGMENT_VIEW_TAG);
        } else if (isPositionInBounds(position)) {
            Fragment  newFragment = adapter.instantiateFragment(position, MailFragmentPager.this);
            // A null fragment ends the activity when the context is one, and the steps below are
            // skipped.
            if (newFragment == null) {
                // No fragment could be created for this position.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return;
            }
            FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();

            // Only apply transitions if any animation has been set
            if (enterAnimationForwardResource != 0 || exitAnimationForwardResource != 0
                || enterAnimationBackwardResource != 0 || exitAnimationBackwardResource != 0) {
                // Moving to a higher position uses the forward pair; anything else, including a
                // move back from -1, uses the backward pair.
                if (position > currentPosition) {
                    transaction.setCustomAnimations(enterAnimationForwardResource,
                        exitAnimationForwardResource);
                } else {
                    transaction.setCustomAnimations(enterAnimationBackwardResource,
                        exitAnimationBackwardResource);
                }
            }

            // Replace only when a page is already shown; a first page is added, because there is
            // nothing to replace.
            if (currentFragment != null) {
                // If a fragment already exists, replace it with the new fragment.
                transaction.replace(getId(), newFragment, FRAGMENT_VIEW_TAG);
            } else {
                transaction.add(getId(), newFragment, FRAGMENT_VIEW_TAG);
            }
            // Allows a commit after the state is saved, so a page change right then is not lost to
            // an exception, at the cost that it may not be restored.
            transaction.commitAllowingStateLoss();
            // The position is saved before the update so the listener gets both the old and the
            // new value.
            int previousPosition = currentPosition;
            currentPosition = position;
            currentFragment = newFragment;
            if (listener != null) {
                listener.onPageSelected(currentPosition, previousPosition);
            }
        } else {
            // when at the start of the cursor
            if (position < 0 && boundsAnimationTop != null) {
                startAnimation(boundsAnimationTop);
            }

            // when at the end of the cursor
            if (position > 0 && boundsAnimationBottom != null) {
                startAnimation(boundsAnimationBottom);
            }
        }
    }

    /**
     * Sets the transition animation when replacing a fragment with the current one.
     *
     * @param enterAnimationForwardResource Enter animation when navigation position increases.
     * @param exitAnimationForwardResource Exit animation when navigation position increases.
     * @param enterAnimationBackwardResource Enter animation when navigation position decreases.
     * @param exitAnimationBackwardResource Exit animation when navigation position decreases.
     */
    public void setAnimations(int enterAnimationForwardResource,
            int exitAnimationForwardResource,
            int enterAnimationBackwardResource,
            int exitAnimationBackwardResource) {

        this.enterAnimationForwardResource = enterAnimationForwardResource;
        this.exitAnimationForwardResource = exitAnimationForwardResource;
        this.enterAnimationBackwardResource = enterAnimationBackwardResource;
        this.exitAnimationBackwardResource = exitAnimationBackwardResource;
    }

    /**
     * Set the animations that will be played if one tries to get another element beyond the
     * first or last element.
     *
     * @param boundsAnimationTop animation played on the top
     * @param boundsAnimationBottom animation played at the bottom
     */
    public void setBoundsAnimation(int boundsAnimationTop, int boundsAnimationBottom) {
        // Both ids are loaded at once, so each must be a valid animation resource.
        this.boundsAnimationTop =
                AnimationUtils.loadAnimation(getContext(), boundsAnimationTop);
        this.boundsAnimationBottom =
                AnimationUtils.loadAnimation(getContext(), boundsAnimationBottom);
    }

    public boolean isPositionInBounds(int position) {
        // With 3 pages, positions 0 to 2 are valid and 3 or -1 are not.
        return adapter != null && adapter.getCount() > 0 &&
                position >= 0 && position < adapter.getCount();
    }

    public void showPreviousPage() {
        setCurrentPage(currentPosition - 1);
    }

    public void showNextPage() {
        setCurrentPage(currentPosition + 1);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Changes only the index and not the shown fragment; the next setCurrentPage for this index
     * just finds the fragment again by tag.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * The cast throws ClassCastException if the adapter supplied a fragment that is not a
     * MailViewFragment.
     */
    public MailViewFragment getCurrentFragment() {
        return (MailViewFragment) currentFragment;
    }

    /**
     * Callback given to {@link #setOnPageChangeListener(OnPageChangeListener)}.
     */
    public interface OnPageChangeListener {
        /**
         * This method is called to notify whenever a new item of the Adapter has been
         * selected.
         *
         * @param item The new current position.
         * @param previous The previous position.
         */
        void onPageSelected(int item, int previous);
    }
}

/*
 * Shows one fragment at a time from a SimpleFragmentPagerAdapter inside this frame, paging by
 * index. setCurrentPage is the only path that changes pages. It checks the index against the
 * adapter's count and plays a bounds animation when stepping past either end. Otherwise it builds
 * a fragment transaction that adds or replaces the fragment under a fixed tag, then updates the
 * index and notifies the listener. An adapter must be set before any page change has an effect.
 */
package com.meltarix.portal.k9ui.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.meltarix.portal.k9ui.adapter.SimpleFragmentPagerAdapter;

public class MailFragmentPager extends FrameLayout {

    /**
     * Tag under which the shown fragment is added, so it can be found again in the fragment
     * manager when the same page is set twice.
     */
    public static final String FRAGMENT_VIEW_TAG = "pager_current_fragment";
    private SimpleFragmentPagerAdapter adapter;
    private Fragment currentFragment;
    /**
     * -1 means no page has been shown yet, so the first move to page 0 counts as forward when
     * choosing animations.
     */
    private int currentPosition = -1;
    private int enterAnimationForwardResource;
    private int exitAnimationForwardResource;
    private int enterAnimationBackwardResource;
    private int exitAnimationBackwardResource;
    private OnPageChangeListener listener;
    private Animation boundsAnimationTop;
    private Animation boundsAnimationBottom;

    public MailFragmentPager(Context context) {
        super(context);
    }

    public MailFragmentPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MailFragmentPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(SimpleFragmentPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentPage(int position) {
        // Without an adapter, or with an empty one, the call does nothing at all, not even a
        // bounds animation.
        if (adapter != null && adapter.getCount() > 0) {
            // Re-set the value
            if (position == currentPosition) {
                // Same index as now: nothing is rebuilt; the current fragment is only looked up
                // again by tag, which picks up the instance the fragment manager holds.
                currentFragment = adapter.getFragmentManager().findFragmentByTag(FRAGMENT_VIEW_TAG);
            }
            // Out of bounds
            else if (!isPositionInBounds(position)) {
                // Only out-of-range values reach here. Below zero plays the top animation and
                // anything above zero plays the bottom one; for example, showNextPage on the last
                // of 5 pages asks for 5.
                if (position < 0 && boundsAnimationTop != null) {
                    startAnimation(boundsAnimationTop);
                }
                if (position > 0 && boundsAnimationBottom != null) {
                    startAnimation(boundsAnimationBottom);
                }
            }
            // Good value
            else {

                // Instantiate new view
                Fragment newFragment = adapter.instantiateFragment(position, this);
                FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();

                // Set animations
                if (enterAnimationForwardResource != 0 || exitAnimationForwardResource != 0 || enterAnimationBackwardResource != 0 || exitAnimationBackwardResource != 0) {
                    if (position > currentPosition) {
                        transaction.setCustomAnimations(enterAnimationForwardResource, exitAnimationForwardResource);
                    } else {
                        transaction.setCustomAnimations(enterAnimationBackwardResource, exitAnimationBackwardResource);
                    }
                }
                // The first fragment is added to the container with this view's id, and later ones
                // replace it under the same tag.
                if (currentFragment != null) {
                    transaction.replace(getId(), newFragment, FRAGMENT_VIEW_TAG);
                } else {
                    transaction.add(getId(), newFragment, FRAGMENT_VIEW_TAG);
                }

                // Perform transaction
                transaction.commitAllowingStateLoss();
                // Index and fragment are updated right after the commit is scheduled, so the
                // listener and getters see the new page at once.
                int previousPosition = currentPosition;
                currentPosition = position;
                currentFragment = newFragment;

                // Listener call
                if (listener != null) {
                    // Receives the new index and the one before it, which is -1 on the first page
                    // shown.
                    listener.onPageSelected(currentPosition, previousPosition);
                }
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Only overwrites the stored index and changes no fragment, but the next setCurrentPage,
     * including its forward/backward choice, works from this value.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Returns the same field as getCurrentPosition.
     */
    public int getCurrentPage() {
        return currentPosition;
    }

    public void setAnimations(int enterAnimationForwardResource, int exitAnimationForwardResource, int enterAnimationBackwardResource, int exitAnimationBackwardResource) {
        this.enterAnimationForwardResource = enterAnimationForwardResource;
        this.exitAnimationForwardResource = exitAnimationForwardResource;
        this.enterAnimationBackwardResource = enterAnimationBackwardResource;
        this.exitAnimationBackwardResource = exitAnimationBackwardResource;
    }

    /**
     * Both resources are loaded right away, so both ids must exist; while a field is still null,
     * its bounds effect is skipped.
     */
    public void setBoundsAnimation(int animationTopResource, int animationBottomResource) {
        boundsAnimationTop = AnimationUtils.loadAnimation(getContext(), animationTopResource);
        boundsAnimationBottom = AnimationUtils.loadAnimation(getContext(), animationBottomResource);
    }

    /**
     * False without an adapter or with zero items; otherwise the valid indexes run from 0 to count
     * - 1.
     */
    public boolean isPositionInBounds(int position) {
        return adapter != null && adapter.getCount() > 0 && position >= 0 && position < adapter.getCount();
    }

    /**
     * From page 0 this asks for -1, which plays the top bounds animation instead of changing page.
     */
    public void showPreviousPage() {
        setCurrentPage(currentPosition - 1);
    }

    public void showNextPage() {
        setCurrentPage(currentPosition + 1);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position, int lastSelectedPage);
    }
}

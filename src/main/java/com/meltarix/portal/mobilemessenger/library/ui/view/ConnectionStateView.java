/*
 * Shows a banner that slides in from above to report that the connection went online or offline,
 * then slides away or shrinks. Each show call first stops an unfinished set through
 * resetAnimation, then either snaps to the final state or builds an AnimatorSet in which the
 * expand and the color fade run together and the hide or minimize step follows. All positions are
 * translationY values derived from viewHeight and viewMinimizeTranslation, which init reads once
 * from XML. Protected no-op hooks fire at start, end and cancel so a subclass can react, and the
 * show and cancel methods and checkPendingAnimation are synchronized on this view.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.view.ConnectionStatusView;

public class ConnectionStateView extends AppCompatTextView implements ConnectionStatusView {

    static final String LOG_TAG = ConnectionStateView.class.getSimpleName();

    /** Connection state change has type 'connected' */
    private static final int PENDING_TYPE_ONLINE = 1;
    /** Connection state change has type 'offline' */
    private static final int PENDING_TYPE_OFFLINE = 2;
    /** Connection state change has type 'offline' and should be animated */
    private static final int PENDING_TYPE_OFFLINE_WITH_ANIMATION = 3;
    /** Connection state change has type 'connected' and should be animated */
    private static final int PENDING_TYPE_ONLINE_WITH_ANIMATION = 4;

    /**
     * Duration for the 'expand' animation.
     */
    private static final long EXPAND_ANIMATION_DURATION = 100L;
    /**
     * Duration for the 'hide' animation.
     */
    private static final long HIDE_ANIMATION_DURATION = 500L;
    /**
     * Delay for starting the 'hide' animation.
     */
    private static final long HIDE_ANIMATION_DELAY = 1200L;

    // Composite animation combining expand, change color and hide or minimize
    private AnimatorSet currentAnimationSet;
    // Animation type that should be started as soon as the current animation has finished
    private int pendingAnimationType;
    // Background color when connection is online
    private int connectedBackgroundColor;
    // Text color when connection is online
    int connectedTextColor;
    // Background color when connection is offline
    private int offlineBackgroundColor;
    // Text color when connection is offline
    int offlineTextColor;
    // Height of this view in pixel
    float viewHeight;
    // Translation by Y-axis to minimize view
    float viewMinimizeTranslation;

    public ConnectionStateView(Context context) {
        super(context);
        init(context, null);
    }

    public ConnectionStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ConnectionStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Defaults are set first so any attribute missing from the XML keeps them, and both
     * TypedArrays are recycled once they have been read.
     */
    private void init(Context context, AttributeSet attributeSet) {
        // Default colors
        connectedBackgroundColor = Color.BLUE;
        connectedTextColor = Color.WHITE;
        offlineBackgroundColor = Color.RED;
        offlineTextColor = Color.WHITE;
        viewHeight = 0f;
        // Without attributes both values stay 0, so hiding and minimizing move the banner by
        // nothing.
        viewMinimizeTranslation = viewHeight;
        // Get configured values
        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ConnectionStateView);
            connectedBackgroundColor = a.getColor(R.styleable.ConnectionStateView_connectedBackground, connectedBackgroundColor);
            connectedTextColor = a.getColor(R.styleable.ConnectionStateView_connectedTextColor, connectedTextColor);
            offlineBackgroundColor = a.getColor(R.styleable.ConnectionStateView_offlineBackground, offlineBackgroundColor);
            offlineTextColor = a.getColor(R.styleable.ConnectionStateView_offlineTextColor, offlineTextColor);

            TypedArray a2 = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.layout_height});
            // Reads the android layout_height given in XML; match_parent or wrap_content are
            // negative constants rather than pixel sizes, so they count as 0.
            viewHeight = Math.max(a2.getLayoutDimension(0, 0), 0);
            a2.recycle();
            // Minimizing leaves minimizedHeight visible: with a layout_height of 48 px and a
            // minimizedHeight of 8 px the translation is 40, so moving to -40 leaves the bottom 8
            // px showing.
            viewMinimizeTranslation = viewHeight -  a.getDimension(R.styleable.ConnectionStateView_minimizedHeight, 0f);

            a.recycle();
        }
        // Starts pushed up by its full height, out of its own area; the expand animation brings it
        // back to 0.
        setTranslationY(-viewHeight);
    }

    @Override
    public synchronized void showConnectionOnline(boolean withAnimation) {
        LogUtils.d(LOG_TAG, "Show connection online with animation " + withAnimation);
        // Stopping an unfinished set first keeps two sets from animating translationY at once, and
        // resetAnimation drops the old listeners so that set's end hooks do not run.
        if (currentAnimationSet != null && currentAnimationSet.isStarted()) {
            resetAnimation();
        }

        if (!withAnimation) {
            // Snap path: clears the text, moves the banner fully up and sets it GONE, with no hook
            // calls.
            hideConnectionStateView();
        } else {
            Animator viewExpandAnimation = createExpandViewAnimation();
            Animator colorChangeAnimation = createColorChangeAnimation(connectedBackgroundColor);
            Animator hideAnimation = createHideViewAnimation();

            currentAnimationSet = new AnimatorSet();
            // Expand and the color fade share EXPAND_ANIMATION_DURATION and run together. The hide
            // step starts when expand ends and waits a further HIDE_ANIMATION_DELAY, so with these
            // constants the whole set lasts 100 + 1200 + 500 = 1800 ms.
            currentAnimationSet.play(viewExpandAnimation).with(colorChangeAnimation);
            currentAnimationSet.play(hideAnimation).after(viewExpandAnimation);

            currentAnimationSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    LogUtils.d(LOG_TAG, "Show connection online animation start");
                    showConnectionIsOnlineAnimationStart();
                    setTextColor(connectedTextColor);
                    setText(R.string.msg_connection_status_view_connected);
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // not in use
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    LogUtils.d(LOG_TAG, "Show connection online animation end");
                    setText("");
                    setVisibility(GONE);
                    // A queued request runs after the text and visibility are cleared and before
                    // the end hook.
                    checkPendingAnimation();

                    showConnectionIsOnlineAnimationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled online banner snaps to hidden, the same as the path without
                    // animation.
                    hideConnectionStateView();
                    showConnectionIsOnlineAnimationCancel();
                }
            });

            currentAnimationSet.start();
        }
    }

    @Override
    public synchronized void showConnectionOffline(boolean withAnimation) {
        LogUtils.d(LOG_TAG, "Show connection offline, with animation: " + withAnimation);
        if (currentAnimationSet != null && currentAnimationSet.isStarted()) {
            resetAnimation();
        }

        if (!withAnimation) {
            // Snap path for offline: the banner stays VISIBLE at the minimized position with empty
            // text, and the offline end hook is called so a subclass shows the same state as it
            // does after the animation.
            setBackgroundColor(offlineBackgroundColor);
            setTextColor(offlineTextColor);
            setText("");
            setTranslationY(-viewMinimizeTranslation);
            setVisibility(View.VISIBLE);

            showConnectionOfflineAnimationEnd();

        } else {
            Animator viewExpandAnimation = createExpandViewAnimation();
            Animator colorChangeAnimation = createColorChangeAnimation(offlineBackgroundColor);
            Animator minimizeAnimation = createMinimizeViewAnimation();

            currentAnimationSet = new AnimatorSet();
            // Uses the same timing as the online set, but the last step minimizes instead of
            // hiding and visibility is never set to GONE, so the strip stays on screen.
            currentAnimationSet.play(viewExpandAnimation).with(colorChangeAnimation);
            currentAnimationSet.play(minimizeAnimation).after(viewExpandAnimation);

            currentAnimationSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    LogUtils.d(LOG_TAG, "Show offline animation start");
                    showConnectionOfflineAnimationStart();
                    setTextColor(offlineTextColor);
                    setText(R.string.msg_connection_status_view_offline);
                    setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // not in use
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    LogUtils.d(LOG_TAG, "Show offline animation end");
                    setText("");
                    checkPendingAnimation();

                    showConnectionOfflineAnimationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Cancel leaves the banner minimized with no text; unlike the end listener, it
                    // does not check for queued requests.
                    setText("");
                    setTranslationY(-viewMinimizeTranslation);

                    showConnectionOfflineAnimationCancel();
                }
            });

            currentAnimationSet.start();
        }
    }

    /**
     * Unlike the show methods, this cancels with the listeners still attached, so the current
     * set's cancel listener runs, followed by its end listener.
     */
    public synchronized void cancelRunningAnimation() {
        if (currentAnimationSet != null && currentAnimationSet.isStarted()) {
            currentAnimationSet.cancel();
        }
    }

    private Animator createExpandViewAnimation() {
        // Animates from wherever the banner currently is, so an expand started while the banner is
        // partly hidden or minimized covers only the remaining distance; 0 is the fully shown
        // position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0);
        animator.setDuration(EXPAND_ANIMATION_DURATION);
        return animator;
    }

    private Animator createColorChangeAnimation(@ColorInt int toColor) {
        // The background is expected to be null or a ColorDrawable, as setBackgroundColor leaves
        // it. With no background, the fade starts and ends at the target color.
        @ColorInt int fromColor = getBackground() != null ?
                ((ColorDrawable) getBackground()).getColor() : toColor;
        // ArgbEvaluator blends each channel, and because the animator has no target property, the
        // listener applies each frame's color with setBackgroundColor.
        ValueAnimator animator = ObjectAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(EXPAND_ANIMATION_DURATION);
        animator.addUpdateListener(animator1 -> ConnectionStateView.this.setBackgroundColor((int) animator1.getAnimatedValue()));
        return animator;
    }

    private Animator createHideViewAnimation() {
        // Starts from 0, the expanded position, because it plays after expand; -viewHeight puts
        // the banner fully above its area.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, -viewHeight);
        animator.setDuration(HIDE_ANIMATION_DURATION);
        animator.setStartDelay(HIDE_ANIMATION_DELAY);
        return animator;
    }

    private Animator createMinimizeViewAnimation() {
        // Ends at -viewMinimizeTranslation, which leaves the minimized strip visible.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, -viewMinimizeTranslation);
        animator.setDuration(HIDE_ANIMATION_DURATION);
        animator.setStartDelay(HIDE_ANIMATION_DELAY);
        return animator;
    }

    /**
     * Runs the queued request by its code: 1 and 2 snap to online or offline, 3 and 4 animate
     * offline or online, and any other positive code does nothing. The code is cleared after the
     * call returns, so it ends at 0 even if the called show method already reset it.
     */
    synchronized void checkPendingAnimation() {
        if (pendingAnimationType > 0) {
            switch (pendingAnimationType) {
                case PENDING_TYPE_ONLINE:
                    showConnectionOnline(false);
                    break;
                case PENDING_TYPE_OFFLINE:
                    showConnectionOffline(false);
                    break;
                case PENDING_TYPE_OFFLINE_WITH_ANIMATION:
                    showConnectionOffline(true);
                    break;
                case PENDING_TYPE_ONLINE_WITH_ANIMATION:
                    showConnectionOnline(true);
                    break;
                default:
                    break;
            }
            pendingAnimationType = 0;
        }
    }

    /**
     * Listeners are removed first so that end() and cancel() do not trigger the old set's hooks or
     * checkPendingAnimation; end() jumps every animator to its final value before cancel().
     * Callers must check that currentAnimationSet is non-null. Any queued request is dropped and
     * the view is left GONE.
     */
    void resetAnimation() {
        pendingAnimationType = 0;
        setText("");
        setVisibility(View.GONE);
        currentAnimationSet.removeAllListeners();
        currentAnimationSet.end();
        currentAnimationSet.cancel();
    }

    /**
     * Used by the online snap path and by the online cancel listener, and it calls no hook.
     */
    void hideConnectionStateView() {
        setText("");
        setTranslationY(-viewHeight);
        setVisibility(GONE);
    }

    /**
     * The six hooks do nothing here; ConnectionStateViewV14 overrides them to recolor the action
     * bar. End and cancel hooks run after the view's own state is set, and start hooks run before
     * it.
     */
    protected void showConnectionIsOnlineAnimationEnd() {
        // Stub
    }

    protected void showConnectionIsOnlineAnimationStart() {
        // Stub
    }

    protected void showConnectionIsOnlineAnimationCancel() {
        // Stub
    }

    protected void showConnectionOfflineAnimationStart() {
        // Stub
    }

    protected void showConnectionOfflineAnimationEnd() {
        // Stub
    }

    protected void showConnectionOfflineAnimationCancel() {
        // Stub
    }
}

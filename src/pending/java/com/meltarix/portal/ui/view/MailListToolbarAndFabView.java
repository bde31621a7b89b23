/*
 * Swaps a floating new-mail button for an action-mode toolbar with its own menu at the bottom of a
 * mail list, and for trash or spam folders shows an empty-folder button instead of the new-mail
 * button. On Lollipop and later, showBottomToolbar and hideBottomToolbar chain circular-reveal
 * animations: the button shrinks and then the toolbar expands, and the reverse on close. On older
 * releases the whole view is slid vertically and the button is slid off screen. The host must call
 * setCallbacks, setFolderId and setListView first, and on Lollipop and later unlockAnimations
 * before a reveal runs. The reveal flag, the measured container height and the button's offset are
 * kept across instance-state saves.
 */
package com.meltarix.portal.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.MenuRes;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.meltarix.portal.helper.FolderHelper;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

public class MailListToolbarAndFabView extends LinearLayout {

    /**
     * Keys for the one Bundle this view saves, so each must be distinct.
     */
    private static final String ALREADY_ANIMATED_KEY = "MailListToolbarAndFabView.alreadyAnimated";
    private static final String ACTION_BAR_HEIGHT_KEY = "MailListToolbarAndFabView.ACTION_BAR_HEIGHT_KEY";
    private static final String FAB_ORIGINAL_X_POSITION_OFFSET_KEY =
            "MailListToolbarAndFabView.FAB_ORIGINAL_X_POSITION_OFFSET_KEY";
    /**
     * Duration in milliseconds of the pre-Lollipop slides.
     */
    private static final int ANIMATION_DURATION = 200;
    /**
     * Added to the screen width as the button's translationX, so the button ends well past the
     * right edge.
     */
    private static final int FAB_HIDDEN_STATE_OFFSET = 300;

    @BindView(R.id.actionmode_toolbar)
    protected Toolbar actionModeToolbar;
    @BindView(R.id.new_mail_button)
    protected FloatingActionButton newMailButton;
    @BindView(R.id.maillist_toolbar_fab_view_root)
    protected View actionmodeContainer;
    @BindView(R.id.button_empty_folder)
    protected View buttonEmptyFolder;
    @BindView(R.id.empty_folder_label)
    protected TextView emptyFolderLabel;

    /**
     * ActionMenuView inside the toolbar that holds the menu; inflateMenu, getMenu and
     * setOnMenuItemClickListener all go through it.
     */
    private ActionMenuView amvMenu;
    /**
     * Distance from the right screen edge to the button's x, measured once by the layout listener;
     * -1 means not yet measured. For example, screen 1080 and button x 900 give 180, and the close
     * slide returns the button to x 1080 - 180 = 900.
     */
    private int fabOriginalXPositionOffset = -1;
    /**
     * Set by revealBottomToolbar and cleared by closeBottomToolbar; it blocks a second reveal and,
     * after a restore, reshows the toolbar without animation.
     */
    private boolean alreadyAnimated = false;
    /**
     * Last positive height of this view seen by the layout listener; both pre-Lollipop slides
     * compute their target y from it.
     */
    private int actionModeContainerHeight;
    private long folderId;
    private MailListToolbarAndFabViewCallbacks callbacks;
    private View listView;
    /**
     * Until unlockAnimations is called, showBottomToolbar does nothing on Lollipop and later.
     */
    private boolean animationsUnlocked = false;

    public MailListToolbarAndFabView(Context context) {
        super(context);
        init(context);
    }

    public MailListToolbarAndFabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        init(context);
    }

    /**
     * Inflation must come before binding, and binding before the menu lookup, because each step
     * reads views the previous one creates.
     */
    private void init(Context context) {
        inflate(context, R.layout.maillist_toolbar_and_fab_view, this);
        ButterKnife.bind(this, this);

        amvMenu = (ActionMenuView) actionModeToolbar.findViewById(R.id.amvMenu);

        // The toolbar shows only its menu, with no title.
        actionModeToolbar.setTitle(null);
        // From Lollipop on, the toolbar starts GONE and appears through a circular reveal; below
        // that it stays visible, because the whole view is slid in and out instead.
        if (Build.VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            actionModeToolbar.setVisibility(GONE);
        }
    }

    public void inflateMenu(MenuInflater menuInflater, @MenuRes int menuResId) {
        menuInflater.inflate(menuResId, amvMenu.getMenu());
    }

    public void setOnMenuItemClickListener(ActionMenuView.OnMenuItemClickListener onMenuItemClickListener) {
        amvMenu.setOnMenuItemClickListener(onMenuItemClickListener);
    }

    public void hideFab() {
        newMailButton.setVisibility(GONE);
    }

    public void showFab() {
        newMailButton.setVisibility(VISIBLE);
    }

    private void showEmptyFolderButton() {
        buttonEmptyFolder.setVisibility(VISIBLE);
        // The label's format string takes the current folder's name.
        emptyFolderLabel.setText(getContext()
                .getString(R.string.button_empty_trash, FolderHelper.getFolderName(folderId)));
    }

    private void hideEmptyFolderButton() {
        buttonEmptyFolder.setVisibility(GONE);
    }

    public void setFabClickListener(OnClickListener onClickListener) {
        newMailButton.setOnClickListener(onClickListener);
    }

    public Menu getMenu() {
        return amvMenu.getMenu();
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public void setListView(View listView) {
        this.listView = listView;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // super is still called because View requires it, but it is given null because the state
        // here is a plain Bundle, not the superclass's saved-state type.
        super.onRestoreInstanceState(null);

        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            alreadyAnimated = bundle.getBoolean(ALREADY_ANIMATED_KEY, false);
            // Missing keys read back as 0.
            actionModeContainerHeight = bundle.getInt(ACTION_BAR_HEIGHT_KEY);
            fabOriginalXPositionOffset = bundle.getInt(FAB_ORIGINAL_X_POSITION_OFFSET_KEY);

            // A toolbar that was revealed before the save is shown again at once, with no
            // animation.
            if (alreadyAnimated) {
                showActionModeToolbar();
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Called because View requires it; its result is dropped and only this Bundle is saved.
        super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putBoolean(ALREADY_ANIMATED_KEY, alreadyAnimated);
        bundle.putInt(ACTION_BAR_HEIGHT_KEY, actionModeContainerHeight);
        bundle.putInt(FAB_ORIGINAL_X_POSITION_OFFSET_KEY, fabOriginalXPositionOffset);

        return bundle;
    }

    private void showActionModeToolbar() {
        // INVISIBLE, not GONE, so the button keeps its layout space.
        newMailButton.setVisibility(INVISIBLE);
        actionModeToolbar.setVisibility(VISIBLE);
    }

    /**
     * Below Lollipop the slide runs on every call; from Lollipop on the reveal runs only when it
     * has been unlocked and is not already showing.
     */
    public void showBottomToolbar() {
        if (runningBelowLollipop()) {
            revealBottomToolbarPreLollipop();
        } else if (!alreadyAnimated && animationsUnlocked) {
            revealBottomToolbar();
        }
    }

    private boolean runningBelowLollipop() {
        return Build.VERSION.SDK_INT < VERSION_CODES.LOLLIPOP;
    }

    /**
     * No guard here; the close runs even if no reveal happened.
     */
    public void hideBottomToolbar() {
        if (runningBelowLollipop()) {
            closeBottomToolbarPreLollipop();
        } else {
            closeBottomToolbar();
        }
    }

    /**
     * Trash or spam: the new-mail button is hidden. Coming from the mail view, the list is lifted
     * by the toolbar height. Otherwise the empty-folder button and its label are shown, and the
     * list is lifted by the empty button's height. For other folders the button is shown unless
     * coming from the mail view, and the list is lowered only when checksLeft is true.
     */
    public void prepareFloatingActionsAsPerFolder(boolean fromMailView, boolean checksLeft) {
        if (FolderHelper.isTrashFolder(folderId) || FolderHelper.isSpamFolder(folderId)) {
            hideFab();
            if (fromMailView) {
                hideEmptyFolderButton();
                liftListView(true);
            } else {
                showEmptyFolderButton();
                int emptyButtonHeightInPixels =
                        (int) getResources().getDimension(R.dimen.empty_button_height);
                callbacks.liftListView(true, emptyButtonHeightInPixels);
            }
        } else {
            if (!fromMailView) {
                showFab();
            }
            hideEmptyFolderButton();
            if (checksLeft) {
                liftListView(false);
            }
        }
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    private void closeBottomToolbar() {
        alreadyAnimated = false;

        // The circle is centred at 7/8 of the toolbar's width; integer division happens first, so
        // width 1000 gives 125 * 7 = 875. A radius of max(width, height) covers the whole toolbar,
        // and the circle shrinks to 0.
        int xStart = (actionModeToolbar.getWidth() / 8) * 7;
        int yStart = actionModeToolbar.getHeight() / 2;
        int radiusStart = Math.max(actionModeToolbar.getWidth(), actionModeToolbar.getHeight());

        Animator revealAnimator =
                ViewAnimationUtils.createCircularReveal(actionModeToolbar,
                        xStart,
                        yStart,
                        radiusStart,
                        0);

        // The list is lowered as the collapse starts. When it ends, the toolbar is removed from
        // layout and the host is asked to set up the button actions.
        revealAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                liftListView(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);

                actionModeToolbar.setVisibility(GONE);
                callbacks.prepareFabActions();
            }
        });

        Animator fabAnimator = null;
        // Only folders other than trash and spam get the button back. It grows from its centre,
        // from radius 0 to its own width, and is made visible as it starts so the growth is seen.
        if (!FolderHelper.isTrashFolder(folderId) && !FolderHelper.isSpamFolder(folderId)) {
            int xFabAnimation = newMailButton.getWidth() / 2;
            int yFabAnimation = newMailButton.getHeight() / 2;

            int fabRadius = newMailButton.getWidth();
            fabAnimator =
                    ViewAnimationUtils.createCircularReveal(
                            newMailButton,
                            xFabAnimation, yFabAnimation,
                            0, fabRadius
                    );

            fabAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationEnd(animation);

                    newMailButton.setVisibility(VISIBLE);
                }
            });
        }

        AnimatorSet animatorSet = new AnimatorSet();

        if (fabAnimator != null) {
            // The toolbar collapses fully before the button starts to grow.
            animatorSet.play(revealAnimator).before(fabAnimator);
        } else {
            animatorSet.play(revealAnimator);
        }

        animatorSet.start();
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    private void revealBottomToolbar() {
        // Set before the animation runs, so calls that arrive during the reveal do not start
        // another one.
        alreadyAnimated = true;

        Animator fabAnimator = null;
        // The button shrinks from its width to radius 0 and is made INVISIBLE at the end, so it
        // does not reappear after the animation. Trash and spam folders hide the empty-folder
        // button at once instead.
        if (!FolderHelper.isTrashFolder(folderId) && !FolderHelper.isSpamFolder(folderId)) {
            int xFabAnimation = newMailButton.getWidth() / 2;
            int yFabAnimation = newMailButton.getHeight() / 2;

            int fabRadius = newMailButton.getWidth();
            fabAnimator =
                    ViewAnimationUtils.createCircularReveal(
                            newMailButton,
                            xFabAnimation, yFabAnimation,
                            fabRadius,
                            0
                    );

            fabAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    newMailButton.setVisibility(INVISIBLE);
                }
            });
        } else {
            buttonEmptyFolder.setVisibility(INVISIBLE);
        }

        // The toolbar is GONE at this point, so the screen width and the toolbar's min-height
        // dimension stand in for its own size. For example, width 1080 and height 112 give a
        // centre at (945, 56) and a final radius of 1080.
        int screenWidth = getScreenWidth();
        int actionBarHeight =
                (int) getResources().getDimension(R.dimen.action_mode_toolbar_min_height);
        int xStart = (screenWidth / 8) * 7;
        int yStart = actionBarHeight / 2;
        int radiusStart = Math.max(screenWidth, actionBarHeight);

        Animator revealAnimator =
                ViewAnimationUtils.createCircularReveal(actionModeToolbar,
                        xStart,
                        yStart,
                        0,
                        radiusStart);

        // The toolbar must be visible when the reveal starts, or nothing would be drawn.
        revealAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                actionModeToolbar.setVisibility(VISIBLE);
                callbacks.hideAdFragment();
            }
        });

        // The list is lifted only at the end, when the toolbar has been laid out and getHeight
        // returns its real height.
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                liftListView(true);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();

        if (fabAnimator != null) {
            // The button shrinks away fully before the toolbar expands.
            animatorSet.play(fabAnimator).before(revealAnimator);
        } else {
            animatorSet.play(revealAnimator);
        }

        animatorSet.start();
    }

    private void closeBottomToolbarPreLollipop() {
        // The target y keeps containerHeight - toolbarHeight pixels above the root's bottom. For
        // example, root bottom 1800, container 300 and toolbar 112 give y = 1800 - 188 = 1612.
        int actionModeToolbarClosedYTranslate =
                callbacks.getBottomPositionOfRootView() -
                (actionModeContainerHeight - actionModeToolbar.getHeight());
        ViewPropertyAnimatorListener listener = null;

        // For trash or spam the empty-folder button comes back only once the slide ends. Otherwise
        // the button slides back to screenWidth minus the saved offset and the list is lowered.
        if (FolderHelper.isTrashFolder(folderId) || FolderHelper.isSpamFolder(folderId)) {
            int emptyButtonHeightInPixels =
                    (int) getResources().getDimension(R.dimen.empty_button_height);
            callbacks.liftListView(true, emptyButtonHeightInPixels);

            listener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                }

                @Override
                public void onAnimationEnd(View view) {
                    buttonEmptyFolder.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationCancel(View view) {

                }
            };
        } else {
            ViewCompat.animate(newMailButton)
                    .withLayer()
                    .setDuration(ANIMATION_DURATION)
                    .x(getScreenWidth() - fabOriginalXPositionOffset)
                    .start();
            callbacks.liftListView(false, 0);
        }

        ViewCompat.animate(this)
                .withLayer()
                .setDuration(ANIMATION_DURATION)
                .y(actionModeToolbarClosedYTranslate)
                .setListener(listener)
                .start();
    }

    /**
     * The slide itself is done by the layout listener on the list, which runs after the next
     * layout pass.
     */
    private void revealBottomToolbarPreLollipop() {
        callbacks.hideAdFragment();
        listView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new GlobalLayoutListener());
        liftListView(true);
    }

    private int getScreenWidth() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        return displayMetrics.widthPixels;
    }

    /**
     * Display height minus the gap between the visible frame's top and the content view's top; abs
     * makes the order of subtraction irrelevant. It needs the host's window, so callbacks must be
     * set.
     */
    private int getScreenHeight() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        Rect rectangle = new Rect();
        Window window = callbacks.getVisibleWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = Math.abs(rectangle.top - window.findViewById(Window.ID_ANDROID_CONTENT)
                .getTop());

        return displayMetrics.heightPixels - statusBarHeight;
    }

    /**
     * The offset is the toolbar's current height, which is 0 until the toolbar has been laid out.
     */
    @Deprecated
    private void liftListView(boolean shouldLift) {
        callbacks.liftListView(shouldLift, actionModeToolbar.getHeight());
    }

    public void setCallbacks(MailListToolbarAndFabViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void unlockAnimations() {
        animationsUnlocked = true;
    }

    /**
     * Implemented by the host. Offsets and the root's bottom are in pixels, and the bottom is
     * compared against the screen sizes.
     */
    public interface MailListToolbarAndFabViewCallbacks {

        void hideAdFragment();

        void liftListView(boolean shouldLift, int offset);

        int getBottomPositionOfRootView();

        Window getVisibleWindow();

        void prepareFabActions();
    }

    /**
     * Runs the pre-Lollipop slide-in after a layout pass of the list view.
     */
    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        @SuppressWarnings("deprecation")
        public void onGlobalLayout() {
            int rootViewBottom = callbacks.getBottomPositionOfRootView();

            // The listener stays registered, and repeats the slide on later layouts, while the
            // root's bottom equals the full screen height or width; it removes itself on the first
            // layout where it differs from both.
            if (rootViewBottom != getScreenHeight() && rootViewBottom != getScreenWidth()) {
                listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            int actionBarYDelta;

            if (!FolderHelper.isTrashFolder(folderId) && !FolderHelper.isSpamFolder(folderId)) {
                int fabCurrentPosition = (int) newMailButton.getX();

                // The offset is recorded only the first time, and only once the button has a
                // positive x, so later calls do not overwrite the position the button returns to.
                if (fabOriginalXPositionOffset <= 0 && fabCurrentPosition > 0) {
                    fabOriginalXPositionOffset = getScreenWidth() - fabCurrentPosition;
                }

                ViewCompat.animate(newMailButton)
                        .withLayer()
                        .setDuration(ANIMATION_DURATION)
                        .translationX(getScreenWidth() + FAB_HIDDEN_STATE_OFFSET)
                        .start();
            } else {
                buttonEmptyFolder.setVisibility(GONE);
            }

            int actionBarContainerHeight;
            // getHeight is 0 before layout, so the measured height is used instead; only a
            // positive value replaces the stored height.
            if (getHeight() == 0) {
                actionBarContainerHeight = getMeasuredHeight();
            } else {
                actionBarContainerHeight = getHeight();
            }

            Timber.v("animateActionModeToolbarIn - actionBarContainerHeight: " +
                    actionBarContainerHeight);

            if (actionBarContainerHeight > 0) {
                actionModeContainerHeight = actionBarContainerHeight;
            }

            // This puts the view's bottom on the root's bottom; for example, 1800 - 300 gives y =
            // 1500.
            actionBarYDelta = rootViewBottom - actionModeContainerHeight;
            Timber.v("animateActionModeToolbarIn - actionBarYDelta: " + actionBarYDelta);

            // Passing null clears any listener the close slide set on this view's animator, so the
            // empty-folder button is not shown again when this slide ends.
            ViewCompat.animate(MailListToolbarAndFabView.this)
                    .withLayer()
                    .setDuration(ANIMATION_DURATION)
                    .setListener(null)
                    .y(actionBarYDelta)
                    .start();
        }
    }
}

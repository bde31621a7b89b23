/*
 * A mail list header showing the folder name, the last sync time and a search button. It slides
 * out of view when the list scrolls down and back in when it scrolls up or comes to rest. It moves
 * by animating translationY between defaultYTranslation (shown) and minus its own height (hidden).
 * Views are bound with ButterKnife right after inflation in init. Callers pass the previous first
 * visible item to handleListViewScrollChanged and keep its return value for the next call.
 */
package com.meltarix.portal.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltarix.portal.helper.DateFormatter;

public class MailListHeaderView extends FrameLayout {

    @BindView(de.alritor.mobile.android.mail.R.id.label_folder_name)
    protected TextView labelFolderName;

    /**
     * This id comes from the design support R, while the other views use the app's R.
     */
    @BindView(R.id.search_button)
    protected ImageButton buttonSearch;

    @BindView(de.alritor.mobile.android.mail.R.id.label_last_sync)
    protected TextView labelLastSync;

    @BindView(de.alritor.mobile.android.mail.R.id.sync_linear_layout)
    protected LinearLayout syncLinearLayout;

    /**
     * Position when shown. The show and hide checks compare translationY exactly against this
     * value and against -getHeight().
     */
    private int defaultYTranslation = 0;
    /**
     * Kept between scroll callbacks, so the last known direction decides which way the header
     * moves.
     */
    private boolean isScrollingUp;

    public MailListHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MailListHeaderView(final Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {
        inflate(context, de.alritor.mobile.android.mail.R.layout.mail_list_title_header_view, this);
        ButterKnife.bind(this);
    }

    public void setFolderName(final String folderName) {
        labelFolderName.setText(folderName);
    }

    public void setLastSync(final long timeInMillis) {
        labelLastSync.setVisibility(View.VISIBLE);
        final Context context = getContext();

        // 0 means no sync time is known, so "-" is shown in place of a relative time.
        if (timeInMillis != 0) {
            String dateText = new DateFormatter().getRelativeTimeSpan(context, timeInMillis,
                    System.currentTimeMillis());

            labelLastSync.setText(context.getString(de.alritor.mobile.android.mail.R.string.lastSync, dateText));
        } else {
            labelLastSync.setText(context.getString(de.alritor.mobile.android.mail.R.string.lastSync, "-"));
        }
    }

    public void showLastSync() {
        labelLastSync.setVisibility(View.VISIBLE);
    }

    public void hideLastSync() {
        labelLastSync.setVisibility(View.GONE);
    }

    public void setSearchOnClickListener(final OnClickListener onClickListener) {
        buttonSearch.setOnClickListener(onClickListener);
    }

    public int handleListViewScrollChanged(final int scrollState, final int latestVisibleItem,
            final int visibleItem) {
        // With latestVisibleItem 5 and visibleItem 3 the list moved up and the header is shown.
        // With 5 and 7 it is hidden. With equal values neither flag is set.
        boolean scrollingUp = visibleItem != latestVisibleItem && visibleItem < latestVisibleItem;
        boolean scrollingDown = visibleItem != latestVisibleItem && visibleItem > latestVisibleItem;

        if (scrollingDown || scrollingUp) {
            if (scrollingDown) {
                isScrollingUp = false;
            } else if (scrollingUp) {
                isScrollingUp = true;
            }
            if (!isScrollingUp) {
                if (titleHeaderIsShown()) {
                    hideTitleHeader();
                }
            } else {
                if (titleHeaderIsHidden()) {
                    showTitleHeader();
                }
            }
        } else {
            // When the first visible item has not changed, the header is only restored once
            // scrolling has stopped.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (titleHeaderIsHidden()) {
                    showTitleHeader();
                }
            }
        }

        // The caller stores this value and passes it as latestVisibleItem on the next call.
        return visibleItem;
    }

    private boolean titleHeaderIsShown() {
        // During an animation translationY is between the two end values, so neither check holds
        // and no new animation starts mid-slide.
        return getTranslationY() == defaultYTranslation;
    }

    private boolean titleHeaderIsHidden() {
        return getTranslationY() == -getHeight();
    }

    private void showTitleHeader() {
        moveTitleHeader(defaultYTranslation);
    }

    private void hideTitleHeader() {
        moveTitleHeader(-getHeight());
    }

    private void moveTitleHeader(final float toYPosition) {
        // Skips the animation when the header is already at the target.
        if (getTranslationY() == toYPosition) {
            return;
        }
        // Animates from the current position over 200 ms, applying each frame through
        // setTranslationY.
        ValueAnimator animator = ValueAnimator.ofFloat(getTranslationY(), toYPosition).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float y = (float) animation.getAnimatedValue();
                setTranslationY(y);
            }
        });
        animator.start();
    }

    /**
     * Also moves the header there immediately, without animation.
     */
    public void setDefaultYTranslation(final int defaultYTranslation) {
        this.defaultYTranslation = defaultYTranslation;
        setTranslationY(defaultYTranslation);
    }
}

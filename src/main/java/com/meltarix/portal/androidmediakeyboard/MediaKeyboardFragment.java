/*
 * Shows a keyboard-like panel of item grids, one pager page and tab per category, with an optional
 * Recents page first and an optional custom action button. The static factories put the fragment
 * into a container and record in its arguments whether the host is an activity or a fragment.
 * onAttach uses that record to take the selection listener, and optionally the custom action
 * listener, from the host. UpdateBuilder collects the configuration, and applyTo rebuilds the
 * adapter, the tabs, the icons and the button. show, hide and toggle animate the root view, and
 * the visibility and selected page survive recreation through the saved state.
 */
package com.meltarix.portal.androidmediakeyboard;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltarix.portal.androidmediakeyboard.ui.ItemGridPagerAdapter;
import com.meltarix.portal.androidmediakeyboard.util.RecentsManager;
import com.meltarix.portal.androidmediakeyboard.util.SimpleAnimatorListener;

import java.util.ArrayList;
import java.util.List;

public class MediaKeyboardFragment extends Fragment {

    /**
     * Implemented by the host and passed to the grid adapter, so item picks from any page arrive
     * here.
     */
    public interface OnMediaKeyboardItemSelectedListener {
        void onMediaKeyboardItemSelected(Category category, Item item);
    }

    /**
     * Optional for the host; without it, clicks on the custom action button do nothing.
     */
    public interface OnMediaKeyboardCustomActionClickListener {
        void onMediaKeyboardCustomActionClicked();
    }

    /**
     * Saved-state keys; onSaveInstanceState writes both and onCreateView reads them back.
     */
    private static final String STATE_VISIBILITY = "state_visibility";
    private static final String SELECTED_CATEGORY = "selected_category";

    /**
     * Stored under ARG_PARENT_TYPE by the factories; onAttach switches on it to decide where the
     * listeners come from.
     */
    private static final int PARENT_TYPE_FRAGMENT = 0;
    private static final int PARENT_TYPE_ACTIVITY = 1;
    private static final String ARG_PARENT_TYPE = "parent_type";
    private ViewPager pager;
    private TabLayout tabs;
    private ImageButton customActionButton;

    private OnMediaKeyboardItemSelectedListener onMediaKeyboardItemSelectedListener;
    private OnMediaKeyboardCustomActionClickListener onMediaKeyboardCustomActionClickListener;

    /**
     * The intersection bound makes the compiler require the activity to implement the selection
     * listener, which onAttach later reads from the context.
     */
    public static <T extends AppCompatActivity & OnMediaKeyboardItemSelectedListener>
    MediaKeyboardFragment attachToActivity(T activity, @IdRes int containerId) {
        MediaKeyboardFragment mediaKeyboardFragment = newInstance(PARENT_TYPE_ACTIVITY);
        attachToFragmentManager(mediaKeyboardFragment, activity.getSupportFragmentManager(), containerId);
        return mediaKeyboardFragment;
    }

    /**
     * Uses the child fragment manager so that getParentFragment() in onAttach returns this host
     * fragment.
     */
    public static <T extends Fragment & OnMediaKeyboardItemSelectedListener>
    MediaKeyboardFragment attachToFragment(T fragment, @IdRes int containerId) {
        MediaKeyboardFragment mediaKeyboardFragment = newInstance(PARENT_TYPE_FRAGMENT);
        attachToFragmentManager(mediaKeyboardFragment, fragment.getChildFragmentManager(), containerId);
        return mediaKeyboardFragment;
    }

    private static MediaKeyboardFragment newInstance(int parentType) {
        MediaKeyboardFragment fragment = new MediaKeyboardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARENT_TYPE, parentType);
        fragment.setArguments(args);
        return fragment;
    }

    private static void attachToFragmentManager(MediaKeyboardFragment mediaKeyboardFragment,
                                                FragmentManager fragmentManager,
                                                @IdRes int containerId) {
        // replace drops whatever fragment the container already holds, so attaching again swaps in
        // the new instance.
        fragmentManager.beginTransaction()
                       .replace(containerId, mediaKeyboardFragment)
                       .commit();
        // Runs the commit at once instead of on a later loop pass, so the fragment is already
        // attached when the factory returns it.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment built without the factories has no recognised parent type; only the two
        // factory values reach initListeners.
        switch (getArguments().getInt(ARG_PARENT_TYPE)) {
            case PARENT_TYPE_FRAGMENT:
                initListeners(getParentFragment());
                break;
            case PARENT_TYPE_ACTIVITY:
                initListeners(context);
                break;
            default:
                throw new IllegalStateException("Make sure you're creating " +
                        "MediaKeyboardFragment using one of the Factory methods!");

        }
    }

    /**
     * The selection listener is required and throws if absent. The custom action listener stays
     * null when the host does not implement it, and the click handler checks for that.
     */
    private void initListeners(Object parentComponent) {
        if (parentComponent instanceof OnMediaKeyboardItemSelectedListener) {
            onMediaKeyboardItemSelectedListener = (OnMediaKeyboardItemSelectedListener) parentComponent;
        } else {
            throw new IllegalArgumentException(parentComponent +
                    " should implement OnMediaKeyboardItemSelectedListener!");
        }

        if (parentComponent instanceof OnMediaKeyboardCustomActionClickListener) {
            onMediaKeyboardCustomActionClickListener = (OnMediaKeyboardCustomActionClickListener) parentComponent;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mk_fragment_media_keyboard, container, false);
        pager = view.findViewById(R.id.mk_view_pager);
        tabs = view.findViewById(R.id.mk_tab_layout);
        customActionButton = view.findViewById(R.id.mk_custom_action_button);

        // Restores the visibility and page that onSaveInstanceState stored; the page change is
        // posted, so it runs once the pager has processed the current frame.
        if (savedInstanceState != null) {
            view.setVisibility(savedInstanceState.getInt(STATE_VISIBILITY));
            setCategorySelected(savedInstanceState.getInt(SELECTED_CATEGORY));
        }

        return view;
    }

    /**
     * Order matters only in that the pager and tabs are rebuilt before the button; both steps need
     * the views from onCreateView.
     */
    private void update(UpdateBuilder updateBuilder) {
        setCategories(updateBuilder.categories, updateBuilder.recentsId, updateBuilder.showEmptyRecentsTab,
                updateBuilder.recentsLimitInRows, updateBuilder.numColumnsPortrait, updateBuilder.numColumnsLandscape);
        initCustomAction(updateBuilder.customActionIconResId);
    }

    private void setCategories(List<Category> categories,
                               String recentsId,
                               boolean showEmptyRecentsTab,
                               int recentsLimitInRows,
                               int numColumnsPortrait,
                               int numColumnsLandscape){
        // A non-null id enables Recents. It takes page and tab 0, and every category shifts one
        // index to the right.
        boolean m_hasRecents = recentsId != null;
        int currentPagerItem = 0;
        ItemGridPagerAdapter adapter;

        if (m_hasRecents) {
            RecentsManager recentsManager = new RecentsManager(getContext(), recentsId);

            int numOfColumns = getNumOfColumns(numColumnsPortrait, numColumnsLandscape);
            // -1 means no limit. For example, 3 rows with 6 columns gives a limit of 18 recent
            // items; a row count of 0 or less keeps -1.
            int itemLimit = -1;
            if (recentsLimitInRows > 0) {
                itemLimit = recentsLimitInRows * numOfColumns;
            }

            adapter = new ItemGridPagerAdapter(categories,
                    numOfColumns, recentsManager, itemLimit, onMediaKeyboardItemSelectedListener);

            // skip the empty Recents tab
            if (!showEmptyRecentsTab && recentsManager.getCount() == 0) {
                // Page 1 is the first category, so an empty Recents page is skipped unless
                // showEmptyRecentsTab asked for it.
                currentPagerItem = 1;
            }
        } else {
            adapter = new ItemGridPagerAdapter(categories, getNumOfColumns(numColumnsPortrait, numColumnsLandscape),
                    onMediaKeyboardItemSelectedListener);
        }
        pager.setAdapter(adapter);
        // The tabs are created from the pager's adapter here, so the icons can only be set after
        // this call.
        tabs.setupWithViewPager(pager);

        // set "current" tab
        if (currentPagerItem < adapter.getCount()) {
            pager.setCurrentItem(currentPagerItem);
        }

        initCategoryIcons(categories, m_hasRecents);
    }

    private int getNumOfColumns(int numColumnsPortrait, int numColumnsLandscape) {
        // The column count is taken from the orientation at the moment update runs.
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ?
                numColumnsLandscape : numColumnsPortrait;
    }

    /**
     * Tab 0 gets the Recents icon when Recents is on. Category i then sits at tab i + 1, for
     * example the first category at tab 1; without Recents it sits at tab i.
     */
    private void initCategoryIcons(List<Category> categories, boolean m_hasRecents) {
        if (m_hasRecents) {
            TabLayout.Tab tab = tabs.getTabAt(0);
            if (tab != null) {
                tab.setIcon(R.drawable.ic_recents);
            }
        }

        int tabIndex;
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            tabIndex = m_hasRecents ? i + 1 : i;
            TabLayout.Tab tab = tabs.getTabAt(tabIndex);
            if (tab != null) {
                // Each category tab uses an inflated custom view whose root is cast to ImageView
                // to show the category's icon.
                tab.setCustomView(R.layout.mk_category_tab_view);
                ((ImageView) tab.getCustomView()).setImageDrawable(category.icon);
            }
        }

        removeIntrinsicTabsPadding();
    }

    /**
     * Treats the TabLayout's first child as the container of the tab views and zeroes each tab's
     * padding; anything other than a ViewGroup is left untouched.
     */
    private void removeIntrinsicTabsPadding() {
        if (tabs.getChildCount() > 0) {
            View view = tabs.getChildAt(0);
            if (view instanceof ViewGroup) {
                ViewGroup root = (ViewGroup) view;
                for (int i = 0; i < root.getChildCount(); i++) {
                    root.getChildAt(i).setPadding(0,0,0,0);
                }
            }
        }
    }

    private void initCustomAction(@DrawableRes int iconResId) {
        // -1 is UpdateBuilder's default for "no custom action", which hides the button.
        if (iconResId != -1) {
            customActionButton.setVisibility(View.VISIBLE);

            Drawable customActionDrawable = ContextCompat.getDrawable(getContext(), iconResId);
            // The icon is tinted with mk_icons_color so that it matches the rest of the keyboard.
            DrawableCompat.setTint(customActionDrawable, ContextCompat.getColor(getContext(),
                    R.color.mk_icons_color));
            customActionButton.setImageDrawable(customActionDrawable);
            customActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMediaKeyboardCustomActionClickListener != null) {
                        onMediaKeyboardCustomActionClickListener.onMediaKeyboardCustomActionClicked();
                    }
                }
            });
        } else {
            customActionButton.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (getView() != null) {
            // getTop is the layout position and setY only changes the translation, so animating
            // back to yStart returns the view to where layout placed it.
            int yStart = getView().getTop();
            int yEnd = ((View)getView().getParent()).getBottom();

            // Starts the view at the parent's bottom edge and slides it up. It becomes VISIBLE
            // only when the animation starts.
            getView().setY(yEnd);
            getView().animate()
                    .y(yStart)
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            getView().setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    public void hide() {
        if (getView() != null) {
            // Fades out rather than sliding. Alpha is reset to 1 after the view is GONE, because
            // show animates only y and would otherwise reveal a transparent view.
            getView().animate()
                    .alpha(0f)
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            getView().setVisibility(View.GONE);
                            getView().setAlpha(1f);
                        }
                    });
        }
    }

    public void toggle() {
        if (getView() != null) {
            // Any state other than VISIBLE, including INVISIBLE, counts as hidden and triggers
            // show.
            if (getView().getVisibility() == View.VISIBLE) {
                hide();
            } else {
                show();
            }
        }
    }

    public void setCategorySelected(final int categoryIndex) {
        setCategorySelected(categoryIndex, false);
    }

    /**
     * categoryIndex is a pager page, so with Recents on, index 0 is Recents and category i is i +
     * 1. Posting defers the change until the pager has handled pending work such as a new adapter.
     */
    public void setCategorySelected(final int categoryIndex, final boolean smoothScroll) {
        pager.post(new Runnable() {
            @Override
            public void run() {
                pager.setCurrentItem(categoryIndex, smoothScroll);
            }
        });
    }

    /**
     * Returns the raw page index, with the same Recents offset as setCategorySelected.
     */
    public int getSelectedCategory() {
        return pager.getCurrentItem();
    }

    /**
     * Returns true when the press was used to hide the panel, so the host should not handle it
     * further.
     */
    public boolean onBackPressed() {
        if (getView() != null && getView().getVisibility() == View.VISIBLE) {
            hide();
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without a view there is nothing to save, and a later onCreateView then restores nothing.
        if (getView() != null) {
            outState.putInt(STATE_VISIBILITY, getView().getVisibility());
            outState.putInt(SELECTED_CATEGORY, getSelectedCategory());
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter before the view goes away, so the adapter no longer holds the
        // pager's pages.
        pager.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * The defaults are 6 portrait and 9 landscape columns (6 * 3 / 2), no Recents, no row limit
     * and no custom action. categories has no default, so it must be set before applyTo.
     */
    public static class UpdateBuilder {

        private List<Category> categories;

        private int numColumnsPortrait = 6;
        private int numColumnsLandscape = numColumnsPortrait * 3 / 2;

        private String recentsId = null;
        private boolean showEmptyRecentsTab;

        private int customActionIconResId = -1;

        private int recentsLimitInRows = -1;

        public UpdateBuilder categories(List<Category> categories) {
            // The list is copied, so later changes to the caller's list do not affect this
            // builder.
            this.categories = new ArrayList<>(categories);
            return this;
        }

        /**
         * @param numColumns - The pager will display number of columns based on the current orientation:
         *                   portrait or landscape. This parameter will be used to calculate the number of columns
         *                   for landscape mode using the formula:
         *                   numColumnsLandscape = numColumnsPortrait / 2 + numColumnsPortrait;
         */
        public UpdateBuilder numColumns(int numColumns) {
            // Integer division: 5 gives 5 / 2 + 5 = 7 landscape columns, 6 gives 9 and 1 gives 1.
            return numColumns(numColumns, numColumns / 2 + numColumns);
        }

        /**
         * @param numColumnsPortrait the number of columns that will be used to split items in portrait mode.
         * @param numColumnsLandscape the number of columns that will be used to split items in landscape mode.
         * */
        public UpdateBuilder numColumns(int numColumnsPortrait, int numColumnsLandscape) {
            // Either count below 1 is rejected before any field changes, so a failed call leaves
            // the previous values in place.
            if (numColumnsPortrait < 1 || numColumnsLandscape < 1) {
                throw new IllegalArgumentException("Value for each parameter should be at least 1!");
            }

            this.numColumnsPortrait = numColumnsPortrait;
            this.numColumnsLandscape = numColumnsLandscape;
            return this;
        }

        /**
         * @param recentsId - Enable recents tab. Recents will be kept under the given id.
         */
        public UpdateBuilder recentsEnabled(String recentsId) {
            return recentsEnabled(recentsId, false);
        }

        public UpdateBuilder recentsEnabled(String recentsId, boolean showEmptyRecentsTab) {
            // All the overloads end in the three-argument form; the defaults are to hide an empty
            // Recents tab and to set no row limit (-1).
            return recentsEnabled(recentsId, showEmptyRecentsTab, -1);
        }

        public UpdateBuilder recentsEnabled(String recentsId, int recentsRowLimit) {
            return recentsEnabled(recentsId, false, recentsRowLimit);
        }

        public UpdateBuilder recentsEnabled(String recentsId, boolean showEmptyRecentsTab, int recentsRowLimit) {
            // A null id leaves Recents disabled, because setCategories tests recentsId against
            // null.
            this.recentsId = recentsId;
            this.showEmptyRecentsTab = showEmptyRecentsTab;
            this.recentsLimitInRows = recentsRowLimit;
            return this;
        }

        /**
         * @param customActionIconResId - Show custom action button with the given icon
         */
        public UpdateBuilder customAction(@DrawableRes int customActionIconResId) {
            this.customActionIconResId = customActionIconResId;
            return this;
        }

        /**
         * The fragment's views must already exist, since update uses the pager, the tabs and the
         * button from onCreateView.
         */
        public void applyTo(MediaKeyboardFragment mediaKeyboardFragment) {
            mediaKeyboardFragment.update(this);
        }
    }
}

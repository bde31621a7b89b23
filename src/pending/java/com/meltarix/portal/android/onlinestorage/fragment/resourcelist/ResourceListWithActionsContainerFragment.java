/*
 * A resource list fragment that puts its options menu either in the host activity's toolbar or in
 * its own header bar, chosen by isAllowedToAddToolbarActions. In header mode the header's toolbar
 * receives the inflated menu and the title label receives the title. Clicks on the header's items
 * are routed to onOptionsItemSelected. A scroll listener slides the header out of view when the
 * first visible item moves forward and back in when it moves back. The menu is refilled and its
 * icons reset on every create and prepare pass, and the header menu is emptied while action mode
 * is on.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.meltarix.portal.android.onlinestorage.module.R;

public class ResourceListWithActionsContainerFragment extends BaseResourceListFragment {

    @BindView(R.id.container_actions)
    View containerActions;

    @BindView(R.id.container_actions_toolbar)
    Toolbar containerActionsToolbar;

    @BindView(R.id.label_container_name)
    TextView labelContainerName;

    /**
     * Direction of the last change in first visible position. It persists between scroll callbacks
     * and is only read in handleListViewScrollChanged.
     */
    private boolean isScrollingUp;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class's view setup, so the recycler view that the scroll listener
        // attaches to is already available.
        initContainerActions();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // In toolbar mode the menu passed in is filled. In header mode that menu stays empty and
        // the header toolbar gets the items instead.
        if (isAllowedToAddToolbarActions()) {
            inflater.inflate(R.menu.baselist_options, menu);
            setActionMenuItemsVisibility(menu);
        } else {
            // The toolbar field is null once the bindings have been cleared, so no menu is built
            // then.
            if (containerActionsToolbar != null) {
                // remove all toolbar actions before inflating again
                containerActionsToolbar.getMenu().clear();

                // inflate the baselist menu in the toolbar
                getActivity().getMenuInflater()
                        .inflate(R.menu.baselist_options, containerActionsToolbar.getMenu());
                // Visibility is applied right after inflation so that freshly inflated items match
                // the current state.
                setActionMenuItemsVisibility(containerActionsToolbar.getMenu());
            }
        }
    }

    private void initContainerActions() {
        if (isAllowedToAddToolbarActions()) {
            // actions go to the activity's toolbar, so the custom actions view is hidden
            containerActions.setVisibility(View.GONE);
        } else {
            containerActions.setVisibility(View.VISIBLE);
            setUpActionsHeaderBehaviour();

            containerActionsToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return ResourceListWithActionsContainerFragment.this.onOptionsItemSelected(item);
                }
            });
        }
    }

    /**
     * Installed only in header mode, so the header never moves when actions live in the activity
     * toolbar.
     */
    private void setUpActionsHeaderBehaviour() {
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0 and holds the first visible position from the previous callback, so the
            // first scroll is measured against item 0.
            private int lastFirstVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // With no items there is no first visible position to compare, so the header stays
                // where it is.
                if (adapter.getItemCount() != 0) {
                    lastFirstVisibleItem = handleListViewScrollChanged(dy, lastFirstVisibleItem);
                }
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // In header mode the passed menu is swapped for the header toolbar's menu. If that toolbar
        // is gone, menu becomes null and all item setup below is skipped.
        if (!isAllowedToAddToolbarActions()) {
            if (containerActionsToolbar != null) {
                menu = containerActionsToolbar.getMenu();
            } else {
                menu = null;
            }
        }

        if (menu != null) {
            setActionMenuItemsVisibility(menu);

            MenuItem menuItemSwitchView = menu.findItem(R.id.menu_switch_view);
            MenuItem menuItemSortOrder = menu.findItem(R.id.menu_sort_order);
            MenuItem menuItemSelect = menu.findItem(R.id.menu_select);
            int iconSwitchToListView;
            int iconSwitchToGridView;
            // The activity toolbar and the header use different icon variants for the same switch
            // and sort actions.
            if (isAllowedToAddToolbarActions()) {
                iconSwitchToListView = R.drawable.ic_view_list_actionbar;
                iconSwitchToGridView = R.drawable.ic_view_module_actionbar;
                menuItemSortOrder.setIcon(R.drawable.ic_sort_actionbar);
            } else {
                iconSwitchToListView = R.drawable.ic_view_list_header;
                iconSwitchToGridView = R.drawable.ic_view_module_header;
                menuItemSortOrder.setIcon(R.drawable.ic_sort_header);
            }

            if (isFileViewModeList()) {
                // currently in list view mode, switch to grid view mode
                menuItemSwitchView.setIcon(iconSwitchToGridView);
                menuItemSwitchView.setTitle(R.string.menu_grid_view);

                // item "Select Items" is hidden in list view mode
                menuItemSelect.setVisible(false);
            } else {
                // currently in grid view mode, switch to list view mode
                menuItemSwitchView.setIcon(iconSwitchToListView);
                menuItemSwitchView.setTitle(R.string.menu_list_view);

                // item "Select Items" is shown in grid view mode
                menuItemSelect.setVisible(true);
            }
        }

        // Clearing after setup keeps the header toolbar empty for the whole time action mode is
        // on, even when prepare runs again.
        if (isActionModeEnabled() && containerActionsToolbar != null) {
            containerActionsToolbar.getMenu().clear();
        }
    }

    /**
     * Compares the current first visible position with the previous one and returns it for the
     * listener to store. For example, previous 3 and now 5 means scrolling down, so a shown header
     * is hidden. Previous 5 and now 2 shows a hidden header. With no change in position and dy 0,
     * a hidden header is shown.
     */
    private int handleListViewScrollChanged(int dy, int lastFirstVisibleItem) {
        int firstVisibleItem;

        if (isFileViewModeList()) {
            firstVisibleItem = getListLayoutManager().findFirstVisibleItemPosition();
        } else {
            firstVisibleItem = getGridLayoutManager().findFirstVisibleItemPosition();
        }

        boolean changed = false;
        if (firstVisibleItem > lastFirstVisibleItem) {
            changed = true;
            isScrollingUp = false;
        } else if (firstVisibleItem < lastFirstVisibleItem) {
            changed = true;
            isScrollingUp = true;
        }

        // A header caught mid-animation is neither shown nor hidden, so a position change then
        // starts no new animation.
        if (changed) {
            if (isScrollingUp) {
                if (titleHeaderIsHidden()) {
                    showTitleHeader();
                }
            } else if (titleHeaderIsShown()) {
                hideTitleHeader();
            }
        } else if (dy == 0 && titleHeaderIsHidden()) {
            showTitleHeader();
        }

        return firstVisibleItem;
    }

    private boolean titleHeaderIsShown() {
        // Exact float comparison works because animations end at exactly 0 or minus the height.
        return ViewCompat.getTranslationY(containerActions) == 0;
    }

    private boolean titleHeaderIsHidden() {
        // Hidden means the header is translated up by its full height, for example -56 for a
        // 56-pixel header.
        return ViewCompat.getTranslationY(containerActions) == -containerActions.getHeight();
    }

    private void showTitleHeader() {
        moveTitleHeader(0);
    }

    private void hideTitleHeader() {
        moveTitleHeader(-containerActions.getHeight());
    }

    private void moveTitleHeader(float destination) {
        // Skips the animation when the header already sits at the destination.
        if (ViewCompat.getTranslationY(containerActions) == destination) {
            return;
        }
        // Starts from the current translation, so a reversal mid-slide continues smoothly over 200
        // ms.
        ValueAnimator slideAnimation = ValueAnimator.ofFloat(ViewCompat.getTranslationY(containerActions), destination)
                .setDuration(200);
        slideAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The bound view can be nulled by unbind while the animation is still running, and
                // then updates do nothing.
                if (containerActions != null) {
                    Float value = (Float) valueAnimator.getAnimatedValue();
                    ViewCompat.setTranslationY(containerActions, value);
                }
            }
        });

        slideAnimation.start();
    }

    @Override
    protected void updateTitle(String title) {
        // In header mode the title goes to the header label instead of the activity toolbar.
        if (isAllowedToAddToolbarActions()) {
            // update the host activity's toolbar title
            getHostActivityApi().updateToolbarTitle(title);
        } else {
            labelContainerName.setText(title);
        }
    }

    @Override
    protected void onActionMenuCreated() {
        if (!isAllowedToAddToolbarActions()) {
            // remove all toolbar actions while the action menu is shown
            containerActionsToolbar.getMenu().clear();
        }
    }

    @Override
    protected void onActionMenuDestroyed() {
        // Rebuilding the options menu runs onCreateOptionsMenu again, which refills the header
        // toolbar that onActionMenuCreated cleared.
        if (!isAllowedToAddToolbarActions()) {
            // trigger options menu update in Activity
            getActivity().invalidateOptionsMenu();
        }
    }
}

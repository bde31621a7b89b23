/*
 * Backs a ViewPager with one grid page per category, plus an extra first page of recently used
 * items when built with a RecentsManager. Each page is a RecyclerView with a GridLayoutManager and
 * an ItemsAdapter. instantiateItem reuses views that destroyItem queued, and setAdapter refills
 * that view's adapter for the new position. Lookup maps built once in the constructor turn stored
 * recents entries (category id, item id) back into Item objects and find the category of a
 * selected item. Selections go to the outer listener, and items picked on category pages are also
 * saved as recents.
 */
package com.meltarix.portal.androidmediakeyboard.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.VisibleForTesting;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.meltarix.portal.androidmediakeyboard.Category;
import com.meltarix.portal.androidmediakeyboard.Item;
import com.meltarix.portal.androidmediakeyboard.MediaKeyboardFragment;
import com.meltarix.portal.androidmediakeyboard.MediaKeyboardFragment.OnMediaKeyboardItemSelectedListener;
import com.meltarix.portal.androidmediakeyboard.util.RecentsManager;
import com.meltarix.portal.androidmediakeyboard.util.RecentsManager.Entry;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class ItemGridPagerAdapter extends PagerAdapter implements ItemsAdapter.RecentsMapper {

    public static final int DEFAULT_COL_COUNT = 6;
    private final int numColumns;

    private final boolean recentsEnabled;
    private final int recentsDisplayLimit;
    private final RecentsManager recentsManager;

    private final List<Category> categories;
    private final MediaKeyboardFragment.OnMediaKeyboardItemSelectedListener listener;

    /**
     * Category id to a map of item id to Item; filled only when recents are enabled, as only
     * mapRecentsIntoItems reads it.
     */
    private final SimpleArrayMap<String, SimpleArrayMap<String, Item>> itemsByIds;
    /**
     * Item to the category containing it; an item listed in several categories ends up mapped to
     * the last one, since put overwrites.
     */
    private final SimpleArrayMap<Item, Category> categoriesByItems;

    /**
     * Pages removed by destroyItem, held for reuse so a new page skips building a RecyclerView and
     * layout manager.
     */
    private Queue<RecyclerView> recycledViews;

    public ItemGridPagerAdapter(List<Category> categories, int numColumns, MediaKeyboardFragment.OnMediaKeyboardItemSelectedListener listener) {
        // Recents disabled, so page positions map one to one onto categories.
        this(categories, numColumns, false, null, -1, listener);
    }

    public ItemGridPagerAdapter(List<Category> categories, int numColumns, RecentsManager recentsManager, int recentsDisplayLimit, MediaKeyboardFragment.OnMediaKeyboardItemSelectedListener listener) {
        // A recentsDisplayLimit of zero or less shows every stored recent (see
        // calculateDisplayLimit).
        this(categories, numColumns, true, recentsManager, recentsDisplayLimit, listener);
    }

    private ItemGridPagerAdapter(List<Category> categories, int numColumns, boolean recentsEnabled, RecentsManager recentsManager, int recentsDisplayLimit, MediaKeyboardFragment.OnMediaKeyboardItemSelectedListener listener) {
        // Copied so later changes to the caller's list cannot shift page positions away from the
        // caches built below.
        this.categories = new ArrayList<>(categories);
        this.numColumns = numColumns;
        this.recentsEnabled = recentsEnabled;
        this.recentsManager = recentsManager;
        this.recentsDisplayLimit = recentsDisplayLimit;
        this.listener = listener;

        this.categoriesByItems = new SimpleArrayMap<>();
        this.itemsByIds = new SimpleArrayMap<>();
        // Must run after categories, recentsEnabled and both maps are assigned, since it reads and
        // fills them.
        initCaches();

        this.recycledViews = new LinkedList<>();
    }

    private void initCaches() {
        SimpleArrayMap<String, Item> catItemsById;

        for (Category category : categories) {
            for (Item item : category.items) {
                // build the map of items by category
                categoriesByItems.put(item, category);

                // build the map of items by category id and item id
                if (recentsEnabled) {
                    catItemsById = itemsByIds.get(category.id);
                    if (catItemsById == null) {
                        catItemsById = new SimpleArrayMap<>();
                        itemsByIds.put(category.id, catItemsById);
                    }

                    catItemsById.put(item.id, item);
                }

            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A reused view keeps its ItemsAdapter, so setAdapter only swaps that adapter's items and
        // listener.
        RecyclerView recyclerView = recycledViews.poll();
        if (recyclerView == null) {
            recyclerView = createRecyclerView(container, position);
        }

        setAdapter(recyclerView, position);

        // The view itself is the page key, which isViewFromObject compares by identity.
        container.addView(recyclerView);
        return recyclerView;
    }

    @VisibleForTesting
    RecyclerView createRecyclerView(ViewGroup container, int position) {
        Context context = container.getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        recyclerView.setLayoutManager(new GridLayoutManager(context, numColumns));

        return recyclerView;
    }

    private void setAdapter(RecyclerView recyclerView, int position) {
        ItemsAdapter itemsAdapter = (ItemsAdapter) recyclerView.getAdapter();
        if (itemsAdapter == null) {
            itemsAdapter = createAdapter();
            recyclerView.setAdapter(itemsAdapter);
        }

        // With recents on, position 0 is the recents page and category i sits at position i + 1;
        // for example, position 3 shows categories.get(2).
        if (recentsEnabled && position == 0) {
            setupRecentsAdapter(itemsAdapter);
        } else {
            setupCategoryAdapter(itemsAdapter, categories.get(recentsEnabled ? position - 1 : position));
        }
    }

    @VisibleForTesting
    ItemsAdapter createAdapter() {
        return new ItemsAdapter(this);
    }

    private void setupRecentsAdapter(ItemsAdapter adapter) {
        // Filled from the current recents now, then kept up to date through onRecentsChanged after
        // registering; the listener passes false, so picking a recent does not save it again.
        adapter.setItems(mapRecentsIntoItems(recentsManager.getAll()));
        adapter.setOnMediaKeyboardItemSelectedListener(createListener(false));
        adapter.registerAsRecentsChangedListener(recentsManager);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Item> mapRecentsIntoItems(List<RecentsManager.Entry> recentsList) {
        List<Item> items = new ArrayList<>();
        Entry entry;
        SimpleArrayMap<String, Item> catItemsById;
        Item item;
        // The cap is applied before stale entries are dropped; for example, a limit of 4 with one
        // entry whose item no longer exists yields 3 items.
        final int limit = calculateDisplayLimit(recentsList);
        for (int i = 0; i < limit; i++) {
            entry = recentsList.get(i);
            catItemsById = itemsByIds.get(entry.categoryId);
            item = catItemsById != null ? catItemsById.get(entry.itemId) : null;
            if (item != null) {
                items.add(item);
            }
        }

        return items;
    }

    private int calculateDisplayLimit(List<RecentsManager.Entry> recentsList) {
        // For example, a limit of 10 with 4 entries shows 4; a limit of 0 or -1 shows all entries.
        if (recentsDisplayLimit > 0) {
            return Math.min(recentsDisplayLimit, recentsList.size());
        } else {
            return recentsList.size();
        }
    }

    private OnMediaKeyboardItemSelectedListener createListener(final boolean saveToRecentsManager) {
        return new OnMediaKeyboardItemSelectedListener() {
            @Override
            public void onMediaKeyboardItemSelected(Category category, Item item) {
                // ItemsAdapter reports a null category, so the category is looked up here; an item
                // that is in no category gives null.
                category = categoriesByItems.get(item);
                listener.onMediaKeyboardItemSelected(category, item);

                // The null check covers the constructor without recents.
                if (recentsManager != null && saveToRecentsManager) {
                    recentsManager.save(category, item);
                }
            }
        };
    }

    private void setupCategoryAdapter(ItemsAdapter adapter, Category category) {
        adapter.setItems(category.items);
        adapter.setOnMediaKeyboardItemSelectedListener(createListener(true));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        RecyclerView recyclerView = (RecyclerView) view;
        ItemsAdapter adapter = (ItemsAdapter) recyclerView.getAdapter();
        // Only detaches if this page's adapter is the manager's current listener (see
        // unregisterAsRecentsChangedListener).
        if (recentsManager != null) {
            adapter.unregisterAsRecentsChangedListener(recentsManager);
        }
        container.removeView(recyclerView);
        // Queued for the next instantiateItem.
        recycledViews.offer(recyclerView);
    }

    @Override
    public int getCount() {
        // For example, 5 categories with recents on give 6 pages.
        return recentsEnabled ? categories.size() + 1 : categories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

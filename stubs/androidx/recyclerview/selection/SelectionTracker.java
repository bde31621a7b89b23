// Stand-in for androidx.recyclerview:recyclerview-selection (not served here): the tracker, its observer,
// predicate and builder with the members the app calls. Selection is kept in memory and saved to a Bundle;
// a long press on an item selects it, and while items are selected a tap on one toggles it (the tap and the lift
// after a long press don't reach the item's own click listener).
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionTracker<K> {

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    public abstract boolean setItemsSelected(Iterable<K> keys, boolean selected);

    public abstract boolean clearSelection();

    public abstract void onSaveInstanceState(Bundle state);

    public abstract void onRestoreInstanceState(Bundle state);

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        /**
         * This stub never calls onSelectionRefresh; the library's tracker calls it when the
         * adapter's data set changes.
         */
        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final String selectionId;
        private final RecyclerView recyclerView;
        private final ItemDetailsLookup<K> detailsLookup;
        private final StorageStrategy<K> storage;
        private SelectionPredicate<K> predicate;

        /**
         * keyProvider is not kept here, while the library's tracker uses it to map selection keys
         * to adapter positions.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.detailsLookup = detailsLookup;
            this.storage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            Default<K> tracker = new Default<>(selectionId, storage, predicate);
            boolean[] consumed = {false};
            GestureDetector gestures = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    ItemDetailsLookup.ItemDetails<K> item = detailsLookup.getItemDetails(e);
                    if (item != null && item.getSelectionKey() != null) {
                        tracker.select(item.getSelectionKey());
                        consumed[0] = true;
                    }
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    ItemDetailsLookup.ItemDetails<K> item = detailsLookup.getItemDetails(e);
                    if (!tracker.hasSelection() || item == null || item.getSelectionKey() == null) {
                        return false;
                    }
                    K key = item.getSelectionKey();
                    if (tracker.isSelected(key)) tracker.deselect(key); else tracker.select(key);
                    consumed[0] = true;
                    return true;
                }
            });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) consumed[0] = false;
                    gestures.onTouchEvent(e);
                    return consumed[0] && e.getActionMasked() == MotionEvent.ACTION_UP;
                }
            });
            return tracker;
        }
    }

    private static final class Default<K> extends SelectionTracker<K> {
        private final String key;
        private final StorageStrategy<K> storage;
        private final SelectionPredicate<K> predicate;
        private final Selection<K> selection = new Selection<>();
        private final List<SelectionObserver<K>> observers = new ArrayList<>();

        Default(String selectionId, StorageStrategy<K> storage, SelectionPredicate<K> predicate) {
            this.key = "androidx.recyclerview.selection:" + selectionId;
            this.storage = storage;
            this.predicate = predicate;
        }

        @Override
        public void addObserver(SelectionObserver<K> observer) {
            observers.add(observer);
        }

        @Override
        public boolean hasSelection() {
            return !selection.isEmpty();
        }

        @Override
        public Selection<K> getSelection() {
            return selection;
        }

        @Override
        public boolean isSelected(K key) {
            return selection.contains(key);
        }

        private boolean set(K key, boolean selected) {
            if (selection.contains(key) == selected || (predicate != null && !predicate.canSetStateForKey(key, selected))) {
                return false;
            }
            if (selected && predicate != null && !predicate.canSelectMultiple()) {
                for (K other : new ArrayList<>(selection.keys)) {
                    selection.keys.remove(other);
                    for (SelectionObserver<K> o : observers) o.onItemStateChanged(other, false);
                }
            }
            if (selected) selection.keys.add(key); else selection.keys.remove(key);
            for (SelectionObserver<K> o : observers) o.onItemStateChanged(key, selected);
            return true;
        }

        private boolean changed(boolean changed) {
            if (changed) {
                for (SelectionObserver<K> o : observers) o.onSelectionChanged();
            }
            return changed;
        }

        @Override
        public boolean select(K key) {
            return changed(set(key, true));
        }

        @Override
        public boolean deselect(K key) {
            return changed(set(key, false));
        }

        @Override
        public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
            boolean changed = false;
            for (K k : keys) {
                changed |= set(k, selected);
            }
            return changed(changed);
        }

        @Override
        public boolean clearSelection() {
            return setItemsSelected(new ArrayList<>(selection.keys), false);
        }

        @Override
        public void onSaveInstanceState(Bundle state) {
            if (!selection.isEmpty()) {
                state.putBundle(key, storage.asBundle(selection));
            }
        }

        @Override
        public void onRestoreInstanceState(Bundle state) {
            Bundle saved = state == null ? null : state.getBundle(key);
            if (saved != null) {
                selection.keys.addAll(storage.asSelection(saved).keys);
                for (SelectionObserver<K> o : observers) o.onSelectionRestored();
            }
        }
    }
}

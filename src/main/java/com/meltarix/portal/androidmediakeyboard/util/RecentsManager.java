/*
 * Stores per-account usage counts for sticker and GIF picks in SharedPreferences as a string set,
 * with one "count,categoryId,itemId" string for each category and item pair. Each save reads the
 * whole set, parses it into Entry objects, raises or adds the chosen pair, and writes the whole
 * set back. Reads parse the stored set again every time, so no list is kept in memory. Sorting by
 * descending count happens only when results are handed out, through getAll or the change
 * listener.
 */
package com.meltarix.portal.androidmediakeyboard.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.androidmediakeyboard.Category;
import com.meltarix.portal.androidmediakeyboard.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Persists the Stickers & GIFs the user decided to use, this allows for a list of often used
 * media.
 */
public class RecentsManager {

    /**
     * Receives the updated list, already sorted most used first, after each save while a listener
     * is set.
     */
    public interface OnRecentsChangedListener {
        void onRecentsChanged(RecentsManager recentsManager, List<Entry> recents);
    }
    /**
     * A recent entry
     */
    public static class Entry {

        /**
         * The use count, more used items are at the start of the list {@link #getAll()}.
         */
        private int timesUsed;

        /**
         * The category id
         */
        public final String categoryId;

        /**
         * The item id
         */
        public final String itemId;

        /**
         * Splits a stored string on commas, so "3,stickers,42" gives timesUsed 3, categoryId
         * "stickers" and itemId "42".
         */
        private static Entry fromString(String input) {
            String[] parts = input.split(",");
            return new Entry(
                    Integer.parseInt(parts[0]),
                    parts[1],
                    parts[2]
            );
        }

        /*package*/ Entry(String categoryId, String itemId) {
            // New entries start at 0; insertNewEntry sets the count to 1 when the pair is not
            // already stored.
            this(0, categoryId, itemId);
        }

        /*package*/ Entry(int timesUsed, String categoryId, String itemId) {
            this.timesUsed = timesUsed;
            this.categoryId = categoryId;
            this.itemId = itemId;
        }

        Entry(Category category, Item item) {
            this(category.id, item.id);
        }

        /**
         * Identity is the category and item pair only, and timesUsed is ignored, so a freshly
         * built entry matches its stored counterpart whatever its count.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Entry entry = (Entry) o;

            if (!categoryId.equals(entry.categoryId)) return false;
            return itemId.equals(entry.itemId);

        }

        @Override
        public int hashCode() {
            int result = categoryId.hashCode();
            result = 31 * result + itemId.hashCode();
            return result;
        }

        /**
         * Produces the stored form that fromString reads back: count 3, category "stickers" and
         * item "42" give "3,stickers,42".
         */
        @Override
        public String toString() {
            return String.format(Locale.getDefault(), "%d,%s,%s",
                    timesUsed, categoryId, itemId);
        }

        /**
         * Compares rhs against lhs to sort in descending order, so counts 1, 5 and 3 come out as
         * 5, 3 and 1.
         */
        static final Comparator<Entry> BY_TIMES_USED = new Comparator<Entry>() {
            @Override
            public int compare(Entry lhs, Entry rhs) {
                return Integer.valueOf(rhs.timesUsed).compareTo(
                        lhs.timesUsed);
            }
        };
    }

    static final String PREFS_NAME_TEMPLATE = "media_keyboard_%s";
    static final String KEY_RECENTS = "recents";

    private final SharedPreferences prefs;
    private OnRecentsChangedListener listener;

    /**
     * @param accountId a unique identifier for an account (or a user), used to distinguish
     *                  recent stickers & gifs between accounts
     */
    public RecentsManager(Context context, String accountId) {
        // Opens one preferences file per account, so accountId "a1" opens "media_keyboard_a1" and
        // recents never mix between accounts.
        prefs = context.getSharedPreferences(
                String.format(PREFS_NAME_TEMPLATE, accountId),
                Context.MODE_PRIVATE
        );
    }

    @SuppressLint("CommitPrefEdits")
    public void save(Category category, Item item) {
        List<Entry> recents = getEntries();
        Entry newEntry = new Entry(category, item);
        insertNewEntry(recents, newEntry);

        // The whole set replaces the stored one; apply writes to disk asynchronously, while later
        // reads through the same SharedPreferences already see the new set.
        prefs.edit()
                .putStringSet(KEY_RECENTS, intoStrings(recents))
                .apply();

        if (listener != null) {
            // Sorting is done only for the listener, because the stored set keeps no order.
            Collections.sort(recents, Entry.BY_TIMES_USED);
            listener.onRecentsChanged(this, recents);
        }
    }

    private List<Entry> getEntries() {
        // An empty set is the default when nothing has been saved yet, which yields an empty list.
        return intoEntries(prefs.getStringSet(KEY_RECENTS, new HashSet<String>()));
    }

    private List<Entry> intoEntries(Collection<String> recents) {
        List<Entry> entries = new ArrayList<>(recents.size());
        for (String entry : recents) {
            entries.add(Entry.fromString(entry));
        }
        return entries;
    }

    /**
     * Increments the matching entry in place, so its stored count goes up by one; a pair with no
     * match is appended with count 1.
     */
    private void insertNewEntry(List<Entry> recents, Entry newEntry) {
        boolean found = false;
        for (Entry entry : recents) {
            if (entry.equals(newEntry)) {
                entry.timesUsed++;
                found = true;
                break;
            }
        }
        if (!found) {
            newEntry.timesUsed = 1;
            recents.add(newEntry);
        }
    }

    private Set<String> intoStrings(Collection<Entry> entries) {
        // Insertion order is lost here; order comes back only from sorting on read.
        Set<String> strings = new HashSet<>();
        for (Entry entry : entries) {
            strings.add(entry.toString());
        }
        return strings;
    }

    /**
     * @return A list of all entries, most used items are first.
     */
    public List<Entry> getAll() {
        List<Entry> entries = getEntries();
        // Entries with equal counts keep whatever order the set iteration produced, because
        // Collections.sort is stable.
        Collections.sort(entries, Entry.BY_TIMES_USED);

        return entries;
    }

    public void setOnRecentsChangedListener(OnRecentsChangedListener listener) {
        this.listener = listener;
    }

    public OnRecentsChangedListener getOnRecentsChangedListener() {
        return listener;
    }

    public int getCount() {
        // Parses the whole stored set only to count it.
        return getEntries().size();
    }

}

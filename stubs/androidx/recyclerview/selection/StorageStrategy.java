// Stand-in for androidx.recyclerview:recyclerview-selection (not served here): saves a selection of String or
// Long keys into a Bundle and back.
package androidx.recyclerview.selection;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class StorageStrategy<K> {
    private static final String KEYS = "keys";

    abstract Bundle asBundle(Selection<K> selection);

    /**
     * No key type is written into the bundle or checked here; the library's strategies store the
     * key class and give null for a bundle saved with another type.
     */
    abstract Selection<K> asSelection(Bundle bundle);

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<String>() {
            @Override
            Bundle asBundle(Selection<String> selection) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(KEYS, new ArrayList<>(selection.keys));
                return bundle;
            }

            @Override
            Selection<String> asSelection(Bundle bundle) {
                Selection<String> selection = new Selection<>();
                ArrayList<String> keys = bundle.getStringArrayList(KEYS);
                if (keys != null) selection.keys.addAll(keys);
                return selection;
            }
        };
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<Long>() {
            @Override
            Bundle asBundle(Selection<Long> selection) {
                Bundle bundle = new Bundle();
                long[] keys = new long[selection.size()];
                int i = 0;
                for (Long key : selection) keys[i++] = key;
                bundle.putLongArray(KEYS, keys);
                return bundle;
            }

            @Override
            Selection<Long> asSelection(Bundle bundle) {
                Selection<Long> selection = new Selection<>();
                long[] keys = bundle.getLongArray(KEYS);
                if (keys != null) for (long key : keys) selection.keys.add(key);
                return selection;
            }
        };
    }
}

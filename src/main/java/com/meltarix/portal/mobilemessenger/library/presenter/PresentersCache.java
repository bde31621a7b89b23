package com.meltarix.portal.mobilemessenger.library.presenter;

import androidx.collection.LruCache;

/**
 * LRU cache keyed by presenter class that destroys every presenter it drops.
 */
public class PresentersCache extends LruCache<Class<? extends DestroyablePresenter>, DestroyablePresenter> {

    public PresentersCache(int size) {
        super(size);
    }

    @Override
    protected void entryRemoved(boolean evicted, Class<? extends DestroyablePresenter> key, DestroyablePresenter oldValue, DestroyablePresenter newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // Runs on eviction, replacement and removal alike, so a removed presenter is destroyed
        // unless the same instance is put again.
        if (oldValue != newValue) {
            oldValue.destroy();
        }
    }
}

/*
 * Caches at most ten presenters, keyed by runtime class, in an LRU cache that destroys any
 * replaced or evicted presenter; getPresenter returns null when none is cached.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

/**
 * Helper class caching presenters. Just stores/retrieves presenters
 */
public class PresenterManager {
    private static final int MAX_CACHE_SIZE = 10;
    private final PresentersCache cache = new PresentersCache(MAX_CACHE_SIZE);

    public <T extends DestroyablePresenter> void setPresenter(T presenter) {
        cache.put(presenter.getClass(),  presenter);
    }

    @SuppressWarnings("unchecked")
    public <T extends DestroyablePresenter> T getPresenter(Class<T> presenterClass) {
        return (T) cache.get(presenterClass);
    }
}

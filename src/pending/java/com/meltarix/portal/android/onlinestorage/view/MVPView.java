package com.meltarix.portal.android.onlinestorage.view;

import androidx.annotation.NonNull;

import com.meltarix.portal.android.onlinestorage.presenter.Presenter;
import com.meltarix.portal.android.onlinestorage.presenter.PresenterId;

/**
 * Base contract for MVP views, which supply a cache key and a way to build their own presenter.
 */
public interface MVPView {

    /**
     * Returns the id for the caching of the related {@link Presenter}.
     */
    @NonNull
    PresenterId getPresenterId();

    /**
     * Creates an appropriate Presenter object, with the appropriate dependencies, for the
     * implementor of this interface.
     */
    @NonNull
    Presenter<?> createPresenter();
}

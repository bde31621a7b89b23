/*
 * Caches one presenter per PresenterId, so a view that comes back with the same id gets the same
 * presenter instance. killPresenter removes the presenter and destroys it, and both methods throw
 * IllegalArgumentException when the view reports a null id.
 */
package com.meltarix.portal.android.onlinestorage.injection;

import com.meltarix.portal.android.onlinestorage.mvp.MVPView;
import com.meltarix.portal.android.onlinestorage.mvp.Presenter;
import com.meltarix.portal.android.onlinestorage.mvp.PresenterId;

import java.util.HashMap;

@Deprecated
public class PresenterProvider {

    private final HashMap<PresenterId, Presenter<?>> presenterCache = new HashMap<>();

    public <T extends Presenter> T getPresenter(MVPView mvpView) {
        PresenterId presenterId = mvpView.getPresenterId();
        Presenter presenter;

        if (presenterId != null) {
            presenter = presenterCache.get(presenterId);

            // On a cache miss the view creates the presenter, which is then stored under its id.
            // The result is cast unchecked to T, so a type mismatch only shows up as a
            // ClassCastException in the caller.
            if (presenter == null) {
                //noinspection unchecked
                presenter = mvpView.createPresenter();
                presenterCache.put(presenterId, presenter);
            }
        } else {
            throw new IllegalArgumentException("presenter id should not be null for " + mvpView.getClass().getSimpleName());
        }

        //noinspection unchecked
        return (T) presenter;
    }

    public void killPresenter(MVPView mvpView) {
        PresenterId presenterId = mvpView.getPresenterId();

        if (presenterId != null) {
            // The entry is removed before destroy, so the id maps to nothing afterwards; an id
            // with no cached presenter is a no-op.
            Presenter presenter = presenterCache.remove(presenterId);

            if (presenter != null) {
                presenter.destroy();
            }
        } else {
            throw new IllegalArgumentException("presenter id should not be null for " + mvpView.getClass().getSimpleName());
        }
    }
}

package com.meltarix.portal.android.onlinestorage.mvp;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Base presenter class allowing attaching, detaching and checking view state
 *
 * @param <T> view type on which presenter will work on
 */
@Deprecated
public abstract class Presenter<T extends MVPView> {

    /**
     * Starts with an empty reference so that getView() returns null and isViewAttached() is false
     * before any attach.
     */
    private WeakReference<T> viewReference = new WeakReference<>(null);

    /**
     * Allows attaching views to this presenter.
     *
     * @param mvpView view to be attached to this presenter
     */
    public final void attachView(T mvpView) {
        // A weak reference lets the view be collected even if this presenter outlives it.
        viewReference = new WeakReference<>(mvpView);
        // The reference is set before the hook runs, so getView() inside onViewAttached already
        // returns the new view.
        onViewAttached(mvpView);
    }

    /**
     * Allows detaching views from this presenter.
     */
    public final void detachView() {
        // The reference is cleared before the hook, so onViewDetached sees getView() return null.
        viewReference.clear();
        onViewDetached();
    }

    /**
     * Allows checking view state. The view is only weakly referenced, so it counts as
     * detached once it has been garbage collected.
     *
     * @return true if view is attached, otherwise false
     */
    public boolean isViewAttached() {
        return viewReference.get() != null;
    }

    /**
     * Gets view currently referenced to presenter
     *
     * @return view if is referenced, otherwise null
     */
    public T getView() {
        return viewReference.get();
    }

    /**
     * Allows presenter to be destroyed. Detaches view automatically if this is not already done
     */
    public final void destroy() {
        // A forgotten detach is logged and repaired here so onDestroy always runs with no view
        // held.
        if (isViewAttached()) {
            Timber.w("View must be detached before presenter is destroyed");
            detachView();
        }
        onDestroy();
    }

    /**
     * Allows the presenter to clean up, to release resources. Called after {@link #detachView()}
     */
    public void onDestroy() {
        // Only reached with a view still referenced when a subclass or caller invokes onDestroy
        // directly without detaching first.
        if (viewReference.get() != null) {
            viewReference.clear();
            Timber.e("####################### View is still referenced inside Presenter!!!!!! ##################################");
        }
    }

    /**
     * Hook for receiving an activity result; does nothing by default
     */
    public void onActivityResult() {
    }

    /**
     * Called right after the view is attached to the presenter
     *
     * @param view view attached to this presenter
     */
    public void onViewAttached(T view) {
    }

    /**
     * Called right after the view is detached from the presenter
     */
    public void onViewDetached() {
    }

}

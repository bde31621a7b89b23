package com.meltarix.portal.k9ui.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.meltarix.portal.k9ui.view.MailFragmentPager;

/**
 * Fragment pager adapter for MailFragmentPager; subclasses supply the page count and a fragment
 * per position.
 */
public abstract class  SimpleFragmentPagerAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    private final FragmentManager fragmentManager;

    public SimpleFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * Used to generate fragment instance per page in the {@link MailFragmentPager}.
     *
     * @param position    index of page
     * @return            Fragment object associated
     */
    public abstract Fragment instantiateFragment(int position, MailFragmentPager nestedPager);

    /**
     * Return the number of views available.
     */
    public abstract int getCount();

    /**
     * Does nothing: registered observers are never notified, so data changes must be signalled
     * some other way.
     */
    public void notifyDataSetChanged() {
    }

    /**
     * Register an observer to listen for changes in the adapter's data.
     *
     * @param observer DataSetObserver to be registered
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    /**
     * Unregister an observer from listening for changes in the adapter's data.
     *
     * The observer must have been previously registered.
     * @param observer DataSetObserver to be unregistered.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // The observer must be registered; DataSetObservable throws if it isn't.
        mDataSetObservable.unregisterObserver(observer);
    }

    /**
     * Returns {@code true} if adapter has no data.
     *
     * @return {@code true} if adapter has no data
     */
    public boolean isEmpty() {
        // Derived from getCount, so a subclass only needs to get the count right.
        return getCount() == 0;
    }
}

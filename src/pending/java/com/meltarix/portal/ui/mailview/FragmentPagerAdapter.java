package com.meltarix.portal.ui.mailview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Supplies the fragments shown by a {@link MailFragmentPager}.
 */
public abstract class FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    /**
     * The manager passed here is the one the pager uses for every page transaction.
     */
    public FragmentPagerAdapter( FragmentManager  fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment instantiateFragment(int position, MailFragmentPager fragmentPager);

    /**
     * Return the number of views available.
     */
    public abstract int getCount();

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * Rests on getCount, so a subclass reporting 0 for a missing data source counts as empty.
     */
    public boolean isEmpty(){
        return getCount() == 0;
    };

    /**
     * Does nothing here; subclasses that cache data may override it.
     */
    public void notifyDataSetChanged() {};
}

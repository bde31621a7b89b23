package com.meltarix.portal.ui.maildetails;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base for adapters that hand out one Fragment per position; subclasses supply the fragments and
 * the count, this class only keeps the FragmentManager.
 */
public abstract class FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Return the Fragment associated with a specified Position.
     *
     * @param position the position in the dataset
     * @return the {@link Fragment} associated with the specified position
     */
    public abstract Fragment instantiateFragment(int position);

    /**
     * @return the number of fragments available.
     */
    public abstract int getCount();

    /**
     * @return the FragmentManager that was passed in to the constructor.
     */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * @return whether the adapter is empty as a convenience.
     */
    public boolean isEmpty() {
        // Depends entirely on getCount(), so a subclass returning zero makes every position
        // invalid.
        return getCount() == 0;
    }
}

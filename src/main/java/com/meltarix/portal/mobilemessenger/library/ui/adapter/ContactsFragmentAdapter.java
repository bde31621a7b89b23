/*
 * Supplies a fixed two-page pager: page 0 holds a SingleContactSelectionFragment and page 1 a
 * TrustedUsersFragment, with both titles read from string resources once in the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.SingleContactSelectionFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.TrustedUsersFragment;

/**
 * An {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages
 */
public class ContactsFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Page count, also the size of pageTitles, so every page index must stay below it.
     */
    static final int FRAGMENTS_COUNT_EXPERT_MODE = 2;

    static final int FRAGMENT_CONTACTS = 0;
    static final int FRAGMENT_TRUSTED_CONTACTS = 1;

    private final String[] pageTitles;

    public ContactsFragmentAdapter(Context context, FragmentManager fm) {
        super(fm);
        pageTitles = new String[FRAGMENTS_COUNT_EXPERT_MODE];
        pageTitles[FRAGMENT_CONTACTS] = context.getString(R.string.msg_contacts_all);
        pageTitles[FRAGMENT_TRUSTED_CONTACTS] = context.getString(R.string.msg_contacts_verified);
    }


    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position, so a new
     * instance is built each time; any index other than 0 or 1 throws.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case FRAGMENT_CONTACTS:
                return new SingleContactSelectionFragment();
            case FRAGMENT_TRUSTED_CONTACTS:
                return new TrustedUsersFragment();
            default:
                throw new IllegalArgumentException("Invalid position: " + position);
        }
    }

    /**
     * No bounds check: a position outside 0 to 1 raises ArrayIndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @Override
    public int getCount() {
        return FRAGMENTS_COUNT_EXPERT_MODE;
    }
}

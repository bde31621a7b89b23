/*
 * Maps pager positions to rows of a mail cursor and builds the detail fragment for the message in
 * that row.
 */
package com.meltarix.portal.ui.mailview;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Creates a {@link MailViewFragment} for each mail row of a cursor.
 */
public class MailFragmentPagerAdapter extends FragmentPagerAdapter {
    protected final Cursor cursor;

    public MailFragmentPagerAdapter(FragmentManager fragmentManager, Cursor cursor) {
        super(fragmentManager);
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public Fragment instantiateFragment(int position, MailFragmentPager fragmentPager) {

        MailViewFragment fragment = null;
        // moveToPosition returns false for a position outside the cursor, and the method then
        // returns null. MailFragmentPager reacts to null by finishing the activity.
        if (cursor.moveToPosition(position)) {
            // The message id is read from the "_id" column of the row the cursor was just moved
            // to.
            long messageId = cursor.getLong(cursor.getColumnIndex("_id"));
            fragment = MailViewFragment.newInstance(messageId);
        }
        return fragment;
    }
}

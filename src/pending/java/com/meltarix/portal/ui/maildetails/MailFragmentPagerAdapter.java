/*
 * Feeds MailFragmentPager from a cursor of messages. The page count is the cursor's row count, and
 * each page is a MailViewFragment for the message id in that row's "_id" column.
 */
package com.meltarix.portal.ui.maildetails;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class MailFragmentPagerAdapter extends FragmentPagerAdapter {

    protected final Cursor cursor;

    public MailFragmentPagerAdapter(FragmentManager supportFragmentManager, Cursor cursor) {
        super(supportFragmentManager);
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        if (cursor == null) {
            return 0;
        } else {
            return cursor.getCount();
        }
    }

    @Override
    public Fragment instantiateFragment(int position) {
        // Unlike getCount, this assumes a non-null cursor. A position the cursor cannot move to
        // returns null, and the pager then finishes the activity.
        if (cursor.moveToPosition(position)) {
            long messageId = cursor.getLong(cursor.getColumnIndex("_id"));
            return MailViewFragment.newInstance(messageId);
        }
        return null;
    }
}

/*
 * Backs a fragment pager with the given list of message references, creating one message fragment
 * per page. The list index is the page number, so page lookups and reference lookups both go
 * straight to the same list.
 */
package com.meltarix.portal.k9ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.melletix.k9.activity.MessageReference;
import com.meltarix.portal.k9ui.fragment.MessageViewFragment;
import com.meltarix.portal.k9ui.view.SimpleFragmentPager;

import java.util.ArrayList;

/**
 * Pager adapter that shows one {@link MessageViewFragment} per message reference.
 */
public class MessagePagerAdapter extends SimpleFragmentPagerAdapter{

    private ArrayList<MessageReference> references;
    public static final String TAG = "Mail/MessagePagerAdapter";

    public MessagePagerAdapter(final FragmentManager fm, final ArrayList<MessageReference> references) {
        super(fm);
        // The constructor stores the list it is given rather than a copy.
        this.references = references;
    }

    @Override
    public int getCount() {
        return references.size();
    }

    @Override
    public Fragment instantiateFragment(final int position, final SimpleFragmentPager pager) {
        MessageReference reference = references.get(position);
        MessageViewFragment mvf = new MessageViewFragment();
        // Each page's fragment is set up with its reference before it is returned to the pager.
        mvf.initialize(reference);
        return mvf;
    }

    /**
     * Matches only on uid, so references that differ just in account or folder are treated as
     * equal. When nothing matches, page 0 is returned, which cannot be told apart from a match on
     * the first page.
     */
    public int getPositionByReference(final MessageReference reference) {
        for (int i = 0; i < references.size(); i++) {
            MessageReference r = references.get(i);
            if(r.uid.equals(reference.uid)) {
                return i;
            }
        }
        return 0;
    }

    public MessageReference getReferenceByPosition(final int position) {
        return references.get(position);
    }
}

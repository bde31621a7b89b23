/*
 * Builds a character sequence from the string forms of each id's hash id, joined with ':' in
 * iteration order.
 */
package com.meltarix.davsync.syncframework.android.contacts;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.jems.charsequence.elementary.DelegatingCharSequence;
import com.meltarix.davsync.syncframework.model.HashId;
import org.dmfs.jems.iterable.decorators.Mapped;

public final class IdPropertyState extends DelegatingCharSequence
{
    public IdPropertyState(Iterable<? extends Id<?>> ids)
    {
        super(TextUtils.join(":", new Mapped<Id<?>, HashId>(Id::hashId, ids)));
    }
}

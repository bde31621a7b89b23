package com.meltarix.davsync.syncframework.android.propertystate;

import com.meltarix.davsync.syncframework.model.HashId;

/**
 * The state of one of the properties of some {@link SyncEntity}.
 * 
 * 
 */
public interface PropertyState extends Iterable<HashId>
{
}

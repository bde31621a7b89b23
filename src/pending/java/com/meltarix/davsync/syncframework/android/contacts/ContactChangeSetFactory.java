/*
 * Turns one raw contact row read from the provider into a change set describing how that contact
 * changed.
 */
package com.meltarix.davsync.syncframework.android.contacts;

import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.model.ChangeSet;

public interface ContactChangeSetFactory {
	ChangeSet<Contact> changeSet(Row row);
}

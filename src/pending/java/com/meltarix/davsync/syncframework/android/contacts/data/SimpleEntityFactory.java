/*
 * Converts contact data rows into typed entities by their MIME type, and converts entities back
 * into provider operations by their entity type. Reading switches on the MIMETYPE column and picks
 * one Android entity wrapper per supported kind; group memberships and photos also receive the
 * provider client given at construction. Writing picks an operation class per entity type.
 * Creating a row reuses that same choice against a new data row that refers to its parent. Entity
 * types with no matching class get a no-op operation, so callers must check isNoOp before asking
 * it for a provider operation or a size.
 */
package com.meltarix.davsync.syncframework.android.contacts.data;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidAddress;
import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidBirthday;
import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidEmail;
import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidGroupMembership;
import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidIm;
import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidName;
import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidNickname;
import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidNote;
import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidOrganization;
import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidPhone;
import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidPhoto;
import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidUrl;
import com.meltarix.davsync.syncframework.android.contacts.data.entityoperations.AddressUpdateOperation;
import com.meltarix.davsync.syncframework.android.contacts.data.entityoperations.BirthdayUpdateOperation;
import com.meltarix.davsync.syncframework.android.contacts.data.entityoperations.EmailUpdateOperation;
import com.meltarix.davsync.syncframework.android.contacts.data.entityoperations.GroupMembershipOperation;
import com.meltarix.davsync.syncframework.android.contacts.data.entityoperations.ImUpdateOperation;
import com.meltarix.davsync.syncframework.android.contacts.data.entityoperations.NameUpdateOperation;
import com.meltarix.davsync.syncframework.android.contacts.data.entityoperations.NicknameUpdateOperation;
import com.meltarix.davsync.syncframework.android.contacts.data.entityoperations.NoteUpdateOperation;
import com.meltarix.davsync.syncframework.android.contacts.data.entityoperations.OrganizationUpdateOperation;
import com.meltarix.davsync.syncframework.android.contacts.data.entityoperations.PhoneUpdateOperation;
import com.meltarix.davsync.syncframework.android.contacts.data.entityoperations.PhotoUpdateOperation;
import com.meltarix.davsync.syncframework.android.contacts.data.entityoperations.UrlUpdateOperation;
import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.android.provideroperations.RowReference;
import com.meltarix.davsync.syncframework.contracts.contacts.Address;
import com.meltarix.davsync.syncframework.contracts.contacts.Birthday;
import com.meltarix.davsync.syncframework.contracts.contacts.Email;
import com.meltarix.davsync.syncframework.contracts.contacts.GroupMembership;
import com.meltarix.davsync.syncframework.contracts.contacts.Im;
import com.meltarix.davsync.syncframework.contracts.contacts.Name;
import com.meltarix.davsync.syncframework.contracts.contacts.Nickname;
import com.meltarix.davsync.syncframework.contracts.contacts.Note;
import com.meltarix.davsync.syncframework.contracts.contacts.Organization;
import com.meltarix.davsync.syncframework.contracts.contacts.Phone;
import com.meltarix.davsync.syncframework.contracts.contacts.Photo;
import com.meltarix.davsync.syncframework.contracts.contacts.Url;
import com.meltarix.davsync.syncframework.exceptions.UnsupportedContentException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Type;

import java.util.Locale;

public final class SimpleEntityFactory implements EntityFactory {

	/**
	 * Data table URI with CALLER_IS_SYNCADAPTER=true, which marks writes as coming from a sync
	 * adapter for the contacts provider; rowCreateOperation uses it as the table for new rows.
	 */
	private static final Uri DATA_URI = ContactsContract.Data.CONTENT_URI.buildUpon()
			.appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
			.build();

	/**
	 * Passed only to the group membership and photo entities when they are built.
	 */
	private final ContentProviderClient client;

	public SimpleEntityFactory(ContentProviderClient client) {
		this.client = client;
	}

	@Override
	public Entity<?> entity(Row row) throws UnsupportedContentException {
		ContentValues contentValues = row.values();
		// A switch on a String throws NullPointerException if the row has no MIMETYPE value. A
		// MIME type not listed below drops out of the switch to the exception at the end.
		switch (contentValues.getAsString(ContactsContract.Data.MIMETYPE)) {
			case ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE:
				return new AndroidName(contentValues);
			case ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE:
				return new AndroidNickname(contentValues);
			case ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE:
				return new AndroidOrganization(contentValues);
			case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE:
				return new AndroidAddress(contentValues);
			case ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE:
				return new AndroidGroupMembership(client, contentValues);
			case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE:
				return new AndroidPhone(contentValues);
			case ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE:
				return new AndroidIm(contentValues);
			case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE:
				return new AndroidEmail(contentValues);
			case ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE:
				return new AndroidNote(contentValues);
			case ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE:
				return new AndroidUrl(contentValues);
			case ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE: {
				// Only events of type TYPE_BIRTHDAY map to an entity, and every other event type
				// is rejected. A row with no DATA2 value throws NullPointerException here, because
				// equals is called on the Integer that getAsInteger returns.
				if (contentValues.getAsInteger(ContactsContract.Data.DATA2).equals(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)) {
					return new AndroidBirthday(contentValues);
				}
				// The message names both the MIME type and the event type number. Locale.ENGLISH
				// keeps the number's digits independent of the device locale.
				throw new UnsupportedContentException(String.format(Locale.ENGLISH, "Content item type %s with value type %d is not supported", contentValues.getAsString(ContactsContract.Data.MIMETYPE), contentValues.getAsInteger(ContactsContract.Data.DATA2)));
			}
			case ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE:
				return new AndroidPhoto(contentValues, client);
		}
		// Reached for any MIME type the switch does not list, including a Photo or Event row whose
		// case was not taken.
		throw new UnsupportedContentException(String.format(Locale.ENGLISH, "Content item type %s is not supported", contentValues.getAsString(ContactsContract.Data.MIMETYPE)));
	}

	@Override
	public <T> Operation rowCreateOperation(Entity<T> entity, Row parent) {
		// The parent row is turned by referringRow into a row under DATA_URI that is tied to it
		// through the RAW_CONTACT_ID column. That row then goes through the same type dispatch as
		// an update, so creation and update support exactly the same entity types.
		return rowUpdateOperation(entity, parent.referringRow(DATA_URI, ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID));
	}

	@Override
	public <T> Operation rowUpdateOperation(Entity<T> entity, Row row) {
		// Each contract's TYPE is compared with the entity id's type in turn, and the first match
		// decides both the operation class and the cast. An entity whose id type disagrees with
		// its Java class therefore fails with ClassCastException. Uid and any other type not
		// listed fall through to the no-op.
		Type<T> entityType = entity.id().type();
		if (Address.TYPE.equals(entityType)) {
			return new AddressUpdateOperation(row, (Address) entity);
		} else if (Birthday.TYPE.equals(entityType)) {
			return new BirthdayUpdateOperation(row, (Birthday) entity);
		} else if (Email.TYPE.equals(entityType)) {
			return new EmailUpdateOperation(row, (Email) entity);
		} else if (Im.TYPE.equals(entityType)) {
			return new ImUpdateOperation(row, (Im) entity);
		} else if (Name.TYPE.equals(entityType)) {
			return new NameUpdateOperation(row, (Name) entity);
		} else if (Nickname.TYPE.equals(entityType)) {
			return new NicknameUpdateOperation(row, (Nickname) entity);
		} else if (Note.TYPE.equals(entityType)) {
			return new NoteUpdateOperation(row, (Note) entity);
		} else if (Organization.TYPE.equals(entityType)) {
			return new OrganizationUpdateOperation(row, (Organization) entity);
		} else if (Phone.TYPE.equals(entityType)) {
			return new PhoneUpdateOperation(row, (Phone) entity);
		} else if (Photo.TYPE.equals(entityType)) {
			return new PhotoUpdateOperation(row, (Photo) entity);
		} else if (Url.TYPE.equals(entityType)) {
			return new UrlUpdateOperation(row, (Url) entity);
		}
		if (GroupMembership.TYPE.equals(entityType)) {
			return new GroupMembershipOperation(row, (GroupMembership) entity);
		}
		// Fallback for every other entity type: isNoOp returns true, and both other methods throw
		// UnsupportedOperationException. A caller therefore has to test isNoOp before building or
		// counting this operation.
		return new Operation() {
			@Override
			public ContentProviderOperation contentProviderOperation(RowReference rowRef) {
				throw new UnsupportedOperationException("A NoOp doesn't return a ContentProviderOperation");
			}

			@Override
			public int size() {
				throw new UnsupportedOperationException("A NoOp doesn't have a size");
			}

			@Override
			public boolean isNoOp() {
				return true;
			}
		};
	}
}

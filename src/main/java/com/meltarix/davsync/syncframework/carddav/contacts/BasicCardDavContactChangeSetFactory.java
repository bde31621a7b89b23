/*
 * Converts one WebDAV response entry into a change set for a contact by comparing it with the
 * matching entry in the opposite address book directory. A 404 entry becomes a deletion or a
 * no-op, depending on whether the contact exists on the opposite side. An entry whose content type
 * came back as something other than a vCard becomes a no-op. Otherwise the ETag decides: a match
 * with the stored version is a no-op, and anything else is an update or a new contact built from
 * the address data. Photos for the parsed vCard are fetched through the backend's photo method.
 */
package com.meltarix.davsync.syncframework.carddav.contacts;

import com.meltarix.davsync.davclient.VCardContent;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.syncframework.carddav.addressbook.backend.CardDavBackend;
import com.meltarix.davsync.syncframework.carddav.contacts.vcard.SimpleVCardAdapter;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.defaults.DeletedChangeSet;
import com.meltarix.davsync.syncframework.defaults.EmptyChangeSet;
import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.defaults.UriId;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;

import static com.meltarix.davsync.davclient.DavProperties.ADDRESS_DATA;
import static com.meltarix.davsync.davclient.DavProperties.CONTENT_TYPE;
import static com.meltarix.davsync.davclient.DavProperties.GETETAG;
import static java.net.URI.create;
import static org.dmfs.httpessentials.HttpStatus.NOT_FOUND;
import static org.dmfs.httpessentials.HttpStatus.OK;

/**
 * Default {@link CardDavContactChangeSetFactory} implementation.
 *
 */
public final class BasicCardDavContactChangeSetFactory implements CardDavContactChangeSetFactory {

	private final Directory<Addressbook> opposite;
	private final CardDavBackend backend;

	public BasicCardDavContactChangeSetFactory(Directory<Addressbook> opposite, CardDavBackend backend) {
		this.opposite = opposite;
		this.backend = backend;
	}

	@Override
	public ChangeSet<Contact> changeSet(Response response) {
		// A 404 entry carries no properties, so its id is built from the first href in the entry
		// rather than from href().
		if (NOT_FOUND.equals(response.status())) {
			UriId id = new UriId<>(Contact.TYPE, create(response.hrefs().get(0).getRawPath()));
			// Deletion only applies when the contact exists on the opposite side. A contact that
			// is unknown there has nothing to remove, so it falls through to the no-op change set
			// below.
			if (opposite.contains(id)) {
				return new DeletedChangeSet<>(id, null);
			} else {
				return new EmptyChangeSet<>(id);
			}
		}


		// The media type is checked only when the content type property came back OK, so a
		// response without a content type is not skipped here.
		if (OK.equals(response.propertyStatus(CONTENT_TYPE))) {
			if (!VCardContent.MEDIA_TYPE.equals(response.propertyValue(CONTENT_TYPE))) {
				// This id carries only the contact type and no URI, because the entry is skipped
				// whatever its path.
				return new EmptyChangeSet<>(new TypeId<>(Contact.TYPE));
			}
		}


		// The id uses only the raw path, so the host and query are not part of it and
		// percent-encoding is kept as received.
		UriId id = new UriId<>(Contact.TYPE, create(response.href().getRawPath()));
		if (opposite.contains(id)) {
			// Matching ETag means the local copy is current, so no vCard is parsed. A response
			// without an ETag is treated as changed.
			if (response.propertyValue(GETETAG) != null && response.propertyValue(GETETAG).equals(opposite.directory(id).version())) {
				return new EmptyChangeSet<>(id);
			}
			// An update passes the existing opposite entry together with the vCard parsed from the
			// address data.
			return new UpdatedCardDavContactChangeSet(
					id,
					new SimpleVCardAdapter(response.propertyValue(ADDRESS_DATA), backend::photo),
					opposite.directory(id));
		} else {
			return new NewCardDavContactChangeSet(
					id,
					new SimpleVCardAdapter(response.propertyValue(ADDRESS_DATA), backend::photo));
		}
	}
}

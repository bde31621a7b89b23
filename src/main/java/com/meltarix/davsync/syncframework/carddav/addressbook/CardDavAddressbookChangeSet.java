/*
 * Turns the server's sync report since a given sync token into a tree transformation for the local
 * addressbook directory it is compared against. Each response is classified into a delete, skip,
 * update or insert operation, and skipped responses are dropped. A commit operation carrying the
 * report's new sync token is appended last. Responses are mapped only as the returned
 * transformation is iterated, and the opposite directory is queried for each one.
 */
package com.meltarix.davsync.syncframework.carddav.addressbook;

import com.meltarix.davsync.davclient.DavProperties;
import com.meltarix.davsync.davclient.VCardContent;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.davclient.model.webdav.SyncMultistatusReader;
import com.meltarix.davsync.syncframework.carddav.addressbook.backend.CardDavBackend;
import com.meltarix.davsync.syncframework.carddav.contacts.NewCardDavContactChangeSet;
import com.meltarix.davsync.syncframework.carddav.contacts.UpdatedCardDavContactChangeSet;
import com.meltarix.davsync.syncframework.carddav.contacts.vcard.SimpleVCardAdapter;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.defaults.Case;
import com.meltarix.davsync.syncframework.defaults.CommitOperation;
import com.meltarix.davsync.syncframework.defaults.Default;
import com.meltarix.davsync.syncframework.defaults.DeleteSubDirectoryOperation;
import com.meltarix.davsync.syncframework.defaults.NoOpTransformation;
import com.meltarix.davsync.syncframework.defaults.Switch;
import com.meltarix.davsync.syncframework.defaults.UriId;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeOperation;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import java.net.URI;
import java.util.Iterator;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.iterators.SingletonIterator;
import org.dmfs.iterators.decorators.Serialized;
import org.dmfs.iterators.elementary.PresentValues;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.adapters.Conditional;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.jems.single.adapters.Unchecked;

public final class CardDavAddressbookChangeSet implements ChangeSet<Addressbook>
{

    public final CardDavBackend backend;
    public final Directory<Addressbook> opposite;
    public final String syncToken;


    public CardDavAddressbookChangeSet(CardDavBackend backend, Directory<Addressbook> opposite, String syncToken)
    {
        this.backend = backend;
        this.opposite = opposite;
        this.syncToken = syncToken;
    }


    @Override
    public Id<Addressbook> id()
    {
        return Addressbook.ID;
    }


    @Override
    public TreeTransformation<Addressbook> treeTransformation()
    {

        SyncMultistatusReader reader = backend.syncStatus(syncToken, opposite);
        // With no responses at all, no commit operation is produced either, so no new sync token
        // reaches the opposite side.
        if (!reader.hasNext())
        {
            return new NoOpTransformation<>();
        }


        // Cases are tried in order, so the later ones only see responses with a status of NONE
        // whose content type, where it was returned OK, is a vCard.
        final Switch<Response, Optional<TreeOperation<Addressbook>>> contactChangeSet = new Switch<>(
                new Case<>
                        (
                                r -> HttpStatus.NOT_FOUND.equals(r.status()),
                                r -> new Mapped<>(DeleteSubDirectoryOperation::new, new Conditional<>(
                                        opposite::contains,
                                        new UriId<>(Contact.TYPE, URI.create(r.hrefs().get(0).getRawPath()))))
                        ),
                new Case<>
                        (
                                r -> !(HttpStatus.NONE.equals(r.status()) && (!HttpStatus.OK.equals(r.propertyStatus(DavProperties.CONTENT_TYPE)) || VCardContent.MEDIA_TYPE.equals(r.propertyValue(DavProperties.CONTENT_TYPE)))),
                                r -> new Absent<>()
                        ),
                new Case<Response, Optional<TreeOperation<Addressbook>>>
                        (
                                r -> opposite.contains(new UriId<Contact>(Contact.TYPE, URI.create(r.href().getRawPath()))),
                                r -> new Mapped<>(((Function<Id<Contact>, TreeOperation<Addressbook>>)
                                        i -> new ApplyChangeSetOperation<>(
                                                new UpdatedCardDavContactChangeSet(i,
                                                        new SimpleVCardAdapter(r.propertyValue(DavProperties.ADDRESS_DATA), backend::photo), opposite.directory(i)),
                                                r.propertyValue(DavProperties.GETETAG))),
                                                new Conditional<>(
                                                        i -> !r.propertyValue(DavProperties.GETETAG).equals(opposite.directory(i).version()),
                                                        new UriId<>(Contact.TYPE, URI.create(r.href().getRawPath())))
                                        )),
                new Default<Response, Optional<TreeOperation<Addressbook>>>
                        (
                                r -> new Present<>(new ApplyChangeSetOperation<>(new NewCardDavContactChangeSet
                                        (new UriId<>(Contact.TYPE, URI.create(r.href().getRawPath())),
                                                new SimpleVCardAdapter(r.propertyValue(DavProperties.ADDRESS_DATA)
                                                        , backend::photo)), r.propertyValue(DavProperties.GETETAG)
                                ))
                        ));


        // Each response runs through the switch. A 404 becomes a delete of the contact named by
        // the raw path of its first href, but only if the opposite directory has it. Any other
        // status that isn't NONE, or a content type returned OK that isn't a vCard, yields
        // nothing. A contact the opposite directory already has becomes an update built from its
        // address data and versioned by its ETag. Anything else becomes a new contact with that
        // ETag as its version.
        final Iterator<Optional<TreeOperation<Addressbook>>> responseDirectory
                = new org.dmfs.jems.iterator.decorators.Mapped<>(contactChangeSet, reader);

        // Absent results vanish here. For example, an existing /ab/1.vcf whose ETag equals its
        // directory's version() produces no operation at all, while a changed ETag produces
        // exactly one update.
        final Iterator<TreeOperation<Addressbook>> errorDirectory = new PresentValues<>(responseDirectory);

        // reader.syncToken() is called only when this Single is evaluated, not when the operation
        // is built, and any failure is rethrown unchecked with the given message.
        CommitOperation<Addressbook> commitOperation = new CommitOperation<>(
                new Unchecked<>("Can't read sync-token",
                        () -> reader.syncToken()
                ), null);

        // Serialized yields every contact operation before the single commit, so in iteration
        // order the new sync token always comes after all changes.
        return new TreeTransformation.DelegatingTreeTransformation<>(
                new Serialized<>(
                        errorDirectory,
                        new SingletonIterator<TreeOperation<Addressbook>>(commitOperation)
                ));
    }
}

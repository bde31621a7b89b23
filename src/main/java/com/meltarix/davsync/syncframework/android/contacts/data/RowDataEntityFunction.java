/*
 * Turns a snapshot of a ContactsContract.Data row into an optional sync-framework entity. The
 * constructor builds a Switch of CaseOfType cases keyed by the row's mimetype column. Each case
 * wraps the row in the Android entity class for that kind, and a Default yields an absent result,
 * so rows of unknown kinds are skipped rather than failing. The birthday and photo cases add their
 * own steps. Only event rows of birthday type produce an entity, and photo assets are opened
 * through the ContactsBackend by a callback handed to AndroidPhoto. The same backend is passed to
 * group membership entities so they can look up group titles.
 */
package com.meltarix.davsync.syncframework.android.contacts.data;

import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.meltarix.davsync.syncframework.android.addressbook.backend.ContactsBackend;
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
import com.meltarix.davsync.syncframework.defaults.Default;
import com.meltarix.davsync.syncframework.defaults.DelegatingFunction;
import com.meltarix.davsync.syncframework.defaults.Switch;
import com.meltarix.davsync.syncframework.model.Entity;

import java.io.FileNotFoundException;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.decorators.Sieved;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.jems.single.combined.Backed;

import timber.log.Timber;

/**
 * A function that produces an Android Entity from a {@link ContactsContract.Data} row.
 *
 */
public final class RowDataEntityFunction extends DelegatingFunction<RowDataSnapshot<ContactsContract.Data>, Optional<Entity<?>>>
{
    /**
     * The backend is captured by the photo callback and passed to each AndroidGroupMembership.
     * Those entities therefore keep using it after this function has returned them.
     */
    public RowDataEntityFunction(ContactsBackend contactsBackend)
    {
        // Most cases always yield a present entity; the Event case is the exception. It reads TYPE
        // as an int and keeps it only if it equals TYPE_BIRTHDAY, then maps it to an
        // AndroidBirthday over the same row. An anniversary row, or an event row without a TYPE
        // column, therefore gives an absent result and is dropped.
        super(new Switch<>(
                new CaseOfType(CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, (RowDataSnapshot<ContactsContract.Data> data) -> new Present<>(new AndroidAddress(data))),
                new CaseOfType(CommonDataKinds.Event.CONTENT_ITEM_TYPE, (RowDataSnapshot<ContactsContract.Data> data) -> new Mapped<>(i -> new AndroidBirthday(data), new Sieved<>(i -> (i == CommonDataKinds.Event.TYPE_BIRTHDAY), data.data(CommonDataKinds.Event.TYPE, Integer::parseInt)))),
                new CaseOfType(CommonDataKinds.Email.CONTENT_ITEM_TYPE, (RowDataSnapshot<ContactsContract.Data> data) -> new Present<>(new AndroidEmail(data))),
                new CaseOfType(CommonDataKinds.Im.CONTENT_ITEM_TYPE, (RowDataSnapshot<ContactsContract.Data> data) -> new Present<>(new AndroidIm(data))),
                new CaseOfType(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, (RowDataSnapshot<ContactsContract.Data> data) -> new Present<>(new AndroidName(data))),
                new CaseOfType(CommonDataKinds.Nickname.CONTENT_ITEM_TYPE, (RowDataSnapshot<ContactsContract.Data> data) -> new Present<>(new AndroidNickname(data))),
                new CaseOfType(CommonDataKinds.Note.CONTENT_ITEM_TYPE, (RowDataSnapshot<ContactsContract.Data> data) -> new Present<>(new AndroidNote(data))),
                new CaseOfType(CommonDataKinds.Organization.CONTENT_ITEM_TYPE, (RowDataSnapshot<ContactsContract.Data> data) -> new Present<>(new AndroidOrganization(data))),
                new CaseOfType(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, (RowDataSnapshot<ContactsContract.Data> data) -> new Present<>(new AndroidPhone(data))),
                new CaseOfType(CommonDataKinds.Photo.CONTENT_ITEM_TYPE, (RowDataSnapshot<ContactsContract.Data> data) -> new Present<>(new AndroidPhoto(data, imageLoc ->
                {
                    // Resolves an image location handed in by AndroidPhoto to an asset file
                    // descriptor from the backend.
                    try
                    {
                        return new Present<>(contactsBackend.assetFileDescriptor(imageLoc));
                    }
                    catch (FileNotFoundException | RemoteException e)
                    {
                        // A missing file or a failed provider call is logged at debug level with
                        // its location. It is then turned into Absent, so the error does not leave
                        // the callback.
                        Timber.d(e, "unable to read asset file descriptor from %s ", imageLoc);
                        return new Absent<>();
                    }
                    })))
                ,
                new CaseOfType(CommonDataKinds.Website.CONTENT_ITEM_TYPE, (RowDataSnapshot<ContactsContract.Data> data) -> new Present<>(new AndroidUrl((data)))),
                new CaseOfType(CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, (RowDataSnapshot<ContactsContract.Data> data) -> new Present<>(new AndroidGroupMembership(contactsBackend, data))),
                new Default<>(d -> new Absent<>())
        ));
    }



    /**
     * A Switch case that matches a row by its raw mimetype value and hands the whole snapshot to
     * the given entity function.
     */
    public static final class CaseOfType implements Switch.Case<RowDataSnapshot<ContactsContract.Data>, Optional<Entity<?>>>
    {
        /**
         * One of the CommonDataKinds CONTENT_ITEM_TYPE strings, compared exactly and
         * case-sensitively against the row's mimetype.
         */
        public final String contentType;
        /**
         * Returns Optional so that a kind can decline individual rows, as the birthday case does
         * for other event types.
         */
        public final Function<? super RowDataSnapshot<ContactsContract.Data>, ? extends Optional<Entity<?>>> entityFunction;


        public CaseOfType(String contentType, Function<? super RowDataSnapshot<ContactsContract.Data>, ? extends Optional<Entity<?>>> entityFunction)
        {
            this.contentType = contentType;
            this.entityFunction = entityFunction;
        }


        @Override
        public Optional<Entity<?>> value(RowDataSnapshot<ContactsContract.Data> value)
        {
            // Does not check the mimetype itself. Call it only for rows that satisfiedBy accepted;
            // otherwise the entity class reads columns meant for another kind.
            return entityFunction.value(value);
        }


        @Override
        public boolean satisfiedBy(RowDataSnapshot<ContactsContract.Data> value)
        {
            // A snapshot without a mimetype value yields FALSE through Backed instead of throwing.
            // Such a row matches no CaseOfType.
            return new Backed<>(value.data("mimetype", contentType::equals), Boolean.FALSE).value();
        }
    }


}

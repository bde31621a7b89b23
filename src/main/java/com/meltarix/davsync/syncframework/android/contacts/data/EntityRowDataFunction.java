/*
 * Turns a sync-framework contact entity into the row data that writes it to a
 * ContactsContract.Data row. The constructor builds a Switch of CaseOfType cases. Each case pairs
 * a Type with the constructor of the matching row data class, and a Default case throws. A case is
 * picked by comparing its Type with the type in the entity's id. Its function then receives the
 * entity cast to that type.
 */
package com.meltarix.davsync.syncframework.android.contacts.data;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.android.contacts.data.rowdata.AddressRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.rowdata.BirthdayRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.rowdata.EmailRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.rowdata.GroupMembershipRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.rowdata.ImRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.rowdata.NameRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.rowdata.NicknameRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.rowdata.NoteRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.rowdata.OrganizationRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.rowdata.PhoneRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.rowdata.PhotoRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.rowdata.UrlRowData;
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
import com.meltarix.davsync.syncframework.defaults.Default;
import com.meltarix.davsync.syncframework.defaults.DelegatingFunction;
import com.meltarix.davsync.syncframework.defaults.Switch;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Type;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.jems.function.Function;

public final class EntityRowDataFunction extends DelegatingFunction<Entity<?>, RowData<ContactsContract.Data>>
{

    /**
     * The class keeps no fields of its own, so this one shared instance can serve every caller.
     * The constructor stays public and builds an equivalent Switch each time.
     */
    public final static EntityRowDataFunction INSTANCE = new EntityRowDataFunction();


    public EntityRowDataFunction()
    {
        // Twelve cases cover Address, Birthday, Email, GroupMembership, Im, Name, Nickname, Note,
        // Organization, Phone, Photo and Url. An entity type with no CaseOfType here is matched by
        // none of them.
        super(new Switch<>(
                new CaseOfType<>(Address.TYPE, AddressRowData::new),
                new CaseOfType<>(Birthday.TYPE, BirthdayRowData::new),
                new CaseOfType<>(Email.TYPE, EmailRowData::new),
                new CaseOfType<>(GroupMembership.TYPE, GroupMembershipRowData::new),
                new CaseOfType<>(Im.TYPE, ImRowData::new),
                new CaseOfType<>(Name.TYPE, NameRowData::new),
                new CaseOfType<>(Nickname.TYPE, NicknameRowData::new),
                new CaseOfType<>(Note.TYPE, NoteRowData::new),
                new CaseOfType<>(Organization.TYPE, OrganizationRowData::new),
                new CaseOfType<>(Phone.TYPE, PhoneRowData::new),
                new CaseOfType<>(Photo.TYPE, PhotoRowData::new),
                new CaseOfType<>(Url.TYPE, UrlRowData::new),
                new Default<>(e -> {
                    // Failing here leaves no half-built row data behind. The message carries the
                    // entity id, so the unsupported type can be read from the exception.
                    throw new IllegalArgumentException("Unsupported Entity " + e.id());
                })));
    }


    /**
     * Accepts an entity when its id type equals the given Type and converts it with the given
     * function. The parameter T ties the Type to the argument type that function expects.
     */
    public static final class CaseOfType<T> implements Switch.Case<Entity<?>, RowData<ContactsContract.Data>>
    {
        /**
         * Receives the entity already narrowed to T, e.g. an Address for the Address.TYPE case.
         */
        public final Function<? super T, ? extends RowData<ContactsContract.Data>> rowdataFunction;
        public final Type<T> type;


        public CaseOfType(Type<T> type, Function<? super T, ? extends RowData<ContactsContract.Data>> rowdataFunction)
        {
            this.type = type;
            this.rowdataFunction = rowdataFunction;
        }


        @Override
        public RowData<ContactsContract.Data> value(Entity<?> value)
        {
            // The unchecked cast to T holds only for entities whose id type equals type, which is
            // exactly what satisfiedBy tests. Call this only for an entity that satisfiedBy
            // accepted.
            return rowdataFunction.value((T) value);
        }


        @Override
        public boolean satisfiedBy(Entity<?> value)
        {
            // Matches on the Type stored in the entity's id, not on its Java class. Any
            // implementation whose id carries Address.TYPE is therefore handled by the Address
            // case.
            return type.equals(value.id().type());
        }
    }

}

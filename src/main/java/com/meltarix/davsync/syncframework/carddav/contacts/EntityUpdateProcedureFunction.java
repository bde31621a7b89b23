/*
 * Maps a contact entity to a Procedure that writes it into a VCard, chosen by the type of the
 * entity's id. The constructor hands DelegatingFunction a Switch of thirteen CaseType entries, one
 * per contact entity type, plus a Default that throws IllegalArgumentException naming an unknown
 * type. Each CaseType tests its type against the entity and builds the procedure from it; applying
 * that procedure to a VCard is left to the caller.
 */
package com.meltarix.davsync.syncframework.carddav.contacts;

import com.meltarix.davsync.syncframework.carddav.contacts.procedures.AddAddress;
import com.meltarix.davsync.syncframework.carddav.contacts.procedures.AddEmail;
import com.meltarix.davsync.syncframework.carddav.contacts.procedures.AddGroupMembership;
import com.meltarix.davsync.syncframework.carddav.contacts.procedures.AddIm;
import com.meltarix.davsync.syncframework.carddav.contacts.procedures.AddNote;
import com.meltarix.davsync.syncframework.carddav.contacts.procedures.AddPhone;
import com.meltarix.davsync.syncframework.carddav.contacts.procedures.AddUrl;
import com.meltarix.davsync.syncframework.carddav.contacts.procedures.PutBirthday;
import com.meltarix.davsync.syncframework.carddav.contacts.procedures.PutName;
import com.meltarix.davsync.syncframework.carddav.contacts.procedures.PutNickname;
import com.meltarix.davsync.syncframework.carddav.contacts.procedures.PutOrganization;
import com.meltarix.davsync.syncframework.carddav.contacts.procedures.PutPhoto;
import com.meltarix.davsync.syncframework.carddav.contacts.procedures.PutUid;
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
import com.meltarix.davsync.syncframework.contracts.contacts.Uid;
import com.meltarix.davsync.syncframework.contracts.contacts.Url;
import com.meltarix.davsync.syncframework.defaults.Default;
import com.meltarix.davsync.syncframework.defaults.DelegatingFunction;
import com.meltarix.davsync.syncframework.defaults.Switch;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Type;

import ezvcard.VCard;

import org.dmfs.jems.function.Function;
import org.dmfs.jems.procedure.Procedure;

/**
 * A function that creates a VCard {@link Procedure} for a give {@link Entity}.
 */
public final class EntityUpdateProcedureFunction extends DelegatingFunction<Entity<?>, Procedure<? super VCard>> {

    /**
     * Create a new function.
     */
    public EntityUpdateProcedureFunction() {
        // Every lambda casts the entity to the interface its case stands for. This holds only
        // while entities whose id carries, say, Phone.TYPE implement Phone; otherwise a
        // ClassCastException follows. Each type appears once in the list.
        super(new Switch<Entity<?>, Procedure<? super VCard>>(
                new CaseType(Address.TYPE, entity -> new AddAddress((Address) entity)),
                new CaseType(Birthday.TYPE, entity -> new PutBirthday((Birthday) entity)),
                new CaseType(Email.TYPE, entity -> new AddEmail((Email) entity)),
                new CaseType(GroupMembership.TYPE, entity -> new AddGroupMembership((GroupMembership) entity)),
                new CaseType(Im.TYPE, entity -> new AddIm((Im) entity)),
                new CaseType(Name.TYPE, entity -> new PutName((Name) entity)),
                new CaseType(Nickname.TYPE, entity -> new PutNickname((Nickname) entity)),
                new CaseType(Note.TYPE, entity -> new AddNote((Note) entity)),
                new CaseType(Organization.TYPE, entity -> new PutOrganization((Organization) entity)),
                new CaseType(Phone.TYPE, entity -> new AddPhone((Phone) entity)),
                new CaseType(Photo.TYPE, entity -> new PutPhoto((Photo) entity)),
                new CaseType(Uid.TYPE, entity -> new PutUid((Uid) entity)),
                new CaseType(Url.TYPE, entity -> new AddUrl((Url) entity)),
                new Default<Entity<?>, Procedure<? super VCard>>((Function<Entity<?>, Procedure<? super VCard>>) entity -> {
                    // Reached for any entity type without a case; the cast before the lambda gives
                    // it its Function target type.
                    throw new IllegalArgumentException(
                            String.format("Unknown entity type %s", entity.id().type()));
                })
        ));
    }

    /**
     * Single case of the Switch.
     */
    public static final class CaseType implements
            Switch.Case<Entity<?>, Procedure<VCard>> {

        /**
         * Compared with equals against the type of each entity's id.
         */
        public final Type<?> type;
        /**
         * Called by value() with the entity as given, without checking the type again.
         */
        public final Function<? super Entity<?>, Procedure<VCard>> updateProcedure;

        public CaseType(Type<?> type,
                        Function<? super Entity<?>, Procedure<VCard>> updateProcedure) {
            this.type = type;
            this.updateProcedure = updateProcedure;
        }

        @Override
        public boolean satisfiedBy(Entity<?> entity) {
            // Matches on the id's type, not on the entity's Java class, so the case lambda's cast
            // depends on the two agreeing.
            return type.equals(entity.id().type());
        }

        @Override
        public Procedure<VCard> value(Entity<?> entity) {
            // Builds a new procedure on every call; nothing is cached.
            return updateProcedure.value(entity);
        }
    }
}

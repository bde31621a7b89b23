package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.carddav.contacts.EntityUpdateProcedureFunction;
import com.meltarix.davsync.syncframework.contracts.contacts.GroupMembership;
import com.meltarix.davsync.syncframework.contracts.contacts.Name;
import com.meltarix.davsync.syncframework.defaults.StringHashId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;

import ezvcard.VCard;
import ezvcard.property.Address;
import ezvcard.property.Birthday;
import ezvcard.property.Email;
import ezvcard.property.Impp;
import ezvcard.property.ListProperty;
import ezvcard.property.Nickname;
import ezvcard.property.Note;
import ezvcard.property.Organization;
import ezvcard.property.Photo;
import ezvcard.property.RawProperty;
import ezvcard.property.Telephone;
import ezvcard.property.Title;
import ezvcard.property.Uid;
import ezvcard.property.Url;
import ezvcard.property.VCardProperty;

import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dmfs.jems.function.FragileFunction;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.procedure.Procedure;

/**
 * This is a basic adapter for {@link VCard} objects.
 * <p>
 * The basic approach is to translate a list of {@link VCardProperty VCardProperties} into a list of {@link Entity Entities} when the entities are first
 * accessed. This means that all properties are translated in order to look for properties that are representable as an {@link Entity}.
 * <p>
 * Since many of the {@link VCardProperty VCardProperties} are independent from one another, each {@link Entity} also holds a reference to the
 * {@link VCardProperty} it is representing. This helps bridging the gap between the generic {@link Entity} and the concrete {@link VCard}.
 * <p>
 * Updating and removing of {@link VCardProperty VCardProperties} is a slightly more involved process: While it was easy to represent each updated object
 * (e.g. email, phone, birthday) as one single {@link Entity} (making it also easy to update), the resulting {@link VCardProperty} that is to be added to the
 * {@link VCard} can only be updated and deleted by making use of special logic. In that process, updates to a {@link VCardProperty} are done by deleting the
 * property in question and adding the newly created {@link Entity Entity's} contents.
 * <p>
 * The identification of {@link VCardProperty VCardProperties} happens by using the corresponding {@link Entity#id()}s. This needs to be done as there may
 * be {@link VCardProperty VCardProperties} that are not directly reflected by an {@link Entity} instance. To search for these {@link Entity} IDs the
 * {@link #weakIdIdMap} offers a means of connecting an {@link Id} and a {@link HashId}.
 * {@link #propertyMap} offers another translation path that connects the {@link Entity} {@link Id Ids} to the corresponding {@link VCardProperty}
 * contents. The {@link #entities} map holds the actual {@link Entity Entities}.
 *
 *
 */
public final class SimpleVCardAdapter implements VCardAdapter {

    public final VCard vCard;
    public final FragileFunction<URI, byte[], Exception> photoFunction;
    public final Function<? super Entity<?>, Procedure<? super VCard>> entityUpdateProcedureFunction = new EntityUpdateProcedureFunction();

    public final Map<Id<?>, Entity<?>> entities = new HashMap<>();
    public final Map<Id<?>, VCardProperty> propertyMap = new HashMap<>();
    public final Map<HashId, Id<?>> weakIdIdMap = new HashMap<>();


    /**
     * Create a new {@link com.meltarix.davsync.syncframework.carddav.contacts.vcard.VCardAdapter} for the given {@link VCard}.
     *
     * @param vCard
     *         The {@link VCard} to wrap.
     */
    public SimpleVCardAdapter(VCard vCard, FragileFunction<URI, byte[], Exception> photoFunction) {
        super();
        this.vCard = vCard;
        this.photoFunction = photoFunction;
    }


    /**
     * Matches the exact class, not subclasses, and returns null for any property type that has no
     * single-property entity; callers must skip null.
     */
    public Entity<?> toEntity(VCardProperty property) {

        if (Address.class.equals(property.getClass())) {
            return new VCardAddress((Address) property);
        } else if (Birthday.class.equals(property.getClass())) {
            return new com.meltarix.davsync.syncframework.carddav.contacts.vcard.VCardBirthday((Birthday) property);
        } else if (Email.class.equals(property.getClass())) {
            return new VCardEmail((Email) property);
        } else if (Impp.class.equals(property.getClass())) {
            Impp impp = (Impp) property;
            return new VCardIm(impp, labelOf(impp));
        } else if (Nickname.class.equals(property.getClass())) {
            return new com.meltarix.davsync.syncframework.carddav.contacts.vcard.VCardNickname((Nickname) property);
        } else if (Note.class.equals(property.getClass())) {
            return new VCardNote((Note) property);
        } else if (Telephone.class.equals(property.getClass())) {
            return new VCardPhone((Telephone) property);
        } else if (Photo.class.equals(property.getClass())) {
            return new VCardPhoto(photoFunction, (Photo) property);
        } else if (Url.class.equals(property.getClass())) {
            return new VCardUrl((Url) property);
        } else if (Uid.class.equals(property.getClass())) {
            return new VCardUid((Uid) property);
        }

        return null;
    }


    /**
     * Returns the value of an X-ABLabel raw property sharing the Impp's group, or an empty string
     * when there is no group or no such label.
     */
    public String labelOf(Impp impp) {
        String group = impp.getGroup();
        if (group == null) {
            // We need a group so that we can determine a potential label
            return "";
        }

        for (VCardProperty property : vCard.getProperties()) {
            if (group.equals(property.getGroup())) {
                if (property instanceof RawProperty) {
                    RawProperty rawProperty = (RawProperty) property;
                    if ("X-ABLabel".equalsIgnoreCase(rawProperty.getPropertyName())) {
                        return rawProperty.getValue();
                    }
                }
            }
        }

        return "";
    }


    /**
     * Built once on first access and cached; an empty result is rebuilt on every call.
     * Organization, categories and the name have no propertyMap entry, so delete(Id) handles them
     * by type.
     */
    public Map<Id<?>, Entity<?>> entityMap() {
        if (entities.size() > 0) {
            // If the map was already initialised we won't have to do it again.
            return entities;
        }

        for (VCardProperty vCardProperty : vCard.getProperties()) {
            Entity entity = toEntity(vCardProperty);
            if (entity != null) {
                entities.put(entity.id(), entity);
                propertyMap.put(entity.id(), vCardProperty);
            }
        }

        Organization vOrganization = vCard.getProperty(Organization.class);
        Title vTitle = vCard.getProperty(Title.class);
        // Organization and Title are combined into one entity, which exists as soon as either of
        // them is present.
        if (vOrganization != null || vTitle != null) {
            VCardOrganization organization = new VCardOrganization(vOrganization, vTitle);
            entities.put(organization.id(), organization);
        }

        ListProperty categories = vCard.getCategories();
        if (categories != null) {
            for (String category : (List<String>) categories.getValues()) {
                VCardGroupMembership groupMembership = new VCardGroupMembership(category);
                entities.put(groupMembership.id(), groupMembership);
            }
        }

        // A name entity is always added, even when the card has no name properties.
        VCardName vCardName = new VCardName(vCard);
        entities.put(vCardName.id(), vCardName);

        return entities;
    }


    @Override
    public <T> boolean contains(Id<T> id) {
        return entityMap().containsKey(id);
    }


    @Override
    public void delete(Id<?> id) {
        Map<Id<?>, Entity<?>> entityMap = entityMap();

        // A property found here is removed together with every other property in its group, such
        // as an X-ABLabel belonging to an Impp.
        VCardProperty vCardProperty = propertyMap.get(id);
        if (vCardProperty != null) {

            String group = vCardProperty.getGroup();
            vCard.removeProperty(vCardProperty);

            if (!TextUtils.isEmpty(group)) {
                for (VCardProperty property : vCard.getProperties()) {
                    if (group.equals(property.getGroup())) {
                        vCard.removeProperty(property);
                    }
                }
            }
            return;
        }

        if (com.meltarix.davsync.syncframework.contracts.contacts.Organization.TYPE.equals(id.type())) {
            vCard.removeProperties(Organization.class);
            vCard.removeProperties(Title.class);
        } else if (Name.ID.equals(id)) {
            throw new UnsupportedOperationException("Removing the name of a contact is not supported");
        } else if (com.meltarix.davsync.syncframework.contracts.contacts.Uid.ID.equals(id)) {
            throw new UnsupportedOperationException("Removing the UID of a contact is not supported");
        } else if (GroupMembership.TYPE.equals(id.type())) {
            GroupMembership vCardGroupMembership = (GroupMembership) entityMap.get(id);
            if (vCardGroupMembership != null) {
                ListProperty categories = vCard.getCategories();
                if (categories != null) {
                    categories.getValues().remove(vCardGroupMembership.groupName());
                }
            }
        }
    }


    @Override
    public void delete(HashId hashId) {
        // The hash-id lookup is built once from the entity map on first use.
        if (weakIdIdMap.size() == 0) {
            Set<Id<?>> ids = entityMap().keySet();
            for (Id<?> id : ids) {
                StringHashId stringHashId = new StringHashId(id.hashId());
                weakIdIdMap.put(stringHashId, id);
            }
        }

        Id<?> id = weakIdIdMap.get(new StringHashId(hashId));
        if (id != null) {
            delete(id);
        }
    }


    @Override
    public Iterator<Entity<?>> iterator() {
        return entityMap().values().iterator();
    }


    @Override
    public <T> void update(Entity<T> entity) {
        // These single-valued entities are not deleted first; their update procedure is expected
        // to replace the existing value. All other entities are deleted by id and then added
        // again.
        if (!Arrays.asList(
                com.meltarix.davsync.syncframework.contracts.contacts.Birthday.ID,
                Name.ID,
                com.meltarix.davsync.syncframework.contracts.contacts.Nickname.ID,
                com.meltarix.davsync.syncframework.contracts.contacts.Organization.ID,
                com.meltarix.davsync.syncframework.contracts.contacts.Photo.ID,
                com.meltarix.davsync.syncframework.contracts.contacts.Uid.ID)
                        .contains(entity.id())) {
            delete(entity.id());
        }

        entityUpdateProcedureFunction.value(entity).process(vCard);
    }
}

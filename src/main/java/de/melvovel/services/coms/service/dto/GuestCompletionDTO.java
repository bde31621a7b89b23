/*
 * Pairs a PersonDTO contact with a modification date as a serializable value, with equality and
 * hash over both fields.
 */
package de.melvovel.services.coms.service.dto;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GuestCompletionDTO implements DataTransferObject {

    // Members
    private PersonDTO contact;
    private Date modificationDate;

    // Constructors
    public GuestCompletionDTO() {
    }

    /**
     * Both fields are taken as given and may be null.
     */
    public GuestCompletionDTO(PersonDTO contact, Date modificationDate) {
        this.contact = contact;
        this.modificationDate = modificationDate;
    }

    // Getter/Setter
    public PersonDTO getContact() {
        return contact;
    }

    public void setContact(PersonDTO contact) {
        this.contact = contact;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    // Default methods
    @Override
    public int hashCode() {
        // The contact is hashed through PersonDTO's own hashCode and the date through Date's, so
        // two completions hash alike only if both parts do.
        return new HashCodeBuilder(17, 31).append(contact).append(modificationDate).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (getClass() == obj.getClass())) {
            GuestCompletionDTO other = (GuestCompletionDTO) obj;
            // The contact is compared through PersonDTO's own equals, so how deep that comparison
            // goes depends on that class; the date must match to the millisecond.
            equals = new EqualsBuilder().append(contact, other.contact).append(modificationDate, other.modificationDate).isEquals();
        }
        return equals;
    }
}

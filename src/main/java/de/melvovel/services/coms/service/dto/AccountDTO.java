/*
 * Carries an account's string id and a modification date as a serializable value object whose
 * equals and hashCode cover both fields.
 */
package de.melvovel.services.coms.service.dto;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class AccountDTO implements DataTransferObject {

    // Members
    private Date modificationDate;
    private String id;

    // Constructors
    public AccountDTO() {
    }

    /**
     * Leaves modificationDate null until setModificationDate is called.
     */
    public AccountDTO(String id) {
        this.id = id;
    }

    // Getter/Setter
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
        // Hashing and equality both include modificationDate, so the same id with two different
        // dates gives unequal objects and, most likely, different hashes.
        return new HashCodeBuilder(17, 37).append(id).append(modificationDate).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (getClass() == obj.getClass())) {
            AccountDTO other = (AccountDTO) obj;
            // Date is compared through its own equals, which matches to the millisecond; a null
            // field equals only null.
            equals = new EqualsBuilder().append(id, other.id).append(modificationDate, other.modificationDate).isEquals();
        }
        return equals;
    }
}

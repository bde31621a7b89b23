/*
 * Adds an e-mail address and a canonical form of it to the shared entry fields; only the address
 * takes part in equality and hashing.
 */
package de.melvovel.services.coms.service.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class EmailDTO extends AbstractCEPDTO {

    // Members
    private String address;
    private String canonical;

    // Constructors
    public EmailDTO() {
    }

    /**
     * canonical is not a parameter and stays null until setCanonical is called.
     */
    public EmailDTO(Long id, Integer priority, String comment, ClassifierDTO classifier, String address) {
        super(id, priority, comment, classifier);
        this.address = address;
    }

    // Getter/Setter
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCanonical() {
        return canonical;
    }

    public void setCanonical(String canonical) {
        this.canonical = canonical;
    }

    // Default methods
    @Override
    public int hashCode() {
        // Appends address before the parent hash, the reverse of the order AbstractPhoneDTO uses;
        // canonical is left out, matching equals.
        return new HashCodeBuilder(17, 31).append(address).append(super.hashCode()).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if (super.equals(obj) && (getClass() == obj.getClass())) {
            EmailDTO other = (EmailDTO) obj;
            equals = new EqualsBuilder().append(address, other.address).isEquals();
        }
        return equals;
    }
}

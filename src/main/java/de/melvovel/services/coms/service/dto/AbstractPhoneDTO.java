/*
 * Adds a phone number and a canonical form of it to the shared entry fields, for subclasses such
 * as MobilePhoneDTO that add nothing but their own runtime class.
 */
package de.melvovel.services.coms.service.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public abstract class AbstractPhoneDTO extends AbstractCEPDTO {

    // Members
    private String canonical;
    private String number;

    // Constructors
    public AbstractPhoneDTO() {
    }

    /**
     * Sets only number; canonical stays null until setCanonical is called.
     */
    public AbstractPhoneDTO(Long id, Integer priority, String comment, ClassifierDTO classifier, String number) {
        super(id, priority, comment, classifier);
        this.number = number;
    }

    // Getter/Setter
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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
        // Folds the parent hash into a new builder (seed 17, multiplier 31) and then appends
        // number; canonical is left out, matching equals.
        return new HashCodeBuilder(17, 31).append(super.hashCode()).append(number).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        // super.equals already returns false for null or another runtime class, so the cast below
        // cannot fail; only number is then compared, so two instances differing only in canonical
        // are equal.
        if (super.equals(obj) && (obj != null) && (getClass() == obj.getClass())) {
            AbstractPhoneDTO other = (AbstractPhoneDTO) obj;
            equals = new EqualsBuilder().append(number, other.number).isEquals();
        }
        return equals;
    }
}

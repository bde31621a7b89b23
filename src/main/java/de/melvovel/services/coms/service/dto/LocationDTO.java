/*
 * Adds postal address parts (street address, postcode, town, federal state, country) to the shared
 * entry fields. All of them are plain strings that are stored without validation.
 */
package de.melvovel.services.coms.service.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class LocationDTO extends AbstractCEPDTO {

    // Members
    private String postcode;
    private String town;
    private String country;
    private String address;
    private String federalState;

    // Constructors
    public LocationDTO() {
    }

    /**
     * Postcode, town, country, address and federalState come in that positional order; because all
     * five are String, a swapped pair still compiles.
     */
    public LocationDTO(Long id, Integer priority, String comment, ClassifierDTO classifier, String postcode,
            String town, String country, String address, String federalState) {
        super(id, priority, comment, classifier);
        this.postcode = postcode;
        this.town = town;
        this.country = country;
        this.address = address;
        this.federalState = federalState;
    }

    // Getter/Setter
    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFederalState() {
        return federalState;
    }

    public void setFederalState(String federalState) {
        this.federalState = federalState;
    }

    // Default methods
    @Override
    public int hashCode() {
        // Only the five own fields are hashed, not the inherited ones. This still agrees with
        // equals, because objects that are equal there have equal own fields, but entries that
        // differ only in id, priority, comment or classifier collide in hashed collections.
        return new HashCodeBuilder(17, 31).append(address).append(country).append(federalState).append(postcode).append(town).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (this == obj) {
            // super.equals first checks null, runtime class and the inherited fields, so the cast
            // below cannot fail; then all five address parts must match.
            equals = true;
        } else if (super.equals(obj) && (getClass() == obj.getClass())) {
            LocationDTO other = (LocationDTO) obj;
            equals = new EqualsBuilder().append(address, other.address).append(country, other.country).append(federalState, other.federalState).append(
                    postcode, other.postcode).append(town, other.town).isEquals();
        }
        return equals;
    }
}

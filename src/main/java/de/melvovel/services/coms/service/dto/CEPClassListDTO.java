/*
 * Holds eight independent boolean flags, one for each kind of entry that CEPContainerDTO keeps as
 * an array, with value equality over all eight. The no-argument constructor leaves every flag
 * false.
 */
package de.melvovel.services.coms.service.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class CEPClassListDTO implements DataTransferObject {

    // Members
    private boolean email;
    private boolean phone;
    private boolean mobilePhone;
    private boolean fax;
    private boolean voip;
    private boolean messaging;
    private boolean url;
    private boolean location;

    // Constructors
    public CEPClassListDTO() {
    }

    /**
     * Takes the flags in a fixed positional order (email, phone, mobilePhone, fax, voip,
     * messaging, url, location) that differs from the alphabetical order used by hashCode and
     * equals; because every parameter is a boolean, swapping two arguments still compiles.
     */
    public CEPClassListDTO(boolean email, boolean phone, boolean mobilePhone, boolean fax, boolean voip,
            boolean messaging, boolean url, boolean location) {
        this.email = email;
        this.phone = phone;
        this.mobilePhone = mobilePhone;
        this.fax = fax;
        this.voip = voip;
        this.messaging = messaging;
        this.url = url;
        this.location = location;
    }

    // Getter/Setter
    public boolean isEmail() {
        return this.email;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public boolean isPhone() {
        return this.phone;
    }

    public void setPhone(boolean phone) {
        this.phone = phone;
    }

    public boolean isMobilePhone() {
        return this.mobilePhone;
    }

    public void setMobilePhone(boolean mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public boolean isFax() {
        return this.fax;
    }

    public void setFax(boolean fax) {
        this.fax = fax;
    }

    public boolean isVoip() {
        return this.voip;
    }

    public void setVoip(boolean voip) {
        this.voip = voip;
    }

    public boolean isMessaging() {
        return this.messaging;
    }

    public void setMessaging(boolean messaging) {
        this.messaging = messaging;
    }

    public boolean isUrl() {
        return this.url;
    }

    public void setUrl(boolean url) {
        this.url = url;
    }

    public boolean isLocation() {
        return this.location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    // Default methods
    @Override
    public int hashCode() {
        // Each flag is turned into 1231 when true and 1237 when false, the same values
        // Boolean.hashCode uses, and appended in alphabetical order with seed 17 and multiplier
        // 31. Since each position gets a different power of 31, email true with fax false hashes
        // differently from email false with fax true.
        return new HashCodeBuilder(17, 31).append(email ? 1231 : 1237).append(fax ? 1231 : 1237).append(location ? 1231 : 1237).append(messaging ? 1231
                : 1237).append(mobilePhone ? 1231 : 1237).append(phone ? 1231 : 1237).append(url ? 1231 : 1237).append(voip ? 1231 : 1237).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (getClass() == obj.getClass())) {
            CEPClassListDTO other = (CEPClassListDTO) obj;
            // Every one of the eight flags must match; the getClass check keeps a subclass
            // instance from equalling a plain CEPClassListDTO.
            equals = new EqualsBuilder().append(email, other.email).append(fax, other.fax).append(location, other.location).append(messaging, other.messaging)
                    .append(mobilePhone, other.mobilePhone).append(phone, other.phone).append(url, other.url).append(voip, other.voip).isEquals();
        }
        return equals;
    }
}

/*
 * Groups a person id with one array per entry kind (email, phone, mobile phone, fax, voip,
 * messaging, url, location) and a modification date. Each array has a whole-array getter and
 * setter plus an indexed pair that reads or writes a single slot in place. The indexed pair needs
 * the array to be set first and an index inside its bounds. Equality and hash cover all ten
 * fields, with arrays compared element by element through commons-lang.
 */
package de.melvovel.services.coms.service.dto;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class CEPContainerDTO implements DataTransferObject {

    // Members
    private Date modificationDate;
    private Long personId;
    /**
     * Arrays are stored and returned by reference without copying, so changing an element through
     * a returned array changes this container too.
     */
    private EmailDTO[] email;
    private PhoneDTO[] phone;
    private MobilePhoneDTO[] mobilePhone;
    private FaxDTO[] fax;
    private VoipDTO[] voip;
    private MessagingDTO[] messaging;
    private UrlDTO[] url;
    private LocationDTO[] location;

    // Constructors
    public CEPContainerDTO() {
    }

    /**
     * modificationDate is not a parameter here and stays null until setModificationDate is called.
     */
    public CEPContainerDTO(Long personId, EmailDTO[] email, PhoneDTO[] phone, MobilePhoneDTO[] mobilePhone,
            FaxDTO[] fax, VoipDTO[] voip, MessagingDTO[] messaging, UrlDTO[] url, LocationDTO[] location) {
        this.personId = personId;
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
    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public EmailDTO[] getEmail() {
        return email;
    }

    public void setEmail(EmailDTO[] email) {
        this.email = email;
    }

    /**
     * Reads straight from the stored array. A null email array raises NullPointerException, and an
     * index outside 0..length-1 raises ArrayIndexOutOfBoundsException; the same holds for every
     * indexed accessor below.
     */
    public EmailDTO getEmail(int index) {
        return this.email[index];
    }

    /**
     * Replaces one existing slot and cannot grow the array, so adding an entry means building a
     * longer array and passing it to setEmail(EmailDTO[]).
     */
    public void setEmail(int index, EmailDTO value) {
        this.email[index] = value;
    }

    public PhoneDTO[] getPhone() {
        return phone;
    }

    public void setPhone(PhoneDTO[] phone) {
        this.phone = phone;
    }

    public PhoneDTO getPhone(int index) {
        return this.phone[index];
    }

    public void setPhone(int index, PhoneDTO value) {
        this.phone[index] = value;
    }

    public MobilePhoneDTO[] getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(MobilePhoneDTO[] mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public MobilePhoneDTO getMobilePhone(int index) {
        return this.mobilePhone[index];
    }

    public void setMobilePhone(int index, MobilePhoneDTO value) {
        this.mobilePhone[index] = value;
    }

    public FaxDTO[] getFax() {
        return fax;
    }

    public void setFax(FaxDTO[] fax) {
        this.fax = fax;
    }

    public FaxDTO getFax(int index) {
        return this.fax[index];
    }

    public void setFax(int index, FaxDTO value) {
        this.fax[index] = value;
    }

    public VoipDTO[] getVoip() {
        return voip;
    }

    public void setVoip(VoipDTO[] voip) {
        this.voip = voip;
    }

    public VoipDTO getVoip(int index) {
        return this.voip[index];
    }

    public void setVoip(int index, VoipDTO value) {
        this.voip[index] = value;
    }

    public MessagingDTO[] getMessaging() {
        return messaging;
    }

    public void setMessaging(MessagingDTO[] messaging) {
        this.messaging = messaging;
    }

    public MessagingDTO getMessaging(int index) {
        return this.messaging[index];
    }

    public void setMessaging(int index, MessagingDTO value) {
        this.messaging[index] = value;
    }

    public UrlDTO[] getUrl() {
        return url;
    }

    public void setUrl(UrlDTO[] url) {
        this.url = url;
    }

    public UrlDTO getUrl(int index) {
        return this.url[index];
    }

    public void setUrl(int index, UrlDTO value) {
        this.url[index] = value;
    }

    public LocationDTO[] getLocation() {
        return location;
    }

    public void setLocation(LocationDTO[] location) {
        this.location = location;
    }

    public LocationDTO getLocation(int index) {
        return this.location[index];
    }

    public void setLocation(int index, LocationDTO value) {
        this.location[index] = value;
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
        // Uses seed 7 here rather than the 17 used elsewhere. For array fields HashCodeBuilder
        // hashes each element in turn with that element's own hashCode, so two containers holding
        // equal entries in the same order hash alike.
        return new HashCodeBuilder(7, 31).append(modificationDate).append(email).append(fax).append(location).append(messaging).append(mobilePhone).append(
                personId).append(phone).append(url).append(voip).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (getClass() == obj.getClass())) {
            CEPContainerDTO other = (CEPContainerDTO) obj;
            // Two arrays match only when they have the same length and pairwise-equal elements in
            // the same order, so reordered entries make containers unequal. A null array equals
            // only null, not an empty array.
            equals = new EqualsBuilder().append(modificationDate, other.modificationDate).append(email, other.email).append(fax, other.fax).append(location, other.location).append(
                    messaging, other.messaging).append(mobilePhone, other.mobilePhone).append(personId, other.personId).append(phone, other.phone).append(url,
                    other.url).append(voip, other.voip).isEquals();
        }
        return equals;
    }
}

/*
 * Adds a messenger string and the account on that messenger to the shared entry fields. Equality
 * covers both of them along with the inherited fields.
 */
package de.melvovel.services.coms.service.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class MessagingDTO extends AbstractCEPDTO {

    // Members
    private String messenger;
    private String messengerAccount;

    // Constructors
    public MessagingDTO() {
    }

    /**
     * Both messenger strings are stored as given, with no check that they are non-null.
     */
    public MessagingDTO(Long id, Integer priority, String comment, ClassifierDTO classifier, String messenger,
            String messengerAccount) {
        super(id, priority, comment, classifier);
        this.messenger = messenger;
        this.messengerAccount = messengerAccount;
    }

    // Getter/Setter
    public String getMessenger() {
        return messenger;
    }

    public void setMessenger(String messenger) {
        this.messenger = messenger;
    }

    public String getMessengerAccount() {
        return messengerAccount;
    }

    public void setMessengerAccount(String messengerAccount) {
        this.messengerAccount = messengerAccount;
    }

    // Default methods
    @Override
    public int hashCode() {
        // The no-argument HashCodeBuilder uses seed 17 and multiplier 37 and hashes only messenger
        // and messengerAccount. This agrees with equals because equal objects share these two
        // fields, so entries with the same two values but different ids share a hash.
        return new HashCodeBuilder().append(messenger).append(messengerAccount).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if (super.equals(obj) && (getClass() == obj.getClass())) {
            MessagingDTO other = (MessagingDTO) obj;
            equals = new EqualsBuilder().append(messenger, other.messenger).append(messengerAccount, other.messengerAccount).isEquals();
        }
        return equals;
    }
}

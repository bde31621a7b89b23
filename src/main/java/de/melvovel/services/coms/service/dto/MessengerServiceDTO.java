/*
 * Pairs a messenger string with a name for it. It overrides neither equals nor hashCode, so
 * instances compare by identity, and two objects with the same values are separate keys in a
 * HashSet or HashMap.
 */
package de.melvovel.services.coms.service.dto;

public class MessengerServiceDTO implements DataTransferObject {

    // Members
    private String messenger;
    private String messengerName;

    // Constructors
    public MessengerServiceDTO() {
    }

    public MessengerServiceDTO(String messenger, String messengerName) {
        this.messenger = messenger;
        this.messengerName = messengerName;
    }

    // Getter/Setter
    public String getMessenger() {
        return messenger;
    }

    public void setMessenger(String messenger) {
        this.messenger = messenger;
    }

    public String getMessengerName() {
        return messengerName;
    }

    public void setMessengerName(String messengerName) {
        this.messengerName = messengerName;
    }
}

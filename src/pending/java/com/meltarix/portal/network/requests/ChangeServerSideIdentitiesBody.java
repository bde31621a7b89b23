/*
 * Jackson request body describing one mail identity: address, display name, type, entry date and
 * four flags. createFromIdentity copies all of these from an Identity, and the setters let a
 * caller change single fields afterwards. With NON_NULL inclusion, any field left null is dropped
 * from the JSON, so a body with only some fields set carries just those keys.
 */
package com.meltarix.portal.network.requests;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltarix.portal.model.Identity;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChangeServerSideIdentitiesBody {


    @JsonProperty("type")
    private String type;

    @JsonProperty("entryDate")
    private String entryDate;

    @JsonProperty("address")
    private String address;

    @JsonProperty("displayName")
    private String displayName;

    /**
     * Flags are boxed Boolean so an unset flag stays null and is omitted from the JSON rather than
     * sent as false.
     */
    @JsonProperty("deletable")
    private Boolean deletable;

    @JsonProperty("pgpEnabled")
    private Boolean pgpEnabled;

    @JsonProperty("defaultSenderAddress")
    private Boolean defaultSenderAddress;

    @JsonProperty("defaultReceiverAddress")
    private Boolean defaultReceiverAddress;

    /**
     * Used by createFromIdentity; Jackson also needs a no-argument constructor to build this type
     * when reading JSON.
     */
    @SuppressWarnings("unused")
    public ChangeServerSideIdentitiesBody(){
        //mandatory no args constructor
    }

    /**
     * The JSON keys come from the field annotations above, not from these accessor names.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Boolean isDeletable() {
        return deletable;
    }

    public void setIsDeletable(Boolean deletable) {
        this.deletable = deletable;
    }

    public Boolean isPgpEnabled() {
        return pgpEnabled;
    }

    public void setPgpEnabled(Boolean pgpEnabled) {
        this.pgpEnabled = pgpEnabled;
    }

    public Boolean isDefaultSenderAddress() {
        return defaultSenderAddress;
    }

    public void setIsDefaultSenderAddress(Boolean defaultSenderAddress) {
        this.defaultSenderAddress = defaultSenderAddress;
    }

    public Boolean isDefaultReceiverAddress() {
        return defaultReceiverAddress;
    }

    public void setIsDefaultReceiverAddress(Boolean defaultReceiverAddress) {
        this.defaultReceiverAddress = defaultReceiverAddress;
    }

    /**
     * identity must not be null, since its getters are called directly; any value they return as
     * null leaves that key out of the serialized body.
     */
    public static ChangeServerSideIdentitiesBody createFromIdentity(Identity identity) {
        ChangeServerSideIdentitiesBody body = new ChangeServerSideIdentitiesBody();
        body.setAddress(identity.getEmail());
        body.setType(identity.getType());
        body.setIsDefaultSenderAddress(identity.isDefaultSender());
        body.setIsDefaultReceiverAddress(identity.isDefaultReceiver());
        body.setDisplayName(identity.getName());
        body.setPgpEnabled(identity.isPGPEnabled());
        body.setIsDeletable(identity.isDeletable());
        body.setEntryDate(identity.getEntryDate());
        return body;
    }

    /**
     * Lists every field including null ones, unlike the JSON output, which skips nulls.
     */
    @Override
    public String toString() {
        return "ChangeServerSideIdentitiesBody{" +
                "type='" + type + '\'' +
                ", entryDate='" + entryDate + '\'' +
                ", address='" + address + '\'' +
                ", displayName='" + displayName + '\'' +
                ", deletable=" + deletable +
                ", pgpEnabled=" + pgpEnabled +
                ", defaultSenderAddress=" + defaultSenderAddress +
                ", defaultReceiverAddress=" + defaultReceiverAddress +
                '}';
    }
}

/*
 * Holds the four string values of a push registration request and exposes them through getters
 * whose @JsonGetter names set the keys Jackson writes.
 */
package com.meltarix.portal.network.requests;

import com.fasterxml.jackson.annotation.JsonGetter;

public class RegisterPushBody {
    private String clientId;
    private String notificationType;
    private String pushReceiverURN;
    /**
     * One string, not a list: it is carried exactly as passed in, with no joining or splitting
     * here.
     */
    private String folderIds;

    public RegisterPushBody(final String clientId, final String notificationType, final String pushReceiverURN, final String folderIds) {
        this.clientId = clientId;
        this.notificationType = notificationType;
        this.pushReceiverURN = pushReceiverURN;
        this.folderIds = folderIds;
    }

    /**
     * The annotation value, not the method name, sets the JSON key, so renaming a getter leaves
     * the output unchanged.
     */
    @JsonGetter("clientId")
    public String getClientId() {
        return this.clientId;
    }

    @JsonGetter("notificationType")
    public String getNotificationType() {
        return this.notificationType;
    }

    @JsonGetter("pushReceiverURN")
    public String getPushReceiverURN() {
        return this.pushReceiverURN;
    }

    @JsonGetter("folderIds")
    public String getFolderIds() {
        return this.folderIds;
    }

}

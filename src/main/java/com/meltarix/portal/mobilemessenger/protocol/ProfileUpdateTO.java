/*
 * Describes a partial profile update for one user. Each of picture, status, nickname and timezone
 * has a value plus a flag saying whether it should change. UpdateBuilder fills an instance: its
 * update and clear methods set the value, with clear storing null, and raise the flag, and build
 * refuses an instance with no flag raised. The picture is held Base64-encoded and decoded back to
 * bytes on request.
 */
package com.meltarix.portal.mobilemessenger.protocol;

import com.meltarix.portal.mobilemessenger.util.StringUtils;

public class ProfileUpdateTO {

    private final String currentUserJid;
    private String encodedPicture;
    private String status;
    private String nickname;
    private String timezone;
    /**
     * The flags separate "leave unchanged" from "set to null": a cleared field is null with its
     * flag true.
     */
    private boolean pictureUpdateNeeded;
    private boolean statusUpdateNeeded;
    private boolean nicknameUpdateNeeded;
    private boolean timezoneUpdateNeeded;

    public ProfileUpdateTO(String currentUserJid) {
        this.currentUserJid = currentUserJid;
    }

    public String getCurrentUserJid() {
        return currentUserJid;
    }
    public String getEncodedPicture() {
        return encodedPicture;
    }

    /**
     * Returns an empty array rather than null when no picture is encoded, which is also the result
     * after clearPicture; otherwise it decodes the Base64 text.
     */
    public byte[] getPicture() {
        if(encodedPicture == null) return new byte[0];
        return StringUtils.decodeBase64(encodedPicture);
    }

    public String getStatus() {
        return status;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTimezone() {
        return timezone;
    }


    public boolean isPictureUpdateNeeded() {
        return pictureUpdateNeeded;
    }
    public boolean isStatusUpdateNeeded() {
        return statusUpdateNeeded;
    }
    public boolean isNicknameUpdateNeeded() {
        return nicknameUpdateNeeded;
    }
    public boolean isTimezoneUpdateNeeded() {
        return timezoneUpdateNeeded;
    }

    // Builder pattern

    /**
     * Helper Class to create an ProfileUpdateTO.
     */
    public static class UpdateBuilder {
        /**
         * The instance under construction; build returns this same object, so any later builder
         * calls still change it.
         */
        ProfileUpdateTO updateTO;

        private UpdateBuilder(String currentUserJid) {
            updateTO = new ProfileUpdateTO(currentUserJid);
        }

        public static UpdateBuilder create(String currentUserJid) {
            return new UpdateBuilder(currentUserJid);
        }

        public UpdateBuilder updatePicture(byte[] picture) {
            // A null picture is stored as null yet still flagged, so updatePicture(null) acts like
            // clearPicture.
            updateTO.encodedPicture = picture == null ? null : StringUtils.toBase64(picture);
            updateTO.pictureUpdateNeeded = true;
            return this;
        }

        public UpdateBuilder clearPicture() {
            updateTO.encodedPicture = null;
            updateTO.pictureUpdateNeeded = true;
            return this;
        }

        public UpdateBuilder updateStatus(String status) {
            updateTO.status = status;
            updateTO.statusUpdateNeeded = true;
            return this;
        }

        public UpdateBuilder clearStatus() {
            updateTO.status = null;
            updateTO.statusUpdateNeeded = true;
            return this;
        }

        public UpdateBuilder updateNickname(String nickname) {
            updateTO.nickname = nickname;
            updateTO.nicknameUpdateNeeded = true;
            return this;
        }

        public UpdateBuilder clearNickname() {
            updateTO.nickname = null;
            updateTO.nicknameUpdateNeeded = true;
            return this;
        }

        public UpdateBuilder updateTimezone(String timezone) {
            updateTO.timezone = timezone;
            updateTO.timezoneUpdateNeeded = true;
            return this;
        }

        public UpdateBuilder clearTimezone() {
            updateTO.timezone = null;
            updateTO.timezoneUpdateNeeded = true;
            return this;
        }

        public ProfileUpdateTO build() {
            // Rejects a builder on which no update or clear method was called; for example,
            // create(jid).build() throws IllegalStateException.
            if (!(updateTO.isPictureUpdateNeeded() || updateTO.isStatusUpdateNeeded() || updateTO.isNicknameUpdateNeeded() || updateTO.isTimezoneUpdateNeeded())) {
                throw new IllegalStateException("Nothing set to update");
            }
            return updateTO;
        }
    }
}

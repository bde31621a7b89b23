/*
 * Holds one native message ad as read from JSON through the annotated fields, plus local state
 * such as read and deleted flags, last tracking time and validity, and carries it between Android
 * components as a Parcelable. The CREATOR reads fields in exactly the order writeToParcel writes
 * them, so a field added to one must be added at the same position in the other. The nested
 * Tracking and Icons objects are created eagerly, so the delegate getters and setters for click,
 * delete and display URLs and for icon URIs work before any JSON is bound.
 */
package com.meltarix.portal.ads.nma;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

/**
 * This class represents a Native Message Ad.
 */
public class NativeMessageAdResponse implements Parcelable {

    /**
     * Matched anywhere inside contentUrl by isFreereaderAd, not only at its start.
     */
    public static final String MARKTJAGD_PREFIX = "marktjagd://";
    /**
     * Stays empty until setUuid is called or getUuid first runs, which then fills it with a random
     * UUID.
     */
    private String uuid;
    /**
     * Not written to the parcel, so a copy built by CREATOR always has it null.
     */
    private String accountUuid;

    @JsonProperty("sender")
    private String sender;

    @JsonProperty("subject")
    private String subject;

    @JsonProperty("preview")
    private String previewText;

    @JsonProperty("icons")
    private Icons icons = new Icons();

    @JsonProperty("contentUrl")
    private String contentUrl;

    /**
     * Starts as an empty string rather than null, and is parceled, so an unset value comes back
     * empty after a round trip.
     */
    private String htmlContent = "";

    @JsonProperty("position")
    private int position;

    @JsonProperty("tracking")
    private final Tracking tracking = new Tracking();

    @JsonProperty("promotext")
    private String promotext;

    /**
     * Seconds since the epoch, not milliseconds, because shouldCallTracker compares it with the
     * current time divided by 1000; the default zero makes the tracker due at once.
     */
    private long lastTracked;

    @JsonProperty("optoutUrl")
    private String optoutUrl;

    /**
     * Defaults to -1 when no validity has been set.
     */
    private long validUntil = -1;

    /**
     * isDeleted and isRead are local flags that are not parceled, so unparceled copies start with
     * both false.
     */
    private boolean isDeleted;

    private boolean isRead;

    /**
     * The parcelable creator.
     */
    public static final Parcelable.Creator<NativeMessageAdResponse> CREATOR = new Parcelable.Creator<NativeMessageAdResponse>() {
        @Override
        public NativeMessageAdResponse createFromParcel(final Parcel source) {
            // Starts from the default constructor, so icons and tracking already exist and the
            // setters below can fill them; every read must mirror the order in writeToParcel.
            NativeMessageAdResponse nma = new NativeMessageAdResponse();
            nma.sender = source.readString();
            nma.subject = source.readString();
            nma.previewText = source.readString();
            nma.icons.setHighUri(source.readString());
            nma.icons.setLowUri(source.readString());
            nma.contentUrl = source.readString();
            nma.htmlContent = source.readString();
            nma.position = source.readInt();
            // Read after position because that is where writeToParcel writes it; a null written
            // for a never-generated id comes back null, and getUuid will then create a new random
            // one.
            nma.uuid = source.readString();
            nma.tracking.setClickUrl(source.readString());
            nma.tracking.setDeleteUrl(source.readString());
            // A null array written by writeStringArray comes back null here, replacing the empty
            // default.
            nma.tracking.setDisplayUrls(source.createStringArray());
            nma.promotext = source.readString();
            nma.lastTracked = source.readLong();
            nma.optoutUrl = source.readString();
            nma.validUntil = source.readLong();
            return nma;
        }

        @Override
        public NativeMessageAdResponse[] newArray(final int size) {
            return new NativeMessageAdResponse[size];
        }
    };

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getUuid() {
        // Generates and stores a random UUID when the field is null or empty, so repeated calls
        // return the same id for this instance.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getSender() {
        return sender;
    }

    public String getSubject() {
        return subject;
    }

    public String getPreviewText() {
        return previewText;
    }

    public Icons getIcons() {
        return icons;
    }

    public void setIcons(Icons icons) {
        this.icons = icons;
    }

    public void setPromotext(String promotext) {
        this.promotext = promotext;
    }

    public String getPromotext() {
        return promotext;
    }

    public String getIconURI() {
        // Only the high-resolution URI is exposed here; the low one is reached through getIcons.
        return icons.getHighUri();
    }

    public void setIconURI(String iconURI) {
        icons.setHighUri(iconURI);
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    /**
     * Sets the HTML content of the NMA.
     * @param htmlContent The HTML content
     */
    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    /**
     * Sets the position of the NMA.
     * @param position The position of the NMA
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Gets the position of the NMA.
     * @return The position of the NMA
     */
    public int getPosition() {
        return position;
    }

    /**
     * Converts the backend position into a list position by decrementing it, never going below zero.
     * @return The position in the list
     */
    public int getListPosition() {
        // For example, backend position 3 gives 2, while 1, 0 and negative positions all give 0.
        return Math.max(0, position - 1);
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setPreviewText(String previewText) {
        this.previewText = previewText;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getTrackingDelete() {
        return tracking.getDeleteUrl();
    }

    public void setTrackingDelete(String deleteUrl) {
        tracking.setDeleteUrl(deleteUrl);
    }

    /**
     * Gets the tracking display URLs.
     * @return The display URLs
     */
    public String[] getTrackingDisplay() {
        return tracking.getDisplayUrls();
    }

    public void setTrackingDisplay(String[] displayUrls) {
        tracking.setDisplayUrls(displayUrls);
    }

    /**
     * Gets the tracking click URL.
     * @return The click URL
     */
    public String getTrackingClick() {
        return tracking.getClickUrl();
    }

    public void setTrackingClick(String clickUrl) {
        tracking.setClickUrl(clickUrl);
    }

    /**
     * Sets last tracked time.
     * @param lastTracked The last time the tracker URLs were called
     */
    public void setLastTracked(long lastTracked) {
        this.lastTracked = lastTracked;
    }

    public long getLastTracked() {
        return lastTracked;
    }

    public long getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(long validUntil) {
        this.validUntil = validUntil;
    }

    /**
     * Sets the opt out URL.
     * @param optoutUrl The opt out URL
     */
    public void setOptOutUrl(String optoutUrl) {
        this.optoutUrl = optoutUrl;
    }

    public String getOptOutUrl() {
        return optoutUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sender);
        dest.writeString(subject);
        dest.writeString(previewText);
        dest.writeString(icons.getHighUri());
        dest.writeString(icons.getLowUri());
        dest.writeString(contentUrl);
        dest.writeString(htmlContent);
        dest.writeInt(position);
        // Writes the raw field instead of calling getUuid, so an id that was never generated is
        // sent as null.
        dest.writeString(uuid);
        dest.writeString(tracking.getClickUrl());
        dest.writeString(tracking.getDeleteUrl());
        dest.writeStringArray(tracking.getDisplayUrls());
        dest.writeString(promotext);
        dest.writeLong(lastTracked);
        dest.writeString(optoutUrl);
        dest.writeLong(validUntil);
    }

    public boolean shouldCallTracker() {
        long now = System.currentTimeMillis() / 1000L;
        long dayInSeconds = 24 * 60 * 60;
        // True only when more than a full day has passed since lastTracked. With now at 1,000,000
        // and lastTracked at 913,600 the sum is exactly 1,000,000, which is not less than now, so
        // it returns false; one second later it returns true.
        return lastTracked + dayInSeconds < now;
    }

    /**
     * Checks if this is a free reader ad.
     * @return True if this is a free reader NMA
     */
    public boolean isFreereaderAd() {
        // A null contentUrl counts as not a free reader ad instead of throwing.
        return contentUrl != null && contentUrl.contains(MARKTJAGD_PREFIX);
    }

    /**
     * Checks if the NMA is valid.
     * @return True, if NMA is valid
     */
    public boolean isValidNma() {
        // All three of contentUrl, sender and subject must be non-null and non-empty; icons,
        // tracking and preview text are not checked.
        return !TextUtils.isEmpty(contentUrl) && !TextUtils.isEmpty(sender) && !TextUtils.isEmpty(subject);
    }

    public static class Tracking {
        @JsonProperty("click")
        private String clickUrl;

        @JsonProperty("delete")
        private String deleteUrl;

        /**
         * Defaults to an empty array so a response without display URLs still yields a non-null
         * array, unless null is set explicitly or comes from a parcel.
         */
        @JsonProperty("display")
        private String[] displayUrls = {};

        public String getDeleteUrl() {
            return deleteUrl;
        }

        public void setDeleteUrl(String deleteUrl) {
            this.deleteUrl = deleteUrl;
        }

        public String[] getDisplayUrls() {
            return displayUrls;
        }

        public void setDisplayUrls(String[] displayUrls) {
            this.displayUrls = displayUrls;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }
    }

    public static class Icons {
        @JsonProperty("low")
        private String lowUri;
        @JsonProperty("high")
        private String highUri;

        public String getLowUri() {
            return lowUri;
        }

        public String getHighUri() {
            return highUri;
        }

        public void setLowUri(String lowUri) {
            this.lowUri = lowUri;
        }

        public void setHighUri(String highUri) {
            this.highUri = highUri;
        }
    }
}

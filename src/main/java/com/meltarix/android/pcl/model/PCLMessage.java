/*
 * Holds one message's content, actions, validity window and display state, and converts it between
 * three forms: an Android Parcel, a ContentValues set for database writes, and a Cursor row for
 * database reads. The Parcel constructor and fromCursor both delegate to the private all-fields
 * constructor, so every path that builds a populated instance fills the same fields in the same
 * order. writeToParcel and the Parcel constructor must agree field by field on order and width.
 * toContentValues and fromCursor must agree on column names. Tracking data travels only through
 * the Parcel path, so an instance built by fromCursor always has null tracking data.
 */
package com.meltarix.android.pcl.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PCLMessage implements Parcelable {

    /**
     * Intended values for type and displayType; setType, setDisplayType and every constructor
     * store any int without checking it against these constants.
     */
    public static final int TYPE_FULLSCREEN = 1;
    public static final int TYPE_LIST_ITEM = 3;
    public static final int DISPLAY_TYPE_NORMAL = 1;
    public static final int DISPLAY_TYPE_PERSISTENT = 2;

    /**
     * Source-retained annotations carry no value list and are discarded at compile time, so they
     * add no check on the ints they mark.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PCLType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayType {}

    /**
     * Stored under the database column "_id" rather than "id", as both toContentValues and
     * fromCursor use.
     */
    private String id;
    private @PCLType int type;
    private String campaign;
    private String variant;
    /**
     * Kept as raw longs; nothing in this class compares them with each other or with the current
     * time.
     */
    private long validFrom;
    private long validUntil;
    private String firstAction;
    private String secondAction;
    private String firstActionText;
    private String secondActionText;
    private boolean firstActionHighlight;
    private boolean secondActionHighlight;
    private boolean important;
    private String headline;
    private String subtitle;
    private String text;
    /**
     * Persisted under the shorter column "image", and iconUrl under "icon"; any rename must change
     * toContentValues and fromCursor together.
     */
    private String imageUrl;
    private String iconUrl;
    private long shownAt;
    private String userAction;

    private String displayFilter;
    /**
     * Copied as an int through every conversion; nothing here increments it.
     */
    private int displayCounter;
    private @DisplayType int displayType;

    private boolean showNewBadge;
    private String trackerSectionPrefix;
    private String tag;
    /**
     * Persisted under the column "isActive", not "active".
     */
    private boolean active;
    /**
     * Optional; null means no tracking data. Only writeToParcel and the Parcel constructor carry
     * it, so database round trips drop it and callers must set it again after fromCursor.
     */
    private UclTrackingData uclTrackingData;

    /**
     * Leaves every field at its Java default: null strings, zero numbers and false flags, so type
     * and displayType start at 0, which matches none of the constants above.
     */
    public PCLMessage() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public @PCLType int getType() {
        return type;
    }

    public void setType(@PCLType int type) {
        this.type = type;
    }

    public long getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    public long getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(long validUntil) {
        this.validUntil = validUntil;
    }

    public String getFirstAction() {
        return firstAction;
    }

    public void setFirstAction(String firstAction) {
        this.firstAction = firstAction;
    }

    public String getSecondAction() {
        return secondAction;
    }

    public void setSecondAction(String secondAction) {
        this.secondAction = secondAction;
    }

    public String getFirstActionText() {
        return firstActionText;
    }

    public void setFirstActionText(String firstActionText) {
        this.firstActionText = firstActionText;
    }

    public String getSecondActionText() {
        return secondActionText;
    }

    public void setSecondActionText(String secondActionText) {
        this.secondActionText = secondActionText;
    }

    public boolean isFirstActionHighlight() {
        return firstActionHighlight;
    }

    public void setFirstActionHighlight(boolean firstActionHighlight) {
        this.firstActionHighlight = firstActionHighlight;
    }

    public boolean isSecondActionHighlight() {
        return secondActionHighlight;
    }

    public void setSecondActionHighlight(boolean secondActionHighlight) {
        this.secondActionHighlight = secondActionHighlight;
    }

    public boolean isImportant() {
        return important;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getShownAt() {
        return shownAt;
    }

    public void setShownAt(long shownAt) {
        this.shownAt = shownAt;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String getUserAction() {
        return userAction;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDisplayFilter() {
        return displayFilter;
    }

    public void setDisplayFilter(String displayFilter) {
        this.displayFilter = displayFilter;
    }

    public int getDisplayCounter() {
        return displayCounter;
    }

    public void setDisplayCounter(int counter) {
        this.displayCounter = counter;
    }

    public @DisplayType int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(@DisplayType int type) {
        this.displayType = type;
    }

    public boolean isShowNewBadge() {
        return showNewBadge;
    }

    public void setShowNewBadge(boolean showNewBadge) {
        this.showNewBadge = showNewBadge;
    }

    public String getTrackerSectionPrefix() {
        return trackerSectionPrefix;
    }

    public void setTrackerSectionPrefix(String trackerSectionPrefix) {
        this.trackerSectionPrefix = trackerSectionPrefix;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public UclTrackingData getUclTrackingData() {
        return uclTrackingData;
    }

    public void setUclTrackingData(UclTrackingData uclTrackingData) {
        this.uclTrackingData = uclTrackingData;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, because a Parcel has no field
     * names. If one write is added, removed or moved without the matching read, every later value
     * shifts: for example, an extra string after id would make the following readInt consume
     * string data as the type.
     */
    public PCLMessage(Parcel in) {
        this(
                in.readString(),
                in.readInt(),
                in.readString(),
                in.readString(),
                in.readLong(),
                in.readLong(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readByte() != 0,
                in.readByte() != 0,
                in.readByte() != 0,
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readLong(),
                in.readString(),
                in.readString(),
                in.readInt(),
                in.readInt(),
                in.readByte() != 0,
                in.readString(),
                in.readString(),
                in.readByte() != 0);
        // Tracking data comes last, behind a presence byte, as writeToParcel writes it.
        if (in.readByte() != 0) {
            // Passes the three strings in the order writeToParcel wrote them: component name,
            // media code, then funnel entry point.
            uclTrackingData = new UclTrackingData(in.readString(), in.readString(), in.readString());
        }
    }

    /**
     * Shared by the Parcel and Cursor paths. Many neighbouring parameters are Strings, so swapping
     * two arguments at either call site still compiles and silently moves data into the wrong
     * field. It does not set uclTrackingData, which stays null unless the Parcel constructor sets
     * it afterward.
     */
    private PCLMessage(
            String id,
            @PCLType int type,
            String campaign,
            String variant,
            long validFrom,
            long validUntil,
            String firstAction,
            String secondAction,
            String firstActionText,
            String secondActionText,
            boolean firstActionHighlight,
            boolean secondActionHighlight,
            boolean important,
            String headline,
            String subtitle,
            String text,
            String imageUrl,
            String iconUrl,
            long shownAt,
            String userAction,
            String displayFilter,
            int displayCounter,
            @DisplayType int displayType,
            boolean showNewBadge,
            String trackerSectionPrefix,
            String tag,
            boolean active) {
        this.id = id;
        this.type = type;
        this.campaign = campaign;
        this.variant = variant;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstActionText = firstActionText;
        this.secondActionText = secondActionText;
        this.firstActionHighlight = firstActionHighlight;
        this.secondActionHighlight = secondActionHighlight;
        this.important = important;
        this.headline = headline;
        this.subtitle = subtitle;
        this.text = text;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        this.shownAt = shownAt;
        this.userAction = userAction;
        this.displayFilter = displayFilter;
        this.displayCounter = displayCounter;
        this.displayType = displayType;
        this.showNewBadge = showNewBadge;
        this.trackerSectionPrefix = trackerSectionPrefix;
        this.tag = tag;
        this.active = active;
    }

    /**
     * Android's Parcelable contract looks up this public static field to rebuild instances and
     * arrays when a parcel is read.
     */
    public static final Creator<PCLMessage> CREATOR = new Creator<PCLMessage>() {
        @Override
        public PCLMessage createFromParcel(Parcel in) {
            return new PCLMessage(in);
        }

        @Override
        public PCLMessage[] newArray(int size) {
            return new PCLMessage[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each boolean as a byte, 1 for true and 0 for false, which the Parcel constructor
     * reads back with "!= 0". The flags argument is ignored, so the output is the same whatever
     * flags the caller passes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeInt(type);
        parcel.writeString(campaign);
        parcel.writeString(variant);
        parcel.writeLong(validFrom);
        parcel.writeLong(validUntil);
        parcel.writeString(firstAction);
        parcel.writeString(secondAction);
        parcel.writeString(firstActionText);
        parcel.writeString(secondActionText);
        parcel.writeByte((byte) (firstActionHighlight ? 1 : 0));
        parcel.writeByte((byte) (secondActionHighlight ? 1 : 0));
        parcel.writeByte((byte) (important ? 1 : 0));
        parcel.writeString(headline);
        parcel.writeString(subtitle);
        parcel.writeString(text);
        parcel.writeString(imageUrl);
        parcel.writeString(iconUrl);
        parcel.writeLong(shownAt);
        parcel.writeString(userAction);
        parcel.writeString(displayFilter);
        parcel.writeInt(displayCounter);
        parcel.writeInt(displayType);
        parcel.writeByte((byte) (showNewBadge ? 1 : 0));
        parcel.writeString(trackerSectionPrefix);
        parcel.writeString(tag);
        parcel.writeByte((byte) (active ? 1 : 0));
        // The presence byte lets the reader decide whether three more strings follow. Without it,
        // a null object and a present one would be indistinguishable, and the reader could consume
        // bytes that belong to something else.
        parcel.writeByte((byte) (uclTrackingData != null ? 1 : 0));
        if (uclTrackingData != null) {
            parcel.writeString(uclTrackingData.getComponentName());
            parcel.writeString(uclTrackingData.getMediaCode());
            parcel.writeString(uclTrackingData.getFunnelEntryPoint());
        }
    }

    /**
     * Builds one row keyed by column name for an insert or update. Booleans go in as Boolean
     * values, which SQLite stores as 1 or 0; fromCursor then turns those back into flags with "==
     * 1". uclTrackingData is not included.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", id);
        contentValues.put("type", type);
        contentValues.put("campaign", campaign);
        contentValues.put("variant", variant);
        contentValues.put("validFrom", validFrom);
        contentValues.put("validUntil", validUntil);
        contentValues.put("firstAction", firstAction);
        contentValues.put("secondAction", secondAction);
        contentValues.put("firstActionText", firstActionText);
        contentValues.put("secondActionText", secondActionText);
        // A true highlight flag is stored as 1 and read back by fromCursor as true; a false flag
        // is stored as 0 and read back as false.
        contentValues.put(
                "firstActionHighlight", firstActionHighlight);
        contentValues.put(
                "secondActionHighlight", secondActionHighlight);
        contentValues.put("important", important);
        contentValues.put("headline", headline);
        contentValues.put("subtitle", subtitle);
        contentValues.put("text", text);
        contentValues.put("image", imageUrl);
        contentValues.put("icon", iconUrl);
        contentValues.put("shownAt", shownAt);
        contentValues.put("userAction", userAction);
        contentValues.put("displayFilter", displayFilter);
        contentValues.put("displayCounter", displayCounter);
        contentValues.put("displayType", displayType);
        contentValues.put("showNewBadge", showNewBadge);
        contentValues.put("trackerSectionPrefix", trackerSectionPrefix);
        contentValues.put("tag", tag);
        // The key must match the "isActive" column that fromCursor reads.
        contentValues.put("isActive", active);
        return contentValues;
    }

    /**
     * Reads whichever row the cursor currently points at, so the caller must position it first,
     * for example with moveToFirst or moveToNext. getColumnIndexOrThrow throws
     * IllegalArgumentException if any of the named columns is missing from the query projection.
     * Each boolean is true only when its column holds exactly 1: a stored 1 gives true, while 0 or
     * 2 gives false.
     */
    public static PCLMessage fromCursor(Cursor cursor) {
        return new PCLMessage(
                cursor.getString(cursor.getColumnIndexOrThrow("_id")),
                cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                cursor.getString(cursor.getColumnIndexOrThrow("campaign")),
                cursor.getString(cursor.getColumnIndexOrThrow("variant")),
                cursor.getLong(cursor.getColumnIndexOrThrow("validFrom")),
                cursor.getLong(cursor.getColumnIndexOrThrow("validUntil")),
                cursor.getString(cursor.getColumnIndexOrThrow("firstAction")),
                cursor.getString(cursor.getColumnIndexOrThrow("secondAction")),
                cursor.getString(cursor.getColumnIndexOrThrow("firstActionText")),
                cursor.getString(cursor.getColumnIndexOrThrow("secondActionText")),
                cursor.getInt(cursor.getColumnIndexOrThrow("firstActionHighlight")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow("secondActionHighlight")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow("important")) == 1,
                cursor.getString(cursor.getColumnIndexOrThrow("headline")),
                cursor.getString(cursor.getColumnIndexOrThrow("subtitle")),
                cursor.getString(cursor.getColumnIndexOrThrow("text")),
                cursor.getString(cursor.getColumnIndexOrThrow("image")),
                cursor.getString(cursor.getColumnIndexOrThrow("icon")),
                cursor.getLong(cursor.getColumnIndexOrThrow("shownAt")),
                cursor.getString(cursor.getColumnIndexOrThrow("userAction")),
                cursor.getString(cursor.getColumnIndexOrThrow("displayFilter")),
                cursor.getInt(cursor.getColumnIndexOrThrow("displayCounter")),
                cursor.getInt(cursor.getColumnIndexOrThrow("displayType")),
                cursor.getInt(cursor.getColumnIndexOrThrow("showNewBadge")) == 1,
                cursor.getString(cursor.getColumnIndexOrThrow("trackerSectionPrefix")),
                cursor.getString(cursor.getColumnIndexOrThrow("tag")),
                cursor.getInt(cursor.getColumnIndexOrThrow("isActive")) == 1
        );
    }
}

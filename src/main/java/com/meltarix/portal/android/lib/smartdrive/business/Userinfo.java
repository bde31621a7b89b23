/*
 * Holds the user's account, limits, quotas and system-folder aliases, read by Jackson from the
 * JSON fields account, limits, quotas and aliases. Aliases arrive as a plain string map and are
 * wrapped in an Aliases object on the first getAliases call. Quotas can also be built from cursor
 * rows, one row per quota type. Limits and Account carry microorm Column mappings and compare by
 * value in equals and hashCode.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import android.database.Cursor;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;

import org.chalup.microorm.annotations.Column;

import timber.log.Timber;

/**
 * Contains user information: account, aliases, limits and quotas.
 */
public class Userinfo {

    @JsonProperty("account")
    Account account;

    @JsonProperty("limits")
    Limits limits;

    @JsonProperty("quotas")
    Quotas quotas;

    /**
     * Deserialized as a HashMap of String to String. Its keys are matched against SystemFolder
     * enum names.
     */
    @JsonProperty("aliases")
    @JsonDeserialize(as = HashMap.class, contentAs = String.class, keyAs = String.class)
    Map<String, String> aliasMap;

    /**
     * Has no JsonProperty; it is filled only by getAliases.
     */
    Aliases aliases;

    public Account getAccount() {
        return this.account;
    }

    /**
     * Return alias object.
     * @return alias object.
     */
    public Aliases getAliases() {
        // Built once and then reused. Aliases keeps a reference to aliasMap rather than a copy, so
        // both read the same map.
        if (aliases == null) {
            aliases = new Aliases(aliasMap);
        }
        return aliases;
    }

    public Limits getLimits() {
        return limits;
    }

    public Quotas getQuotas() {
        return quotas;
    }


    @Override
    public String toString() {
        // aliases prints as null until getAliases has been called at least once.
        return "Userinfo{"
                + "account=" + account
                + ", aliasMap=" + aliasMap
                + ", aliases=" + aliases
                + ", limits=" + limits
                + ", quotas=" + quotas
                + '}';
    }

    /**
     * Quota class.
     *
     */
    public static class Quotas {


        @JsonProperty("userTrafficUpload")
        QuotaDefinition userTrafficUpload;

        @JsonProperty("userTrafficDownload")
        QuotaDefinition userTrafficDownload;

        /**
         * Marked as not required, so JSON without this field leaves it null.
         */
        @JsonProperty(value = "numberResource", required = false)
        QuotaDefinition numberResource;

        @JsonProperty("guestTraffic")
        QuotaDefinition guestTraffic;

        @JsonProperty("contentSize")
        QuotaDefinition contentSize;

        /**
         * Reads from the cursor's current position to its end and leaves the cursor past the last
         * row without closing it. Each row fills the field for its type, and a later row of the
         * same type replaces an earlier one.
         */
        public Quotas(Cursor cursor) {

            while (cursor.moveToNext()) {

                // The type comes from the "quota" column of the current row.
                Contract.QUOTA_TYPES type = Contract.QUOTA_TYPES.fromString(cursor.getString(cursor.getColumnIndex("quota")));

                switch (type) {
                    case TRAFFIC_UPLOAD:
                        // QuotaDefinition reads its values from the row the cursor is on now.
                        userTrafficUpload = new QuotaDefinition(cursor);
                        break;
                    case GUEST_TRAFFIC:
                        guestTraffic = new QuotaDefinition(cursor);
                        break;
                    case TRAFFIC_DOWNLOAD:
                        userTrafficDownload = new QuotaDefinition(cursor);
                        break;
                    case NUMBER_RESOURCES:
                        numberResource = new QuotaDefinition(cursor);
                        break;
                    case CONTENT_SIZE:
                        contentSize = new QuotaDefinition(cursor);
                        break;
                    // Types with no matching field are only logged, and the row is skipped.
                    default:
                        Timber.e("Unknown type:" + type);
                }
            }

        }

        /**
         * The no-argument constructor used when Jackson builds this class from JSON.
         */
        public Quotas() {
        }

        /**
         * Returns the field for the given type. It returns null for types without a field and for
         * quotas that were never set.
         */
        public QuotaDefinition get(Contract.QUOTA_TYPES type) {
            QuotaDefinition result;

            switch (type) {
                case TRAFFIC_UPLOAD:
                    result = userTrafficUpload;
                    break;
                case GUEST_TRAFFIC:
                    result = guestTraffic;
                    break;
                case TRAFFIC_DOWNLOAD:
                    result = userTrafficDownload;
                    break;
                case NUMBER_RESOURCES:
                    result = numberResource;
                    break;
                case CONTENT_SIZE:
                    result = contentSize;
                    break;
                default:
                    Timber.w("QuotaDefintion get not implemented for " + type + " will return null");
                    result = null;
            }
            return result;
        }
    }

    /**
     * Contains information obout limits.
     */
    public static class Limits {

        @Column("fileSize")
        @JsonProperty("fileSize")
        public long fileSize;

        @Column("pathLength")
        @JsonProperty("pathLength")
        public int pathLength;

        @Column("resourcesPerContainer")
        @JsonProperty("resourcesPerContainer")
        public int resourcesPerContainer;

        @Column("maxGuestsPerRequest")
        @JsonProperty("maxGuestsPerRequest")
        public int maxGuestsPerRequest;

        /**
         * Objects are equal only if they have the same runtime class and all four fields are
         * equal, so a subclass instance never equals a Limits.
         */
        @Override
        public boolean equals(Object other) {
            boolean result = false;
            if (this == other) {
                result = true;
            } else if (other != null && getClass() == other.getClass()) {
                Limits otherLimits = (Limits) other;
                if (fileSize == otherLimits.fileSize
                        && maxGuestsPerRequest == otherLimits.maxGuestsPerRequest
                        && pathLength == otherLimits.pathLength
                        && resourcesPerContainer == otherLimits.resourcesPerContainer) {
                    result = true;
                }
            }
            return result;
        }

        @Override
        public int hashCode() {
            // Folds the long into an int the same way Long.hashCode does, then mixes in each int
            // field with multiplier 31, using the same fields as equals.
            int hashCode = (int) (fileSize ^ (fileSize >>> 32));
            hashCode = 31 * hashCode + pathLength;
            hashCode = 31 * hashCode + resourcesPerContainer;
            hashCode = 31 * hashCode + maxGuestsPerRequest;
            return hashCode;
        }
    }

    /**
     * Contains information about the aliases.
     */
    public static class Aliases {

        /**
         * Maps SystemFolder enum names to resource keys.
         */
        final Map<String, String> definedSysFolders;

        public Aliases(Map<String, String> definedSysFolders) {
            this.definedSysFolders = definedSysFolders;
        }

        public String getRoot() {
            return getResourceKey(Contract.SystemFolder.ROOT);
        }

        public String getMount() {
            return getResourceKey(Contract.SystemFolder.MOUNT);
        }

        public String getTrash() {
            return getResourceKey(Contract.SystemFolder.TRASH);
        }

        public String getResourceKey(Contract.SystemFolder sysFolder) {
            // Looks up the enum name(). It returns null if the alias is absent or if the map holds
            // a null value.
            return definedSysFolders.get(sysFolder.name());
        }

        /**
         * Determines if a feature is enabled.
         * Features are enabled if there is a system folder for them.
         *
         * <code>isFeatureEnabled(Contract.SystemFolder.MOUNT)</code>
         *
         * @param sysFolder Representation of the systemFolder as definide in Contracts
         * @return true if the system folder exists in aliases.
         */
        public boolean isFeatureEnabled(Contract.SystemFolder sysFolder) {
            // Checks only that the key is present, so an alias with an empty value still counts as
            // enabled.
            return definedSysFolders.containsKey(sysFolder.name());
        }

        /**
         * Returns the systemFolder which corresponds to the given resourceKey.
         *
         * @param resourceKey Resource key identifying system folder.
         * @return systemFolder The folder found with the given resourceKey, or null.
         */

        public Contract.SystemFolder RestFSClient(String resourceKey) {

            // Scans the folders in enum declaration order and returns the first one whose key
            // matches. Folders with a missing or empty key are skipped, so a null or empty
            // resourceKey never matches and returns null.
            for (Contract.SystemFolder systemFolder : Contract.SystemFolder.values()) {
                String resourceKeyForSystemFolder = getResourceKey(systemFolder);
                if (!TextUtils.isEmpty(resourceKeyForSystemFolder) && resourceKeyForSystemFolder.equals(resourceKey)) {
                    return systemFolder;
                }
            }

            return null;
        }
    }

    /**
     * Contains information about the account.
     */
    public static class Account {

        public static final int SYSTEM_VERSION_LEGACY = 0;
        public static final int SYSTEM_VERSION_LEGAY_WITH_SEARCH_CACHE = 1;

        public Account() {
        }

        @Column("language")
        @JsonProperty("language")
        public String language = null;

        @Column("lastAccessMillis")
        @JsonProperty("lastAccessMillis")
        public long lastAccessMillis = -1;

        /**
         * Defaults to 2 when the JSON or row does not supply a value; lastAccessMillis and
         * schemaVersion default to -1.
         */
        @Column("systemVersion")
        @JsonProperty("systemVersion")
        public int systemVersion = 2;

        @Column("schemaVersion")
        @JsonProperty("schemaVersion")
        public int schemaVersion = -1;

        /**
         * Package-private unlike the other fields, but it is still included in equals and
         * hashCode.
         */
        @Column("osServiceId")
        @JsonProperty("osServiceId")
        String osServiceId;

        @Override
        public boolean equals(Object other) {
            boolean result = false;
            if (this == other) {
                result = true;
            } else if (other != null && getClass() == other.getClass()) {

                Account otherAccount = (Account) other;

                // Compares all five fields. The two strings are compared null-safely, so two null
                // values count as equal.
                if ((lastAccessMillis == otherAccount.lastAccessMillis) && (schemaVersion == otherAccount.schemaVersion)
                        && (systemVersion == otherAccount.systemVersion)
                        && (language != null ? language.equals(otherAccount.language) : otherAccount.language == null)
                        && (osServiceId != null ? osServiceId.equals(otherAccount.osServiceId) : otherAccount.osServiceId == null)) {
                    result = true;
                }
            }
            return result;
        }

        @Override
        public int hashCode() {
            // Uses the same five fields as equals, with 0 for a null string and the Long.hashCode
            // fold for lastAccessMillis.
            int result = language != null ? language.hashCode() : 0;
            result = 31 * result + (int) (lastAccessMillis ^ (lastAccessMillis >>> 32));
            result = 31 * result + systemVersion;
            result = 31 * result + schemaVersion;
            result = 31 * result + (osServiceId != null ? osServiceId.hashCode() : 0);
            return result;
        }
    }


}

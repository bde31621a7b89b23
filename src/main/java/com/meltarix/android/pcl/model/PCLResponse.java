/*
 * Models one JSON-mapped response item: its id, type, campaign, a validity window held as
 * date-time strings, a required module with its status, an action, a list of Content entries and a
 * targeting Filter. Callers pick the entry to show with findContentForLanguage and read the window
 * as epoch seconds through the two timestamp getters, which share parseDateTime. Filter keeps
 * customFilter and displayFilter as raw JSON text, taking a JsonNode in and emitting the text
 * unquoted on serialization. Content.isValid checks that an entry has the text needed for display.
 */
package com.meltarix.android.pcl.model;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonRawValue;
import com.fasterxml.jackson.databind.JsonNode;
import com.meltarix.portal.android.lib.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

@Keep
public class PCLResponse {
    private String id;
    private String type;
    private String campaign;
    /**
     * validFrom and validUntil must follow the pattern in parseDateTime, including milliseconds
     * and a numeric zone offset, or their timestamp getters return 0.
     */
    private String validFrom;
    private String validUntil;
    private String requiredModule;
    private String requiredModuleStatus;
    private String action;
    /**
     * Must be non-null before findContentForLanguage is called, since it iterates this list
     * directly.
     */
    private List<Content> content;
    private Filter filter;

    public PCLResponse() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCampaign() {
        return this.campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getValidFrom() {
        return this.validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidUntil() {
        return this.validUntil;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getRequiredModule() {
        return this.requiredModule;
    }

    public void setRequiredModule(String requiredModule) {
        this.requiredModule = requiredModule;
    }

    public String getRequiredModuleStatus() {
        return this.requiredModuleStatus;
    }

    public void setRequiredModuleStatus(String requiredModuleStatus) {
        this.requiredModuleStatus = requiredModuleStatus;
    }

    public List<Content> getContent() {
        return this.content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public PCLResponse.Filter getFilter() {
        return this.filter;
    }

    public void setFilter(PCLResponse.Filter filter) {
        this.filter = filter;
    }

    /**
     * Returns the content matching the given language, or the first content without a language if none matches.
     */
    public PCLResponse.Content findContentForLanguage(String language) {
        // Walks the list once. The first entry with a null language is kept as the fallback, and
        // later null-language entries are ignored. A case-insensitive match replaces the fallback
        // and ends the loop. For entries [null A, "de" B, null C] and language "DE" the result is
        // B, and for "fr" it is A. With no null-language entry and no match the result is null. A
        // null argument never matches, so only the fallback can be returned.
        PCLResponse.Content choosenResult = null;
        Iterator<Content> iterator = this.content.iterator();

        while(iterator.hasNext()) {
            PCLResponse.Content result = iterator.next();
            String resultLanguage = result.getLanguage();
            if(resultLanguage == null) {
                if(choosenResult == null) {
                    choosenResult = result;
                }
            } else if(resultLanguage.equalsIgnoreCase(language)) {
                choosenResult = result;
                break;
            }
        }

        return choosenResult;
    }

    /**
     * Divides the millisecond result by 1000, so the value is whole epoch seconds with
     * milliseconds truncated; an unparseable string gives 0.
     */
    public long getValidFromAsTimeStamp() {
        return this.parseDateTime(this.validFrom) / 1000L;
    }

    public long getValidUntilAsTimeStamp() {
        return this.parseDateTime(this.validUntil) / 1000L;
    }

    private long parseDateTime(String dateTime) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. The
        // pattern expects milliseconds and a zone offset such as +0100, so text without either
        // fails to parse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

        long ret;
        try {
            long e = simpleDateFormat.parse(dateTime).getTime();
            ret = e;
        } catch (ParseException exception) {
            // Parse failures are logged at debug level and mapped to 0 rather than thrown.
            Timber.d(exception, "couldn\'t parse timestamp");
            ret = 0L;
        }

        return ret;
    }

    public String toString() {
        return "PCLResponse{id='" + this.id + '\'' + ", type='" + this.type + '\'' + ", campaign='" + this.campaign + '\'' + ", validFrom='" + this.validFrom + '\'' + ", validUntil='" + this.validUntil + '\'' + ", requiredModule='" + this.requiredModule + '\'' + ", requiredModuleStatus='" + this.requiredModuleStatus + '\'' + ", action='" + this.action + '\'' + ", content=" + this.content + ", filter=" + this.filter + '}';
    }

    /**
     * Targeting criteria sent with the item; each range field reuses the Version from/to pair,
     * including targetGroup.
     */
    @Keep
    public static class Filter {
        private PCLResponse.Filter.Version appVersion;
        private PCLResponse.Filter.Version osVersion;
        private PCLResponse.Filter.Version targetGroup;
        private List<String> hashedAccountIds;
        private String deviceClass;
        private String targetUserType;
        private String customFilter;
        private String displayFilter;

        public Filter() {
        }

        public PCLResponse.Filter.Version getAppVersion() {
            return this.appVersion;
        }

        public void setAppVersion(PCLResponse.Filter.Version appVersion) {
            this.appVersion = appVersion;
        }

        public PCLResponse.Filter.Version getOsVersion() {
            return this.osVersion;
        }

        public void setOsVersion(PCLResponse.Filter.Version osVersion) {
            this.osVersion = osVersion;
        }

        public PCLResponse.Filter.Version getTargetGroup() {
            return this.targetGroup;
        }

        public void setTargetGroup(PCLResponse.Filter.Version targetGroup) {
            this.targetGroup = targetGroup;
        }

        public String getDeviceClass() {
            return this.deviceClass;
        }

        public void setDeviceClass(String deviceClass) {
            this.deviceClass = deviceClass;
        }

        public List<String> getHashedAccountIds() {
            return this.hashedAccountIds;
        }

        public void setHashedAccountIds(List<String> hashedAccountIds) {
            this.hashedAccountIds = hashedAccountIds;
        }

        public String getTargetUserType() {
            return this.targetUserType;
        }

        public void setTargetUserType(String targetUserType) {
            this.targetUserType = targetUserType;
        }

        @JsonRawValue
        public String getCustomFilter() {
            return this.customFilter;
        }

        @JsonRawValue
        public String getDisplayFilter() {
            return this.displayFilter;
        }

        /**
         * Takes the parsed JsonNode and keeps its JSON text, which CustomValidator.checkValid can
         * later parse into a typed object.
         */
        public void setCustomFilter(JsonNode rawJson) {
            this.customFilter = rawJson.toString();
        }

        public void setDisplayFilter(JsonNode rawJson) {
            this.displayFilter = rawJson.toString();
        }

        public String toString() {
            return "Filter{appVersion=" + this.appVersion + ", osVersion=" + this.osVersion + ", targetGroup=" + this.targetGroup + ", hashedAccountIds=" + this.hashedAccountIds + ", deviceClass='" + this.deviceClass + '\'' + ", targetUserType='" + this.targetUserType + '\'' + ", customFilter='" + this.customFilter + '\'' + ", displayFilter='" + this.displayFilter + '\'' + '}';
        }

        @Keep
        public static class Version {
            /**
             * A from/to pair of strings; the class itself applies no ordering or comparison.
             */
            String from;
            String to;

            public Version() {
            }

            public String getFrom() {
                return this.from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getTo() {
                return this.to;
            }

            public void setTo(String to) {
                this.to = to;
            }
        }
    }

    /**
     * One localized text set; findContentForLanguage selects among these by language, treating a
     * null language as the fallback.
     */
    public static class Content {
        String language;
        String headline;
        String subtitle;
        String text;
        String imageUrl;
        String iconUrl;
        String actionText;

        public Content() {
        }

        public String getLanguage() {
            return this.language;
        }

        public String getHeadline() {
            return this.headline;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getText() {
            return this.text;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getIconUrl() {
            return this.iconUrl;
        }

        public String getActionText() {
            return this.actionText;
        }

        /**
         * Requires a non-empty headline and subtitle, as StringUtils.isEmpty judges; actionText is
         * checked only when checkForAction is true. With headline and subtitle set and actionText
         * empty, isValid(false) is true and isValid(true) is false.
         */
        public boolean isValid(boolean checkForAction) {
            return !StringUtils.isEmpty(this.headline) && !StringUtils.isEmpty(this.subtitle) && (!checkForAction || !StringUtils.isEmpty(this.actionText));
        }

        public String toString() {
            return "Content{language='" + this.language + '\'' + ", headline='" + this.headline + '\'' + ", subtitle='" + this.subtitle + '\'' + ", text='" + this.text + '\'' + ", imageUrl='" + this.imageUrl + '\'' + ", iconUrl='" + this.iconUrl + '\'' + ", actionText='" + this.actionText + '\'' + '}';
        }
    }
}

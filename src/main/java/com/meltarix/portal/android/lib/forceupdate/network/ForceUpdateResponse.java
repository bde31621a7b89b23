/*
 * Force-update rules as delivered by the backend. Each rule covers an inclusive range of version
 * codes and carries an update of type "soft" or "hard" with a title and text. getMatchingResponse
 * scans a list and returns the first rule that is valid and whose range holds the given version
 * code. Update's type is lowercased on read, so the type checks, equals and hashCode all treat it
 * without regard to case.
 */
package com.meltarix.portal.android.lib.forceupdate.network;

import java.util.List;
import java.util.Locale;

public class ForceUpdateResponse {

    public static final String SOFT = "soft";
    public static final String HARD = "hard";

    /**
     * A value of 0 in from or to marks the rule invalid, so 0 can't be used as a real bound.
     */
    private int from;
    private int to;
    private Update update;

    public ForceUpdateResponse(int from, int to, String type, String title, String text) {
        this.from = from;
        this.to = to;
        this.update = new Update(type, title, text);
    }

    public ForceUpdateResponse() {
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public Update getUpdate() {
        return update;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }

    /**
     * The range includes both ends: from=10, to=20 matches 10 and 20 but not 21.
     */
    public boolean matchesVersion(int versionCode) {
        return isValidResponse() && (from <= versionCode && versionCode <= to);
    }

    /**
     * Expects update and its type to be set, since both are dereferenced here. A rule with empty
     * text counts as invalid even when the range fits.
     */
    protected boolean isValidResponse() {
        return getTo() != 0 && getFrom() != 0 && !isNullOrEmpty(getUpdate().getText()) && isValidType();
    }

    private boolean isValidType() {
        // getType lowercases, so "Hard" from the server passes as HARD.
        return getUpdate().getType().equals(SOFT) || getUpdate().getType().equals(HARD);
    }

    private boolean isNullOrEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * List order decides between overlapping rules, since the first match wins. An empty list or
     * no match gives null, which callers must handle.
     */
    public static ForceUpdateResponse getMatchingResponse(List<ForceUpdateResponse> responses, int currentVersionCode) {
        for (ForceUpdateResponse response : responses) {
            if (response.matchesVersion(currentVersionCode)) {
                return response;
            }
        }
        return null;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ForceUpdateResponse that = (ForceUpdateResponse) o;

        if (from != that.from) {
            return false;
        }
        if (to != that.to) {
            return false;
        }
        // The type is compared after lowercasing, so "soft" and "SOFT" count as the same update,
        // just as getType treats them alike.
        return update != null ? update.equals(that.update) : that.update == null;

    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, and Update hashes its lowercased type, so rules
        // that differ only in type case get the same hash.
        int result = from;
        result = 31 * result + to;
        result = 31 * result + (update != null ? update.hashCode() : 0);
        return result;
    }

    public static class Update {

        private String type;
        private String title;
        private String text;

        public Update(String type, String title, String text) {
            this.type = type;
            this.title = title;
            this.text = text;
        }

        public Update() {
        }

        public String getType() {
            // Lowercases on every read using the default locale; the raw value stays stored as
            // given.
            return type.toLowerCase(Locale.getDefault());
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Update update = (Update) o;

            // Types are compared through getType, so "SOFT" and "soft" are equal; one null type
            // against a non-null type is not equal.
            if (type != null ? (update.type == null || !getType().equals(update.getType())) : update.type != null) {
                return false;
            }
            if (title != null ? !title.equals(update.title) : update.title != null) {
                return false;
            }
            return text != null ? text.equals(update.text) : update.text == null;

        }

        @Override
        public int hashCode() {
            // Hashes the lowercased type so that it stays consistent with the case-insensitive
            // equals.
            int result = type != null ? getType().hashCode() : 0;
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (text != null ? text.hashCode() : 0);
            return result;
        }

    }

}

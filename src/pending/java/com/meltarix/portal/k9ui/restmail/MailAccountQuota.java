/*
 * Holds a mail account's send and storage limits, filled from a server JSON reply, from
 * SharedPreferences or directly, and writes them back to SharedPreferences. Every value defaults
 * to Long.MAX_VALUE, the NO_QUOTA marker, so a missing or unread figure reads as unlimited.
 * getFreeSpace and singleMessageLimit combine the stored figures into the largest message that
 * still fits.
 */
package com.meltarix.portal.k9ui.restmail;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MailAccountQuota {

    /**
     * Also the default of every field below; getFreeSpace compares against it to spot an unknown
     * size.
     */
    public static final long NO_QUOTA = Long.MAX_VALUE;

    public static final String QOUTA_JSON_MAIL_BOX = "mailBox";
    public static final String QOUTA_JSON_MAIL = "mail";
    public static final String QOUTA_JSON_SEND = "send";
    public static final String QUOTA_JSON_MAX_MAIL_SIZE_BYTES = "maxMailSizeBytes";
    public static final String QUOTA_JSON_CURRENT_MAIL_COUNT = "currentMailCount";
    public static final String QUOTA_JSON_MAX_MAIL_COUNT = "maxMailCount";
    public static final String QOUTA_JSON_SIZE = "size";
    public static final String QUOTA_JSON_CURRENT_SIZE_BYTES = "currentSizeBytes";
    public static final String QUOTA_JSON_MAX_SIZE_BYTES = "maxSizeBytes";

    private long maxMailSizeBytes = Long.MAX_VALUE;
    private long currentMailCount = Long.MAX_VALUE;
    private long maxMailCount = Long.MAX_VALUE;
    private long currentSize = Long.MAX_VALUE;
    private long maxSize = Long.MAX_VALUE;

    public MailAccountQuota(long maxMailSizeBytes, long currentMailCount, long maxMailCount, long currentSize,
                             long maxSize) {
        this.maxMailSizeBytes = maxMailSizeBytes;
        this.currentMailCount = currentMailCount;
        this.maxMailCount = maxMailCount;
        this.currentSize = currentSize;
        this.maxSize = maxSize;
    }

    public MailAccountQuota(String accountId, SharedPreferences prefs) {
        // Keys are the account id, a dot and the JSON field name, e.g. "acc1.maxSizeBytes"; an
        // absent key yields NO_QUOTA.
        maxMailSizeBytes = prefs.getLong(accountId + '.' + QUOTA_JSON_MAX_MAIL_SIZE_BYTES, Long.MAX_VALUE);
        currentMailCount = prefs.getLong(accountId + '.' + QUOTA_JSON_CURRENT_MAIL_COUNT, Long.MAX_VALUE);
        maxMailCount = prefs.getLong(accountId + '.' + QUOTA_JSON_MAX_MAIL_COUNT, Long.MAX_VALUE);
        currentSize = prefs.getLong(accountId + '.' + QUOTA_JSON_CURRENT_SIZE_BYTES, Long.MAX_VALUE);
        maxSize = prefs.getLong(accountId + '.' + QUOTA_JSON_MAX_SIZE_BYTES, Long.MAX_VALUE);
    }

    /**
     * Expects a "send" object holding maxMailSizeBytes and a "mailBox" object whose "mail" holds
     * currentMailCount and maxMailCount and whose "size" holds currentSizeBytes and maxSizeBytes.
     * A missing key is only logged: fields read before it keep their values and the rest stay
     * NO_QUOTA, so without "mailBox" only maxMailSizeBytes is set.
     */
    public MailAccountQuota(JSONObject json) {
        try {
            maxMailSizeBytes = json.getJSONObject(QOUTA_JSON_SEND).getLong(QUOTA_JSON_MAX_MAIL_SIZE_BYTES);
            JSONObject mailBox = json.getJSONObject(QOUTA_JSON_MAIL_BOX);
            JSONObject mail = mailBox.getJSONObject(QOUTA_JSON_MAIL);
            currentMailCount = mail.getLong(QUOTA_JSON_CURRENT_MAIL_COUNT);
            maxMailCount = mail.getLong(QUOTA_JSON_MAX_MAIL_COUNT);
            JSONObject size = mailBox.getJSONObject(QOUTA_JSON_SIZE);
            currentSize = size.getLong(QUOTA_JSON_CURRENT_SIZE_BYTES);
            maxSize = size.getLong(QUOTA_JSON_MAX_SIZE_BYTES);

        } catch (JSONException e) {
            Timber.e(e, "failed to get the mail account qouta from JSON");
        }
    }

    public void writeQoutaToPreferences(String accountId, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(accountId + '.' + QUOTA_JSON_MAX_MAIL_SIZE_BYTES, maxMailSizeBytes);
        editor.putLong(accountId + '.' + QUOTA_JSON_CURRENT_MAIL_COUNT, currentMailCount);
        editor.putLong(accountId + '.' + QUOTA_JSON_MAX_MAIL_COUNT, maxMailCount);
        editor.putLong(accountId + '.' + QUOTA_JSON_CURRENT_SIZE_BYTES, currentSize);
        editor.putLong(accountId + '.' + QUOTA_JSON_MAX_SIZE_BYTES, maxSize);
        // commit writes synchronously on the calling thread, and its success result is not
        // checked.
        editor.commit();
    }

    /**
     * @return the maxMailSizeBytes
     */
    public long getMaxMailSizeBytes() {

        return maxMailSizeBytes;
    }

    /**
     * @return the currentMailCount
     */
    public long getCurrentMailCount() {

        return currentMailCount;
    }

    /**
     * @return the maxMailCount
     */
    public long getMaxMailCount() {

        return maxMailCount;
    }

    /**
     * @return the currentSize
     */
    public long getCurrentSize() {

        return currentSize;
    }

    /**
     * @return the maxSize
     */
    public long getMaxSize() {

        return maxSize;
    }

    /**
     * With max 1000 and current 400 the result is 600; with current 1200 it is clamped to 0; if
     * either figure is NO_QUOTA the result is NO_QUOTA.
     */
    public long getFreeSpace() {
        long freeSpace = NO_QUOTA;
        if (getCurrentSize() != NO_QUOTA && getMaxSize() != NO_QUOTA) {
            freeSpace = getMaxSize() - getCurrentSize();
            if (freeSpace <= 0) {
                freeSpace = 0;
            }
        }
        return freeSpace;
    }

    /**
     * Bounded by both the per-mail limit and the free space, e.g. a limit of 5000 with 600 free
     * gives 600; with nothing known it stays NO_QUOTA.
     */
    public long singleMessageLimit() {
        return Math.min(maxMailSizeBytes, getFreeSpace());
    }
}

/*
 * Converts rows of a mail table between Android Cursor rows and MailEntity objects, and converts
 * MailEntity objects back into ContentValues keyed by the same column names. Reading goes through
 * the typed read helpers at the bottom, which look each column up by name and fall back to 0,
 * false or null when the column is absent from the cursor's projection, so a query that selects
 * only some columns still yields an entity. The list builders walk the cursor forward with
 * moveToNext and convert each row with the matching single-row builder. Each conversion exists
 * twice, as an instance method and as a static parse method with the same column mapping, so a
 * column added to one must be added to its twin.
 */
package com.meltarix.portal.android.database.entities;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no fields, so an instance holds no state and its instance methods return the
 * same result as their static parse counterparts for the same input.
 */
public class MailEntityConverter  {
    /**
     * Builds one entity from the row the cursor currently points at and does not move the cursor,
     * so the caller must position it first, as toList does with moveToNext. The constructor
     * arguments are positional, so the order of the reads must match the MailEntity constructor's
     * parameter order; swapping two reads of the same type still compiles but fills the wrong
     * fields.
     */
    public MailEntity toSingleRow(Cursor cursor) {
        // The read helper chosen for each column decides how a missing or NULL value arrives.
        // Boxed longs, boxed ints and strings become null, while readBoolean and readLong give
        // false or 0. For example, internal_date uses readLong, so a projection without that
        // column yields 0, whereas date uses readBoxedLong and yields null.
        MailEntity entity = new MailEntity(
                MailEntityConverter.readBoxedLong(cursor, "_id"),
                MailEntityConverter.readString(cursor, "uid"),
                MailEntityConverter.readBoxedLong(cursor, "folder_id"),
                MailEntityConverter.readBoxedLong(cursor, "account_id"),

                MailEntityConverter.readString(cursor, "subject"),
                MailEntityConverter.readString(cursor, "sender"),
                MailEntityConverter.readString(cursor, "from_column"),
                MailEntityConverter.readString(cursor, "reply_to_column"),
                MailEntityConverter.readString(cursor, "to_column"),
                MailEntityConverter.readString(cursor, "cc"),
                MailEntityConverter.readString(cursor, "bcc"),
                MailEntityConverter.readBoxedLong(cursor, "date"),
                MailEntityConverter.readLong(cursor, "internal_date"),

                MailEntityConverter.readBoxedInt(cursor, "priority"),

                MailEntityConverter.readBoolean(cursor, "disposition_notification_requested"),
                MailEntityConverter.readBoolean(cursor, "disposition_notification_expected"),

                MailEntityConverter.readString(cursor, "date_date_formatted"),
                MailEntityConverter.readString(cursor, "date_time_formatted"),

                MailEntityConverter.readString(cursor, "body"),
                MailEntityConverter.readString(cursor, "signature"),
                MailEntityConverter.readString(cursor, "quotedBody"),
                MailEntityConverter.readString(cursor, "preview"),
                MailEntityConverter.readString(cursor, "textbody"),

                MailEntityConverter.readBoolean(cursor, "has_attachments"),
                MailEntityConverter.readBoolean(cursor, "unread"),
                MailEntityConverter.readBoolean(cursor, "forwarded"),
                MailEntityConverter.readBoolean(cursor, "answered"),
                MailEntityConverter.readBoolean(cursor, "starred"),

                MailEntityConverter.readBoxedInt(cursor, "sync_status"),
                MailEntityConverter.readBoolean(cursor, "is_synced"),
                MailEntityConverter.readBoolean(cursor, "is_visible"),
                MailEntityConverter.readBoxedInt(cursor, "hidden"),

                MailEntityConverter.readString(cursor, "seal_uri"),
                MailEntityConverter.readString(cursor, "trusted_logo"),
                MailEntityConverter.readBoolean(cursor, "trusted"),
                MailEntityConverter.readString(cursor, "trusted_logo_id"),
                MailEntityConverter.readString(cursor, "trusted_check_id"),
                MailEntityConverter.readBoolean(cursor, "show_pictures"),

                MailEntityConverter.readBoxedInt(cursor, "body_downloaded"),
                MailEntityConverter.readString(cursor, "mailBodyURI"),
                MailEntityConverter.readString(cursor, "pgpType"),
                MailEntityConverter.readBoolean(cursor, "has_images"),
                MailEntityConverter.readBoolean(cursor, "has_html_display_part"),
                MailEntityConverter.readBoolean(cursor, "has_display_parts"),

                MailEntityConverter.readString(cursor, "mail_type"),
                MailEntityConverter.readBoolean(cursor, "is_shopping"),
                MailEntityConverter.readBoolean(cursor, "is_newsletter"),
                MailEntityConverter.readBoolean(cursor, "is_newsletter_one_click_unsubscription"),
                MailEntityConverter.readString(cursor, "newsletter_unsubscribe_uri"),

                MailEntityConverter.readBoolean(cursor, "is_energy"),
                MailEntityConverter.readString(cursor, "energy_provider_class"));

        return entity;
    }

    /**
     * Static form of toSingleRow with the same column list and argument order. It needs no
     * instance and is the converter parseToList uses for each row.
     */
    public static MailEntity parseToSingleRow(Cursor cursor) {
        MailEntity entity = new MailEntity(
                MailEntityConverter.readBoxedLong(cursor, "_id"),
                MailEntityConverter.readString(cursor, "uid"),
                MailEntityConverter.readBoxedLong(cursor, "folder_id"),
                MailEntityConverter.readBoxedLong(cursor, "account_id"),
                MailEntityConverter.readString(cursor, "subject"),
                MailEntityConverter.readString(cursor, "sender"),
                MailEntityConverter.readString(cursor, "from_column"),
                MailEntityConverter.readString(cursor, "reply_to_column"),
                MailEntityConverter.readString(cursor, "to_column"),
                MailEntityConverter.readString(cursor, "cc"),
                MailEntityConverter.readString(cursor, "bcc"),
                MailEntityConverter.readBoxedLong(cursor, "date"),
                MailEntityConverter.readLong(cursor, "internal_date"),
                MailEntityConverter.readBoxedInt(cursor, "priority"),
                MailEntityConverter.readBoolean(cursor, "disposition_notification_requested"),
                MailEntityConverter.readBoolean(cursor, "disposition_notification_expected"),
                MailEntityConverter.readString(cursor, "date_date_formatted"),
                MailEntityConverter.readString(cursor, "date_time_formatted"),
                MailEntityConverter.readString(cursor, "body"),
                MailEntityConverter.readString(cursor, "signature"),
                MailEntityConverter.readString(cursor, "quotedBody"),
                MailEntityConverter.readString(cursor, "preview"),
                MailEntityConverter.readString(cursor, "textbody"),
                MailEntityConverter.readBoolean(cursor, "has_attachments"),
                MailEntityConverter.readBoolean(cursor, "unread"),
                MailEntityConverter.readBoolean(cursor, "forwarded"),
                MailEntityConverter.readBoolean(cursor, "answered"),
                MailEntityConverter.readBoolean(cursor, "starred"),
                MailEntityConverter.readBoxedInt(cursor, "sync_status"),
                MailEntityConverter.readBoolean(cursor, "is_synced"),
                MailEntityConverter.readBoolean(cursor, "is_visible"),
                MailEntityConverter.readBoxedInt(cursor, "hidden"),
                MailEntityConverter.readString(cursor, "seal_uri"),
                MailEntityConverter.readString(cursor, "trusted_logo"),
                MailEntityConverter.readBoolean(cursor, "trusted"),
                MailEntityConverter.readString(cursor, "trusted_logo_id"),
                MailEntityConverter.readString(cursor, "trusted_check_id"),
                MailEntityConverter.readBoolean(cursor, "show_pictures"),
                MailEntityConverter.readBoxedInt(cursor, "body_downloaded"),
                MailEntityConverter.readString(cursor, "mailBodyURI"),
                MailEntityConverter.readString(cursor, "pgpType"),
                MailEntityConverter.readBoolean(cursor, "has_images"),
                MailEntityConverter.readBoolean(cursor, "has_html_display_part"),
                MailEntityConverter.readBoolean(cursor, "has_display_parts"),
                MailEntityConverter.readString(cursor, "mail_type"),
                MailEntityConverter.readBoolean(cursor, "is_shopping"),
                MailEntityConverter.readBoolean(cursor, "is_newsletter"),
                MailEntityConverter.readBoolean(cursor, "is_newsletter_one_click_unsubscription"),
                MailEntityConverter.readString(cursor, "newsletter_unsubscribe_uri"),
                MailEntityConverter.readBoolean(cursor, "is_energy"),
                MailEntityConverter.readString(cursor, "energy_provider_class"));

        return entity;
    }

    /**
     * Collects the remaining rows into a new list, starting from the cursor's current position. On
     * a query cursor that is still before the first row, every row is read. If the cursor already
     * sits on a row, that row is skipped, because moveToNext advances before the first read. An
     * empty cursor gives an empty list. The cursor is left past the last row and is not closed, so
     * the caller still owns closing it.
     */
    public List<MailEntity> toList(Cursor cursor) {
        List<MailEntity> mailEntities = new ArrayList<>();
        // moveToNext returns false once it moves past the last row, which ends the loop without a
        // separate count check.
        while (cursor.moveToNext()) {
            mailEntities.add(toSingleRow(cursor));
        }
        return mailEntities;
    }

    /**
     * Same loop as toList, but each row is built by the static parseToSingleRow, so no converter
     * instance is needed.
     */
    public static List<MailEntity> parseToList(Cursor cursor) {
        List<MailEntity> mailEntities = new ArrayList<>();
        while (cursor.moveToNext()) {
            mailEntities.add(parseToSingleRow(cursor));
        }
        return mailEntities;
    }

    /**
     * Writes the entity's getters under the column names that toSingleRow reads. ContentValues
     * picks the put overload from each getter's declared type, so the stored type follows the
     * getters. A getter that returns a null object puts an explicit null for that column instead
     * of leaving the column out. A null entity throws NullPointerException at the first getter
     * call.
     */
    public ContentValues toContentValues(MailEntity entity) {
        final ContentValues contentValues = new ContentValues();
        // _id is put like any other column, so an insert or update that uses these values also
        // writes the id, including null when getId returns null.
        contentValues.put("_id", entity.getId());
        contentValues.put("uid", entity.getUid());
        contentValues.put("folder_id", entity.getFolderId());
        contentValues.put("account_id", entity.getAccountId());

        contentValues.put("subject", entity.getSubject());
        contentValues.put("sender", entity.getSender());
        contentValues.put("from_column", entity.getFrom());
        contentValues.put("reply_to_column", entity.getReplyTo());
        contentValues.put("to_column", entity.getTo());
        contentValues.put("cc", entity.getCc());
        contentValues.put("bcc", entity.getBcc());
        contentValues.put("date", entity.getDate());
        contentValues.put("internal_date", entity.getInternalDate());

        contentValues.put("priority", entity.getPriority());

        contentValues.put("disposition_notification_requested", entity.getDispositionNotificationRequested());
        contentValues.put("disposition_notification_expected", entity.getDispositionNotificationExpected());

        contentValues.put("date_date_formatted", entity.getDateDateFormatted());
        contentValues.put("date_time_formatted", entity.getDateTimeFormatted());

        contentValues.put("body", entity.getBodyUri());
        contentValues.put("signature", entity.getSignature());
        contentValues.put("quotedBody", entity.getQuotedBody());
        contentValues.put("preview", entity.getPreview());
        contentValues.put("textbody", entity.getTextBody());

        // For getters that return booleans, SQLite stores true as 1 and false as 0 when these
        // values are written. That matches readBoolean, which treats only 1 as true, so these
        // flags read back unchanged.
        contentValues.put("has_attachments", entity.getHasAttachments());
        contentValues.put("unread", entity.isUnread());
        contentValues.put("forwarded", entity.isForwarded());
        contentValues.put("answered", entity.isAnswered());
        contentValues.put("starred", entity.isStarred());

        contentValues.put("sync_status", entity.getSyncStatus());
        contentValues.put("is_synced", entity.isSynced());
        contentValues.put("is_visible", entity.isVisible());
        // hidden is read back with readBoxedInt rather than readBoolean, so whatever isHidden
        // returns is later seen as an Integer, which is 1 or 0 if it was written as a boolean.
        contentValues.put("hidden", entity.isHidden());

        contentValues.put("seal_uri", entity.getSealUri());
        contentValues.put("trusted_logo", entity.getTrustedLogo());
        contentValues.put("trusted", entity.isTrusted());
        contentValues.put("trusted_logo_id", entity.getTrustedLogoId());
        contentValues.put("trusted_check_id", entity.getTrustedCheckId());
        contentValues.put("show_pictures", entity.getShouldShowPictures());

        contentValues.put("body_downloaded", entity.getBodyDownloaded());
        contentValues.put("mailBodyURI", entity.getMailBodyUri());
        contentValues.put("pgpType", entity.getPgpType());
        contentValues.put("has_images", entity.getHasImages());
        contentValues.put("has_html_display_part", entity.getHasHtmlDisplayPart());
        contentValues.put("has_display_parts", entity.getHasDisplayParts());

        contentValues.put("mail_type", entity.getMailType());
        contentValues.put("is_shopping", entity.isShopping());
        contentValues.put("is_newsletter", entity.isNewsletter());
        contentValues.put("is_newsletter_one_click_unsubscription", entity.isOneClickNewsletterUnsubscription());
        contentValues.put("newsletter_unsubscribe_uri", entity.getNewsletterUnsubscribeUri());

        contentValues.put("is_energy", entity.isEnergyMail());
        contentValues.put("energy_provider_class", entity.getEnergyProviderClass());

        return contentValues;
    }

    /**
     * Static form of toContentValues with the same keys and getters in the same order. A change to
     * the column mapping has to be made in both.
     */
    public static ContentValues parseToContentValues(MailEntity entity) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("_id", entity.getId());
        contentValues.put("uid", entity.getUid());
        contentValues.put("folder_id", entity.getFolderId());
        contentValues.put("account_id", entity.getAccountId());
        contentValues.put("subject", entity.getSubject());
        contentValues.put("sender", entity.getSender());
        contentValues.put("from_column", entity.getFrom());
        contentValues.put("reply_to_column", entity.getReplyTo());
        contentValues.put("to_column", entity.getTo());
        contentValues.put("cc", entity.getCc());
        contentValues.put("bcc", entity.getBcc());
        contentValues.put("date", entity.getDate());
        contentValues.put("internal_date", entity.getInternalDate());
        contentValues.put("priority", entity.getPriority());
        contentValues.put("disposition_notification_requested", entity.getDispositionNotificationRequested());
        contentValues.put("disposition_notification_expected", entity.getDispositionNotificationExpected());
        contentValues.put("date_date_formatted", entity.getDateDateFormatted());
        contentValues.put("date_time_formatted", entity.getDateTimeFormatted());
        contentValues.put("body", entity.getBodyUri());
        contentValues.put("signature", entity.getSignature());
        contentValues.put("quotedBody", entity.getQuotedBody());
        contentValues.put("preview", entity.getPreview());
        contentValues.put("textbody", entity.getTextBody());
        contentValues.put("has_attachments", entity.getHasAttachments());
        contentValues.put("unread", entity.isUnread());
        contentValues.put("forwarded", entity.isForwarded());
        contentValues.put("answered", entity.isAnswered());
        contentValues.put("starred", entity.isStarred());
        contentValues.put("sync_status", entity.getSyncStatus());
        contentValues.put("is_synced", entity.isSynced());
        contentValues.put("is_visible", entity.isVisible());
        contentValues.put("hidden", entity.isHidden());
        contentValues.put("seal_uri", entity.getSealUri());
        contentValues.put("trusted_logo", entity.getTrustedLogo());
        contentValues.put("trusted", entity.isTrusted());
        contentValues.put("trusted_logo_id", entity.getTrustedLogoId());
        contentValues.put("trusted_check_id", entity.getTrustedCheckId());
        contentValues.put("show_pictures", entity.getShouldShowPictures());
        contentValues.put("body_downloaded", entity.getBodyDownloaded());
        contentValues.put("mailBodyURI", entity.getMailBodyUri());
        contentValues.put("pgpType", entity.getPgpType());
        contentValues.put("has_images", entity.getHasImages());
        contentValues.put("has_html_display_part", entity.getHasHtmlDisplayPart());
        contentValues.put("has_display_parts", entity.getHasDisplayParts());
        contentValues.put("mail_type", entity.getMailType());
        contentValues.put("is_shopping", entity.isShopping());
        contentValues.put("is_newsletter", entity.isNewsletter());
        contentValues.put("is_newsletter_one_click_unsubscription", entity.isOneClickNewsletterUnsubscription());
        contentValues.put("newsletter_unsubscribe_uri", entity.getNewsletterUnsubscribeUri());
        contentValues.put("is_energy", entity.isEnergyMail());
        contentValues.put("energy_provider_class", entity.getEnergyProviderClass());

        return contentValues;
    }

    /**
     * Returns the int in the named column, or 0 when the cursor has no column of that name, so a
     * caller cannot tell a missing column from a stored 0. NULL is not tested with isNull, so a
     * NULL value gives whatever the cursor's getInt returns for it. readFloat, readDouble,
     * readShort and readLong below follow the same pattern with their own getters.
     */
    public static int readInt(Cursor cursor, final String columnName) {
        // getColumnIndex returns -1 for an unknown name, and the >= 0 test keeps the typed getter
        // from being called with that invalid index.
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return cursor.getInt(columnIndex);
        }

        return 0;
    }

    /**
     * The int literal 0 in the fallback widens to 0.0f, so a missing column reads as zero.
     */
    public static float readFloat(Cursor cursor, final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return cursor.getFloat(columnIndex);
        }

        return 0;
    }

    /**
     * Same lookup as readInt, using getDouble. A missing column falls back to 0, widened to 0.0.
     */
    public static double readDouble(Cursor cursor, final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return cursor.getDouble(columnIndex);
        }

        return 0;
    }

    /**
     * Uses getShort. The constant 0 in the fallback fits a short, so it needs no cast.
     */
    public static short readShort(Cursor cursor, final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return cursor.getShort(columnIndex);
        }

        return 0;
    }

    /**
     * Used for internal_date in both row builders, which is why that field reads as 0 rather than
     * null when the column is missing.
     */
    public static long readLong(Cursor cursor, final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return cursor.getLong(columnIndex);
        }

        return 0;
    }

    /**
     * Interprets the stored integer as a flag that is true only when the value is exactly 1. For
     * example, a stored 2 gives getInt 2, and 2 == 1 is false, so the result is false. A stored 0
     * or -1, or a missing column, also gives false.
     */
    public static boolean readBoolean(Cursor cursor, final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            // No isNull check here, so the result for a NULL cell depends on what getInt returns
            // for NULL, which is true only if that is 1.
            return cursor.getInt(columnIndex) == 1;
        }

        return false;
    }

    /**
     * Separates a real value from the absence of one. A missing column and a SQL NULL both give
     * null, and any other value gives its int. isNull is checked before getInt, so NULL is never
     * turned into a number.
     */
    public static Integer readBoxedInt(Cursor cursor, final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            // The false branch is the null literal, so the whole conditional has type Integer and
            // the int from getInt is boxed. No unboxing takes place, so returning null here cannot
            // throw NullPointerException.
            return !cursor.isNull(columnIndex) ? cursor.getInt(columnIndex) : null;
        }

        return null;
    }

    /**
     * Same three-way result as readBoxedInt, using getFloat for non-NULL values.
     */
    public static Float readBoxedFloat(Cursor cursor, final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return !cursor.isNull(columnIndex) ? cursor.getFloat(columnIndex) : null;
        }

        return null;
    }

    /**
     * Same three-way result, using getDouble: null for a missing column or NULL, otherwise the
     * value.
     */
    public static Double readBoxedDouble(Cursor cursor, final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return !cursor.isNull(columnIndex) ? cursor.getDouble(columnIndex) : null;
        }

        return null;
    }

    /**
     * Same three-way result, using getShort for non-NULL values.
     */
    public static Short readBoxedShort(Cursor cursor, final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return !cursor.isNull(columnIndex) ? cursor.getShort(columnIndex) : null;
        }

        return null;
    }

    /**
     * Used for _id, folder_id, account_id and date, so each of these is null in the entity when
     * the projection lacks the column or the cell is NULL.
     */
    public static Long readBoxedLong(Cursor cursor, final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return !cursor.isNull(columnIndex) ? cursor.getLong(columnIndex) : null;
        }

        return null;
    }

    /**
     * Combines the NULL check of the boxed readers with the rule in readBoolean: null for a
     * missing column or NULL, otherwise true only for a stored 1.
     */
    public static Boolean readBoxedBoolean(Cursor cursor, final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return !cursor.isNull(columnIndex) ? cursor.getInt(columnIndex) == 1 : null;
        }

        return null;
    }

    /**
     * Used for every text column in the row builders. It returns null both for a NULL cell and for
     * a column absent from the projection, so callers cannot tell those two cases apart.
     */
    public static String readString(Cursor cursor, final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
        }

        return null;
    }

    /**
     * Returns the column's bytes as getBlob provides them, or null when the column is missing or
     * the cell is NULL.
     */
    public static byte[] readBlob(Cursor cursor, final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return !cursor.isNull(columnIndex) ? cursor.getBlob(columnIndex) : null;
        }

        return null;
    }
}

package com.meltarix.portal.android.mail.knownreceivers

/**
 * Column names of the platform contacts email data; the name and email aliases reuse the same
 * keys.
 */
private const val COLUMN_CONTACT_ID = "contact_id"

private const val COLUMN_DISPLAY_NAME = "display_name"

private const val COLUMN_DATA1 = "data1"

private const val COLUMN_ID = "_id"

private const val COLUMN_PHOTO_THUMB_URI = "photo_thumb_uri"

private const val COLUMN_DISPLAY_NAME_SOURCE = "display_name_source"

private const val COLUMN_DATA2 = "data2"

private const val COLUMN_DATA3 = "data3"

private const val COLUMN_CONTACTS_SEEN_COUNT = "times_contacted"

private const val COLUMN_CONTACTS_NAME = "display_name"

private const val COLUMN_CONTACTS_EMAIL = "data1"

/**
 * Column order here fixes the cursor indices that readers rely on.
 */
internal val PROJECTION =
    arrayOf(COLUMN_DISPLAY_NAME, COLUMN_DATA1, COLUMN_DATA2, COLUMN_DATA3, COLUMN_CONTACT_ID, COLUMN_ID, COLUMN_PHOTO_THUMB_URI, COLUMN_DISPLAY_NAME_SOURCE)

/*
 * Names the draft and revision tables, the attachment table, and the draft-revision view, together
 * with their column names, so SQL text can be assembled from these constants. The attachment
 * column names are the same strings the attachment DAO's INSERT and SELECT statements use, so
 * renaming one here without changing those statements would break the match.
 */
package com.meltarix.portal.android.mail.draftsync.entities

/**
 * Table and column names of the draft database, as the DAOs' statements use them.
 */
const val TABLE_DRAFTS = "draft"
const val TABLE_REVISIONS = "revision"
const val TABLE_DRAFT_ATTACHMENTS = "DraftAttachment"
const val VIEW_NAME_DRAFT_REVISION = "DraftRevisionView"

const val COLUMN_ID = "id"
const val COLUMN_UID = "uid"
const val COLUMN_ACCOUNT_ID = "account_id"
/**
 * isRead and isFlagged are camelCase, unlike most other columns. Statements must use these exact
 * strings.
 */
const val COLUMN_IS_READ = "isRead"
const val COLUMN_IS_FLAGGED = "isFlagged"
const val COLUMN_HIDDEN_STATE = "hidden_state"

const val COLUMN_DRAFT_ID = "draft_id"
const val COLUMN_PREVIOUS_REVISION_ID = "previous_revision_id"
const val COLUMN_NEXT_REVISION_ID = "next_revision_id"
const val COLUMN_SUBJECT = "subject"
const val COLUMN_SENDER = "sender"
/**
 * from and to are SQL keywords, so SQL text that uses these columns must quote them, for example
 * with backticks.
 */
const val COLUMN_FROM = "from"
const val COLUMN_PREVIEW_TEXT = "preview_text"
const val COLUMN_TO = "to"
const val COLUMN_CC = "cc"
const val COLUMN_BCC = "bcc"
const val COLUMN_PRIORITY = "priority"
const val COLUMN_NOTIFY_DISPOSITION = "disposition_notification_requested"
const val COLUMN_BODY_URI = "bodyUri"
const val COLUMN_LOCAL_QUOTE_URI = "localQuoteUri"
const val COLUMN_SYNC_STATE = "sync_state"
const val COLUMN_DATE = "creation_date"

const val COLUMN_REVISION_ID = "revision_id"
const val COLUMN_NAME = "name"
const val COLUMN_ATTACHMENT_URI = "attachment_uri"
const val COLUMN_SOURCE_URI = "source_uri"
const val COLUMN_THUMBNAIL_URI = "thumbnail_uri"
const val COLUMN_SIZE = "size"
const val COLUMN_TYPE = "content_type"
const val COLUMN_SOURCE_TYPE = "source_type"

/**
 * Expands to "SELECT draft.id AS draftId, revision.id AS revisionId". The FROM and JOIN clauses
 * must follow it.
 */
const val SELECT_DRAFT_AND_REVISIONS =
    "SELECT $TABLE_DRAFTS.$COLUMN_ID AS draftId, $TABLE_REVISIONS.$COLUMN_ID AS revisionId"

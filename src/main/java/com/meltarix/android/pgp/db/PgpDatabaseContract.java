/*
 * Holds the SQLite table, view and column names of the PGP database as string constants, plus the
 * integer codes stored in the changelog operation column. PgpDb builds its CREATE statements from
 * these names, and KeySync reads changelog rows through them. The outer and nested classes have
 * private constructors, so they act only as namespaces.
 */
package com.meltarix.android.pgp.db;

public class PgpDatabaseContract {

    private PgpDatabaseContract() {
    }

    public static final class KeysRingsTable {

        /**
         * PgpDb keeps one row per account and master key id pair, ignoring later duplicates.
         */
        public static final String RING_TABLE = "key_ring";

        public static final String THE_ID_COLUMN = "_id";

        public static final String RING_ACCOUNT_ID_COLUMN = "account_id";

        public static final String RING_MASTER_KEY_ID_COLUMN = "master_key_id";

        /**
         * Stored as SQLite text; key_ring_view exposes it next to each key.
         */
        public static final String RING_PWD_COLUMN = "pwd";    // text

        private KeysRingsTable() {
        }
    }

    public static final class UsersTable {

        public static final String USERS_TABLE = "user";

        public static final String THE_ID_COLUMN = "_id";

        public static final String USER_RING_ID_COLUMN = "user_ring_id";

        public static final String USER_RAW_USER_ID_COLUMN = "raw_user_id";

        public static final String USER_NAME_COLUMN = "user_name";

        public static final String USER_EMAIL_COLUMN = "user_email";

        private UsersTable() {
        }
    }

    public static final class KeysTable {

        public static final String KEY_TABLE = "keys";

        public static final String THE_ID_COLUMN = "_id";

        public static final String KEY_ID_COLUMN = "key_id";

        public static final String KEY_TYPE_COLUMN = "type";

        /**
         * Stored as text; key_ring_view selects it per key row.
         */
        public static final String KEY_FINGERPRINT_COLUMN = "fingerprint"; //text

        public static final String KEY_ALGORITHM_COLUMN = "algorithm";

        public static final String KEY_RING_ID_COLUMN = "key_ring_id";

        public static final String KEY_REVOKED_COLUMN = "revoked";

        public static final String KEY_IS_ENCRYPT_COLUMN = "is_encrypt";

        public static final String KEY_IS_SIGNING_COLUMN = "is_signing";

        public static final String KEY_CREATED_AT_COLUMN = "created_at";

        public static final String KEY_EXPIRES_AT_COLUMN = "expires_at";

        /**
         * Declared not null in the keys table.
         */
        public static final String KEY_URI_COLUMN = "key_uri";

        private KeysTable() {
        }
    }

    public static final class KeyRingView {

        public static final String RING_VIEW = "key_ring_view";

        /**
         * Not a stored column: key_ring_view computes it by comparing the ring's master key id
         * with each key's key_id.
         */
        public static final String KEY_IS_MASTER_COLUMN = "is_master";

        private KeyRingView() {
        }
    }

    public static final class ChangelogTable {

        public static final String CHANGELOG_TABLE = "changelog";

        public static final String THE_ID_COLUMN = "_id";

        public static final String CHANGELOG_ACCOUNT_ID_COLUMN = "account_id";

        public static final String CHANGELOG_OPERATION_COLUMN = "operation";

        public static final String CHANGELOG_FINGERPRINT_COLUMN = "fingerprint";

        public static final String CHANGELOG_TIMESTAMP_COLUMN = "timestamp";

        /**
         * readFromDB throws if any row still has 0 here when exporting.
         */
        public static final String CHANGELOG_EXECUTED_COLUMN = "executed";

        public static final String CHANGELOG_KEYRING_PATH_COLUMN = "keyring_uri";

        /**
         * Operation code for an added key; readFromDB accepts only this value and
         * CHANGELOG_OPERATION_DELETE.
         */
        public static final int CHANGELOG_OPERATION_INSERT = 0;

        /**
         * Operation code for a removed key; such rows carry no key file.
         */
        public static final int CHANGELOG_OPERATION_DELETE = 1;

        private ChangelogTable() {
        }
    }

    public static final class ChangelogModTable {

        public static final String CHANGELOG_MODIFIED_TABLE = "changelog_modified";

        public static final String THE_ID_COLUMN = "_id";

        public static final String CHANGELOG_MODIFIED_ACCOUNT_ID_COLUMN = "account_id";

        /**
         * Boolean flag; the table allows at most one row per account, with newer inserts replacing
         * the old one.
         */
        public static final String CHANGELOG_MODIFIED_MODIFIED_COLUMN = "modified";

        private ChangelogModTable() {
        }
    }

    public static final class KeyETagsTable {

        public static final String KEY_ETAGS_TABLE = "key_etags";

        public static final String THE_ID_COLUMN = "_id";

        public static final String KEY_ETAGS_ACCOUNT_ID_COLUMN = "account_id";

        public static final String KEY_ETAGS_ETAG_COLUMN = "etag";

        /**
         * Together with the account id this forms a unique pair, so each account and email
         * combination holds one ETag.
         */
        public static final String KEY_ETAGS_EMAIL_COLUMN = "email";

        private KeyETagsTable() {
        }
    }
}

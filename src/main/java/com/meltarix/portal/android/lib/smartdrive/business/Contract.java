package com.meltarix.portal.android.lib.smartdrive.business;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import timber.log.Timber;

public class Contract {

    private Contract() {
        // Utility class
    }

    private static String providerAuthority;
    private static Uri baseURI;

    /**
     * Returns the provider authority for the calling app, built from its package name.
     *
     * @param callingApp the context of the calling app
     * @return The authority
     */
    public static String getAuthority(final Context callingApp) {
        // The authority is the app's package name plus ".restfsprovider", so each host app gets
        // its own provider authority.
        return callingApp.getPackageName() + ".restfsprovider";
    }

    /**
     * Called by library to initialize contract.
     * Will not be called by any other app.
     *
     * @param callingApp the application context from library
     */
    public static void initBaseUris(Context callingApp) {
        // Must run before getURI or any getBase*Uri call; until then baseURI is null and those
        // calls throw NullPointerException.
        providerAuthority = getAuthority(callingApp);

        baseURI = new Uri.Builder()
                .authority(getAuthority(callingApp))
                .scheme("content")
                .build();
    }

    public static Uri getURI(final AccountId accountId) {
        if (accountId == null || TextUtils.isEmpty(accountId.getValue())) {
            throw new IllegalArgumentException("accountId is empty");
        }
        return baseURI.buildUpon().appendPath(accountId.getValue()).build();
    }

    public static Uri getBaseURI() {
        return baseURI;
    }

    public static String getProviderAuthority() {
        return providerAuthority;
    }

    /**
     * Return the URI for accounts (aka &lt;host&gt;/userinfo/account)
     *
     * @param accountId the AccountId
     * @return the URI
     */
    public static Uri getBaseAccountUri(final AccountId accountId) {
        // The scheme is already "content" from baseURI, so setting it again changes nothing.
        // PROVIDER_PATH is appended encoded, so its "/" stays a path separator.
        return getURI(accountId).buildUpon().scheme("content").appendEncodedPath(Account.PROVIDER_PATH).build();
    }

    /**
     * Return the URI for aliases (aka &lt;host&gt;/userinfo/aliases)
     *
     * @param accountId the AccountId
     * @return the URI
     */
    public static Uri getBaseAliasUri(final AccountId accountId) {
        return getURI(accountId).buildUpon().scheme("content").appendEncodedPath(Aliases.PROVIDER_PATH).build();
    }

    /**
     * Return the URI for systems limits (aka &lt;host&gt;/userinfo/limits)
     *
     * @param accountId the AccountId
     * @return the URI
     */
    public static Uri getBaseLimitsUri(final AccountId accountId) {
        return getURI(accountId).buildUpon().scheme("content").appendEncodedPath(Limits.PROVIDER_PATH).build();
    }

    /**
     * Return the URI for system quotas (aka &lt;host&gt;/userinfo/quotas)
     *
     * @param accountId the AccountId
     * @return the URI
     */
    public static Uri getBaseQuotaUri(final AccountId accountId) {
        return getURI(accountId).buildUpon().scheme("content").appendEncodedPath(Quotas.PROVIDER_PATH).build();
    }

    /**
     * Return the URI for Resources (aka &lt;host&gt;/resource)
     * This will list all resources for this account
     *
     * @param accountId the AccountId
     * @return the URI
     */
    public static Uri getBaseResourceUri(final AccountId accountId) {
        return getURI(accountId).buildUpon().appendEncodedPath(Resource.PROVIDER_PATH).build();
    }

    /**
     * Return the URI for Resources (aka &lt;host&gt;/resource/upsert)
     * This will add the given list of Resources to the database
     *
     * @param accountId the AccountId
     * @return the URI
     */
    public static Uri getBaseResourceUpsertUri(final AccountId accountId) {
        return getBaseResourceUri(accountId).buildUpon().appendEncodedPath("upsert").build();
    }

    /**
     * Return the URI for ResourcesMeta (aka &lt;host&gt;/resource/meta)
     * This will list all Meta data for all resources for this account
     *
     * @param accountId the AccountId
     * @return the URI
     */
    public static Uri getBaseResourceMetaUri(final AccountId accountId) {
        return getURI(accountId).buildUpon().appendEncodedPath(ResourceMeta.PROVIDER_PATH).build();
    }

    /**
     * Return the URI for ResourcesEXIF (aka &lt;host&gt;/resource/exif)
     * This will list all EXIF data for all picture resources for this account
     *
     * @param accountId the AccountId
     * @return the URI
     */
    public static Uri getBaseResourceExifUri(final AccountId accountId) {
        return getURI(accountId).buildUpon().appendEncodedPath(ResourceExif.PROVIDER_PATH).build();
    }

    /**
     * Return the URI for ResourcesEXIF (aka &lt;host&gt;/resource/exif/upsert)
     * This will add Exif data to the database
     *
     * @param accountId the AccountId
     * @return the URI
     */
    public static Uri getBaseResourceExifUpsertUri(final AccountId accountId) {
        return getBaseResourceExifUri(accountId).buildUpon().appendEncodedPath("upsert").build();
    }

    /**
     * Return the URI for ResourcesMeta (aka &lt;host&gt;/resource/meta/upsert)
     * This will add another Meta Resource to the database
     *
     * @param accountId the AccountId
     * @return the URI
     */
    public static Uri getBaseResourceMetaUpsertUri(final AccountId accountId) {
        return getBaseResourceMetaUri(accountId).buildUpon().appendEncodedPath("upsert").build();
    }

    /**
     * Return the URI for Resources (aka &lt;host&gt;/container)
     * This will list all ParentID, ChildID links of resources for this account
     *
     * @param accountId the AccountId
     * @return the URI
     */
    public static Uri getBaseResourceContainerUri(final AccountId accountId) {
        return getURI(accountId).buildUpon().appendEncodedPath(ResourceContainer.PROVIDER_PATH).build();
    }

    /**
     * Return the URI for all Tables for a given account by using the all Tables path
     * Makes it possible to query for parts of all tables e.g. for selecting only the Thumbnails URI
     * of the resources
     *
     * @param accountId the AccountId
     * @return the URI
     */
    public static Uri getAllTablesUri(final AccountId accountId) {
        // ALL_TABLES is declared further down; static final String constants are inlined, so
        // declaration order does not matter here.
        return getURI(accountId).buildUpon().appendEncodedPath(ALL_TABLES).build();
    }

    public enum QUOTA_TYPES {
        CONTENT_SIZE("CONTENT_SIZE"),
        GUEST_TRAFFIC("GUEST_TRAFFIC"),
        NUMBER_RESOURCES("NUMBER_RESOURCES"),
        TRAFFIC_DOWNLOAD("TRAFFIC_DOWNLOAD"),
        TRAFFIC_UPLOAD("TRAFFIC_UPLOAD");

        private final String name;

        QUOTA_TYPES(String s) {
            name = s;
        }

        public String getName() {
            return this.name;
        }


        /**
         * Matches case-insensitively, so "content_size" gives CONTENT_SIZE. A null or unknown name
         * returns null.
         */
        public static QUOTA_TYPES fromString(String name) {
            if (name != null) {
                for (QUOTA_TYPES type : QUOTA_TYPES.values()) {
                    if (name.equalsIgnoreCase(type.getName())) {
                        return type;
                    }
                }
            }
            return null;
        }
    }

    /**
     * All Tables for a given account
     */
    public static final String ALL_TABLES = "allTables";

    public static final class Resource {
        public static final String PROVIDER_PATH = "resource";

        public static final String TABLENAME = "resource_info";

        public static final String CREATETIME = "creationMillis";
        public static final String RESOURCE_KEY = "resourceURI";
        public static final String HEADER_ETAG = "headerETag";
        public static final String CONTENT_ETAG = "contentETag";
        public static final String METAETAG = "metaETag";
        public static final String MIME_TYPE = "mimetype";
        public static final String MODTIME = "modificationMillis";
        public static final String NAME = "name";
        public static final String NAME_NORMALIZED = "name_normalized";
        public static final String RESOURCETYPE = "resourceType";
        public static final String SIZE = "size";
        public static final String VERSION = "version";
        public static final String DISPLAY_MODE = "display_mode";
        public static final String KEEP_OFFLINE = "keep_offline";
        public static final String SYNCED_ETAG = "synced_etag";
        public static final String SORT_ORDER = "sort_order";

        private Resource() {
        }

    }

    public static final class ResourceMeta {
        public static final String PROVIDER_PATH = "resource/meta";

        public static final String TABLENAME = "resource_meta";

        public static final String DOWNLOAD_URI = "downloadURI";
        public static final String RESOURCE_KEY = "resource_id";
        public static final String THUMBNAIL_URI = "thumbnailURI";
        public static final String UPLOAD_URI = "uploadURI";

        private ResourceMeta() {
        }

    }

    public static final class ResourceExif {
        public static final String PROVIDER_PATH = "resource/exif";

        public static final String TABLENAME = "resource_exif";

        public static final String EXIF_TAG_HEX = "exif_tag_hex";
        public static final String EXIF_VALUE = "exif_value";
        public static final String RESOURCE_KEY = "resource_id";

        private ResourceExif() {
        }

    }

    public static final class ResourceContainer {
        public static final String PROVIDER_PATH = "container";

        public static final String TABLENAME = "resource_container";

        public static final String CHILD_ID = "child_id";
        public static final String PARENT_ID = "parent_id";

        private ResourceContainer() {
        }

    }

    public static final class Account {
        private Account() {
        }

        public static final String PROVIDER_PATH = "userinfo/account";

        public static final String TABLENAME = "userinfo_account";

        public static final String LANGUAGE = "language";

        public static final String SCHEMA_VERSION = "schemaVersion";
        public static final String SYS_VERSION = "systemVersion";
        public static final String OS_SERVICE_ID = "osServiceId";
        public static final String LAST_ACCESS = "lastAccessMillis";
    }

    /**
     * This class describes the possible key/value pairs that can be set by
     * an account. Use the update method on an aliases URI
     * <p/>
     * (e.g. resolver.update(uri, new ContentValues(), ALIASKEY + "=?",
     * new String[] { "pictures" });
     */
    public static final class Aliases {
        private Aliases() {
        }

        public static final String PROVIDER_PATH = "userinfo/aliases";


        public static final String TABLENAME = "userinfo_aliases";
        /**
         * key used to set resource via update
         */
        public static final String RESOURCE_URI_KEY = "resource";

        /**
         * contentValue used to set resource (? in selection field)
         */
        public static final String ALIAS_KEY = "key";
    }

    /**
     * This class describes the possible key/value pairs concerning the limits
     * (e.g. maxGuestsPerRequest) that can be queried on the Provider
     */
    public static final class Limits {
        private Limits() {
        }

        public static final String PROVIDER_PATH = "userinfo/limits";

        /**
         * This table name is spelled "userinfo_limts"; existing databases use it, so renaming it
         * would point at a different table.
         */
        public static final String TABLENAME = "userinfo_limts";

        /**
         * key concerning the maximum allowed path length
         */
        public static final String PATHLENGTH = "pathLength";

        /**
         * key concerning the maximum allowed number of guests per request
         */
        public static final String MAX_GUESTS_PER_REQUEST = "maxGuestsPerRequest";

        /**
         * key concerning the maximum allowed number of resources per container
         */
        public static final String RESOURCES_PER_CONTAINER = "resourcesPerContainer";

        /**
         * key concerning the maximum allowed file size
         */
        public static final String FILESIZE = "fileSize";
    }

    /**
     * This class describes the possible key/value pairs concerning the quota's
     * (e.g. Resourcecount) that can be queried on the Provider
     */
    public static final class Quotas {
        private Quotas() {
        }

        public static final String PROVIDER_PATH = "userinfo/quotas";

        public static final String TABLENAME = "userinfo_quotas";

        /**
         * Key in API response Json
         */
        public static final String JSON_KEY_TRAFFIC_DOWNLOAD = "userTrafficDownload";
        public static final String JSON_KEY_TRAFFIC_UPLOAD = "userTrafficUpload";
        public static final String JSON_KEY_GUEST_TRAFFIC = "guestTraffic";
        public static final String JSON_KEY_CONTENT_SIZE = "contentSize";
        public static final String JSON_KEY_NUMBER_RESOURCES = "numberResource";

        /**
         * Database key concerning the quotatype (download, upload, guest
         * traffic, content size or resource count)
         */
        public static final String KEY_QUOTA_TYPE = "quota";

        /**
         * Database key concerning the quota values (max allowed)
         */
        public static final String KEY_MAX_VALUE = "max";

        /**
         * Database key concerning the quota values (current traffic or
         * resource count)
         */
        public static final String KEY_CURRENT_VALUE = "current";

    }

    /**
     * This class represents the possible System Folder which is registered on
     * server <br/>
     * in Database the entry will have a key / value pair with
     * {@link Aliases#ALIAS_KEY} and {@link Aliases#RESOURCE_URI_KEY} and the
     * {@link #getResourceKey()} as content
     */
    public enum SystemFolder {
        /**
         * The constructor arguments are (writable, selectableInActionMode, browsable). MOUNT is
         * the only constant with all three false.
         */
        ROOT(true, false, true), MOUNT(false, false, false), TRASH(true, false, true), ATTACHMENT(true, true, true),
        PICTURE(true, true, true);

        public static final String PREFIX = "resourceAlias/";

        final boolean mWritable;
        final boolean mSelectable;
        final boolean mBrowsable;

        SystemFolder(final boolean writable, final boolean selectableInActionMode, final boolean browsable) {
            this.mWritable = writable;
            this.mSelectable = selectableInActionMode;
            this.mBrowsable = browsable;
        }

        public boolean isWritable() {
            return this.mWritable;
        }

        public boolean isBrowsable() {
            return this.mBrowsable;
        }

        /**
         * Is the system folder selectable in action mode
         *
         * @return true if folder is selectable in action mode
         */
        public boolean isSelectableInActionMode() {
            return this.mSelectable;
        }

        public String getResourceKey() {
            // Example: PICTURE gives "resourceAlias/PICTURE", the form valueOfResourceKey parses
            // back.
            return PREFIX + name();
        }

        /**
         * Static Test method to find out if a given resource Key (resourceAlias/ * ) is a system folder
         *
         * @param resourcekey the resource key from database
         * @return true if resourceKey is a System folder key
         */
        public static boolean isSystemFolder(final String resourcekey) {
            // A null key throws NullPointerException. Only the prefix is checked, so an unknown
            // suffix still counts as a system folder.
            return resourcekey.startsWith(PREFIX);
        }


        /**
         * Tries to Match a resourceKey to a SystemFolder Enum
         *
         * @param resourceKey the resource key from database
         * @return the matching SystemFolder Enum
         * @throws NoSuchElementException if resourceKey does not start with the alias prefix or
         *                                its suffix names no SystemFolder
         */
        public static SystemFolder valueOfResourceKey(final String resourceKey) {
            if (!resourceKey.startsWith(PREFIX)) {
                throw new NoSuchElementException(resourceKey);
            }
            // replaceFirst takes a regex; the prefix has no special characters, so it is matched
            // literally.
            final String folderName = resourceKey.replaceFirst(SystemFolder.PREFIX, "");
            try {
                return SystemFolder.valueOf(folderName);
            } catch (IllegalArgumentException e) {
                // An unknown suffix is reported like a missing prefix; Enum.valueOf's exception is
                // kept as the cause.
                final NoSuchElementException noSuchElement = new NoSuchElementException(resourceKey);
                noSuchElement.initCause(e);
                throw noSuchElement;
            }
        }

        /**
         * Static Check to test for a read only system resource.
         *
         * @param resourceKey the resource key from database
         * @return true if the resourceKey is enabled for write & delete, false otherwise
         */
        public static boolean isResourceWritable(final String resourceKey) {
            // This always compares against the MOUNT key, so MOUNT is the only key reported as not
            // writable. Null or non-system keys return true.
            if (valueOfResourceKey("resourceAlias/MOUNT").getResourceKey().equals(resourceKey)) {
                return false;
            }
            return true;
        }

        /**
         * Generates a list of enabled StorageFolders
         *
         * @param aliases the information from Server of the current user
         * @return the list of enabled StorageFolders for the current user
         */
        public static SystemFolder[] enabledValues(final Userinfo.Aliases aliases) {
            final ArrayList<SystemFolder> folders = new ArrayList<SystemFolder>();
            Set<Map.Entry<String, String>> enabledSysFolderEntries = aliases.definedSysFolders.entrySet();
            for (Map.Entry<String, String> entry : enabledSysFolderEntries) {
                try {
                    // Entries whose value lacks the prefix or has an unknown suffix are logged
                    // and skipped.
                    final SystemFolder folder = SystemFolder.valueOfResourceKey(entry.getValue());
                    folders.add(folder);
                } catch (NoSuchElementException e) {
                    Timber.w(e, "No definition found for " + entry.getValue() + " in SYSTEM_FOLDERS");
                }
            }
            // The result follows the iteration order of definedSysFolders and may be empty.
            return folders.toArray(new SystemFolder[folders.size()]);
        }


    }

}

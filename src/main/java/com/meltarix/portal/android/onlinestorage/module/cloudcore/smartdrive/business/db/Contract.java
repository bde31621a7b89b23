package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;

/**
 * The Provider contract
 */
public final class Contract {

    public static final String ALL_TABLES = "allTables";

    /* URIS */

    private static String providerAuthority;
    /**
     * Holds only scheme and authority, with no path; per-account URIs are derived from it with
     * buildUpon, which leaves this instance unchanged.
     */
    private static Uri baseURI;


    private Contract() {
        // I'm a util class, please do not create my object instances!
    }

    /**
     * Derived from the application package, so a package "a.b" yields the authority
     * "a.b.restfsprovider"; it is recomputed on every call rather than read from the cached field.
     */
    public static String getAuthority(@NonNull final Context context) {
        return context.getPackageName() + ".restfsprovider";
    }

    public static void initBaseUris(@NonNull final Context context) {
        // Once both fields are set, later calls return at once, so the context passed first
        // decides the authority for the whole process.
        if (providerAuthority != null && baseURI != null) {
            return;
        }
        providerAuthority = getAuthority(context);
        baseURI = new Uri.Builder()
            .authority(getAuthority(context))
            .scheme(ContentResolver.SCHEME_CONTENT)
            .build();
    }


    public static Uri getURI(@NonNull final AccountId accountId) {
        if (accountId == null || StringUtils.isEmpty(accountId.getValue())) {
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

    public static Uri getBaseAccountUri(@NonNull AccountId accountId) {
        return getURI(accountId).buildUpon().scheme(ContentResolver.SCHEME_CONTENT).appendEncodedPath(Account.PROVIDER_PATH).build();
    }

    public static Uri getBaseAliasUri(@NonNull AccountId accountId) {
        return getURI(accountId).buildUpon().scheme(ContentResolver.SCHEME_CONTENT).appendEncodedPath(Aliases.PROVIDER_PATH).build();
    }

    public static Uri getBaseLimitsUri(@NonNull AccountId accountId) {
        return getURI(accountId).buildUpon().scheme(ContentResolver.SCHEME_CONTENT).appendEncodedPath(Limits.PROVIDER_PATH).build();
    }

    public static Uri getBaseSettingsUri(@NonNull AccountId accountId) {
        return getURI(accountId).buildUpon().scheme(ContentResolver.SCHEME_CONTENT).appendEncodedPath(Settings.PROVIDER_PATH).build();
    }

    public static Uri getBaseQuotaUri(@NonNull AccountId accountId) {
        return getURI(accountId).buildUpon().scheme(ContentResolver.SCHEME_CONTENT).appendEncodedPath(Quotas.PROVIDER_PATH).build();
    }

    public static Uri getBaseResourceUri(@NonNull AccountId accountId) {
        // Unlike the userinfo getters this one does not set the scheme, so it keeps the content
        // scheme inherited from baseURI.
        return getURI(accountId).buildUpon().appendEncodedPath(Resource.PROVIDER_PATH).build();
    }

    public static Uri getResourceUpsertUri(@NonNull AccountId accountId) {
        return getBaseResourceUri(accountId).buildUpon().appendEncodedPath("upsert").build();
    }

    public static Uri getResourceTryInsertUri(@NonNull AccountId accountId) {
        return getBaseResourceUri(accountId).buildUpon().appendEncodedPath("insert").build();
    }

    public static Uri getBaseResourceMetaUri(@NonNull AccountId accountId) {
        // The meta path "resource/meta" shares its first segment with the plain resource path, so
        // its URI reads .../abc/resource/meta.
        return getURI(accountId).buildUpon().appendEncodedPath(ResourceMeta.PROVIDER_PATH).build();
    }

    public static Uri getResourceMetaUpsertUri(@NonNull AccountId accountId) {
        return getBaseResourceMetaUri(accountId).buildUpon().appendEncodedPath("upsert").build();
    }

    public static Uri getBaseResourceExifUri(@NonNull AccountId accountId) {
        return getURI(accountId).buildUpon().appendEncodedPath(ResourceExif.PROVIDER_PATH).build();
    }

    public static Uri getResourceExifUpsertUri(@NonNull AccountId accountId) {
        return getBaseResourceExifUri(accountId).buildUpon().appendEncodedPath("upsert").build();
    }


    public static Uri getBaseResourceShareUri(@NonNull AccountId accountId) {
        return getURI(accountId).buildUpon().appendEncodedPath(ResourceShare.PROVIDER_PATH).build();
    }

    public static Uri getResourceShareUpsertUri(@NonNull AccountId accountId) {
        return getBaseResourceShareUri(accountId).buildUpon().appendEncodedPath("upsert").build();
    }

    /**
     * Adds "active" to the share path, giving .../abc/resource/share/active; the expired variant
     * below adds "expired" instead.
     */
    public static Uri getResourceShareAllActive(@NonNull AccountId accountId) {
        return getBaseResourceShareUri(accountId).buildUpon().appendEncodedPath("active").build();
    }

    public static Uri getResourceShareAllExpired(@NonNull AccountId accountId) {
        return getBaseResourceShareUri(accountId).buildUpon().appendEncodedPath("expired").build();
    }

    public static Uri getBaseResourceContainerUri(@NonNull AccountId accountId) {
        return getURI(accountId).buildUpon().appendEncodedPath(ResourceContainer.PROVIDER_PATH).build();
    }

    public static Uri getAllTablesUri(@NonNull final AccountId accountId) {
        return getURI(accountId).buildUpon().appendEncodedPath(ALL_TABLES).build();
    }

    /**
     * Each constant stores a name string that is spelled the same as its identifier.
     */
    public enum QUOTA_TYPES {
    CONTENT_SIZE("CONTENT_SIZE"),
    GUEST_TRAFFIC("GUEST_TRAFFIC"),
    NUMBER_RESOURCES("NUMBER_RESOURCES"),
    TRAFFIC_DOWNLOAD("TRAFFIC_DOWNLOAD"),
    TRAFFIC_UPLOAD("TRAFFIC_UPLOAD");

    private final String name;

    QUOTA_TYPES(String name) {
    this.name = name;
    }

    public String getName() {
    return name;
    }

    /**
     * Matches case-insensitively against each stored name, so "content_size" yields CONTENT_SIZE;
     * null or any unmatched text yields null rather than an exception.
     */
    public static QUOTA_TYPES fromString(String text) {
    if (text != null) {
    for (QUOTA_TYPES type : QUOTA_TYPES.values()) {
    if (text.equalsIgnoreCase(type.getName())) {
    return type;
    }
    }
    }
    return null;
    }
    }

    /* Tables external api */

    public static final class Account {
    /**
     * The provider path uses a slash and serves only URI building, while TABLENAME uses an
     * underscore and names the table itself.
     */
    public final static String PROVIDER_PATH = "userinfo/account";

    public final static String TABLENAME = "userinfo_account";
    public final static String SYS_VERSION = "systemVersion";
    public final static String SCHEMA_VERSION = "schemaVersion";
    public final static String OS_SERVICE_ID = "osServiceId";
    public final static String LANGUAGE = "language";
    public final static String LAST_ACCESS = "lastAccessMillis";

    private Account() {
    }
    }

    public static final class Aliases {
    public final static String PROVIDER_PATH = "userinfo/aliases";

    public final static String TABLENAME = "userinfo_aliases";
    public final static String ALIAS_ID = "key";
    public final static String RESOURCE_ID = "resource";

    private Aliases() {
    }
    }

    public static final class Limits {
    public final static String PROVIDER_PATH = "userinfo/limits";

    public final static String TABLENAME = "userinfo_limts";
    public final static String FILESIZE = "fileSize";
    public final static String PATHLENGTH = "pathLength";
    public final static String RESOURCES_PER_CONTAINER = "resourcesPerContainer";
    public final static String MAX_GUESTS_PER_REQUEST = "maxGuestsPerRequest";


    private Limits() {
    }
    }

    public static final class Settings {
    public final static String PROVIDER_PATH = "userinfo/settings";

    public final static String TABLENAME = "userinfo_settings";
    public final static String REVERSE_GEOCODING_FULLY_INDEXED = "reverseGeocodingFullyIndexed";


    private Settings() {
    }
    }

    public static final class Quotas {
    public final static String PROVIDER_PATH = "userinfo/quotas";
    public final static String TABLENAME = "userinfo_quotas";

    /**
     * A quota row holds a quota type with its current and maximum value.
     */
    public final static String KEY_QUOTA_TYPE = "quota";
    public final static String KEY_CURRENT_VALUE = "current";
    public final static String KEY_MAX_VALUE = "max";

    /* JSON keys */
    public final static String JSON_KEY_CONTENT_SIZE = "contentSize";
    /**
     * These JSON keys are spelled differently from the QUOTA_TYPES names, so
     * QUOTA_TYPES.fromString("contentSize") returns null; only the underscored form such as
     * "CONTENT_SIZE" matches.
     */
    public final static String JSON_KEY_GUEST_TRAFFIC = "guestTraffic";
    public final static String JSON_KEY_NUMBER_RESOURCES = "numberResource";
    public final static String JSON_KEY_TRAFFIC_UPLOAD = "userTrafficUpload";
    public final static String JSON_KEY_TRAFFIC_DOWNLOAD = "userTrafficDownload";

    private Quotas() {
    }
    }

    public static final class Resource {
    public final static String PROVIDER_PATH = "resource";

    public final static String TABLENAME = "resource_info";
    public final static String CREATETIME = "creationMillis";
    public final static String MODTIME = "modificationMillis";
    public final static String CREATION_MODE = "creationMode";
    public final static String NAME = "name";
    public final static String NAME_NORMALIZED = "name_normalized";
    public final static String MALWARE = "malware";
    /**
     * Here the resource id column is named "resourceURI", while the meta, exif and share tables
     * name their reference column "resource_id".
     */
    public final static String RESOURCE_ID = "resourceURI";
    public final static String RESOURCETYPE = "resourceType";
    public final static String MIME_TYPE = "mimetype";
    public final static String VERSION = "version";
    public final static String METAETAG = "metaETag";
    public final static String CONTENT_ETAG = "contentETag";
    public final static String HEADER_ETAG = "headerETag";
    public final static String SIZE = "size";
    public final static String DESCRIPTION = "description";
    public final static String DISPLAY_THUMBNAIL_URI = "displayThumbnailURI";
    public final static String IS_MOMENTS_FOLDER = "isMomentsFolder";
    public final static String ALBUM_EXPIRATION_MILLIS = "albumExpirationMillis";
    public final static String DISPLAY_MODE = "display_mode";
    public final static String SORT_ORDER = "sort_order";
    public final static String KEEP_OFFLINE = "keep_offline";
    public final static String SYNCED_ETAG = "synced_etag";

    private Resource() {
    }
    }

    public static final class ResourceMeta {
    public final static String PROVIDER_PATH = "resource/meta";

    public final static String TABLENAME = "resource_meta";
    public final static String RESOURCE_ID = "resource_id";
    public final static String DOWNLOAD_URI = "downloadURI";
    public final static String UPLOAD_URI = "uploadURI";
    public final static String THUMBNAIL_URI = "thumbnailURI";

    private ResourceMeta() {
    }
    }

    public static final class ResourceExif {
    public final static String PROVIDER_PATH = "resource/exif";

    public final static String TABLENAME = "resource_exif";
    public final static String RESOURCE_ID = "resource_id";
    /**
     * Each exif row pairs one tag, stored as hex text, with its value, so one resource can own
     * many rows.
     */
    public final static String EXIF_TAG_HEX = "exif_tag_hex";
    public final static String EXIF_VALUE = "exif_value";

    private ResourceExif() {
    }
    }

    public static final class ResourceShare {
    public final static String PROVIDER_PATH = "resource/share";

    public final static String TABLENAME = "resource_share";
    /**
     * ID names the share row itself, while RESOURCE_ID names the resource that the share belongs
     * to.
     */
    public final static String ID = "resource_share_id";
    public final static String RESOURCE_ID = "resource_id";
    public final static String SHARE_ID = "shareUri";
    public final static String EXPIRATION_MILLIS = "expirationMillis";
    public final static String WRITABLE = "writable";
    public final static String NOTIFICATIONS_ENABLED = "notificationsEnabled";
    public final static String HAS_PIN = "hasPin";

    private ResourceShare() {
    }
    }

    public static final class ResourceContainer {
    public final static String PROVIDER_PATH = "container";

    public final static String TABLENAME = "resource_container";
    /**
     * Each row links one parent id to one child id, so a container with n children takes n rows.
     */
    public final static String PARENT_ID = "parent_id";
    public final static String CHILD_ID = "child_id";

    private ResourceContainer() {
    }
    }

    /**
     * Constructor arguments are, in order, writable, selectable, browsable and a negative int
     * value that is unique per constant.
     */
    public enum SystemFolder {
    ROOT(true, false, true, -1),
    MOUNT(false, false, false, -2),
    TRASH(true, false, true, -3),
    ATTACHMENT(true, true, true, -4),
    PICTURE(true, true, true, -5);
    /**
     * A system folder's resource id is this prefix plus the constant name, for example
     * "resourceAlias/TRASH".
     */
    public final static String PREFIX = "resourceAlias/";
    private final boolean mWritable;
    private final boolean mSelectable;
    private final boolean mBrowsable;
    private final int value;

    SystemFolder(boolean writable, boolean selectable, boolean browsable, int value) {
    mWritable = writable;
    mSelectable = selectable;
    mBrowsable = browsable;
    this.value = value;
    }

    public boolean isWritable() {
    return mWritable;
    }

    public boolean isBrowsable() {
    return mBrowsable;
    }

    public int getIntValue(){
    return value;
    }

    /**
     * The Integer argument is unboxed for each comparison, so null throws a NullPointerException;
     * -3 returns TRASH, and any value outside -1 to -5 throws IllegalArgumentException.
     */
    public static SystemFolder fromIntValue(Integer value){
    if(value == ROOT.getIntValue()){
    return ROOT;
    } else if(value == MOUNT.getIntValue()){
    return MOUNT;
    } else if(value == TRASH.getIntValue()){
    return TRASH;
    } else if(value == ATTACHMENT.getIntValue()){
    return ATTACHMENT;
    } else if(value == PICTURE.getIntValue()){
    return PICTURE;
    } else {
    throw new IllegalArgumentException("There is no System Folder with int value:" + value);
    }
    }

    public String getResourceId() {
    return PREFIX + name();
    }

    /**
     * Returns whether the passed resourceId belongs to a system folder
     *
     * @param resourceId the id of the resource
     * @return true if the resource belongs to a system folder, false if not
     */
    public static boolean isSystemFolder(String resourceId) {
    // Only the prefix is checked, so "resourceAlias/FOO" returns true even though
    // valueOfResourceId would throw for it; a null id throws a NullPointerException.
    return resourceId.startsWith(PREFIX);
    }

    /**
     * Converts the resourceId of a system folder to the enum SystemFolder
     * <p/>
     * Only to be called when isSystemFolder returns true
     *
     * @param resourceId the id of the resource
     * @return the system folder
     */
    public static SystemFolder valueOfResourceId(String resourceId) {
    if (resourceId.startsWith(PREFIX)) {
    // replaceFirst reads PREFIX as a regular expression, and since it has no special characters it
    // removes the literal prefix; valueOf is case-sensitive, so "resourceAlias/TRASH" yields TRASH
    // and "resourceAlias/trash" throws IllegalArgumentException.
    return SystemFolder.valueOf(resourceId.replaceFirst(PREFIX, ""));
    } else {
    throw new IllegalArgumentException("There is no SystemFolder with id " + resourceId);
    }
    }

    /**
     * Returns if a resource is writable
     *
     * @param id id of resource to be checked
     * @return boolean if writable
     */
    public static boolean isResourceWritable(String id) {
    // Only the exact id "resourceAlias/MOUNT" returns false; every other id returns true, and so
    // does null, because equals(null) is false. This agrees with MOUNT being the only constant
    // built with writable false.
    return !(PREFIX + MOUNT.name()).equals(id);
    }

    }
}

/*
 * Finds or creates the backend folders that auto-backup uploads go into: one root backup folder
 * under the root resource alias, and inside it subfolders named after a base name with an optional
 * "#NN" index. getCurrentBackupSubfolder is the entry point: it resolves the root key, looks up or
 * creates the subfolder, and can force a move to the next index. The root key and the subfolders
 * are kept in the shared BackupFolderCache, which is also the lock for the double-checked lookups.
 * When the backend reports too many folders, a new root with a higher index is created and the
 * lookup is retried there.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseSearch;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class BackupFolderManager {
    /**
     * Parent under which every root backup folder is created.
     */
    private static final String RESOURCE_ALIAS_ROOT = "resourceAlias/ROOT";
    /**
     * Used both to build indexed names and in the pattern that parses them back, so the two must
     * stay in step.
     */
    private static final String SEPARATOR = "#";

    /**
     * Name given to every root backup folder, taken from a string resource.
     */
    private final String androidBackupFolderName;
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM", Locale.US);
    /**
     * Holds the root key and the subfolders by base name, and is also the monitor that guards
     * their creation.
     */
    private final BackupFolderCache backupFolderCache;
    private final OnlineStorageAccountManager onlineStorageAccountManager;

    public BackupFolderManager(Context context, BackupFolderCache folderCache, OnlineStorageAccountManager onlineStorageAccountManager) {
        this.androidBackupFolderName = context.getString(R.string.cloud_autobackup_folder_name);
        this.backupFolderCache = folderCache;
        this.onlineStorageAccountManager = onlineStorageAccountManager;
    }

    /**
     * Returns the resource key of the subfolder for the base name, served from the cache unless
     * forceCreation asks for the next-index subfolder. Creation runs under the cache lock with a
     * second lookup, so a thread that waited for the lock reuses what the previous holder stored.
     */
    public String getCurrentBackupSubfolder(String backupSubfolderName, boolean forceCreation) throws SmartDriveException {

        CrashInfo.addBreadcrumb(new GenericBreadcrumb("BackupFolderManager.getCurrentBackupSubfolder()", "autobackup"));

        BackupSubfolder resultSubfolder = getCachedBackupSubfolder(backupSubfolderName);

        if (resultSubfolder == null || forceCreation) {
            synchronized (backupFolderCache) {
                // double check, other thread could have done the job meanwhile
                BackupSubfolder recheckSubfolder = getCachedBackupSubfolder(backupSubfolderName);

                // With forceCreation, a new folder is made only if the cache still holds the
                // subfolder read before locking; if another thread already moved it on, that newer
                // folder is kept. When nothing was cached before locking, equals against null is
                // false, so a folder cached meanwhile is reused.
                if (recheckSubfolder == null || (forceCreation && recheckSubfolder.equals(resultSubfolder))) {
                    // The nested synchronized block in getRootBackupFolderResKey re-enters the
                    // monitor already held here, since Java monitors are reentrant.
                    String rootBackupFolderResKey = getRootBackupFolderResKey();
                    resultSubfolder = getBackupSubfolder(rootBackupFolderResKey, backupSubfolderName, forceCreation, recheckSubfolder);
                    // The cache is updated before the lock is released, so the recheck of the next
                    // waiting thread finds this result.
                    backupFolderCache.insert(backupSubfolderName, resultSubfolder);
                } else {
                    resultSubfolder = recheckSubfolder;
                }
            }
        }
        return resultSubfolder.getResKey();
    }

    /**
     * Resolves a subfolder inside the given root: it starts from currentFolder, otherwise the
     * backend subfolder with the highest index, otherwise a new one with the plain base name, and
     * then moves to the next index when forceCreation is set.
     */
    public BackupSubfolder getBackupSubfolder(String rootBackupFolderResKey, String backupSubfolderName, boolean forceCreation, BackupSubfolder currentFolder) throws SmartDriveException {
        BackupSubfolder subfolder = currentFolder;
        try {
            if (subfolder == null) {
                subfolder = getLatestBackupSubfolder(rootBackupFolderResKey, backupSubfolderName);
                if (subfolder == null) {
                    subfolder = createBackupSubfolder(rootBackupFolderResKey, backupSubfolderName, 0);
                }
            }
            if (forceCreation) {
                subfolder = createNextBackupSubfolder(rootBackupFolderResKey, backupSubfolderName, subfolder);
            }
        } catch (SmartDriveException sme) {
            // On the folder-count quota, a new root with the next index is created and cached, and
            // the whole lookup is retried inside it without forcing creation.
            if (sme.getType() == ErrorType.QUOTA_EXCEEDED_FOLDER_COUNT) {
                String newRootBackupFolderResKey = createNextRootBackupFolder();
                backupFolderCache.setCachedRootBackupFolderId(newRootBackupFolderResKey);
                // The retry looks up or creates the subfolder in the new root, so a full subfolder
                // from the old root is not reused.
                subfolder = getBackupSubfolder(backupFolderCache.getCachedRootBackupFolderId(), backupSubfolderName, false, null);
            } else {
                throw sme;
            }
        }
        return subfolder;
    }

    public BackupSubfolder createNextBackupSubfolder(String rootBackupFolderResKey, String backupSubfolderName, BackupSubfolder latestBackupSubfolder) throws SmartDriveException {
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("BackupFolderManager.createNextBackupFolder", "autobackup"));
        // latestBackupSubfolder must be non-null. A name of the form yyyy-MM#03 parses to 3, so
        // index 4 is created; a name the pattern rejects gives -1 and thus index 0, the plain base
        // name.
        int maxIndex = parseIndexFromName(latestBackupSubfolder.getName());
        return createBackupSubfolder(rootBackupFolderResKey, backupSubfolderName, maxIndex + 1);
    }

    /**
     * @param name folder name
     * @return parsed index from a folder name or -1 if the name don't match the required format
     */
    public int parseIndexFromName(String name) {
        // The whole name must be four digits, a dash, a month 1-9, 01-09 or 10-12, then optionally
        // '#' and 2 to 9 digits. Nine digits always fit in an int, so parseInt cannot overflow; a
        // one-digit suffix such as '#7' or a month of 13 gives -1.
        String pattern = "\\d{4}-([1-9]|0[1-9]|1[012])(" + SEPARATOR + "((\\d{2,9})))?";
        Matcher matcher = Pattern.compile(pattern).matcher(name);
        if (matcher.matches()) {
            // groupCount is 4 here, so this reads group 3, which holds the suffix digits without
            // the '#'.
            String indexStr = matcher.group(matcher.groupCount() - 1);
            if (!StringUtils.isEmpty(indexStr)) {
                return Integer.parseInt(indexStr);
            } else {
                // A matching name without an index suffix counts as index 0.
                return 0;
            }
        } else {
            return -1;
        }
    }

    /**
     * Creates the subfolder for the given index under the root and returns it together with its
     * resource key.
     */
    public BackupSubfolder createBackupSubfolder(String rootBackupFolderResKey, String backupSubfolderName, int index) throws SmartDriveException {
        String newSubfolderName = getBackupSubfolderName(backupSubfolderName, index);

        final Map<String, ? extends ResponsePartialInfoCompact> createFolderResponse = getRestFsClient()
                .createContainer(rootBackupFolderResKey, newSubfolderName, true);
        if (createFolderResponse != null) {
            ResponsePartialInfoCompact[] responses = createFolderResponse.values().toArray(new ResponsePartialInfoCompact[0]);
            // The key comes from the Location header of the first response value, with '../'
            // removed; the map must hold at least one entry.
            String resKey = responses[0].getHeaders().getLocation();
            resKey = resKey.replace("../", "");
            return BackupSubfolder.create(resKey, newSubfolderName);
        } else {
            CrashInfo.addBreadcrumb(new GenericBreadcrumb("BackupFolderManager create next folder because of name conflict with file", "autobackup"));
            // A null response is handled as a name conflict with a file, so creation is retried
            // with the next index: if index 0 'base' fails, index 1 'base#01' is tried, and each
            // further failure moves one index on.
            return createBackupSubfolder(rootBackupFolderResKey, backupSubfolderName, index + 1);
        }
    }

    /**
     * Wraps the highest-index subfolder found under the root, keyed by its resource URI, or
     * returns null when the search finds none.
     */
    public BackupSubfolder getLatestBackupSubfolder(String rootBackupFolderResKey, String backupSubfolderName) throws SmartDriveException {
        ResponseSearch responseSearch = requestLatestBackupSubfolder(rootBackupFolderResKey, backupSubfolderName);

        if (responseSearch != null) {
            return BackupSubfolder.create(responseSearch.getUiFS().getResourceUri(), responseSearch.getUiFS().getName());
        } else {
            return null;
        }
    }

    public ResponseSearch requestLatestBackupSubfolder(String rootFolderBesKey, String backupSubfolderName) throws SmartDriveException {
        List<ResponseSearch> responses = getRestFsClient().searchForBackupFolders(rootFolderBesKey, backupSubfolderName);
        // A null or empty result means no subfolder exists yet; findLatestBackupSubfolder needs a
        // non-empty list.
        if (responses == null || responses.size() <= 0) {
            return null;
        }
        return findLatestBackupSubfolder(responses);
    }

    public ResponseSearch findLatestBackupSubfolder(List<ResponseSearch> searchResult) {
        ResponseSearch maxResponseSearch = searchResult.get(0);
        // Because the scan starts at 0 with the first element, only strictly higher indexes
        // replace it. Indexes 2, 0, 5 pick the third entry, a list with only 0 and -1 keeps the
        // first, and ties keep the earlier one.
        int maxIndex = 0;
        for (ResponseSearch searchResponse : searchResult) {
            int index = parseIndexFromName(searchResponse.getUiFS().getName());
            if (index > maxIndex) {
                maxIndex = index;
                maxResponseSearch = searchResponse;
            }
        }
        return maxResponseSearch;
    }

    /**
     * Returns the cached root folder key. On first use it fills the cache from the backend search,
     * or by creating a root with index 0 if none is found, double-checked under the cache lock.
     */
    public String getRootBackupFolderResKey() throws SmartDriveException {
        if (StringUtils.isEmpty(backupFolderCache.getCachedRootBackupFolderId())) {
            synchronized (backupFolderCache) {
                if (StringUtils.isEmpty(backupFolderCache.getCachedRootBackupFolderId())) {
                    String rootBackupFolderId = requestRootBackupFolder();
                    if (StringUtils.isEmpty(rootBackupFolderId)) {
                        rootBackupFolderId = createRootBackupFolder(0);
                    }
                    backupFolderCache.setCachedRootBackupFolderId(rootBackupFolderId);
                }
            }
        }

        return backupFolderCache.getCachedRootBackupFolderId();
    }

    /**
     * Creates a root whose index is one above that of the root that sorts last, or 0 if no root is
     * found.
     */
    private String createNextRootBackupFolder() throws SmartDriveException {
        ResponseSearch oldRootBackupFolder = findLastBackupRootFolder();

        String result;
        if (oldRootBackupFolder == null) {
            result = createRootBackupFolder(0);
        } else {
            result = createRootBackupFolder(oldRootBackupFolder.getUiClient().getIndex() + 1);
        }
        return result;
    }

    public String createRootBackupFolder(int index) throws SmartDriveException {
        final Map<String, ? extends ResponsePartialInfoCompact> createFolderResponse = getRestFsClient()
                .createContainer(RESOURCE_ALIAS_ROOT, androidBackupFolderName, true);
        ResponsePartialInfoCompact[] responses = createFolderResponse.values().toArray(new ResponsePartialInfoCompact[0]);
        String resKey = responses[0].getHeaders().getLocation();

        // ../ID -> ID
        resKey = resKey.replace("../", "");
        // The index is stored as a custom property on the new folder, since every root gets the
        // same name.
        getRestFsClient().setCustomProperties(resKey, index);
        return resKey;
    }

    public String requestRootBackupFolder() throws SmartDriveException {
        ResponseSearch oldestRoot = findLastBackupRootFolder();
        if (oldestRoot != null) {
            return oldestRoot.getUiFS().getResourceUri();
        }

        return null;
    }

    /**
     * Returns the greatest search result under ResponseSearch's natural ordering, or null when
     * there is none. The list is copied before sorting, so the client's list is not reordered.
     */
    private ResponseSearch findLastBackupRootFolder() throws SmartDriveException {
        List<ResponseSearch> searchResultList = getRestFsClient().searchForRootBackupFolder();
        if (searchResultList == null || searchResultList.isEmpty()) {
            return null;
        }

        LinkedList<ResponseSearch> sortedSearchResultList = new LinkedList<>(searchResultList);
        Collections.sort(sortedSearchResultList);

        return sortedSearchResultList.getLast();
    }

    /**
     * Null means not cached, which getCurrentBackupSubfolder uses to start lookup or creation.
     */
    public BackupSubfolder getCachedBackupSubfolder(String subfolderName) {
        return backupFolderCache.get(subfolderName);
    }

    /**
     * Formats the timestamp as "yyyy-MM" in the default time zone, with US locale digits.
     * SimpleDateFormat is not thread-safe and this instance is shared, so formatting is
     * synchronized on it.
     */
    public String createFolderName(long dateTaken) {
        synchronized (dateFormatter) {
            return dateFormatter.format(new Date(dateTaken));
        }
    }

    public void cleanBackupFolderCache() {
        backupFolderCache.reset();
    }

    /**
     * An index of 0 or below gives the bare base name. Positive indexes are zero-padded to at
     * least two digits: 3 gives 'base#03' and 123 gives 'base#123'.
     */
    public String getBackupSubfolderName(String baseName, int index) {
        if (index > 0) {
            return baseName + SEPARATOR + String.format(Locale.US, "%02d", index);
        } else {
            return baseName;
        }
    }

    /**
     * Looks up the autobackup account on each call, and logs an error and returns null when there
     * is none.
     */
    public RestFSClient getRestFsClient() {
        OnlineStorageAccount onlineStorageAccount = onlineStorageAccountManager.getAutobackupAccount();
        if (onlineStorageAccount != null) {
            return onlineStorageAccount.getRestFsClient();
        }
        Timber.e("No autobackuo account available");
        return null;
    }
}

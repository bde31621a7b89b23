/*
 * Interface the backup folder list screen implements so its presenter can hand over the folders to
 * display, show an empty message and toggle a loading indicator.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder;
import com.meltarix.portal.android.onlinestorage.mvp.MVPView;

import java.util.List;

public interface BackupFolderListView extends MVPView {
    void fillAdapter(List<BackupFolder> folderList);

    void showEmptyText();

    void showLoadingIndicator();

    void hideLoadingIndicator();
}

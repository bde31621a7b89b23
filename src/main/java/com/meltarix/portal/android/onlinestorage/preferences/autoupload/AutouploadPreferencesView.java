/*
 * Declares, as an MVPView, the operations that can be invoked to update the auto-upload
 * preferences screen: switch states, account text, folder summary, progress, permission requests
 * and navigation. It holds no logic of its own.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload;

import com.meltarix.portal.android.onlinestorage.mvp.MVPView;

public interface AutouploadPreferencesView extends MVPView {

    void setAutoUploadChecked(boolean autoUploadChecked);

    void setPreferencesVisibility(boolean preferencesVisibility);

    void showAccountSelection();

    void setAccount(String user, String accountName);

    void requestReadPermission();

    void setupBackUpFoldersSubtext(int foldersEnabledCount, int totalFolders);

    void showProgress();

    void hideProgress();

    void setBackupFolderPrefEnabled(boolean enabled);

    void goToTimeline();

    void refreshCellularState();

    /**
     * Each cellular, charging and roaming setter takes enabled separately from checked, so a
     * switch can show a value while it cannot be changed.
     */
    void setCellularPhotoSwitchState(boolean enabled, boolean checked);

    void setCellularVideoSwitchState(boolean enabled, boolean checked);

    void setUploadWhenChargingOnly(boolean enabled, boolean checked);

    void setUploadWhenRoaming(boolean enabled, boolean checked);

    void showFeedbackRequest(boolean isGooglePlayServicesAvailable);

    void showBackupFolderList();
}

/*
 * Picks drawable resource ids for folder and file icons; the folder icon depends on whether the
 * selected account's aliases enable the given system folder's feature.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo;

public class IconHelper {

    private IconHelper() {
    }

    public static int getFolderIconRes(@Nullable Contract.SystemFolder systemType, boolean isContextColored) {
        int result = R.drawable.ic_folder_icon;

        Userinfo.Aliases aliases =
            ComponentProvider.getApplicationComponent().getOnlineStorageAccountManager().getSelectedAccount()
                .getRestFsClient().getAliases();
        // An enabled TRASH folder gets the trash icon, while any other enabled system folder keeps
        // the plain icon set above and never gets the selectable variant.
        if (systemType != null && aliases.isFeatureEnabled(systemType)) {
            switch (systemType) {
                case TRASH:
                    result = R.drawable.folder_trash;
                    break;
                default:
                    break;
            }
        } else {
            // Reached for ordinary folders and for system folders whose feature is off.
            result = isContextColored ? R.drawable.ic_cloud_folder_selectable : R.drawable.ic_folder_icon;
        }
        return result;
    }

    public static int getFileIconRes(@NonNull String filename, @NonNull String mimeType) {
        return R.drawable.ic_file;
    }
}

/*
 * Holds user-level remote flags for photo backup, and the companion factory's default keeps every
 * flag false, so neither disable flag is set.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName(value = "PhotoBackup")
data class PhotoBackupFeatureConfig(
    val isOnlyNewPhotosOptionEnabled: Boolean = false,
    val hardDisabled: Boolean = false,
    val softDisabled: Boolean = false
) : UserConfig {

    companion object: AccountBrandConfigFactory<PhotoBackupFeatureConfig> {

        override fun default(): PhotoBackupFeatureConfig = PhotoBackupFeatureConfig()
    }
}

/*
 * Holds a loaded external share's resource list together with its share info.
 */
package com.meltarix.portal.android.onlinestorage.shares.link

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

data class ExternalShareState(val resources: List<Resource>, val shareInfo: ShareInfo)

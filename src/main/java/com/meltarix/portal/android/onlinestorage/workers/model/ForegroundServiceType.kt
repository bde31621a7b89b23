/*
 * Maps each foreground service type the workers use to its ServiceInfo integer constant, which
 * callers read through value.
 */
package com.meltarix.portal.android.onlinestorage.workers.model

import android.content.pm.ServiceInfo

enum class ForegroundServiceType(val value: Int) {
    None(ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE),
    ShortService(ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE),
    DataSync(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC),
}

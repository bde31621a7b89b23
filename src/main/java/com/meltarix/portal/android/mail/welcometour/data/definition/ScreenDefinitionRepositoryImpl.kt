/*
 * Serves the default screen definitions as one fixed list of the eight imported top-level values,
 * passed on without any changes.
 */
package com.meltarix.portal.android.mail.welcometour.data.definition

import com.meltarix.portal.android.mail.welcometour.data.definition.current.autoUploadGmxU30ScreenDefinition
import com.meltarix.portal.android.mail.welcometour.data.definition.current.autoUploadScreenDefinition
import com.meltarix.portal.android.mail.welcometour.data.definition.current.calendarSyncScreenDefinition
import com.meltarix.portal.android.mail.welcometour.data.definition.current.contactsSyncScreenDefinition
import com.meltarix.portal.android.mail.welcometour.data.definition.current.newsNotificationScreenDefinition
import com.meltarix.portal.android.mail.welcometour.data.definition.current.notificationPermissionScreenDefinition
import com.meltarix.portal.android.mail.welcometour.data.definition.current.successDefaultScreenDefinition
import com.meltarix.portal.android.mail.welcometour.data.definition.current.successGmxU30ScreenDefinition

class ScreenDefinitionRepositoryImpl : ScreenDefinitionRepository {

    /**
     * The order here is not the tour order, which comes from OrderingCatalogRepository, and the
     * entries are the shared top-level instances. ScreenGmxRebrandingDefinitionRepositoryImpl
     * copies the same eight values in the same order, so a screen added here has to be added there
     * as well.
     */
    override val screenDefinitionList = listOf(
        autoUploadScreenDefinition,
        autoUploadGmxU30ScreenDefinition,
        calendarSyncScreenDefinition,
        contactsSyncScreenDefinition,
        newsNotificationScreenDefinition,
        successDefaultScreenDefinition,
        successGmxU30ScreenDefinition,
        notificationPermissionScreenDefinition,
    )
}

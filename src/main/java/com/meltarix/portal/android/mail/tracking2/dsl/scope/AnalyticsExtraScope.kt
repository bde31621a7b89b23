package com.meltarix.portal.android.mail.tracking2.dsl.scope

import com.meltarix.portal.android.mail.tracking2.internal.dsl.AnalyticsDsl
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsListContext
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsListLayout
import com.meltarix.portal.android.mail.tracking2.model.CloudListInfo
import com.meltarix.portal.android.mail.tracking2.model.MailListInfo

/**
 * Extra attributes shared by every event kind in AnalyticsScope. The AnalyticsDsl marker stops
 * nested scopes such as technicalData from reaching these members without an explicit receiver.
 * cloudListInfo has two overloads: one builds the value from three nullable parts, each defaulting
 * to null, and the other takes a finished CloudListInfo. interactionType can be set here on the
 * event and also inside userInteraction attributes. userInteraction needs a path, and its scope
 * may be left empty.
 */
@AnalyticsDsl
public interface AnalyticsExtraScope {
    /**
     * Builds and instance of [AnalyticsAffectedFilesScope].
     */
    public fun affectedFiles(scope: AnalyticsAffectedFilesScope.() -> Unit)

    /**
     * Builds an instance of [AnalyticsAttachmentsScope].
     */
    public fun attachment(scope: AnalyticsAttachmentsScope.() -> Unit)

    /**
     * Sets the provided [folderType], [listLayout] and [listContext] to cloudListInfo attribute of AnalyticsEvent.
     *
     * Default values are null.
     */
    public fun cloudListInfo(
        folderType: AnalyticsFolderType? = null,
        listLayout: AnalyticsListLayout? = null,
        listContext: AnalyticsListContext? = null,
    )

    /**
     * Sets the provided value to cloudListInfo attribute of AnalyticsEvent.
     */
    public fun cloudListInfo(value: CloudListInfo)

    /**
     * Sets the provided value to interactionType attribute of AnalyticsEvent.
     */
    public fun interactionType(value: AnalyticsInteractionType)

    /**
     * Sets the provided value to mailListInfo attribute of AnalyticsEvent.
     */
    public fun mailListInfo(value: MailListInfo)

    /**
     * Sets the provided [code] to mediaCode attribute of AnalyticsEvent.
     */
    public fun mediaCode(code: String)

    /**
     * Sets the provided [value] to premiumFunnelEntryPoint attribute of AnalyticsEvent.
     */
    public fun premiumFunnelEntryPoint(value: String)

    /**
     * Builds an instance of [AnalyticsTechnicalDataScope].
     */
    public fun technicalData(scope: AnalyticsTechnicalDataScope.() -> Unit)

    /**
     * Builds an instance of [AnalyticsUserInteractionScope].
     */
    public fun userInteraction(path: AnalyticsEvent.ComponentPath, scope: AnalyticsUserInteractionScope.() -> Unit = {})
}

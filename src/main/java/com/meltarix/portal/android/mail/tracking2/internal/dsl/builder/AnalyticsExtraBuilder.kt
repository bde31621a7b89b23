/*
 * Collects extra tracking entries, each an AdditionalTracking2Info, into one ordered list through
 * the AnalyticsExtraScope calls. The simple calls add a value directly or after unwrapping it. The
 * nested calls hand their lambda to a fresh child builder, run it with apply, and add that child's
 * build result. Calls may repeat, and each one appends another entry; build then returns a copy of
 * everything gathered so far.
 */
package com.meltarix.portal.android.mail.tracking2.internal.dsl.builder

import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsAffectedFilesScope
import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsAttachmentsScope
import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsExtraScope
import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsTechnicalDataScope
import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsUserInteractionScope
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsListContext
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsListLayout
import com.meltarix.portal.android.mail.tracking2.model.CloudListInfo
import com.meltarix.portal.android.mail.tracking2.model.MailListInfo
import com.meltarix.portal.android.mail.tracking2.model.MediaCode
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.unwrap

class AnalyticsExtraBuilder : AnalyticsExtraScope {

    /**
     * Entries stay in call order and duplicates are kept, so calling the same method twice yields
     * two entries.
     */
    private val extras = mutableListOf<AdditionalTracking2Info>()

    override fun interactionType(value: AnalyticsInteractionType) {
        extras.add(value.unwrap())
    }

    override fun cloudListInfo(value: CloudListInfo) {
        extras.add(value)
    }

    override fun cloudListInfo(folderType: AnalyticsFolderType?, listLayout: AnalyticsListLayout?, listContext: AnalyticsListContext?) {
        // If all three are null the call only logs and returns, adding nothing. Any single
        // non-null argument is enough: a folder type alone gives a CloudListInfo with listLayout
        // and listType null.
        if (folderType == null && listLayout == null && listContext == null) {
            return logError { "At least one of folderType, listLayout, or listContext is required." }
        }

        // The value of listContext goes into the listType field.
        extras.add(
            CloudListInfo(
                folderType = folderType?.value,
                listLayout = listLayout?.value,
                listType = listContext?.value,
            ),
        )
    }

    override fun mailListInfo(value: MailListInfo) {
        extras.add(value)
    }

    override fun userInteraction(path: AnalyticsEvent.ComponentPath, scope: AnalyticsUserInteractionScope.() -> Unit) {
        // The child builder lives only for this call, so the lambda must set everything inside it.
        // The built result is appended once the lambda returns.
        extras.add(AnalyticsUserInteractionBuilder(path).apply(scope).build())
    }

    override fun mediaCode(code: String) {
        extras.add(MediaCode(code = code))
    }

    override fun premiumFunnelEntryPoint(value: String) {
        extras.add(PremiumEvents(funnelEntryPoint = value))
    }

    override fun affectedFiles(scope: AnalyticsAffectedFilesScope.() -> Unit) {
        extras.add(AnalyticsAffectedFilesBuilder().apply(scope).build())
    }

    override fun technicalData(scope: AnalyticsTechnicalDataScope.() -> Unit) {
        extras.add(AnalyticsTechnicalDataBuilder().apply(scope).build())
    }

    override fun attachment(scope: AnalyticsAttachmentsScope.() -> Unit) {
        extras.add(AnalyticsAttachmentsBuilder().apply(scope).build())
    }

    /**
     * toList copies the entries, so later calls on this builder do not change a list that was
     * already returned.
     */
    fun build(): List<AdditionalTracking2Info> = extras.toList()
}

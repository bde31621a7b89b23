/*
 * Collects the tracking data pieces that every event payload shares and assembles them into
 * EventPayloadData for subclasses. Callers pass each piece through set, which routes it by runtime
 * type into its own field. Subclasses then check isValid before build and call
 * buildEventPayloadData. Variant info is the single optional piece; the other six must all be set.
 */
package com.meltarix.portal.android.mail.tracking2.internal.builder

import com.meltarix.portal.android.mail.tracking2.PayloadBuilder
import com.meltarix.portal.android.mail.tracking2.internal.model.Payload
import com.meltarix.portal.android.mail.tracking2.model.AccountSettingsData
import com.meltarix.portal.android.mail.tracking2.model.AppEventData
import com.meltarix.portal.android.mail.tracking2.model.AppSettings
import com.meltarix.portal.android.mail.tracking2.model.ClientEventData
import com.meltarix.portal.android.mail.tracking2.model.EventData
import com.meltarix.portal.android.mail.tracking2.model.EventPayloadData
import com.meltarix.portal.android.mail.tracking2.model.MobileDeviceInfo
import com.meltarix.portal.android.mail.tracking2.model.TrackingDataSource
import com.meltarix.portal.android.mail.tracking2.model.VariantInfo
import com.meltarix.portal.android.mail.tracking2.model.VisitInfoData

internal abstract class DefaultPayloadBuilder : PayloadBuilder {

    private var eventData: EventData? = null
    private var clientEventData: ClientEventData? = null
    private var mobileDeviceInfo: MobileDeviceInfo? = null
    private var variantInfo: VariantInfo? = null
    private var visitInfoData: VisitInfoData? = null
    private var accountSettingsData: AccountSettingsData? = null
    private var appSettings: AppSettings? = null

    /**
     * Setting the same kind twice keeps only the latest value, and returning this lets calls
     * chain. The when has no else, so a new TrackingDataSource subtype needs its own branch here.
     */
    override fun set(trackingDataSource: TrackingDataSource): PayloadBuilder =
        when (trackingDataSource) {
            is ClientEventData -> {
                clientEventData = trackingDataSource
                this
            }
            is EventData -> {
                eventData = trackingDataSource
                this
            }
            is MobileDeviceInfo -> {
                mobileDeviceInfo = trackingDataSource
                this
            }
            is VisitInfoData -> {
                visitInfoData = trackingDataSource
                this
            }
            is AccountSettingsData -> {
                accountSettingsData = trackingDataSource
                this
            }
            is AppSettings -> {
                appSettings = trackingDataSource
                this
            }
            is VariantInfo -> {
                variantInfo = trackingDataSource
                this
            }
        }

    /**
     * Variant info is not checked, so it may stay null. Several nulls collapse into one set entry,
     * which still fails the check.
     */
    override fun isValid(): Boolean = setOf<TrackingDataSource?>(
        clientEventData,
        eventData,
        mobileDeviceInfo,
        visitInfoData,
        accountSettingsData,
        appSettings
    ).all { it != null }

    /**
     * Each checkNotNull throws IllegalStateException if its piece was never set, so call isValid
     * first. The stored client event data is not changed: the payload gets a copy carrying the
     * current variant info, which may be null.
     */
    fun buildEventPayloadData(screenViewId: String): EventPayloadData {
        val currentVisitInfoData = checkNotNull(visitInfoData)
        return EventPayloadData(
            screenViewId,
            currentVisitInfoData.visitId,
            AppEventData(
                // the optional variant info is attached to the client event data
                checkNotNull(clientEventData).copy(
                    variantInfo = variantInfo
                ),
                checkNotNull(eventData)
            ),
            checkNotNull(mobileDeviceInfo),
            checkNotNull(accountSettingsData),
            checkNotNull(appSettings)
        )
    }

    abstract override fun build(): Payload
}

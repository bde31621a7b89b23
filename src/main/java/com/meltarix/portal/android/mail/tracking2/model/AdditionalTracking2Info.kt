package com.meltarix.portal.android.mail.tracking2.model

/**
 *  - Additional information added to an analytics event. Use one of the subtypes for appropriate information
 */
sealed interface AdditionalTracking2Info

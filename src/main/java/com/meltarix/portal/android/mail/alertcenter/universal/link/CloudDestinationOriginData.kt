/*
 * Carries a caller-supplied function that builds the cloud destination's intent.
 */
package com.meltarix.portal.android.mail.alertcenter.universal.link

import android.content.Context
import android.content.Intent

data class CloudDestinationOriginData(
    val resolveCloudIntent: (Context) -> Intent
)

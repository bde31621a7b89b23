/*
 * Opens a cloud destination by starting whatever activity intent the caller's origin data builds
 * for the given context.
 */
package com.meltarix.portal.android.mail.alertcenter.universal.link

import android.content.Context

class CloudDestination(
    val domainAreaAndAction: String,
    data: Map<String, String?>
) : UniversalLinkDestination<CloudDestinationOriginData>(data) {

    override fun navigate(context: Context, originData: CloudDestinationOriginData) {
        context.startActivity(originData.resolveCloudIntent(context))
    }
}

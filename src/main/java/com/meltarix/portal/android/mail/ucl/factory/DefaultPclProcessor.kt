package com.meltarix.portal.android.mail.ucl.factory

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.mail.ucl.domain.Body
import com.meltarix.portal.android.mail.ucl.domain.Pcl
import com.meltarix.portal.android.mail.ucl.factory.actions.UriActionProvider

/**
 * Default [Pcl] processor. The [Pcl] that goes through this processor contains the [Body] as
 * [Body.subtitle], so this is what we set on UCL Subtitle, or it contain a list of bullet points
 * so this is what we should set on the [PCLMessage.text] as a joint string
 */
class DefaultPclProcessor(uriActionProvider: UriActionProvider) : PclProcessor(uriActionProvider) {

    override suspend fun PCLMessage.enrich(pcl: Pcl) {
        headline = pcl.corePcl.title
        text = pcl.corePcl.body.toPclText()
        setImage(pcl)
    }

    /**
     * This value is passed as the component name in the UCL tracking data.
     */
    override fun trackingComponentName(pcl: Pcl): String {
        return "default"
    }

    /**
     * Subtitle wins over bullet points; bullet points are joined one per line, e.g. ["a", "b"]
     * gives "a\nb".
     */
    private fun Body.toPclText(): String? {
        return when {
            subtitle != null -> subtitle
            // Having neither a subtitle nor bullet points throws IllegalStateException rather than
            // showing an empty text.
            bulletPoints.isNotEmpty() -> bulletPoints.filterNotNull().joinToString("\n")
            else -> error("Default use case should have subtitle or bullet points")
        }
    }
}

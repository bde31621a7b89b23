/*
 * Turns a fallback JSON string into ContentBase by passing it unchanged to the injected
 * TemplateParser.
 */
package com.meltarix.portal.android.inapppurchase.fallback

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.base.ContentBase
import com.meltarix.portal.android.inapppurchase.facadeservice.parser.TemplateParser

internal class FallbackManager(private val templateParser: TemplateParser) {
    /**
     * Errors thrown by parseTemplate reach the caller, because nothing here catches them.
     */
    fun readFallbackJson(fallbackJson: String): ContentBase {
        return templateParser.parseTemplate(fallbackJson)
    }
}

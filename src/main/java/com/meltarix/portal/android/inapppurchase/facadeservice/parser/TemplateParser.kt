/*
 * Turns a raw facade response into content. It reads the templateId field from the JSON tree,
 * resolves it to a Template, picks the matching parser and passes it the same body and
 * ObjectMapper. The body is therefore parsed twice: once as a tree and once into the template's
 * DTO.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.parser

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.base.ContentBase
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.Template
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.Template.MULTI_LANDING_MULTI_OFFER_PAGE
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.Template.MULTI_LANDING_PAGE
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.Template.ONE_PAGER
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.Template.SINGLE_LANDING_PAGE

internal class TemplateParser {
    /**
     * One mapper is created per TemplateParser and reused by every parser it hands work to.
     */
    private val objectMapper = JacksonConfig.createObjectMapper()

    internal fun parseTemplate(stringRawBody: String): ContentBase {
        val jsonNode = objectMapper.readTree(stringRawBody)
        val templateId = jsonNode["templateId"].asText()

        val template = Template.getTemplateById(templateId)
        val parser = getParserByTemplate(template)
        return parser.parse(objectMapper, stringRawBody)
    }

    /**
     * A new parser instance is created on each call; the parsers shown keep no state between
     * calls.
     */
    private fun getParserByTemplate(template: Template): BaseParser {
        // This when has no else branch and produces a value, so it must cover every Template;
        // adding a template means adding a branch here.
        return when (template) {
            MULTI_LANDING_PAGE, MULTI_LANDING_MULTI_OFFER_PAGE, SINGLE_LANDING_PAGE -> MultiLandingPageParser()
            ONE_PAGER -> OnePagerParser()
        }
    }
}

/*
 * Spotlight kinds, each paired with an optional config; SHADOW has none.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

enum class SpotlightType(val spotlightConfig: SpotlightConfig?) {
    CATEGORY_TEASERS(CategoryTeasersSpotlightConfig),
    SHADOW(null),
}

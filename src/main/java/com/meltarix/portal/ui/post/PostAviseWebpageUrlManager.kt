/*
 * Builds the web page URL that carries the one-time token and a campaign-tagged fragment, and
 * hands email extraction to the TAN URL parser.
 */
package com.meltarix.portal.ui.post

import dagger.Reusable
import javax.inject.Inject

@Reusable
class PostAviseWebpageUrlManager @Inject constructor(private val tanUrlParser: TANUrlParser) {
    
    fun createUrl(baseUrl: String, oneTimeToken: String, campaign: String) : String {
        return when {
            // Appends with & when a query already exists: base "p?a=1", token "t", campaign "c"
            // give "p?a=1&ott=t&env=androidmail#.mma_c_PostAvise_Sunrise".
            baseUrl.contains("?") ->
                "$baseUrl&ott=$oneTimeToken&env=androidmail#.mma_${campaign}_PostAvise_Sunrise"
            else -> "$baseUrl?ott=$oneTimeToken&env=androidmail#.mma_${campaign}_PostAvise_Sunrise"
        }
    }

    fun getEmailAddress(url: String) = tanUrlParser.getEmailAddress(url)

}

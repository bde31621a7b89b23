package com.meltarix.portal.android.mail.emig

/**
 * Supplies the endpoint addresses for trusted domain lookups to the module.
 */
interface EmigDomainsModuleAdapter {

    /**
     * gets the url for the topTrustedDomains
     * @return the url
     */
    fun getTopTrustedDomainsUri(): String

    /**
     * get the url for the checkForTrustedDomain endpoint
     * @return the url
     */
    fun getCheckForTrustedDomainUri(): String
}

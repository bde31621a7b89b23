/*
 * Narrow view exposing DomainRepo, returned by EmigDomainsModule to callers.
 */
package com.meltarix.portal.android.mail.emig

interface EmigDomainsComponent {

    fun getDomainRepo(): DomainRepo
}

/*
 * Contract for checking an account's upsell eligibility, in suspending or blocking form.
 */
package com.meltarix.portal.featuretoggle.features

interface UpsellFeature {
    suspend fun isUpsellPossible(accountValue: AccountValue): Boolean
    fun isUpsellPossibleBlocking(accountValue: AccountValue): Boolean
}

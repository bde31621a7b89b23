/*
 * Answers the web page's openBrandSignIn call by reading an email address and brand from its
 * parameters and replying through Callback with a resolve or reject payload for the same call id.
 * An address already in the getAlreadyAddedEmails set is rejected first. Otherwise a recognised
 * brand starts the code grant login before the resolve is sent. An unrecognised brand, or missing
 * input, is rejected with its own reason.
 */
package com.meltarix.portal.android.mail.login.weblogin.chimera

import com.fasterxml.jackson.core.JsonProcessingException
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.login.webauthentication.chimera.ChimeraResponse
import com.meltarix.portal.android.mail.login.webauthentication.chimera.Rejected
import com.meltarix.portal.android.mail.login.webauthentication.chimera.Resolved
import com.meltarix.portal.chimera.CallMethodJsInterface
import com.meltarix.portal.chimera.model.response.ResponseCreator

class BrandDetection(
    private val callback: Callback,
    private val getAlreadyAddedEmails: () -> Set<String>
) : CallMethodJsInterface("WebSignIn", "1.0.0") {

    /**
     * Any other methodName falls through without sending a response, so the page gets no answer
     * for it.
     */
    @Throws(JsonProcessingException::class)
    override fun callMethod(id: String, methodName: String, parameters: Map<String, Any>) {
        if (methodName == METHOD_NAME_OPEN_BRAND_SIGNIN) {
            // A non-string value, like an absent key, leaves emailAddress null and ends in
            // REJECT_UNKNOWN.
            val emailAddress = parameters[PARAM_EMAIL_ADDRESS]
                .takeIf { it is String } as? String
            val brand = (parameters[PARAM_BRAND] as? String)
                ?.let { mapBrandFromBrandResolver(it) }

            // Both values must be non-empty, so an empty brand string gives REJECT_UNKNOWN even
            // with a valid address.
            if (!emailAddress.isNullOrEmpty() && !brand.isNullOrEmpty()) {
                val accountBrand = AccountBrand.getFromString(brand)
                val isAccountAlreadyAdded = isAccountAlreadyAdded(emailAddress)

                // The duplicate check runs before the brand check, so an address that is already
                // added is rejected even when its brand is unknown.
                if (isAccountAlreadyAdded) {
                    callback.sendResponse(
                        Rejected(
                            ResponseCreator.createResponseRejectPayload(
                                id,
                                REJECT_ACCOUNT_ALREADY_ADDED
                            ),
                            IllegalArgumentException(REJECT_ACCOUNT_ALREADY_ADDED)
                        )
                    )
                } else if (accountBrand != AccountBrand.UNKNOWN) {
                    // The mapped brand string, not accountBrand, is handed on, and the login is
                    // started before the page receives its resolve.
                    callback.startCodeGrantLogin(emailAddress, brand)
                    callback.sendResponse(
                        Resolved(
                            ResponseCreator.createVoidResponseResolvePayload(id)
                        )
                    )
                } else {
                    callback.sendResponse(
                        Rejected(
                            ResponseCreator.createResponseRejectPayload(
                                id,
                                REJECT_BRAND_UNKNOWN
                            ),
                            IllegalArgumentException(REJECT_BRAND_UNKNOWN)
                        )
                    )
                }
            } else {
                callback.sendResponse(
                    Rejected(
                        ResponseCreator.createResponseRejectPayload(id, REJECT_UNKNOWN),
                        IllegalArgumentException(REJECT_UNKNOWN)
                    )
                )
            }
        }
    }

    /**
     * Uses exact string equality, so addresses that differ only in letter case count as different;
     * the supplier is called anew on each check.
     */
    private fun isAccountAlreadyAdded(emailAddress: String): Boolean {
        return getAlreadyAddedEmails().any { it == emailAddress }
    }

    /**
     * Rewrites one resolver spelling to the matching AccountBrand value; any other string passes
     * through unchanged.
     */
    private fun mapBrandFromBrandResolver(brandFromBrandResolver: String): String {
        return when (brandFromBrandResolver) {
            "gmxnet" -> AccountBrand.GMXNET.value
            else -> brandFromBrandResolver
        }
    }

    interface Callback {
        @Throws(JsonProcessingException::class)
        fun sendResponse(response: ChimeraResponse)
        fun startCodeGrantLogin(email: String, brand: String)
    }

    companion object {
        const val METHOD_NAME_OPEN_BRAND_SIGNIN = "openBrandSignIn"
        const val PARAM_EMAIL_ADDRESS = "eMailAddress"
        const val PARAM_BRAND = "brand"

        const val REJECT_ACCOUNT_ALREADY_ADDED = "REJECT_ACCOUNT_ALREADY_ADDED"
        const val REJECT_BRAND_UNKNOWN = "REJECT_BRAND_UNKNOWN"
        const val REJECT_UNKNOWN = "REJECT_UNKNOWN"
    }
}

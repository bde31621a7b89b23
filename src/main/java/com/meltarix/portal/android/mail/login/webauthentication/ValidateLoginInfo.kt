/*
 * Checks the parameters passed in from web authentication and returns the email address with its
 * account brand, or a failure whose IllegalArgumentException message is one of the REJECT_ codes.
 * The checks run in a fixed order: email present, brand present, email not already among the
 * account manager's accounts, brand known. The first check that fails decides the code. Only the
 * two missing-value cases go to reportException.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.application.ReportException

class ValidateLoginInfo(
    private val accountManager: AccountManager,
    private val reportException: ReportException
) {

    operator fun invoke(params: Map<String, Any>): Result<Pair<String, AccountBrand>> {
        val userName = params[PARAM_EMAIL_ADDRESS] as? String
        if (userName.isNullOrEmpty()) {
            val exception = IllegalArgumentException(REJECT_UNKNOWN)
            reportException(exception, "Email can't be empty")
            return Result.failure(exception)
        }

        val strBrand = params[PARAM_BRAND] as? String
        val mappedBrand = strBrand?.let { mapBrandFromBrandResolver(it) }
        if (mappedBrand.isNullOrEmpty()) {
            val exception = IllegalArgumentException(REJECT_UNKNOWN)
            reportException(exception, "Brand can't be empty")
            return Result.failure(exception)
        }

        val existingMails = accountManager.accounts.map { account -> account.email }.toSet()

        // The duplicate check runs before brand detection, so an address that is already added
        // gets REJECT_ACCOUNT_ALREADY_ADDED even when its brand is unknown.
        if (existingMails.contains(userName)) {
            return Result.failure(IllegalArgumentException(REJECT_ACCOUNT_ALREADY_ADDED))
        }

        val brand = detectBrand(mappedBrand) ?: return Result.failure(IllegalArgumentException(REJECT_BRAND_UNKNOWN))
        return Result.success(userName to brand)
    }

    private fun detectBrand(brand: String): AccountBrand? {
        val accountBrand = AccountBrand.getFromString(brand)
        // Turning UNKNOWN into null lets invoke reject it with a single elvis return.
        return if (accountBrand == AccountBrand.UNKNOWN) {
            null
        } else {
            accountBrand
        }
    }

    /**
     * Maps one resolver key to the GMXNET brand's value. Any other string passes through
     * unchanged, including an empty one, which invoke then rejects.
     */
    private fun mapBrandFromBrandResolver(brandDetectorStr: String): String {
        return when (brandDetectorStr) {
            "gmxnet" -> AccountBrand.GMXNET.value
            else -> brandDetectorStr
        }
    }

    companion object {
        const val REJECT_ACCOUNT_ALREADY_ADDED = "REJECT_ACCOUNT_ALREADY_ADDED"
        const val REJECT_BRAND_UNKNOWN = "REJECT_BRAND_UNKNOWN"
        const val REJECT_UNKNOWN = "REJECT_UNKNOWN"
        const val PARAM_EMAIL_ADDRESS = "eMailAddress"
        const val PARAM_BRAND = "brand"
    }
}

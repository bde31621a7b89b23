/*
 * Builds a POST body with the locale's language nested under the account domain, e.g. Locale("en",
 * "US") yields lang = "en" under account.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.NestedKeyValueBodyBuilder

import java.util.Locale

/**
 * Operation for creating account related metadata e.g. language.
 */
class CreateUserOperation(locale: Locale, accountId: AccountId) : UserinfoOperation(Method.POST, accountId) {
    /**
     * Declared before the init block, so it is already set when builder() runs there; declared
     * after it, builder() would still return null at that point.
     */
    private val bodyBuilder = NestedKeyValueBodyBuilder()

    init {
        builder()
                .put(DOMAIN_ACCOUNT, KEY_LANG, locale.language)
    }

    override fun builder(): NestedKeyValueBodyBuilder {
        return bodyBuilder
    }

    companion object {
        /**
         * Together with KEY_LANG, this names the outer and inner keys of the nested body entry.
         */
        const val DOMAIN_ACCOUNT = "account"

        const val KEY_LANG = "lang"
    }

}

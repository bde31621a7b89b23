/*
 * Turns a package name into a brand constant by asking BrandHelper for a numeric code and matching
 * it against each entry's code. Any code that matches no entry, for example 7, gives UNKNOWN.
 */
package com.meltarix.portal.authentication.login

import android.content.Context

import com.meltarix.portal.android.lib.brand.BrandHelper

enum class AppBrand(val code: Int) {
    WEB_DE(1),
    GMX(0),
    MAIL_COM(2),
    ONE_AND_ONE(3),
    UNKNOWN(4);

    companion object {
        fun of(packageName: String): AppBrand {
            val brandCode = BrandHelper.detectBrand(packageName)
            return when (brandCode) {
                WEB_DE.code -> WEB_DE
                GMX.code -> GMX
                MAIL_COM.code -> MAIL_COM
                ONE_AND_ONE.code -> ONE_AND_ONE
                else -> UNKNOWN
            }
        }

        /**
         * Applies the same mapping as the String overload to context.packageName.
         */
        fun of(context: Context): AppBrand {
            val brandCode =  BrandHelper.detectBrand(context.packageName)
            return when (brandCode) {
                WEB_DE.code -> WEB_DE
                GMX.code -> GMX
                MAIL_COM.code -> MAIL_COM
                ONE_AND_ONE.code -> ONE_AND_ONE
                else -> UNKNOWN
            }
        }
    }
}

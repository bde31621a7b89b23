/*
 * Lists the known portals, each with a label and a host, and maps an account brand number plus a
 * country code to one of them. fromBrand lowercases the country with Locale.ROOT so matching does
 * not depend on the device locale, and brand numbers it does not handle give UNKNOWN.
 */
package com.meltarix.portal.android.mail.uppnative.data.models

import java.util.Locale

enum class Portal(

    val label: String,

    val url: String,

) {

    GMX_AT("gmxat", "gmx.at"),

    GMX_CH("gmxch", "gmx.ch"),

    GMX("gmx", "gmx.net"),

    GMX_FR("gmxfr", "gmx.fr"),

    GMX_ES("gmxes", "gmx.es"),

    GMX_CO_UK("gmxcouk", "gmx.co.uk"),

    GMX_COM("gmxcom", "gmx.com"),

    ONE_AND_ONE("1und1", "1und1.de"),

    WEB_DE("webde", "melvovel.de"),

    MAIL_COM("mailcom", "mail.com"),

    UNKNOWN("", ""),

    ;

    companion object {

        /**
         * Examples: brand 0 with "AT" gives GMX_AT, brand 6 with "GB" gives GMX_CO_UK, brand 6
         * with "de" gives GMX_COM, and brand 4 gives UNKNOWN.
         */
        fun fromBrand(accountBrand: Int, countryISO: String): Portal =

            when (accountBrand) {

                0,

                5,

                -> when (countryISO.lowercase(Locale.ROOT)) {

                    "at" -> GMX_AT

                    "ch" -> GMX_CH

                    else -> GMX

                }

                1 -> WEB_DE

                2 -> MAIL_COM

                3 -> ONE_AND_ONE

                6 -> when (countryISO.lowercase(Locale.ROOT)) {

                    "fr" -> GMX_FR

                    "es" -> GMX_ES

                    "uk", "gb" -> GMX_CO_UK

                    else -> GMX_COM

                }

                else -> UNKNOWN

            }

    }

}

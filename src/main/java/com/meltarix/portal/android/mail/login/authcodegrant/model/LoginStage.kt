/*
 * Login stages: idle, or an input step that holds its page URL and the JavaScript to run on that
 * page.
 */
package com.meltarix.portal.android.mail.login.authcodegrant.model

import android.net.Uri

sealed interface LoginStage {

    object Idle : LoginStage

    sealed interface Input : LoginStage {
        val url: String

        fun submitJs(): String

        data class Email(
            override val url: String,
        ) : Input {
            override fun submitJs() = "document.querySelectorAll('[data-testid=input-email]')[0].focus();"

            /**
             * Returns the URL as a string with login_hint set to loginName, replacing any existing
             * hint value; a blank loginName throws IllegalArgumentException.
             */
            fun getUrlWithHint(loginName: String) = Uri.parse(url).replaceOrAddQueryParameter(
                key = "login_hint",
                newValue = loginName,
            )
        }

        data class Password(
            override val url: String,
            val urlWithLoginName: String? = null,
        ) : Input {
            override fun submitJs() = "document.querySelectorAll('[data-testid=input-password]')[0].focus();"
        }

        data class Prefilled(
            override val url: String,
            val password: String,
        ) : Input {
            override fun submitJs() = ""
        }
    }
}

package com.meltarix.portal.android.mail.login.webauthentication.model

import android.net.Uri
import android.util.Patterns
import android.webkit.WebView
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.authcodegrant.model.replaceOrAddQueryParameter

/**
 * The step the web authentication screen shows: nothing yet, the native email form, the
 * registration page, or one of the login pages.
 */
sealed interface LoginStage {

    object Idle : LoginStage

    /**
     * The native email form; [input] is the text the field starts with.
     */
    data class EmailInputForm(val input: String) : LoginStage {

        fun isValidEmail(email: String): Boolean =
            email.length <= MAX_EMAIL_LENGTH && Patterns.EMAIL_ADDRESS.matcher(email).matches()

        fun getErrorMessage(email: String): StringValue =
            if (email.isBlank()) {
                StringValue.of(R.string.login_email_missing_label)
            } else {
                StringValue.of(R.string.login_email_error_label)
            }

        private companion object {
            const val MAX_EMAIL_LENGTH = 254
        }
    }

    data class RegistrationForm(val url: String) : LoginStage

    /**
     * Each login page keeps its URL and focuses its input field once it is visible.
     */
    sealed interface Input : LoginStage {
        val url: String

        fun submitJs(): String

        fun onVisible(webView: WebView) {
            val script = submitJs()
            if (script.isNotEmpty()) {
                webView.evaluateJavascript(script, null)
            }
        }

        data class Email(
            override val url: String,
        ) : Input {
            override fun submitJs() = "document.querySelectorAll('[data-testid=input-email]')[0].focus();"

            /**
             * The same page with login_hint set to [loginName], so that going back shows the name.
             */
            fun addLoginHint(loginName: String): Email =
                copy(url = Uri.parse(url).replaceOrAddQueryParameter(key = "login_hint", newValue = loginName))
        }

        /**
         * [previousInput] is the email page that led here; back returns to it, or aborts when null.
         */
        data class Password(
            override val url: String,
            val previousInput: Email? = null,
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

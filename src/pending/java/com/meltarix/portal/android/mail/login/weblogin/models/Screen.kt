/*
 * Names the two screens the web login can show, main and loading.
 */
package com.meltarix.portal.android.mail.login.weblogin.models

enum class Screen {
    MAIN, LOADING,
}

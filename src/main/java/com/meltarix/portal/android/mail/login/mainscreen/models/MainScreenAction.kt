/*
 * Enumerates the login, registration and legal-info actions of the main screen.
 */
package com.meltarix.portal.android.mail.login.mainscreen.models

enum class MainScreenAction {
    LOGIN,
    REGISTER,
    LEGAL_INFO
}

/*
 * Whether the main screen shows its normal content or a loading state.
 */
package com.meltarix.portal.android.mail.login.mainscreen.models

enum class Screen {
    MAIN,
    LOADING
}

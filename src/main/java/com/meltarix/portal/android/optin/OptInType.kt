/*
 * Tells callback receivers which opt-in presentation raised an event.
 */
package com.meltarix.portal.android.optin

enum class OptInType { DIALOG, BOTTOM_SHEET }

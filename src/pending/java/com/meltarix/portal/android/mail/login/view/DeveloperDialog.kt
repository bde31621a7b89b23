/*
 * Declares a dialog fragment that adds nothing to DialogFragment.
 */
package com.meltarix.portal.android.mail.login.view

import androidx.fragment.app.DialogFragment

internal class DeveloperDialog : DialogFragment()

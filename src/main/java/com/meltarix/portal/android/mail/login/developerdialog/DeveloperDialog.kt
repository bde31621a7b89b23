/*
 * Declares an empty DialogFragment subclass with no members of its own.
 */
package com.meltarix.portal.android.mail.login.developerdialog

import androidx.fragment.app.DialogFragment

public class DeveloperDialog : DialogFragment()

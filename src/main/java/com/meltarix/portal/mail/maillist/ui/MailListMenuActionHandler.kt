package com.meltarix.portal.mail.maillist.ui

import android.content.res.Resources
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Gives menu action code the host's fragment manager, activity and resources, and lets it close or
 * refresh the action mode.
 */
interface MailListMenuActionHandler {
    val childFragmentManager: FragmentManager
    val activity: FragmentActivity
    val resources: Resources

    fun closeActionModeIfOpen(finishActionMode: Boolean)

    fun refreshActionMode()
}

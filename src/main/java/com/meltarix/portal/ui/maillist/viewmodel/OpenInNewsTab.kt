/*
 * Starts the given news intent from the activity without asking for a result.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import android.app.Activity
import android.content.Intent

private fun Activity.openInNewsTab(openNewsIntent: Intent) {
  startActivity(openNewsIntent)
}

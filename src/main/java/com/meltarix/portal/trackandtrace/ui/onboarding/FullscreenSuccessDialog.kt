/*
 * Shows the track-and-trace onboarding success layout as a dialog that fills the whole screen. The
 * full-screen theme is set in onCreate, the layout is inflated in onCreateView, and the window is
 * stretched to match its parent in onStart.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.meltarix.portal.mail.R

class FullscreenSuccessDialog : DialogFragment() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle takes effect only if it runs before the dialog is created, which is why it is
    // called here.
    setStyle(STYLE_NORMAL, R.style.Theme_Android_Mail_Material_FullscreenDialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    return inflater.inflate(R.layout.dialog_tnt_onboarding_success, container, false)
  }

  override fun onStart() {
    super.onStart()
    val dialog: Dialog? = dialog
    // dialog is null when the fragment is not shown as a dialog, and then no sizing is done.
    if (dialog != null) {
      val width = WindowManager.LayoutParams.MATCH_PARENT
      val height = WindowManager.LayoutParams.MATCH_PARENT
      dialog.window?.setLayout(width, height)
    }
  }

  companion object {
    const val TAG = "FullscreenSuccessDialog"
  }
}

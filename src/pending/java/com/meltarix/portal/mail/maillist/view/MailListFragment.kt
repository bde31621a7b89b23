package com.meltarix.portal.mail.maillist.view

import android.content.Context
import android.os.Build
import android.view.WindowManager

import androidx.fragment.app.Fragment

internal val Fragment.rotation: Int?
    get() = try {
        // Context.display is only used from API level R; older levels go through the WindowManager
        // default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.context?.display?.rotation
        } else {
            val windowService = this.activity?.getSystemService(Context.WINDOW_SERVICE)
            (windowService as? WindowManager)?.defaultDisplay?.rotation
        }
    } catch (_: Exception) {
        // Any failure while reading the display falls back to 0, while a missing context still
        // yields null.
        0
    }

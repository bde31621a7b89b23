/*
 * Builds a debug drawer view with two buttons for testing crash reporting. One button reports a
 * handled exception through the crash manager and confirms it with a toast. The other shows a
 * toast and then throws from its click handler, so the exception escapes uncaught.
 */
package com.meltarix.portal.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.trackingcrashes.CrashManager

import de.alritor.mobile.android.mail.R

import java.util.UUID

class OtherModule(
    private val context: Context,
    private val crashManager: CrashManager
) : DebugDrawerActionAdapter() {
    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view: View = inflater.inflate(R.layout.debug_module_other, parent, false)
        view.findViewById<View>(R.id.throw_unhandled_exception).setOnClickListener { throwUnhandledException() }
        view.findViewById<View>(R.id.throw_handled_exception).setOnClickListener { throwHandledException() }
        return view
    }

    private fun throwHandledException() {
        // A fresh random id in each message keeps repeated taps distinguishable as separate
        // reports.
        val uniqueId = UUID.randomUUID()
        crashManager.submitHandledCrash(RuntimeException("Test mail handled exception with id: $uniqueId"), "test exception")
        Toast.makeText(context, "Handled exception sent", Toast.LENGTH_SHORT).show()
    }

    private fun throwUnhandledException() {
        // The toast is requested first because nothing after the throw in this method runs.
        Toast.makeText(context, "Throwing unhandled exception", Toast.LENGTH_SHORT).show()
        throw RuntimeException("Test mail unhandled exception")
    }
}

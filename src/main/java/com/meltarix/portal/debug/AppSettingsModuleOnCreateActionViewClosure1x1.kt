/*
 * Spinner listener that saves the chosen traffic control mode to shared preferences.
 */
package com.meltarix.portal.debug

import android.content.SharedPreferences
import android.view.View
import android.widget.AdapterView
import androidx.core.content.edit

class AppSettingsModuleOnCreateActionViewClosure1x1 internal constructor(
    private val trafficControlPreference: SharedPreferences?
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Throws NullPointerException if no preferences were given; commit = true writes
        // synchronously before returning.
        trafficControlPreference!!.edit(commit = true) {
            // Stores the zero-based item position as the mode.
            putInt("TrafficControlSelectedMode", position)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        //no-op
    }
}

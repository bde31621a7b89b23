/*
 * Adds a debug drawer panel for overriding the remote rating type: a checkbox switches the
 * override on RatingTypeConfigBlock, and a spinner of all RatingType constants sets the chosen
 * type. onCreateView inflates the layout and wires both listeners, and onOpened then copies the
 * stored values back into the views. The views are lateinit, so onOpened must only run after
 * onCreateView.
 */
package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.Spinner

import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.RatingType
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.RatingTypeConfigBlock

import de.alritor.mobile.android.mail.R

import io.palaima.debugdrawer.base.DebugModuleAdapter

class RatingTypeModule(private val ratingTypeConfigBlock: RatingTypeConfigBlock) : DebugModuleAdapter() {
    private lateinit var debugRatingTypeSpinner: Spinner
    private lateinit var overwriteRatingTypeSettings: CheckBox
    private val variants = RatingType.values()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        ComponentProvider.getApplicationComponent().inject(this)
        val view = inflater.inflate(R.layout.debug_module_in_app_review, container, false)
        overwriteRatingTypeSettings = view.findViewById(R.id.debug_rating_type_overwrite_remote_setting_checkbox)
        debugRatingTypeSpinner = view.findViewById(R.id.debug_rating_type_type_spinner)

        overwriteRatingTypeSettings.setOnCheckedChangeListener { _, isChecked ->
            ratingTypeConfigBlock.setDebugOverride(isChecked) }
        val adapter = ArrayAdapter(view.context, android.R.layout.simple_spinner_dropdown_item, variants)

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        debugRatingTypeSpinner.adapter = adapter
        // The first selection is triggered by the spinner setup itself and must not overwrite the config
        var defaultSelection = true

        debugRatingTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                if (!defaultSelection) {
                    // Stores the selected constant's string form, which onOpened parses back with
                    // RatingType.valueOf, so both sides must keep the same format.
                    ratingTypeConfigBlock.setDebugRatingType(p?.selectedItem.toString())
                }
                // Cleared on every call, so only the first callback is skipped; later ones,
                // including a position change made by onOpened, write to the config.
                defaultSelection = false
            }

            override fun onNothingSelected(p: AdapterView<*>?) {
            }
        }
        return view
    }

    override fun onOpened() {
        // A change to isChecked fires the checkbox listener above, which writes the same value
        // back through setDebugOverride.
        overwriteRatingTypeSettings.isChecked = ratingTypeConfigBlock.isDebugOverrideEnabled()
        // Adapter positions follow values() order, so the ordinal equals the position; valueOf
        // throws if the stored string matches no constant.
        debugRatingTypeSpinner.setSelection(RatingType.valueOf(ratingTypeConfigBlock.getDebugRatingType()).ordinal)
    }
}

/*
 * A debug screen that shows the stored onboarding wizard config document as pretty-printed JSON in
 * an editable text field and lets the user save edited JSON back. onCreate must inject the
 * shared-pref wrapper before the first load, because loading reads from it. Done parses the text
 * into the document type and persists it, Cancel leaves without saving, and Reload overwrites any
 * unsaved edits with the stored document again.
 */
package com.meltarix.portal.debug

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingWizardConfigDocument
import com.meltarix.portal.injection.ComponentProvider
import de.alritor.mobile.android.mail.R
import kotlin.LazyThreadSafetyMode

class DebugSmartInboxWizardConfigActivity : AppCompatActivity() {

    /**
     * Set by the application component injection in onCreate; touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onboardingWizardConfigSharedPrefWrapper: OnboardingWizardConfigSharedPrefWrapper

    /**
     * Resolved on first use without synchronization, so that first use must come after
     * setContentView, when the view exists.
     */
    private val smartInboxWizardConfigEditText: EditText by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.smartInboxWizardConfigEditText)
    }

    fun onDoneClicked(applyButtonView: View) {
        try {
            persistJsonString()
        } catch (e: JsonProcessingException) {
            return
        }
        // Leaves only after persisting; if the text is not valid JSON nothing is persisted
        // and the screen stays open.
        onBackPressedDispatcher.onBackPressed()
    }

    fun onCancelClicked(cancelButtonView: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    fun onReloadClicked(cancelButtonView: View) {
        loadConfigDocumentInUi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_debug_smart_inbox_wizard_config)

        // Must run before loadConfigDocumentInUi below, which reads the injected wrapper.
        ComponentProvider.getApplicationComponent().inject(this)

        loadConfigDocumentInUi()
    }

    private fun loadConfigDocumentInUi() {
        val configDocument = onboardingWizardConfigSharedPrefWrapper.getOnBoardingWizardConfigDocument()
        // The pretty printer produces indented multi-line JSON that is easier to edit by hand.
        val writer = ObjectMapper().writerWithDefaultPrettyPrinter()

        smartInboxWizardConfigEditText.setText(
            writer.writeValueAsString(configDocument)
        )
    }

    @Throws(JsonProcessingException::class)
    private fun persistJsonString() {
        val json = smartInboxWizardConfigEditText.text.toString()

        // Any text that Jackson cannot parse or map onto the document type throws here, before
        // persistConfiguration, so storage is left unchanged.
        val configDocument: OnboardingWizardConfigDocument = ObjectMapper().readValue(
            json,
            OnboardingWizardConfigDocument::class.java
        )
        onboardingWizardConfigSharedPrefWrapper.persistConfiguration(configDocument)
    }
}

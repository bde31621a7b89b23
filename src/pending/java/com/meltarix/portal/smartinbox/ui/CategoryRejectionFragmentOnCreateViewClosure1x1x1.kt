/*
 * Builds the Compose content for the rejection screen: a vertically centred column holding an
 * EmptyView filled in by the fragment and, while the wizard is enabled, a button that calls
 * onButtonClick. Three states drive recomposition: the category LiveData, the view model's wizard
 * flag and the fragment's padding flow. The bottom padding comes from that flow.
 */
package com.meltarix.portal.smartinbox.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.looksui.components.LooksTextButton
import com.meltarix.portal.ui.EmptyView

import de.alritor.mobile.android.mail.R

import java.util.Locale

class CategoryRejectionFragmentOnCreateViewClosure1x1x1(
    private val fragment: CategoryRejectionFragment,
    private val composeView: ComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Starts as null until the LiveData holds a value, and the update block asserts it
        // non-null, so a category must be present before the first composition.
        val category by fragment._smartCategory.observeAsState()
        // Defaults to false before the flow emits, so the button shows at first, and collection
        // pauses while the lifecycle is below STARTED.
        val isWizardDisabled by fragment.viewModel.isWizardDisabled.collectAsStateWithLifecycle(false)
        // No initial value is passed, so padding must be a StateFlow, and only its bottom inset is
        // used.
        val padding by fragment.padding.collectAsStateWithLifecycle()

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(bottom = padding.calculateBottomPadding()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The update block runs once the view is created and again when the category or wizard
            // flag it reads change, reapplying tracking, view data and the app bar title each
            // time.
            AndroidView(
                factory = { context ->
                    EmptyView(context)
                },
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                update = { view ->
                    fragment.trackNewView()
                    fragment.setMissingPermissionViewData(
                        view,
                        category!!,
                        isWizardDisabled
                    )
                    fragment.setupAppBarTitle()
                }
            )
            // Composed only while the wizard is enabled, and Locale.ROOT keeps the uppercasing
            // independent of the device locale.
            if (!isWizardDisabled) {
                LooksTextButton(
                    onClick = { fragment.onButtonClick() },
                    enabled = true
                ) {
                    Text(
                        text = composeView.context.getString(R.string.category_rejection_missing_smartinbox_permission_button_label)
                            .uppercase(Locale.ROOT),
                        fontSize = 18.sp
                    )
                }
            }
        }
    }
}

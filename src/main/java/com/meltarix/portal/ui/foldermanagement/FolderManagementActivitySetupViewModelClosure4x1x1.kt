/*
 * A click listener that ignores the clicked view and passes any click on to the activity's view
 * model upsell handler.
 */
package com.meltarix.portal.ui.foldermanagement

import android.view.View

internal class FolderManagementActivitySetupViewModelClosure4x1x1(
    private val activity: FolderManagementActivity,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.viewModel.onUpsellClicked()
    }
}

/*
 * Wraps the view model as an (ActionId) -> Unit callback that forwards each clicked action id to
 * onButtonClicked.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId

internal class ButtonClickedReference(private val viewModel: WelcomeTourViewModel) : (ActionId) -> Unit {
    override fun invoke(id: ActionId) = viewModel.onButtonClicked(id)
}

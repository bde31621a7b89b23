/*
 * Pairs a button's label with the ActionId it stands for.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId

data class ButtonUiDefinition(
    val label: String,
    val actionId: ActionId
)

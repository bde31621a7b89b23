/*
 * Describes one screen as data; body and footer may be null, and the button list may be empty.
 */
package com.meltarix.portal.android.mail.welcometour.domain.model

data class ScreenDefinition(
    val title: Text,
    val body: Text?,
    val footerComponentDefinition: FooterComponentDefinition?,
    val visual: Visual,
    val buttons: List<ButtonDefinition>,
    val permissionSpec: PermissionSpec,
    val screenId: ScreenId
)

/*
 * Footer variants for a screen: a tip with its own button and texts, or a default footer whose
 * page indicator is on unless set false.
 */
package com.meltarix.portal.android.mail.welcometour.domain.model

sealed interface FooterComponentDefinition {
    data class TipFooter(
        val title: Text,
        val body: Text,
        val button: ButtonDefinition
    ) : FooterComponentDefinition

    data class DefaultFooter(
        val legalText: Text?,
        val showPageIndicator: Boolean = true
    ) : FooterComponentDefinition
}

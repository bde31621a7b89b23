/*
 * A legal footnote holds either a local contract URL or remotely supplied legal text, one string
 * each.
 */
package com.meltarix.portal.android.inapppurchase.ui.model

import kotlin.jvm.JvmInline

sealed interface LegalFootNote {
    @JvmInline
    value class Local(val contractUrl: String) : LegalFootNote

    @JvmInline
    value class Remote(val legalText: String) : LegalFootNote
}

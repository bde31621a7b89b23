package com.meltarix.portal.ui.permissionPlayOut

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the consent layer's settings and tracking rest on: touchpoint names and the layer mode. */
@RunWith(RobolectricTestRunner::class)
class PermissionPlayOutRulesTest {
    @Test
    fun touchpointNamesAndLayerMode() {
        // the page gets the use case's short name as its touchpoint reference, for every kind of use case
        assertEquals(
            listOf("privacy", "leadgen", "alertcenter", "appstart"),
            listOf(Usecase.Privacy("privacy", "u1"), Usecase.LeadgenAd(5, "lg", "f1", "u1"), Usecase.AlertCenter("ac", "u1", null), Usecase.Appstart)
                .map { it.toString() },
        )

        // a named layer is shown in forced mode, none in campaign mode
        val base = ConsentParameters.BaseParameters("anna@example.org", false, "", "", "", "", "", "", "", "", "", "")
        fun settings(layer: String) = PPPSettings("u", "gmx", "mail", "s", "x", "t", ConsentParametersForPPP(base), "n", "r", layer)
        assertEquals(listOf("campaign", "forced"), listOf(settings(""), settings("privacy")).map { it.pppMode })
    }
}

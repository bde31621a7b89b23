package com.meltarix.portal.android.mail.trusteddialog

interface TrustedMail {

    fun getTrustedCheckId(): String?

    fun getSealUri(): String?

    fun getTrustedLogoId(): String?

    fun getTrustedLogo(): String?
}

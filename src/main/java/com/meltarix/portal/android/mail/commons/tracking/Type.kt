package com.meltarix.portal.android.mail.commons.tracking

/**
 * Lists all breadcrumbs types
 */
enum class Type {

    // Default - logs that do not fit other [Type]
    DEFAULT,

    // HTTP - HTTP logs
    HTTP,

    // Navigation - Navigation logs to track user navigation in the App
    NAVIGATION,

    // User - user related information
    USER
}

/*
 * Holds the dependency name "confighandler", which Java reaches through the ConfigDocumentKt
 * facade class.
 */
@file:JvmName("ConfigDocumentKt")

package com.meltarix.portal.android.remoteconfig.cocosconfig.network

const val CONFIGHANDLER_DEPENDENCY_NAME = "confighandler"

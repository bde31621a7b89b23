/*
 * Names the push registrar's preferences file, its timestamp key and log tag.
 */
@file:JvmName("PushRegistrarKt")

package com.meltarix.portal.mobilemessenger.library.push

internal const val LOG_TAG = "PushRegistrar"

const val PREFS_NAME = "push_registrar"

const val KEY_LAST_GENERATED_TIMESTAMP = "last_generated_timestamp"

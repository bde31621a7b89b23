/*
 * Enumerates two constants, each carrying the preference name string it stands for.
 */
package com.meltarix.portal.cleaning

enum class UserDataSharedPrefsRegistry(val preferenceName: String) {
    MOBSI("AndroidMail.MobSi"),
    REST_PUSH_REGISTRAR("RESTPushRegistrarPrefs")
}

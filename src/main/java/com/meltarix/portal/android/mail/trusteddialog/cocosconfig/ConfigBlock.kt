/*
 * Contract for storing a parsed config document and then running any follow-up work.
 */
package com.meltarix.portal.android.mail.trusteddialog.cocosconfig

interface ConfigBlock<T> {

    fun persistConfiguration(configDocument: T)

    fun postConfigHook()
}

/*
 * Supplies the AuthorisedRequestExecutor for an account id read from a request header.
 */
package com.meltarix.portal.android.lib.retrofit.interceptor

interface AuthorisedRequestExecutorProvider {

    fun provide(uuid: String): AuthorisedRequestExecutor

}

/*
 * Declares one suspending download that reports success or failure as Result<Unit>.
 */
package com.meltarix.portal.android.inapppurchase.repository

interface IapCocosConfigDownloader {

    suspend fun download(): Result<Unit>

}

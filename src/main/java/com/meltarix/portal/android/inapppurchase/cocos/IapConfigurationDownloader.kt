/*
 * Declares the suspending download that the worker awaits before it schedules the next periodic
 * run.
 */
package com.meltarix.portal.android.inapppurchase.cocos

interface IapConfigurationDownloader {
    suspend fun download()
}

/*
 * Backend that receives each line LogUtils lets through, along with its Android priority.
 */
package com.meltarix.portal.mobilemessenger.gateway.logger

interface Logger {
    fun performLog(priority: Int, tag: String?, message: String?, throwable: Throwable?)
}

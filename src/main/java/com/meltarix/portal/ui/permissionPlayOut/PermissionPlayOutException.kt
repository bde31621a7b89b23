/*
 * Exception that always carries a cause; its message may be null.
 */
package com.meltarix.portal.ui.permissionPlayOut

class PermissionPlayOutException(message: String?, cause: Throwable) : Exception(message, cause)

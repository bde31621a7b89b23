/*
 * Declares an empty class with no members, state or behavior.
 */
package com.meltarix.portal.android.mail.tracking.util

class OrientationUtilExternalSyntheticApiModelOutline0

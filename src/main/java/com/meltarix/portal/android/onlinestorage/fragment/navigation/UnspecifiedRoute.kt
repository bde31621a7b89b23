/*
 * Route with no target, used as the initial and reset value; instances compare by identity.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation

class UnspecifiedRoute : TabRoute

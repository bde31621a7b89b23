package com.meltarix.portal.android.mail.ana.channel

import com.meltarix.portal.android.mail.ana.route.AppRoute

/**
 * Implemented by an Activity that can take a route itself when it is already the navigation
 * target.
 */
public interface AnaDestination {

    /**
     * Use this method to react to the AppRoute.
     * @return True when AppRoute was successfully processed, false otherwise.
     */
    public fun consume(appRoute: AppRoute): Boolean
}

/*
 * Abstract Runnable holding two drawer-indicator flags, both true by default; subclasses supply
 * run().
 */
package com.meltarix.portal.ui.hostactivity

abstract class DrawerIndicatorChanger : Runnable {
    var drawerIndicatorEnabled = true

    var drawerIndicatorEnabledIntermediate = true
}

/*
 * Declares an empty class with no members and no behavior.
 */
package com.meltarix.portal.ui.main

class MainFragmentExternalSyntheticApiModelOutline0

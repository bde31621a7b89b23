/*
 * Private constants: two animation durations and two distinct scroll-state codes.
 */
package com.meltarix.portal.ui.maildetails.helper

private const val ENTER_ANIMATION_DURATION = 225L
private const val EXIT_ANIMATION_DURATION = 175L
private const val STATE_SCROLLED_DOWN = 1
private const val STATE_SCROLLED_UP = 2

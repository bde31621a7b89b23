/*
 * Declares file-private constants: two animation durations, enter longer than exit, and two
 * distinct scroll-state codes.
 */
package com.meltarix.portal.mailview.helper

private const val ENTER_ANIMATION_DURATION = 225L
private const val EXIT_ANIMATION_DURATION = 175L
private const val STATE_SCROLLED_DOWN = 1
private const val STATE_SCROLLED_UP = 2

/*
 * Easing curves that map elapsed time within a duration to an interpolated value, easing in, out,
 * or both.
 */
package com.meltarix.portal.android.lib.touchImageView.easing;

public interface Easing {
	public double easeIn(double time, double start, double end, double duration);
	public double easeOut(double time, double start, double end, double duration);
	public double easeInOut(double time, double start, double end, double duration);
}

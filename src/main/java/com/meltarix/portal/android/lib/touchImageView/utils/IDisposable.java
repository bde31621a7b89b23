/*
 * Single-method interface declaring a no-argument dispose() call.
 */
package com.meltarix.portal.android.lib.touchImageView.utils;

public interface IDisposable {
	public void dispose();
}

/*
 * Callback pair reporting whether an activation attempt succeeded or failed.
 */
package com.pribevo.utils;

public interface ActiveLisener {

	public void onSuccess();

	public void onFailed();
}

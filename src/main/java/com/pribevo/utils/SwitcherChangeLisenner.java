/*
 * Callback that receives the new checked state when a switch changes.
 */
package com.pribevo.utils;

public interface SwitcherChangeLisenner {
	public abstract void onChanged(final boolean isChecked);
}

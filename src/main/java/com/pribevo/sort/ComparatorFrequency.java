/*
 * Orders installed apps by power value in ascending order, smallest first. Equal values tie, and
 * any other object type fails the cast.
 */
package com.pribevo.sort;

import com.pribevo.vo.InstalledApp;

import java.util.Comparator;

public class ComparatorFrequency implements Comparator {


	@Override
	public int compare(Object arg0, Object arg1) {
		InstalledApp per1 = (InstalledApp) arg0;
		InstalledApp per2 = (InstalledApp) arg1;
		if (per1.getPower() < per2.getPower()) {
			return -1;
		}
		else if (per1.getPower() > per2.getPower()) {
			return 1;
		}
		else {
			return 0;
		}
	}
}

/*
 * Orders installed apps by traffic with the heaviest first. Equal traffic returns zero, and the
 * arguments must be InstalledApp objects or the cast throws.
 */
package com.pribevo.sort;

import com.pribevo.vo.InstalledApp;

import java.util.Comparator;

public class ComparatorTraffic implements Comparator {


	@Override
	public int compare(Object arg0, Object arg1) {
		InstalledApp per1 = (InstalledApp) arg0;
		InstalledApp per2 = (InstalledApp) arg1;
		if (per1.getTraffic() > per2.getTraffic()) {
			return -1;
		}
		else if (per1.getTraffic() < per2.getTraffic()) {
			return 1;
		}
		else {
			return 0;
		}
	}

}

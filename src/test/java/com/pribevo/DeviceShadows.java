package com.pribevo;

import android.app.ActivityManager;
import android.os.Debug;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The device's answer that Robolectric does not give: the memory (PSS, in KB) of each running
 * process, as the test sets it. Everything else is Robolectric's ShadowActivityManager.
 */
@Implements(ActivityManager.class)
public class DeviceShadows extends ShadowActivityManager {
	public static final Map<Integer, Integer> pssByPid = new HashMap<>();

	@Implementation
	protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
		Debug.MemoryInfo[] result = new Debug.MemoryInfo[pids.length];
		for (int i = 0; i < pids.length; i++) {
			result[i] = new Debug.MemoryInfo();
			Integer pss = pssByPid.get(pids[i]);
			result[i].otherPss = pss == null ? 0 : pss;
		}
		return result;
	}
}

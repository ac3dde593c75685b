package com.pribevo;

import android.app.ActivityManager;
import android.net.TrafficStats;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

/**
 * The device's answers that Robolectric does not give, with the test's own figures; everything
 * else stays Robolectric's.
 */
public class DeviceShadows {

	/** The memory (PSS, in KB) of each running process. */
	@Implements(ActivityManager.class)
	public static class Memory extends ShadowActivityManager {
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

	/**
	 * A slow card: worker threads asking for the storage state wait until the test opens it.
	 * reached tells that one is waiting.
	 */
	@Implements(Environment.class)
	public static class SlowStorage extends ShadowEnvironment {
		public static CountDownLatch reached, open;

		public static void hold() {
			reached = new CountDownLatch(1);
			open = new CountDownLatch(1);
		}

		@Implementation
		protected static String getExternalStorageState() {
			if (Looper.myLooper() == null) {
				reached.countDown();
				try {
					open.await();
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
			return ShadowEnvironment.getExternalStorageState();
		}
	}

	/** The bytes each uid received; it sent none. */
	@Implements(TrafficStats.class)
	public static class Traffic extends ShadowTrafficStats {
		public static final Map<Integer, Long> rxByUid = new HashMap<>();

		@Implementation
		protected static long getUidRxBytes(int uid) {
			Long bytes = rxByUid.get(uid);
			return bytes == null ? 0 : bytes;
		}

		@Implementation
		protected static long getUidTxBytes(int uid) {
			return 0;
		}
	}
}

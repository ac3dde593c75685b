/*
 * Reads storage and RAM figures from StatFs, ActivityManager and /proc/meminfo, formats byte
 * counts for display, and turns scan results into a phone score. Four deduction methods each read
 * an "isLastScanCleared..." preference. When it is false they compute a deduction from live data:
 * the static totals left by FileUtils and AppManager, RAM size, installed app count, and radio and
 * brightness state, capped at 10. When it is true they return a random 1 or 2.
 * getCurrentPhoneScore subtracts the four deductions from 100, so the scan data should be gathered
 * before it is called.
 */
package com.pribevo.Util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.TextView;

import com.pribevo.utils.Preference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtils {
	/**
	 * 获得手机内部剩余存储空间
	 */
	public static long getAvailableInternalMemorySize() {
		// Free bytes are usable blocks times block size; e.g. 1,000 blocks of 4,096 bytes give
		// 4,096,000.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * 获得手机内部总的存储空间
	 */
	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}

	/**
	 * 获得sd卡剩余存储空间
	 */
	public static long getSDAvailableSize() {
		// Same block arithmetic, applied to the external storage root.
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return blockSize * availableBlocks;
	}

	/**
	 * 获得sd卡总的存储空间
	 */
	public static long getTotoalSdcardMemorySize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return blockSize * totalBlocks;
	}

	/**
	 * Decimal units with switch points at 880,000,000 and 880,000 bytes: 900,000,000 gives "0.9G",
	 * 850,000,000 gives "850M", 1,500 gives "1k".
	 */
	public static String formatSize(long size) {
		Log.v("test", "size:" + size);
		float sizeG = 880.0f * 1000.0f * 1000.0f;
		float sizeM = 880.0f * 1000.0f;
		String sizeStr = "";
		if (size >= sizeG) {
			Log.v("test", "sizegb");
			sizeStr = String.format("%.1f", (size / (1000.0f * 1000.0f * 1000.0f))) + "G";
		} else if (size >= sizeM) {
			Log.v("test", "sizemb");
			// Integer division truncates, so 1,999,999 shows as "1M".
			sizeStr = Long.toString(size / (1 * 1000 * 1000)) + "M";
		} else if (size >= 1 * 1000) {
			Log.v("test", "sizekb");
			sizeStr = Long.toString(size / (1 * 1000)) + "k";
		} else {
			Log.v("test", "sizeb");
			sizeStr = Long.toString(size) + "B";
		}
		return sizeStr;
	}

	/**
	 * 把大小按合适的单位分别写入数值和单位两个 TextView
	 */
	public static void formatSizeForTextView(TextView SizeTv, TextView unitTv,
			long memorySize) {
		// Binary units, unlike formatSize; exactly 1,073,741,824 fails the strict > and is shown
		// as "1024" with "M".
		if (memorySize > 1 * 1024 * 1024 * 1024) {
			SizeTv.setText(String.format("%.1f",
					((float) memorySize / (1 * 1024 * 1024 * 1024))));
			unitTv.setText("G");
		} else if (memorySize >= 1 * 1024 * 1024) {
			SizeTv.setText(Long.toString(memorySize / (1 * 1024 * 1024)));
			unitTv.setText("M");
		} else if (memorySize >= 1 * 1024) {
			SizeTv.setText(Long.toString(memorySize / (1 * 1024)));
			unitTv.setText("K");
		} else {
			SizeTv.setText(Long.toString(memorySize));
			unitTv.setText("B");
		}
	}

	public static long formatSizeMb(long memorySize) {

		// Truncates to whole MiB; 3,000,000 bytes gives 2.
		return memorySize / (1 * 1024 * 1024);
	}

	/**
	 * 获得当前手机的剩余内存占总内存的百分比
	 */
	public static int getRemainingMemoryPersent(Context context) {
		int remainingSize = getAvailMemoryInt(context);
		int totalSize = getTotalMemoryInt(context);
		// Both values are in MB and the percentage truncates; 700 free of 1,900 gives 70,000 /
		// 1,900 = 36.
		return remainingSize * 100 / totalSize;
	}

	/**
	 * 获得sd卡剩余空间占总空间的百分比
	 */
	public static int getRemainingSdcardMemoryPersent(Context context) {
		long remainingSize = getSDAvailableSize();
		long totalSize = getTotoalSdcardMemorySize();
		// Avoids dividing by zero when StatFs reports no blocks.
		if (totalSize == 0) {
			return 0;
		}
		return (int) (remainingSize * 100 / totalSize);
	}

	// 获取android当前可用内存大小

	public static String getAvailMemory(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// mi.availMem 为当前系统的可用内存
		return Formatter.formatFileSize(context, mi.availMem);// 将获取的内存大小规格化
	}

	public static int getAvailMemoryInt(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// mi.availMem 为当前系统的可用内存
		int size = (int) ((mi.availMem / 1024) / 1024);// 转换为MB
		return size;
	}

	// 获取android总内存
	public static String getTotalMemory(Context context) {
		String filePath = "/proc/meminfo";
		long totalMemory = 0;

		try {
			FileReader fr = new FileReader(filePath);
			BufferedReader br = new BufferedReader(fr, 8192);
			String line = br.readLine();
			// line比如 : MemTotal: 515192 kB
			String[] fields = line.split("\\s+");
			totalMemory = Integer.parseInt(fields[1]) * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
			br.close();
		} catch (IOException e) {
		}
		return Formatter.formatFileSize(context, totalMemory);// Byte转换为KB或者MB，内存大小规格化
	}

	public static int getTotalMemoryInt(Context context) {
		String filePath = "/proc/meminfo";
		int totalMemory = 0;

		try {
			FileReader fr = new FileReader(filePath);
			BufferedReader br = new BufferedReader(fr, 8192);
			String line = br.readLine();
			// line比如 : MemTotal: 515192 kB
			String[] fields = line.split("\\s+");
			// Integer division drops the remainder: 515192 / 1024 = 503 MB.
			totalMemory = Integer.parseInt(fields[1]) / 1024;// 获得系统总内存，单位是KB，除以1024转换为MB
			br.close();
		} catch (IOException e) {
		}
		return totalMemory;
	}

	/**
	 * 根据垃圾清理的加分公式获得本次可以加分的分数
	 */
	public static int getTrashCanReduceScore(Activity activity) {
		int score = 0;
		boolean isCleared = Preference.getPreference(activity).getBoolean(
				"isLastScanClearedTarsh", false);
		if (!isCleared) {
			long totalapkSize = FileUtils.totalApkSize;
			long totalAdsSize = FileUtils.totalAdsTrashSize;
			// The cache figure also adds AppManager.allAppCacheSize to the scanned cache
			// directories.
			long totalCacheSize = FileUtils.totalAppCacheSize
					+ AppManager.allAppCacheSize;
			long totalSize = totalapkSize + totalAdsSize + totalCacheSize;
			int totalTrashSize = (int) (totalSize / (1024 * 1024));
			Log.v("test", "totalTrashSize:" + totalTrashSize);
			// One point per 50 MB plus a base of 2; e.g. 230 MB gives 4 + 2 = 6, and 400 MB or
			// more reaches the cap of 10.
			score = totalTrashSize / 50 + 2;
			if (score > 10) {
				score = 10;
			}
			if (score <= 0) {
				score = 2;
			}
		} else {
			// Math.round of a value in [0, 1) is 0 or 1, so a cleared area costs 1 or 2 points.
			score = (int) (Math.round(Math.random() * 1)) + 1;
		}
		return score;
	}

	/**
	 * 根据内存加速的加分公式获得本次可以加分的分数
	 */
	public static int getMemroyCanReduceScore(Activity activity) {
		int score = 0;

		boolean isCleared = Preference.getPreference(activity).getBoolean(
				"isLastScanClearedMemory", false);
		if (!isCleared) {
			int runninSizeMb = (int) (AppManager.totalProcessSize / (1024 * 1024));
			int totalMemroyMb = MemoryUtils.getTotalMemoryInt(activity);
			Log.v("test", "runninSizeMb:" + runninSizeMb + "totalMemroyMb:"
					+ totalMemroyMb);

			float totalMemroyGD = totalMemroyMb / 1024f;
			// MB of running processes per GB of RAM, divided by 40, plus 6; 200 MB on 2,048 MB
			// gives (int)(100 / 40) = 2, so 8.
			score = (int) (runninSizeMb / totalMemroyGD / 40) + 6;
			if (score > 10) {
				score = 10;
			}
			if (score <= 0) {
				score = 2;
			}
		} else {
			score = (int) (Math.round(Math.random() * 1)) + 1;
		}

		return score;
	}

	public static void clearLastPrefrence(Activity activity) {

		// last scan not clear power
		Preference.getEditor(activity)
				.putBoolean("isLastScanClearedPower", false).commit();
		Preference.getEditor(activity)
				.putBoolean("isLastScanClearedMemory", false).commit();
		Preference.getEditor(activity)
				.putBoolean("isLastScanClearedTarsh", false).commit();

	}

	/**
	 * 根据软件卸载的加分公式获得本次可以加分的分数
	 */
	public static int getUninstallCanReduceSocre(Activity activity) {
		int score = 0;
		boolean isCleared = Preference.getPreference(activity).getBoolean(
				"isLastScanClearedUninstall", false);
		if (!isCleared) {
			int installedAppNum = AppManager.installedAppList.size();
			int totalMemroyMb = MemoryUtils.getTotalMemoryInt(activity);
			float totalMemroyGD = totalMemroyMb / 1024f;
			int initAppInstalledNum = Preference.getPreference(activity)
					.getInt("initAppInstalledNum", 0);
			// A stored 0 counts as unset, so the first call records the current app count as the
			// baseline.
			if (initAppInstalledNum == 0) {
				Preference.getEditor(activity)
						.putInt("initAppInstalledNum", installedAppNum).commit();
				initAppInstalledNum = installedAppNum;
			}
			// E.g. 40 apps on 2 GB of RAM gives 40 / 40 = 1, + 5 = 6; 4 apps more than the
			// baseline add 4 / 2 = 2, giving 8.
			score = (int) (installedAppNum / (totalMemroyGD * 20)) + 5
					+ (installedAppNum - initAppInstalledNum) / 2;
			if (score > 10) {
				score = 10;
			}
			if (score <= 0) {
				score = 2;
			}
		} else {
			score = (int) (Math.round(Math.random() * 1)) + 1;
		}
		return score;
	}

	/**
	 * 根据卸载后减少的软件数量获得加分的分数
	 */
	public static int getUninstallCanReduceSocreAfterUninstall(Activity activity) {
		int score = 0;
		int installedAppNum = AppManager.installedAppList.size();
		int initAppInstalledNum = Preference.getPreference(activity).getInt(
				"initAppInstalledNum", 0);
		// One point per 3 apps removed since the baseline, capped at 3; 7 removed gives 2, and
		// more apps than the baseline gives 0.
		score = (initAppInstalledNum - installedAppNum) / 3;
		if (score > 3) {
			score = 3;
		}
		if (score <= 0) {
			score = 0;
		}
		return score;
	}

	/**
	 * 获得省电可以减少分数
	 */
	public static int getPowerCanReduceSocre(Activity activity) {
		int score = 0;

		boolean isCleared = Preference.getPreference(activity).getBoolean(
				"isLastScanClearedPower", false);
		if (!isCleared) {
			boolean isWifiOpen = PowerManager.getWifiState(activity);
			boolean isBluethOpen = PowerManager.getBluetoothState();
			boolean isGprsOpen = PowerManager.getGprsState(activity);
			int brightnessPersent = PowerManager
					.getScreenBrightness(activity);
			// Base 2, plus 2 for Wi-Fi, 1 for mobile data, 2 for Bluetooth and brightness / 60;
			// Wi-Fi and Bluetooth on with brightness 130 gives 2 + 2 + 2 + 2 = 8.
			score = 2;
			if (isWifiOpen) {
				score += 2;
			}
			if (isGprsOpen) {
				score++;
			}
			if (isBluethOpen) {
				score += 2;
			}
			score += brightnessPersent / 60;

			if (score > 10) {
				score = 10;
			}
		} else {
			score = (int) (Math.round(Math.random() * 1)) + 1;
		}
		return score;
	}

	/**
	 * 根据四项检测结果计算手机分数
	 */
	public static int getCurrentPhoneScore(Activity activity) {
		// Every deduction is capped at 10, so the result is at least 60; the uninstall call can
		// also store the baseline app count as a side effect.
		int score = 100;
		int powerCanReduceScore = MemoryUtils.getPowerCanReduceSocre(activity);
		int memoryCanreduceScore = MemoryUtils
				.getMemroyCanReduceScore(activity);
		int trashCanReducescore = MemoryUtils.getTrashCanReduceScore(activity);
		int uninstallCanReduceScore = MemoryUtils
				.getUninstallCanReduceSocre(activity);
		Log.v("test", "powerCanReduceScore:" + powerCanReduceScore
				+ ",memoryCanreduceScore:" + memoryCanreduceScore
				+ ",trashCanReducescore:" + trashCanReducescore
				+ ",uninstallCanReduceScore:" + uninstallCanReduceScore);
		score = score - powerCanReduceScore - memoryCanreduceScore
				- trashCanReducescore - uninstallCanReduceScore;
		return score;
	}
}

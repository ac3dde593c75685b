/*
 * Reports internal and external storage sizes, RAM totals and percentages, formats byte counts,
 * and builds a device score of 100 minus four deductions. The deductions cover power, memory,
 * trash and uninstallable apps. Each deduction checks its own "isLastScanCleared…" preference:
 * when the flag is unset, the deduction comes from live state or from static totals held in
 * FileUtils and AppManager; when it is set, the deduction is a random 0–2. clearLastPrefrence
 * resets the power, memory and trash flags but not the uninstall flag. Total RAM is read from the
 * first line of /proc/meminfo.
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

public class PrefenceUtils {
	
	public static long getAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Free space is available blocks times block size, both as long to avoid int overflow.
		return availableBlocks * blockSize;
	}

	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;

	}

	public static long getSDAvailableSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return blockSize * availableBlocks;
	}


	public static long getTotoalSdcardMemorySize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return blockSize * totalBlocks;

	}

	/**
	 * Picks the largest unit the size reaches. Gigabytes keep one decimal place, while MB and kB
	 * use integer division, e.g. 1536 gives "1kB", 5,500,000 gives "5MB" and 1,610,612,736 gives
	 * "1.5GB". Sizes under 1024 return plain bytes.
	 */
	public static String formatSize(long size) {
		String suffix = null;
		float fSize = 0;

		if (size >= 1024 * 1024 * 1024) {
			suffix = "GB";
			fSize = size / (1024 * 1024 * 1024.0f);
		} else if (size >= 1024 * 1024) {
			suffix = "MB";
			fSize = size / (1024 * 1024l);
		} else if (size >= 1024) {
			suffix = "kB";
			fSize = size / 1024l;
		} else {
			return Long.toString(size) + "B";
		}

		if (suffix == "GB") {
			return String.format("%.1f", fSize) + suffix;
		} else {
			return Long.toString((long) fSize) + suffix;
		}
	}
	
	public static void formatSizeForTextView(TextView size, TextView unit,
			long memorySize) {

		// This check uses a strict greater-than, so exactly 1,073,741,824 bytes falls to the M
		// branch and shows 1024 M.
		if (memorySize > 1024 * 1024 * 1024) {
			size.setText(String.format("%.1f",
					(memorySize / (1024 * 1024 * 1024.0f))));
			unit.setText("G");
		} else if (memorySize >= 1024 * 1024) {
			size.setText(Long.toString(memorySize / (1024 * 1024)));
			unit.setText("M");
		} else if (memorySize >= 1024) {
			size.setText(Long.toString(memorySize / (1024)));
			unit.setText("K");
		} else {
			size.setText(Long.toString(memorySize));
			unit.setText("B");
		}

	}

	
	public static long formatSizeMb(long size) {

		return size / (1024 * 1024);
	}
	
	
	public static int getRemainingMemoryPersent(Context context) {
		int availableMem = getAvailMemoryInt(context);
		int totalMem = getTotalMemoryInt(context);

		// Integer percentage of available over total megabytes, e.g. 500 of 2000 gives 25.
		int memoryPersent = availableMem * 100 / totalMem;
		return memoryPersent;
	}
	
	public static int getRemainingSdcardMemoryPersent(Context context) {

		long avaialbleMem = getSDAvailableSize();
		long totalMem = getTotoalSdcardMemorySize();
		// A zero total returns 0 instead of dividing.
		if (totalMem == 0) {
			return 0;
		} else {
			return (int) (avaialbleMem * 100 / totalMem);
		}
	}
	
	
	public static String getAvailMemory(Context context) {

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);

		return Formatter.formatFileSize(context, mi.availMem);
	}

	public static int getAvailMemoryInt(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// Available RAM in whole megabytes, truncated.
		return (int) (mi.availMem / 1024 / 1024);
	}

	public static String getTotalMemory(Context context) {
		String filePath = "/proc/meminfo";
		String line;
		String[] fields;
		long totalMemory = 0;
		try {
			FileReader fileReader = new FileReader(filePath);
			BufferedReader reader = new BufferedReader(fileReader, 8192);
			// The first line of /proc/meminfo is expected to be like "MemTotal: 2048000 kB";
			// splitting on whitespace makes fields[1] the kilobyte count, which becomes bytes
			// here.
			line = reader.readLine();
			fields = line.split("\\s+");
			totalMemory =
					Integer.parseInt(fields[1]) * 1024L;
			reader.close();

		} catch (IOException e) {
		}
		// An IOException leaves the total at 0 bytes before formatting.
		return Formatter.formatFileSize(context, totalMemory);
	}

	public static int getTotalMemoryInt(Context context) {
		String filePath = "/proc/meminfo";
		String line;
		String[] fields;
		int totalMemory = 0;
		try {
			FileReader fileReader = new FileReader(filePath);
			BufferedReader reader = new BufferedReader(fileReader, 8192);
			line = reader.readLine();
			fields = line.split("\\s+");
			totalMemory =
					Integer.parseInt(fields[1]) / 1024;
			reader.close();

		} catch (IOException e) {
		}
		return totalMemory;
	}
	
	
	public static int getTrashCanReduceScore(Activity activity ){
		
		int trashSizeScore = 0;
		boolean isLastScanClearedTarsh = Preference.getPreference(activity).getBoolean("isLastScanClearedTarsh", false);
		if (!isLastScanClearedTarsh) {
			long totalapkSize = FileUtils.totalApkSize;
			long totalAdsSize = FileUtils.totalAdsTrashSize;
			long totalAppCacheSize = FileUtils.totalAppCacheSize;
			long totalSystenCacheSize = AppManager.allAppCacheSize;
			long totalTrashSize = totalapkSize + totalAdsSize + totalAppCacheSize + totalSystenCacheSize;
			int totalTrashSizeMb = (int) (totalTrashSize / (1024 * 1024));
			Log.v("test", "totalTrashSize:" + totalTrashSizeMb);

			// One point per 50 MB of trash plus 2, capped at 10; for example 300 MB gives 8 and
			// 500 MB gives 12, capped to 10.
			trashSizeScore = totalTrashSizeMb / 50 + 2;

			if (trashSizeScore > 10) {
				trashSizeScore = 10;
			}
			if (trashSizeScore <= 0) {
				trashSizeScore = 2;
			}
		} else {
			// Math.round(random × 2) yields 0, 1 or 2.
			trashSizeScore = (int) (Math.round(Math.random()*2));
		}
		return trashSizeScore;
	}

	public static int getMemroyCanReduceScore(Activity activity) {
		int processRunningScore = 0;
		boolean isLastScanClearedMemory = Preference.getPreference(activity).getBoolean("isLastScanClearedMemory", false);
		if (!isLastScanClearedMemory) {

			int runninSizeMb = (int) (AppManager.totalProcessSize / (1024 * 1024));
			int totalMemroyMb = getTotalMemoryInt(activity);
			Log.v("test", "runninSizeMb:" + runninSizeMb + "totalMemroyMb:" + totalMemroyMb);

			float totalMemroryGb = (float) totalMemroyMb / 1024;
			// The int cast applies to the quotient before adding 2: 600 MB running on 2048 MB
			// total (2 GB) gives 600 / 2 / 40 = 7.5, truncated to 7, plus 2, giving 9.
			processRunningScore = (int) (runninSizeMb / totalMemroryGb / 40)+2;
			if (processRunningScore > 10) {
				processRunningScore = 10;
			}
			if (processRunningScore <= 0) {
				processRunningScore = 2;
			}
		} else {
			processRunningScore = (int) (Math.round(Math.random()*2));
		}
		return processRunningScore;

	}
	
	public static void clearLastPrefrence(Activity activity){
		Preference.getEditor(activity).putBoolean("isLastScanClearedPower", false).commit();
		Preference.getEditor(activity).putBoolean("isLastScanClearedMemory", false).commit();
		Preference.getEditor(activity).putBoolean("isLastScanClearedTarsh", false).commit();
	}

	public static int getUninstallCanReduceSocre(Activity activity) {
		int uninstallScore = 0;
		boolean isLastScanClearedUninstall = Preference.getPreference(activity).getBoolean("isLastScanClearedUninstall", false);
		if (!isLastScanClearedUninstall) {
			int installAppNum = AppManager.installedAppList.size();
			int totalMemroyMb = getTotalMemoryInt(activity);
			float totalMemroryGb = (float) totalMemroyMb / 1024;

			int initAppInstallNum = Preference.getPreference(activity).getInt("initAppInstalledNum", 0);
			// A stored count of 0 means no baseline yet, so the current number of installed apps
			// is saved as the baseline.
			if (initAppInstallNum == 0) {
				Preference.getEditor(activity).putInt("initAppInstalledNum", installAppNum).commit();
				initAppInstallNum = installAppNum;

			}
			

			// Example: 60 apps, 2 GB, baseline 50 gives 60/40 = 1.5, truncated to 1, plus 5, plus
			// 10/2 = 5, so 11, capped to 10.
			uninstallScore = (int) (installAppNum / (20 * totalMemroryGb)) + 5 + (installAppNum-initAppInstallNum) / 2;
			if (uninstallScore > 10) {
				uninstallScore = 10;
			}
			if (uninstallScore <= 0) {
				uninstallScore = 2;
			}
		} else {
			uninstallScore = (int) (Math.round(Math.random()*2));
		}
		return uninstallScore;
	}

	public static int getUninstallCanReduceSocreAfterUninstall(Activity activity) {
		int uninstallScore = 0;
			int installAppNum = AppManager.installedAppList.size();
			int initAppInstallNum = Preference.getPreference(activity).getInt("initAppInstalledNum", 0);
			// Rewards removals since the baseline, one point per three apps, kept within 0–2;
			// baseline 50 and 44 installed gives 2. No preference flag is checked here.
			uninstallScore = (initAppInstallNum-installAppNum)/3;
			if (uninstallScore > 2) {
				uninstallScore = 2;
			}
			if (uninstallScore <= 0) {
				uninstallScore = 0;
			}
		return uninstallScore;
	}

	public static int getPowerCanReduceSocre(Activity activity) {
		int powerRunningScore = 0;
		boolean isLastScanClearedPower = Preference.getPreference(activity).getBoolean("isLastScanClearedPower", false);
		if (!isLastScanClearedPower) {
			boolean isWifi = PowerManager.getWifiState(activity);
			boolean isBluetooth = PowerManager.getBluetoothState();
			boolean isGprs = PowerManager.getGprsState(activity);
			int brightness = PowerManager.getScreenBrightness(activity);
			// Starts at 2; with Wi-Fi, mobile data and Bluetooth on and brightness 255 (adding 4),
			// the sum is 11, capped at 10.
			powerRunningScore = 2;
			if (isWifi) {
				powerRunningScore += 2;
			}
			if (isGprs) {
				powerRunningScore += 1;
			}
			if (isBluetooth) {
				powerRunningScore += 2;
			}
			powerRunningScore += brightness / 60;
			if (powerRunningScore > 10) {
				powerRunningScore = 10;
			}
		} else {
			powerRunningScore = (int) (Math.round(Math.random()*2));
		}
		return powerRunningScore;
	}

	public static int getCurrentPhoneScore(Activity activity) {

		int score = 100;
		int powerCanReduceScore = PrefenceUtils.getPowerCanReduceSocre(activity);
		int memoryCanreduceScore = PrefenceUtils.getMemroyCanReduceScore(activity);
		int trashCanReducescore = PrefenceUtils.getTrashCanReduceScore(activity);
		int uninstallCanReduceScore = PrefenceUtils.getUninstallCanReduceSocre(activity);
		Log.v("test", "powerCanReduceScore:" + powerCanReduceScore + ",memoryCanreduceScore:" + memoryCanreduceScore
				+ ",trashCanReducescore:" + trashCanReducescore + ",uninstallCanReduceScore:" + uninstallCanReduceScore);
		// Each deduction is at most 10, so the result ranges from 60 to 100. The uninstall call
		// may also store the baseline app count.
		return score - powerCanReduceScore - memoryCanreduceScore - trashCanReducescore - uninstallCanReduceScore;
	}
	
	
}

/*
 * Static helpers for files on external storage, and for a key-value store kept both in preferences
 * and in plain text files. readText, readTextString and writeIntoText return an empty string or
 * false when external storage is not mounted. getSDPath and getHomePath build the base folder,
 * falling back to /sdcard. setDate writes a value to Preference and to a file named after the key
 * inside a folder. getDateString reads both copies and fills whichever one is blank from the
 * other, and the typed getters parse its result, returning zero or false on failure. The delete
 * helpers share the static flag.
 */
package com.pribevo.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;

public class FileUitl {
	/**
	 * Written by deleteFile, deleteFolder and deleteDirectory. deleteDirectory tests it after each
	 * child, so it holds the result of the most recent deletion, whichever method set it.
	 */
	private static boolean flag;
	public static final String proFile = "prouser.txt";
	private static final String installedPackageFile = "installed.txt";
	private static final String installedNumFile = "installedNum.txt";
	public static final String activedModeFile = "actived.txt";
	public static final String pointFile = "point.txt";
	public static final String isSignFile = "sign.txt";
	public static final String signTime = "signtime.txt";

	/**
	 * Folder name under the storage root used by getHomePath, and so by the key files of setDate
	 * and getDateString. setHomeFolder changes it for all later calls.
	 */
	public static String homeFolder = ".kuaichuang";
	public static String testingHomeFolder = ".pthTest";
	public static String pthHomeFolder = ".kuaichuang";

	/**
	 * The context is not used; every caller gets the same name.
	 */
	public static String getnInstalledNumFile(Context contex) {
		return installedNumFile;
	}

	public static void setHomeFolder(String folderName) {

		homeFolder = folderName;
	}

	/**
	 * A null context or a package name containing "pth" gets the bare name. Otherwise the package
	 * name is prefixed with no separator, so com.example.app gives com.example.appinstalled.txt.
	 */
	public static String getnInstalledPackageFile(Context contex) {
		if (contex == null) {
			return installedPackageFile;
		}
		if (contex.getPackageName().contains("pth")) {
			return installedPackageFile;
		} else {
			return contex.getPackageName() + installedPackageFile;
		}

	}

	/**
	 * 删除文件或删除文件夹以及内部的全部文件
	 * 
	 * @param f
	 */
	public static void delete(File f) {
		try {
			// A file is removed at once. A path that is neither a file nor a directory, such as
			// one that does not exist, is left alone.
			if (f.isFile()) {
				f.delete();
				return;
			}
			if (f.isDirectory()) {
				File[] delFile = f.listFiles();
				if (delFile == null || delFile.length == 0) {
					f.delete();
				} else {
					// Children are deleted before the parent because File.delete does not remove a
					// non-empty directory. Failures are not reported, and an exception only prints
					// a stack trace.
					for (int i = 0; i < delFile.length; i++) {
						delete(delFile[i]);
					}
					f.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 直接操作两个文件
	 * 
	 * @param srcPath
	 *            被复制文件
	 * 
	 * @param toPath
	 *            复制到指定文件
	 */
	public static void fileCopy(String srcPath, String toPath) {

		Log.v("test", "copy files :" + srcPath + ",topath:" + toPath);

		File src = new File(srcPath);
		File to = new File(toPath);

		try {
			// Makes sure the target exists. An exception here is only printed, and the copy is
			// still attempted.
			to.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		fileChannelCopy(src, to);
	}

	public static void fileChannelCopy(File src, File dst) {
		FileInputStream inStream = null; // 读入原文件
		FileOutputStream outStream = null;
		FileChannel inC = null;
		FileChannel outC = null;
		try {
			inStream = new FileInputStream(src);
			outStream = new FileOutputStream(dst);
			inC = inStream.getChannel();
			if (inC != null) {
				outC = outStream.getChannel();

				// Copies from offset 0 up to the source size in a single transferTo call. Opening
				// the FileOutputStream truncated the target, so old content is replaced.
				inC.transferTo(0, inC.size(), outC);

			}
		} catch (IOException e) {
			e.printStackTrace();

		} finally {
			try {
				if (inStream != null) {
					inStream.close();
				}
				if (inC != null) {
					inC.close();
				}
				if (outStream != null) {
					outStream.close();
				}
				if (outC != null) {
					outC.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public static String readText(String filePath) {
		String temp = "";
		// Without mounted external storage the empty string is returned, whatever the path points
		// at.
		if (!isSdcardMounted()) {

			return temp;
		}
		String encoding = "UTF-8";
		File file = new File(filePath);
		if (file.exists() && file.isFile()) {
			try {
				InputStreamReader read = new InputStreamReader(
						new FileInputStream(file), encoding);

				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				while ((lineTxt = bufferedReader.readLine()) != null) {
					// Every line gets a newline appended, the last one included, so a file holding
					// a and b on two lines gives "a\nb\n". A missing file gives an empty string,
					// and a read error gives whatever was read before it.
					temp = temp + lineTxt + "\n";
				}
				bufferedReader.close();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return temp;
	}

	public static String readTextString(String filePath) {
		String temp = "";
		if (!isSdcardMounted()) {

			return temp;
		}
		String encoding = "UTF-8";
		File file = new File(filePath);
		if (file.exists() && file.isFile()) {
			try {
				InputStreamReader read = new InputStreamReader(
						new FileInputStream(file), encoding);

				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				while ((lineTxt = bufferedReader.readLine()) != null) {
					// Lines are joined with no separator, so a file holding 12 and 34 on two lines
					// yields "1234". getDateString reads its key files through this method.
					temp = temp + lineTxt;
				}
				bufferedReader.close();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return temp;
	}

	public static boolean writeIntoText(String fileName,
			String textForWriteInto) {
		boolean result = false;
		if (!isSdcardMounted()) {
			return result;
		}
		try {
			File f = new File(fileName);

			if (!f.exists()) {
				f.createNewFile();
			}

			// FileWriter replaces any existing content rather than appending. A missing parent
			// folder makes createNewFile throw, which is caught and gives false.
			BufferedWriter output = new BufferedWriter(new FileWriter(f));
			try {
				output.write(textForWriteInto);
			} finally {
				output.close();
			}
			// Reached only when both the write and the close succeeded.
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isSdcardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/***
	 * 获取快创目录的路径
	 * 
	 * @return
	 */
	public static String getHomePath() {
		File f = null;
		try {
			// The folder is created on first use. The returned path ends with a slash, so callers
			// can append a key or file name directly.
			f = new File(getSDPath() + "/" + homeFolder);
			if (!f.exists()) {
				f.mkdirs();
				
			}
			if(!f.exists()){
				File test = new File(getSDPath() + "/test");
				f.renameTo(test);
				test.delete();
				if(!f.exists()){
					f.mkdirs();
				}
			}else{
				LogUtil.v(" create file success");
			}
		} catch (Exception e) {
			LogUtil.v(e.getMessage());
		}

		// With storage unmounted, getSDPath falls back to /sdcard, so the returned path is built
		// on that root.
		if (!isSdcardMounted()) {
			return getSDPath() + "/" + homeFolder + "/";

		}

		return f.getAbsolutePath() + "/";
	}

	/**
	 * Unlike getHomePath, this creates the folder only when storage is mounted. Both branches
	 * return a path ending in a slash.
	 */
	public static String getTestingHomePath() {
		File f = null;
		String result = "";
		if (!isSdcardMounted()) {
			result = getSDPath() + "/" + testingHomeFolder + "/";

		} else {
			f = new File(getSDPath() + "/" + testingHomeFolder);
			if (!f.exists()) {
				f.mkdirs();
			}
			result = f.getAbsolutePath() + "/";
		}

		return result;
	}

	/**
	 * Works like getTestingHomePath but uses pthHomeFolder, which starts equal to homeFolder and
	 * is not changed by setHomeFolder.
	 */
	public static String getPthHomePath() {
		File f = null;
		String result = "";
		if (!isSdcardMounted()) {
			result = getSDPath() + "/" + pthHomeFolder + "/";

		} else {
			f = new File(getSDPath() + "/" + pthHomeFolder);
			if (!f.exists()) {
				f.mkdirs();
			}
			result = f.getAbsolutePath() + "/";
		}

		return result;
	}

	/***
	 * 获取手机sdcard的路径
	 * 
	 * @return
	 */
	public static String getSDPath() {
		// Root used when external storage is not mounted.
		File sdDir = new File("/sdcard");
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
		}
		return sdDir.toString();

	}

	public static boolean deleteDirectory(String sPath) {
		boolean result = false;
		// A trailing separator is added before the existence check, because recursive calls pass
		// paths without one.
		if (!sPath.endsWith(File.separator)) {
			sPath = sPath + File.separator;
		}

		File dirFile = new File(sPath);

		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}

		// Starts true, so an empty directory goes straight to its own deletion.
		flag = true;
		File[] files = dirFile.listFiles();
		for (int i = 0; i < files.length; i++) {

			if (files[i].isFile()) {
				// deleteFile returns false when storage is unmounted, so in that case a directory
				// that holds files is kept and false is returned.
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			}

			else {

				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}

		}

		// Stops at the first child that could not be removed. The children deleted before it stay
		// deleted.
		if (!flag) {
			return false;
		}

		if (dirFile.delete()) {
			result = true;
		}

		return result;
	}

	public static boolean deleteFolder(String sPath) {
		flag = false;

		File file = new File(sPath);

		// 如果文件不存在返回false
		if (!file.exists()) {
			// A missing path returns false. Otherwise the call is dispatched to deleteFile or
			// deleteDirectory by the type of the path.
			return flag;
		} else {
			if (file.isFile()) {
				return deleteFile(sPath);
			} else {
				return deleteDirectory(sPath);
			}
		}

	}

	public static boolean deleteFile(String sPath) {
		boolean result = false;
		if (!isSdcardMounted()) {

			return result;
		}
		flag = false;
		File file = new File(sPath);

		// Returns true only if storage is mounted, the path is an existing regular file and
		// File.delete succeeds. A directory gives false.
		if (file.isFile() && file.exists()) {
			flag = file.delete();
			result = flag;
		}
		return result;
	}

	public static void copyAssetFileToSdcard(final Context context,
			final String path) {
		// Copying runs on a new thread, so the method returns before any file is written, and
		// callers get no signal when it finishes.
		Thread t = new Thread() {
			@Override
			public void run() {

				try {
					// Copies the assets 1.png through 15.png into path, which must be an existing
					// folder, in chunks of up to 1024 bytes.
					for (int i = 1; i < 16; i++) {
						OutputStream myOutput = new FileOutputStream(path + "/"
								+ i + ".png");

						InputStream myInput = context.getAssets().open(
								i + ".png");
						byte[] buffer = new byte[1024];
						int length;
						while ((length = myInput.read(buffer)) > 0) {
							myOutput.write(buffer, 0, length);
						}
						myOutput.flush();
						if (myInput != null)
							myInput.close();
						if (myOutput != null)
							myOutput.close();
					}
					// Stored only after all 15 files are copied. An IOException on any file skips
					// this step and is only logged.
					String saved = path + ":1:1;;";
					Preference.getEditor(context).putString("saved", saved)
							.commit();
				} catch (IOException e) {
					Log.v("test", "copy file error:" + e.toString());
				}
			}
		};
		t.start();
	}

	public static void setDate(Context context, String key, String value) {
		try {
			Preference.getEditor(context).remove(key);
			// The value is committed to preferences and read back for the log. It is then mirrored
			// to a file named by the key under getHomePath, which getDateString can restore from.
			Preference.getEditor(context).putString(key, value).commit();
			LogUtil.v("set data,key:" + key + ",value:" + value);
			LogUtil.v("set data,get value  key:"
					+ key
					+ ",value:"
					+ Preference.getPreference(context).getString(key,
							""));
			writeIntoText(FileUitl.getHomePath() + key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void setDate(Context context, String path, String key,
			String value) {
		try {
			Preference.getEditor(context).remove(key);
			// Uses apply instead of commit. path is joined to key with no separator, so it should
			// end with a slash, as the result of getHomePath does.
			Preference.getEditor(context).putString(key, value).apply();
			writeIntoText(path + key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static String getDateString(Context context, String key) {
		try {
			String prefrenceResult = Preference.getPreference(context).getString(key, "");
			String fileResult = FileUitl.readTextString(FileUitl.getHomePath() + key);
			// If both are blank, the result is "". If only the file is set, its value is copied
			// into preferences. If only the preference is set, the file is rewritten from it. If
			// both are set, the preference wins and the file is left as it is, even if the two
			// differ.
			if (StringUtil.isBlank(prefrenceResult)
					&& StringUtil.isBlank(fileResult)) {
				return "";
			} else if (StringUtil.isBlank(prefrenceResult)
					&& !StringUtil.isBlank(fileResult)) {
				Preference.getEditor(context).putString(key, fileResult)
						.commit();
				return fileResult;
			} else if (!StringUtil.isBlank(prefrenceResult)
					&& StringUtil.isBlank(fileResult)) {
				FileUitl.writeIntoText(FileUitl.getHomePath() + key, prefrenceResult);
				return prefrenceResult;
			} else if (!StringUtil.isBlank(prefrenceResult)
					&& !StringUtil.isBlank(fileResult)) {
				return prefrenceResult;
			}

		} catch (Exception e) {
			LogUtil.v("exception", e);
			return "";
		}

		LogUtil.v("return null last");
		return "";
	}

	public static String getDateString(Context context, String path,
			String key) {
		try {
			String prefrenceResult = Preference.getPreference(context).getString(key, "");

			LogUtil.v("prefrenceResult:" + prefrenceResult);
			LogUtil.v("path:" + path);
			String fileResult = FileUitl.readTextString(path + key);
			LogUtil.v("fileResult:" + fileResult);
			if (StringUtil.isBlank(prefrenceResult)
					&& StringUtil.isBlank(fileResult)) {
				return "";
			} else if (!StringUtil.isBlank(fileResult)) {

				Preference.getEditor(context).putString(key, fileResult)
						.commit();
				return fileResult;
			} else if (!StringUtil.isBlank(prefrenceResult)
					&& StringUtil.isBlank(fileResult)) {
				FileUitl.writeIntoText(path + key, prefrenceResult);
				return prefrenceResult;
			} else if (!StringUtil.isBlank(prefrenceResult)
					&& !StringUtil.isBlank(fileResult)) {
				return prefrenceResult;
			}

		} catch (Exception e) {
			LogUtil.v("exception", e);
			return "";
		}

		LogUtil.v("return null last");
		return "";
	}

	public static int getDateInt(Context context, String key) {
		int i = 0;
		try {
			String result = getDateString(context, key);
			try {
				// Blank, non-numeric or out-of-range text leaves 0. trim allows surrounding
				// spaces, so " 42 " gives 42.
				i = Integer.parseInt(result.trim());
			} catch (NumberFormatException e) {

			}
		} catch (Exception e) {
		}

		return i;
	}

	public static long getDateLong(Context context, String key) {
		long i = 0;
		try {
			String result = getDateString(context, key);
			try {
				// Parses the same way as getDateInt, but to a long.
				i = Long.parseLong(result.trim());
			} catch (NumberFormatException e) {

			}
		} catch (Exception e) {
		}
		return i;
	}

	public static long getDateLong(Context context, String path, String key) {
		long i = 0;
		try {
			// Reads through the path-based getDateString, so a non-blank file value takes priority
			// over the preference.
			String result = getDateString(context, path, key);
			LogUtil.v("getDateLong result:" + result);
			try {
				i = Long.parseLong(result.trim());
			} catch (NumberFormatException e) {
				LogUtil.v("getDateLong NumberFormatException:" + e.getMessage());
			}
		} catch (Exception e) {
			LogUtil.v("getDateLong Exception:" + e.getMessage());
		}
		return i;
	}

	public static int getDateInt(Context context, String path, String key) {
		int i = 0;
		try {
			String result = FileUitl.getDateString(context, path, key);
			LogUtil.v("getdateINt:" + result + ",key:" + key);
			try {
				i = Integer.parseInt(result.trim());
			} catch (NumberFormatException e) {

			}
		} catch (Exception e) {
		}

		return i;
	}

	public static float getDateFloat(Context context, String key) {
		float i = 0;
		try {
			String result = getDateString(context, key);
			try {
				// A parse failure leaves 0, as in the other typed getters.
				i = Float.parseFloat(result.trim());
			} catch (NumberFormatException e) {

			}
		} catch (Exception e) {
		}
		return i;
	}

	public static boolean getDateBoolean(Context context, String key) {
		String result = FileUitl.getDateString(context, key);
		boolean i = false;
		try {
			// parseBoolean gives true only for "true" in any letter case. "yes", "1" and blank all
			// give false.
			i = Boolean.parseBoolean(result.trim());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return i;
	}

}

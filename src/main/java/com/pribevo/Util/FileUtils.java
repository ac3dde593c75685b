/*
 * Scans external storage for three kinds of removable data, keeps what it finds in public static
 * fields, and deletes it on request. init runs the APK walk, the ads-path lookup and the
 * cache-path lookup one after another on one background thread. Each search clears its own
 * collection and total before refilling them, so the delete methods act on whatever the last
 * search left. Ads and cache candidates are relative paths from a bundled string array plus a
 * newline-separated remote config value, resolved under the storage root and sized with
 * getFolderSize.
 */
package com.pribevo.Util;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.pribevo.cleaner.R;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FileUtils {
	/**
	 * Absolute paths of every .apk found by the last findAllApkFiles walk; totalApkSize is the sum
	 * of their lengths.
	 */
	public static ArrayList<String> apkLists = new ArrayList<String>();
	/**
	 * Keys are absolute paths of existing ad folders, values their byte size from getFolderSize;
	 * deleteAllAdsFiles deletes the folders but leaves the map filled until the next search.
	 */
	public static HashMap<String, Long> adsTrashPath = new HashMap<String, Long>();
	/**
	 * Holds paths only; the size of each entry is folded straight into totalAppCacheSize when it
	 * is added.
	 */
	public static ArrayList<String> appCachePath = new ArrayList<String>();
	public static long totalApkSize = 0;
	public static long totalAdsTrashSize = 0;
	public static long totalAppCacheSize = 0;
	
	/**
	 * The fields are written from the new thread, so a caller reading them before it ends can see
	 * lists that are still being filled.
	 */
	public static void init(final Activity activity) {
		new Thread() {
			public void run() {
				findAllApkFiles();		
				searchAdsFile(activity);
				searchAppCahceFiles(activity);
			};
		}.start();
	}
	/**
	 * Resetting the list and total first keeps repeated scans from double-counting; the shared
	 * list itself is returned.
	 */
	public static ArrayList<String> findAllApkFiles() {
		apkLists.clear();
		totalApkSize = 0;
		searchApkFile(Environment.getExternalStorageDirectory());
		return apkLists;
	}
	
	/**
	 * The head entry is removed on every pass whether or not deletion worked, so three paths take
	 * exactly three iterations.
	 */
	public static void deleteAllApkFiles() {
		while(apkLists != null && apkLists.size() > 0) {
			File file = new File(apkLists.get(0));
			if(file.exists()) {
				file.delete();
			}
			if(!file.exists()) {
				apkLists.remove(0);
			} else {
				// A file that cannot be deleted is tried once more and then dropped, so the loop ends.
				file.delete();
				apkLists.remove(0);
			}
		}
		
		totalApkSize = 0;
	}
	
	public static void deleteAllAdsFiles() {
		// Entries are only read, never removed, so adsTrashPath still lists the deleted paths
		// after this runs.
		Iterator<Map.Entry<String, Long>> iterator = adsTrashPath.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry<String, Long> next = iterator.next();
			String filePath = next.getKey();
			File file = new File(filePath);
			if(file.exists()) {
				Log.v("test", "delete file:" + file.getAbsolutePath());
				delete(file);
			}
		}
		totalAdsTrashSize = 0;
	}
	
	public static void deleteAllAppCacheFiles() {
		// Uses the recursive delete rather than File.delete because cache entries can be
		// directories.
		while(appCachePath != null && appCachePath.size() > 0) {
			File file = new File(appCachePath.get(0));
			if(file.exists()) {
				delete(file); 
				Log.v("test", "delete appcachefiel:" + file.getAbsolutePath());
			}
			if(!file.exists()) {
				appCachePath.remove(0);
			} else {
				// A path that cannot be deleted is tried once more and then dropped, so the loop ends.
				file.delete();
				appCachePath.remove(0);
			}
		}
		
		totalAppCacheSize = 0;
	}
	
	/**
	 * 刪除文件夹下面所有的文件
	 */
	public static void delete(File file) { 
        // A directory has its children removed depth-first before itself, since File.delete fails
        // on a non-empty directory; a path that is neither file nor directory is left alone.
        if ( file.isFile()) {     
                file.delete();     
                return;     
        }     
  
        if (file.isDirectory()) {     
                File[] childFiles = file.listFiles();     
                // listFiles gives null when the directory cannot be listed; then only the
                // directory itself is tried.
                if (childFiles == null || childFiles.length == 0) {     
                        file.delete();     
                        return;     
                }     
  
                for (int i = 0; i < childFiles.length; i++) {     
                        delete(childFiles[i]);     
                }     
                file.delete();     
        }     
	}     

	public static HashMap<String, Long> searchAdsFile(Activity activity) {
		adsTrashPath.clear();
		totalAdsTrashSize = 0;
		
		// The remote "adpath" value is split on newlines into relative paths; null or empty gives
		// no server entries.
		String ads = MobclickAgent.getConfigParams(activity, "adpath");
		String[] serverAdsPath = null;
		if(ads != null && !ads.equals("")) {
			serverAdsPath = ads.split("\n");
		}
		
		
		String[] locaotAdsPath = activity.getResources().getStringArray(R.array.adstrashPath);
		
		int serverAdsSize = serverAdsPath == null ? 0 : serverAdsPath.length;
		int localeAdsSize = locaotAdsPath == null ? 0 : locaotAdsPath.length;
		
		// Local entries come first, then server ones: with 3 local and 2 server, indices 0-2 copy
		// the array resource and 3-4 copy serverAdsPath[0] and [1].
		String[] adsAll = new String[serverAdsSize + localeAdsSize];
		for(int i = 0; i < adsAll.length; i++) {
			if(i < localeAdsSize) {
				adsAll[i] = locaotAdsPath[i];
			} else {
				adsAll[i] = serverAdsPath[i - localeAdsSize];
			}
		}
		
		Log.v("test", "adsSize:" + adsAll.length);
		
		// Entries are appended to the storage root after a slash, so they must be relative; a
		// duplicate entry overwrites its map key but its size is added to the total again.
		String rootPath = Environment.getExternalStorageDirectory() + "/";
		for(int i = 0; i < adsAll.length; i++) {
			File pa = new File(rootPath + adsAll[i]);
			if(pa != null && pa.exists()) {
				long size = getFolderSize(pa);
				adsTrashPath.put(pa.getAbsolutePath(), size);
				totalAdsTrashSize += size;
			}
		}
		
		return adsTrashPath;
	}
	
	/**
	 * Same merge as searchAdsFile, using the "cache" config key and the cachetrashPath array, but
	 * only paths are kept, so a duplicate entry appears twice.
	 */
	public static ArrayList<String> searchAppCahceFiles(Activity activity) {
		appCachePath.clear();
		totalAppCacheSize = 0;
		
		String ads = MobclickAgent.getConfigParams(activity, "cache");
		String[] serverCachePath = null;
		if(ads != null && !ads.equals("")) {
			serverCachePath = ads.split("\n");
		}
		
		
		String[] locaotCachePath = activity.getResources().getStringArray(R.array.cachetrashPath);
		
		int serverCacheSize = serverCachePath == null ? 0 : serverCachePath.length;
		int localeCacheSize = locaotCachePath == null ? 0 : locaotCachePath.length;
		
		String[] cachesAll = new String[serverCacheSize + localeCacheSize];
		for(int i = 0; i < cachesAll.length; i++) {
			if(i < localeCacheSize) {
				cachesAll[i] = locaotCachePath[i];
			} else {
				cachesAll[i] = serverCachePath[i - localeCacheSize];
			}
		}
		
		
		Log.v("test", "cache Size:" + cachesAll.length);
		
		String rootPath = Environment.getExternalStorageDirectory() + "/";
		for(int i = 0; i < cachesAll.length; i++) {
			File pa = new File(rootPath + cachesAll[i]);
			if(pa != null && pa.exists()) {
				long size = getFolderSize(pa);
				appCachePath.add(pa.getAbsolutePath());
				totalAppCacheSize += size;
			}
		}
		return appCachePath;
		
	}
	/**
	 * 使用递归函数查找所有的apk文件
	 */
	private static void searchApkFile(File filepath) {
		// Checked on every recursive call, so storage that stops being mounted halts further
		// descent.
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { 
			return;
		} else {
			File[] files = filepath.listFiles();		
			if(files != null && files.length > 0) {
				for(File temp : files) {//遍历该路径下的所有文件
					if(temp.isDirectory()){
						// Unreadable directories are skipped rather than descended into.
						if(temp.canRead()) {
							searchApkFile(temp);
						}
					} else {
						try {
							// The suffix test is case-insensitive, so "App.APK" counts; any
							// exception for one entry is swallowed so the walk goes on.
							if(temp.getName().toLowerCase().endsWith(".apk")) {
								apkLists.add(temp.getAbsolutePath());
								totalApkSize += temp.length();
								Log.v("test", "find apk:" + temp.getName());
							}		
						} catch(Exception e) {
							
						}
					}
				}
			}
		}

	}
	/**
	 * Passed a plain file, this returns 0, because listFiles gives null for non-directories; on an
	 * exception the size summed so far is returned.
	 */
	public static long getFolderSize(File file) {
		  long size = 0;
		  try {
		   File[] fileList = file.listFiles();
		   if (fileList == null) {
		    return 0;
		   } else {
		    for (int i = 0; i < fileList.length; i++) {
		     if (fileList[i].isDirectory()) {
		      size = size + getFolderSize(fileList[i]);

		     } else {
		      size = size + fileList[i].length();

		     }
		    }
		   }
		  } catch (Exception e) {
			  Log.v("test", "get file size failed:" + e.getMessage());
		   e.printStackTrace();

		  }
		  return size;
	}
	
}

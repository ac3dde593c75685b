/*
 * Gathers per-app figures for a phone cleaner into static fields and acts on them: cache and code
 * sizes, CPU and network shares, process memory, and process kills. init sets the shared
 * ActivityManager and PackageManager, then a background thread fills CpuManager totals, network
 * shares, the CPU map, the installed-app list and the running-process list, and last starts the
 * asynchronous cache-size requests. Size results arrive later on binder threads through
 * PkgSizeObserver, which sums them and refreshes the uninstall list when the last requested
 * package reports. All state is static and shared by every caller, and several methods read am or
 * pm without setting them, so they must already be set.
 */
package com.pribevo.Util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PackageStats;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.StatFs;
import android.util.Log;

import com.pribevo.adpter.RunningAppListAdapter;
import com.pribevo.phonecleaner.ClearMemoryActivity;
import com.pribevo.phonecleaner.MainActivity;
import com.pribevo.vo.InstalledApp;
import com.pribevo.vo.PackagesInfo;
import com.pribevo.vo.RunningProcess;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class AppManager {
	/**
	 * Replaced by each getAllAppCacheSize or getAllCacheSize call; it holds every installed app,
	 * system ones included.
	 */
	static ArrayList<ApplicationInfo> applist;  // 所有应用的ApplicationInfo
	private static PackageManager pm;			//包管理
	/**
	 * Sum in bytes of cache plus external cache over the PkgSizeObserver results since the last
	 * reset; getAllAppCacheSize and clearAllCache both reset it.
	 */
	public static long allAppCacheSize;
	public static HashMap<String, Long> appCacheSize = new HashMap<String, Long>();
	/**
	 * Code size in bytes per package name, filled by PkgSizeObserver and never cleared, so entries
	 * from earlier scans stay.
	 */
	public static HashMap<String, Long> appPkgSize = new HashMap<String, Long>();
	private static PackagesInfo packageinfo;   // 封装有app的图标和Lable
	/**
	 * Holds raw CPU ticks while initCpu runs, then each value's percent of their total.
	 */
	public static HashMap<String, Double> appCpu = new HashMap<String, Double>();// 应用CPU使用情况
	public static ArrayList<RunningProcess> runningProcess = new ArrayList<RunningProcess>(); //正在运行的进程
	public static ArrayList<InstalledApp> installedAppList = new ArrayList<InstalledApp>();    
	
	public static ActivityManager am = null;
	/**
	 * Values are PSS in bytes, keyed by process name, written by cacuRunningAppMemory.
	 */
	public static HashMap<String, Long> processSizeInfo = new HashMap<String, Long>();       // 进程占用的内存大小
	/**
	 * Byte total over the last scan's processes; each scan restarts it at 0 and caps it once it
	 * passes 1 GiB.
	 */
	public static long totalProcessSize = 0;
	private static CpuManager cpuManager;
	private static double totalCpu = 0;
	private static String lastPakcageForgetSize; //记录获取包大小的最后一个包名
	public static long totalInstalledAppSize = 0;
	
	
	/**
	 * Calls the hidden PackageManager.getPackageSizeInfo by reflection; the answer comes later to
	 * a new PkgSizeObserver, not to the caller. pm must already be set by init or
	 * getAllAppCacheSize, and any failure is only logged.
	 */
	public static void getpkginfo(String pkg){
		try {
			Method getPackageSizeInfo = pm.getClass().getMethod(
					"getPackageSizeInfo", String.class,
					IPackageStatsObserver.class);
			getPackageSizeInfo.invoke(pm, pkg, new PkgSizeObserver());
		} catch (Exception ex) {
			Log.e("test", "get pkg error:"+ex.toString());
		}
	}

	/**
	 * Receives one PackageStats per request on a binder thread.
	 */
	static class PkgSizeObserver extends IPackageStatsObserver.Stub {
		@Override
		public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
			// externalCacheSize exists only from API 11, so older devices record nothing.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				long cacheSize = pStats.cacheSize + pStats.externalCacheSize; //缓存大小
				// Callbacks may arrive together on binder threads.
				synchronized (AppManager.class) {
					allAppCacheSize = allAppCacheSize + cacheSize;
					appCacheSize.put(pStats.packageName, cacheSize);
					appPkgSize.put(pStats.packageName, pStats.codeSize);
				}
				// Triggers the refresh when the result for the final package in
				// getAllAppCacheSize's list comes in.
				if(lastPakcageForgetSize!=null && pStats.packageName.equals(lastPakcageForgetSize)){
					MainActivity.refreshUninstallList();
				}
			}
		}
	}

	/**
	 * Asks the system, through the hidden freeStorageAndNotify, to free as many bytes as the data
	 * partition holds minus one; the observer ignores the outcome.
	 */
	public static void clearAllCache(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		Method freeStorageAndNotify = null;
		try {
			freeStorageAndNotify = pm.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		// Example: 2,097,152 blocks of 4,096 bytes give 8,589,934,592, so the request is
		// 8,589,934,591 bytes.
		long size = AppManager.getEnvironmentSize() - 1;
		try {
			// Without the hidden method there is nothing to ask the system for.
			if (freeStorageAndNotify != null) {
				freeStorageAndNotify.invoke(pm, size, new IPackageDataObserver.Stub() {

					@Override
					public void onRemoveCompleted(String packageName, boolean succeeded)
							throws RemoteException {

					}
				});
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// Zeroed straight after the request, without waiting for the system to finish.
		allAppCacheSize = 0;
	}

	/**
	 * 获取内部存储的总大小
	 * @return
	 */
	private static long getEnvironmentSize() {
		File file = Environment.getDataDirectory(); //内部存储
		String path = file.getPath();
		StatFs statFs = new StatFs(path);
		// Holding both values as long before multiplying keeps partitions over 2 GiB from
		// overflowing int.
		long blocSize = statFs.getBlockSize();
		long totalBlocks = statFs.getBlockCount();
		return totalBlocks * blocSize;
	}
	
	/**
	 * Restarts the cache scan: clears totals, lists every installed app and requests each
	 * package's sizes. Results come through PkgSizeObserver after this returns, so allAppCacheSize
	 * is still growing when it does.
	 */
	public static void getAllAppCacheSize(Activity activity){
		allAppCacheSize = 0;
		lastPakcageForgetSize = null;
		appCacheSize.clear();
		pm = activity.getApplicationContext().getPackageManager(); //获取包管理
		applist = (ArrayList<ApplicationInfo>) pm.getInstalledApplications(0);
		for(int i=0;i<applist.size();i++){
			String packgeName = applist.get(i).packageName;
			// Remembers the final package so its callback can trigger the list refresh.
			if(i==(applist.size()-1)){
				lastPakcageForgetSize = packgeName;
			}
			AppManager.getpkginfo(packgeName);
		}
	}
	
	/**
	 * Measures cache and files folders of non-system apps outside com.pribevo and only logs them.
	 * It always returns 0.
	 */
	public static int getAllCacheSize(Activity activity){
		pm = activity.getApplicationContext().getPackageManager(); //获取包管理
		applist = (ArrayList<ApplicationInfo>) pm.getInstalledApplications(0);
		for(int i=0;i<applist.size();i++){
			// A clear FLAG_SYSTEM bit marks a user-installed app.
			if((applist.get(i).flags & ApplicationInfo.FLAG_SYSTEM)==0){
				String packgeName = applist.get(i).packageName;
				if(packgeName.startsWith("com.pribevo"))
					continue;
				try {
					// CONTEXT_IGNORE_SECURITY lets a context be built for another package; its
					// cache and files dirs give the paths measured.
					Context c = activity.createPackageContext( packgeName,  Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
					long cacheSize = FileUtils.getFolderSize(c.getCacheDir());
					// External paths are built by hand under Android/data/<package>.
					String cachefjFilePath = Environment.getExternalStorageDirectory().toString() +  "/Android/data/"+packgeName +"/cache";
					long ff = FileUtils.getFolderSize( new File(cachefjFilePath));
					 
					long filedir = FileUtils.getFolderSize( c.getFilesDir());
					String externalFilePath = Environment.getExternalStorageDirectory().toString() + "/Android/data/"+packgeName +"/files";  
				
					long externalfilePathsize = FileUtils.getFolderSize(  new File(externalFilePath));
					 Log.v("test", "packgeName:"+packgeName+",cacheSize:"+cacheSize+"file:"+c.getCacheDir());
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
		return 0;
	}
	
	/**
	 * Filters by RunningProcess.isNeedKill on the process name and passes that name as the package
	 * name to restartPackage and, from API 8, killBackgroundProcesses.
	 */
	public static void killAllRunningProcess(Activity activity){
		if(am == null) am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> procList = am.getRunningAppProcesses();
		for (RunningAppProcessInfo ti : procList) {
			if(RunningProcess.isNeedKill(ti.processName)){
				am.restartPackage(ti.processName);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {  
					am.killBackgroundProcesses(ti.processName);  
				}  
			}	
		}	
		// The earlier memory total no longer applies after the kills.
		totalProcessSize = 0; // 清零
	}
	
	/**
	 * Sums the PSS bytes of each process isNeedKill accepts, storing each in processSizeInfo, and
	 * returns the total, replaced by a fixed value once it exceeds 1 GiB (1,073,741,824 bytes).
	 */
	public static long cacuRunningAppMemory(Activity activity){
		if(am == null) am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		totalProcessSize = 0; // 清零
		List<RunningAppProcessInfo> procList = am.getRunningAppProcesses();
		for (RunningAppProcessInfo ti : procList) {
			if(RunningProcess.isNeedKill(ti.processName)){
				int[] pids = new int[]{ti.pid};
				long pidMemorysize = AppManager.getPidMemoryLong(pids);
				processSizeInfo.put(ti.processName, pidMemorysize);
				totalProcessSize +=AppManager.getPidMemoryLong(pids);
				if(totalProcessSize>1024*1024*1024)
					totalProcessSize=178257920;
			}	
		}	
		if(totalProcessSize>1024*1024*1024)
			totalProcessSize=178257920;
		return totalProcessSize;
	}
	
	/**
	 * am must already be set. With isIgnoreSystmApp true only isNeedKill processes are kept; with
	 * false, isGoodProcess ones are kept too. Each kept process gets a power string from getPower
	 * and a memory string from getPidMemory.
	 */
	public static ArrayList<RunningProcess> getRunningProcess(Activity activity,boolean isIgnoreSystmApp){
		totalProcessSize = 0; // 清零
		List<RunningAppProcessInfo> procList = am.getRunningAppProcesses();
		ArrayList<RunningProcess> result = new ArrayList<RunningProcess>();
		packageinfo = new PackagesInfo(activity);
		for (RunningAppProcessInfo ti : procList) {
			RunningProcess dp = new RunningProcess(activity, ti);
			dp.fetchApplicationInfo(packageinfo);  // 获取应用的图标和Lable
			dp.fetchPackageInfo();  
			
			if(dp.isNeedKill() || (!isIgnoreSystmApp && dp.isGoodProcess())){   // 判断此进程是否需要被暗杀、或者被关闭。
				double power = AppManager.getPower(ti.pid, ti.uid);
				// Example: 12.7 becomes "12%" by truncation, while 2.46 becomes "2.5%".
				if(power>=10){
					dp.setPower(Integer.toString((int) power) + "%");
				}else
					dp.setPower(String.format("%.1f", power) + "%");
				int[] pids = new int[]{dp.getRuninfo().pid};
				dp.setMemory( getPidMemory(pids));
				totalProcessSize +=AppManager.getPidMemoryLong(pids);
				if(totalProcessSize>1024*1024*1024)
					totalProcessSize=178257920; //超过1G时重置为固定值
				result.add(dp);
			}	
		}
		return result;
	}
	
	/**
	 * Needs cpuManager, which init's thread creates before calling this. appCpu is cleared first,
	 * so only this run's entries are rescaled against this run's total.
	 */
	public static void initCpu(Activity activity){
		totalCpu = 0;
		appCpu.clear();
		//初始化CPU
		List<RunningAppProcessInfo> procList = am.getRunningAppProcesses();
		packageinfo = new PackagesInfo(activity);
		for (RunningAppProcessInfo ti : procList) {
			RunningProcess dp = new RunningProcess(activity, ti);
			dp.fetchApplicationInfo(packageinfo);  
			dp.fetchPackageInfo();  
			if(dp.isNeedKill()){   // 判断此进程是否需要被暗杀、或者被关闭。
				// sys here is the process's summed user and system ticks, children included.
				double proccessCpu = cpuManager.getProcessCPU(ti.pid).sys;
				Log.v("test", "process cpu:"+proccessCpu);
				appCpu.put(dp.getPackageName(), proccessCpu);
				totalCpu +=proccessCpu;
			}
		}
		//将CPU 单位换成比率
		Set<Entry<String, Double>> entrySet = appCpu.entrySet();
		Iterator<Entry<String, Double>> it = entrySet.iterator();
		while(it.hasNext()){
			Entry<String, Double> entry = it.next();
			double cpu = entry.getValue();
			String packageName = entry.getKey();
			// Example: ticks 30 and 10 give 75 and 25. Replacing values of existing keys is no
			// structural change, so the iteration goes on.
			appCpu.put(packageName, totalCpu == 0 ? 0 : 100*cpu/totalCpu) ;
			Log.v("test", "cpurate,"+packageName+":"+String.valueOf(appCpu.get(packageName)));
		}
	}
	
	/**
	 * getTotalPss reports kilobytes; above 100 KB the value is shown in megabytes. Example: 20480
	 * gives "20.0M", 80 gives "80.0K". Only the first pid's entry is read.
	 */
	private static String  getPidMemory(int[] pids){
		Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(pids);
		Debug.MemoryInfo pidMemoryInfo = memoryInfoArray[0];
		float pidMemory = pidMemoryInfo.getTotalPss();
		String memory;
		if(pidMemory>100){
			pidMemory = pidMemory/1024;
			memory = String.format("%.1f", pidMemory)+"M";
		}else{
			memory = String.format("%.1f", pidMemory)+"K";
		}
		return memory;
	}
	/**
	 * Same PSS reading converted from kilobytes to bytes, e.g. 20480 KB gives 20,971,520.
	 */
	private static long  getPidMemoryLong(int[] pids){
		Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(pids);
		Debug.MemoryInfo pidMemoryInfo = memoryInfoArray[0];
		float pidMemory = pidMemoryInfo.getTotalPss();
		return (long)(pidMemory*1024); // 转换成byte B
	}
	
	/**
	 * Adds the process's share of all CPU ticks from the last updateAllCpu to its uid's share of
	 * all network bytes, both fractions, and scales to percent. Example: 50 of 10,000 ticks
	 * (0.005) plus a 0.02 network share gives 2.5. Without cpuManager or netRate that part counts
	 * 0.
	 */
	public static double getPower( int pid, int uid) {
		double n = 0;
		double netrate = 0;
		if(cpuManager==null){
			n =0;
		}else{
			if(cpuManager.getProcessCPU(pid) == null){
				n = 0;
			}else
				n = cpuManager.getProcessCPU(pid).sys/cpuManager.mCPU.all;
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			if(netRate==null || netRate.get(uid)==null){
				netrate = 0;
			}else
				netrate = netRate.get(uid);
		}
		n+=netrate;
		double power = 100*n;
		return power;
	}
	/**
	 * Uid to fraction of all network bytes from getAllUidRatingmapping; null until init's thread
	 * sets it.
	 */
	private static Map<Integer, Double> netRate;
	
	/**
	 * updateAllCpu must fill the overall totals before getProcessCPU and getPower divide by them,
	 * and netRate must exist before any power value is computed.
	 */
	public static void init(final Activity activity){
		if(am == null) am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		if(pm==null) pm = activity.getPackageManager();
		new Thread(){
			public void run(){
				cpuManager = CpuManager.getInstance(activity);
				cpuManager.updateAllCpu();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					netRate = cpuManager.getAllUidRatingmapping();
				}
				// initCpu must fill appCpu before getAllInstalledAppList reads it. Cache sizes are
				// requested last, so the app list's sizes come only from earlier results in
				// appPkgSize.
				initCpu(activity);
				installedAppList = getAllInstalledAppList(activity);
				runningProcess = AppManager.getRunningProcess(activity, true);
				AppManager.getAllAppCacheSize(activity);
			}
		}.start();
	}
	
	/**
	 * Refreshes only runningProcess, on a background thread, after making sure am and pm exist.
	 */
	public static void initRunningProcess(Activity activity){
		if(am == null) am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		if(pm==null) pm = activity.getPackageManager();
		new Thread(){
			public void run(){
				runningProcess = AppManager.getRunningProcess(activity, true);
			}
		}.start();
	}
	
	/**
	 * Pause between kills is 500 ms for up to 5 checked apps, 300 for up to 10, 200 for up to 20,
	 * otherwise 100. It sends what=0 after each kill, with the killed entry for the handler's
	 * thread to take off the shown list, and what=1 200 ms after the loop.
	 */
	public static void killAllSelectedRunningApp(final Handler handler){
		// The thread walks its own copy: the shown list changes only on the handler's thread.
		final ArrayList<RunningProcess> list = new ArrayList<RunningProcess>(RunningAppListAdapter.appList);
		new Thread(){
			public void run(){
				// checkedNum starts at the size of the whole copy, checked or not, so the pause
				// depends on the list's length.
				int checkedNum = list.size();
				try {
					long time = 500;
					if(checkedNum>20)
						time = 100;
					else if(checkedNum>10)
						time = 200;
					else if(checkedNum>5)
						time = 300;
					else
						time = 500;
					// After a removal i and checkedNum both step back, so the entry that moved
					// into slot i is not skipped. Example: [A checked, B, C checked] kills A at
					// i=0, keeps B, kills C at i=1.
					for (int i = 0; i < checkedNum; i++) {
						// If the index runs past the list, the thread returns without sending the
						// finish message.
						if(list.size()>=i+1){
							RunningProcess dp = list.get(i);
							if (dp!=null && dp.isChecked) {
								am.restartPackage(dp.getPackageName());
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {  
									am.killBackgroundProcesses(dp.getPackageName());  
								}  
								list.remove(dp);
								i--;
								checkedNum --;
								Message msg = new Message();
								msg.what = ClearMemoryActivity.HANDLER_MSG_REFRESH_ADAPTER;
								msg.obj = dp;
								handler.sendMessage(msg);
								try {
									Thread.sleep(time);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}else
							return;
					}	
				}catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
				
				if(handler!=null){
					Message msg = new Message();
					msg.what = ClearMemoryActivity.HANDLER_MSG_FINISH_CLEAR;
					handler.sendMessageDelayed(msg, 200);
				}
			}
		}.start();
	}
	
	/**
	 * Sum of the power values set in the last getAllInstalledAppList run, used by reduceData as
	 * the divisor.
	 */
	private static double totalPower;
	
	//将电量数据处理,和为100
	private static void reduceData( ArrayList<InstalledApp> list){
		// With no power data at all every app keeps 0.
		if(totalPower == 0) return;
		// Example: powers 30 and 10 with total 40 become 75 and 25.
		for(int i=0;i<list.size();i++){
			list.get(i).setPower(100*list.get(i).getPower()/totalPower);	
		}
	}
	/**
	 * Builds an InstalledApp for each user-installed app with its code size from appPkgSize, a
	 * power value from appCpu and netRate, and its uid's traffic, then rescales power to sum to
	 * 100 and stores the list in installedAppList.
	 */
	public static ArrayList<InstalledApp> getAllInstalledAppList(Activity activity){
		if(pm==null) pm = activity.getPackageManager();
		totalPower = 0;
		totalInstalledAppSize = 0;
		ArrayList<InstalledApp> installedApps = new ArrayList<InstalledApp>();
		List<ApplicationInfo> installedList = pm.getInstalledApplications(0);
		for(int i=0;i<installedList.size();i++){
			// Only non-system apps, excluding any package whose name contains com.pribevo.
			if((installedList.get(i).flags & ApplicationInfo.FLAG_SYSTEM)==0 && !installedList.get(i).packageName.contains("com.pribevo")){
				String packagename = installedList.get(i).packageName;
				InstalledApp info = new InstalledApp(activity);
				info.setInfo(installedList.get(i));
				// Apps with no size result yet keep InstalledApp's own default and add nothing to
				// totalInstalledAppSize.
				if(appPkgSize.get(packagename)!=null){
					info.setAppSize(appPkgSize.get(packagename));
					totalInstalledAppSize+=info.getAppSize();
				}
				Double cpu = AppManager.appCpu.get(packagename);
				// net starts at 0.0 and is never null, so power is cpu plus net when a CPU share
				// exists and net alone otherwise. Example: cpu 25 and a 0.02 share give 27.
				Double net = 0.0;
				if(netRate!=null && netRate.get(installedList.get(i).uid)!=null)
					net = 100* netRate.get(installedList.get(i).uid);
				Log.v("test", "packageName:"+packagename+",cpu:"+cpu+",net:"+net);
				if(cpu != null && net != null){
					info.setPower(cpu+net);
				}else if(cpu != null){
					info.setPower(cpu);
				}else if(net != null){
					info.setPower(net);
				}
				totalPower = totalPower + info.getPower();
				long traffic = 0;
				try {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						// Received plus transmitted bytes for the app's uid.
						traffic = TrafficStats.getUidRxBytes(pm.getApplicationInfo(packagename,PackageManager.GET_META_DATA).uid)+TrafficStats.getUidTxBytes(pm.getApplicationInfo(packagename,PackageManager.GET_META_DATA).uid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(packagename.contains("com.pribevo")){
					traffic = (long)(traffic*0.05);
				}
				// Unsupported counters return -1 each, so the sum can go negative; it is stored as
				// 0.
				if(traffic<0) traffic = 0;
				Log.v("test", packagename +",traffic:"+traffic);
				info.setTraffic(traffic);
				installedApps.add(info);
			}
				
		}
		reduceData(installedApps);
		installedAppList = installedApps;
		return installedApps;
	}
	
}

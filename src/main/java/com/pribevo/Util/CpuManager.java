/*
 * Reads Linux /proc counters for CPU tick counts and computes per-uid network traffic shares. One
 * instance is shared through getInstance; updateAllCpu stores system-wide busy and total ticks in
 * mCPU, and getProcessCPU reports a process's ticks against that busy count, so updateAllCpu must
 * run first. Read or parse failures are only printed, leaving zeroed or earlier values.
 */
package com.pribevo.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CpuManager {
	
	public class CPU {
		public float sys = 0;
		public float idle = 0;
		public float all = 0;
		@Override
		public String toString(){
			return "CPU:" +
				   "\nsys:" + sys +
				   "\nidle:" + idle;
		}
		public String getString(){			
			return "" + (int)sys;
		}
		
		public float rate(){
			return all!=0 ? sys/all : 0;
		}
	}
	
	public static CpuManager _instance = null;
	/**
	 * The first context passed is kept for the life of the instance; later arguments are ignored.
	 */
	public static CpuManager getInstance(Context ct){
		if (_instance == null)
			_instance = new CpuManager(ct);		
		return _instance;
	}
	
	
	
	private Context mContext;
	public CPU mCPU;

	private CpuManager(Context context) {
		mContext = context;
		mCPU = new CPU();
	}
	
	public CPU updateAllCpu() {
		try {
			// read overall CPU counters from /proc/stat
			RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
			String str = reader.readLine();

			// The double space after "cpu" leaves toks[1] empty, so toks[2..4] are user, nice and
			// system, toks[5] idle, and toks[6..8] iowait, irq and softirq.
			String[] toks = str.split(" ");
			long idle1 = Long.parseLong(toks[5]);
			long cpu1 = Long.parseLong(toks[2]) + Long.parseLong(toks[3])
					+ Long.parseLong(toks[4]) + Long.parseLong(toks[6])
					+ Long.parseLong(toks[7]) + Long.parseLong(toks[8]);

			mCPU.idle = idle1;
			mCPU.sys = cpu1;
			mCPU.all = idle1 + cpu1;

			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mCPU;
	}

	public CPU getProcessCPU(int pid) {
		CPU theCPU = new CPU();
		
		try {
			// monitor log for process /proc/pid/stat
			String path = "/proc/" + pid + "/stat";
			FileReader fileReader = new FileReader(path);
			BufferedReader reader = new BufferedReader(fileReader);
			String line = reader.readLine();
			String[] tok = line.trim().split("\\s+");

			// Fields 14 to 17 of /proc/<pid>/stat, counted from 1, are utime, stime, cutime and
			// cstime in clock ticks.
			long utime = Long.parseLong(tok[13]);
			long stime = Long.parseLong(tok[14]);
			long cutime = Long.parseLong(tok[15]);
			long cstime = Long.parseLong(tok[16]);

			float cpu_time = utime + stime + cutime + cstime;

			reader.close();
			fileReader.close();
		
			theCPU.sys = cpu_time;
			// all is the system busy count, not busy plus idle, so idle here is the busy ticks
			// outside this process.
			theCPU.all = mCPU.sys;
			theCPU.idle = theCPU.all - theCPU.sys;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return theCPU;
	}

	/**
	 * Uids shared by several packages are counted once. A uid with no positive count gets 0.0, so
	 * an all-zero total is never divided by. Example: 300 and 100 bytes give 0.75 and 0.25.
	 */
	public Map<Integer, Double> getAllUidRatingmapping() {
		List<ApplicationInfo> apps = mContext.getPackageManager()
				.getInstalledApplications(0);
		Hashtable<Integer, Double> res = new Hashtable<Integer, Double>();
		double allnetworkinfo = 0;
		for (ApplicationInfo aInfo : apps) {
			if (!res.containsKey(aInfo.uid)) {
				double rxb = TrafficStats
						.getUidRxBytes(aInfo.uid);
				double txb = TrafficStats
						.getUidTxBytes(aInfo.uid);
				double allbytes = rxb+txb;
				// Unsupported counts (-1) add nothing to the total.
				allnetworkinfo += Math.max(allbytes, 0);
				res.put(aInfo.uid, allbytes);
			}
		}
		Set<Integer> kSet = res.keySet();
		for(Iterator<Integer> iter = kSet.iterator();iter.hasNext();){
			int uid = iter.next();
			double bytes = res.get(uid);
			if (bytes<=0){
				res.put(uid, 0.0);
			}else				
				res.put(uid, bytes/allnetworkinfo);
		}
		return res;
	}
}

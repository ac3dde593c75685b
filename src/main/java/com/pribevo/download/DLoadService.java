package com.pribevo.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.pribevo.utils.R;
import com.pribevo.utils.SdcardStatus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Downloads a URL into the download folder on external storage, one task per URL. Progress is
 * shown in a notification, and a download resumes from the length of any file already on disk.
 */
public class DLoadService extends Service {

	private NotificationManager notifiyManager;
	private Map<String, DownloadTask> downLoadTasks;
	private final String SAVE_FOLDER = "download";
	private final String SAVE_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + File.separator + SAVE_FOLDER + "/";
	private int connectTimeout = 25000;
	private int readTimeout = 25000;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		notifiyManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		downLoadTasks = new HashMap<String, DLoadService.DownloadTask>();
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try{
			String url = intent.getStringExtra("url");
			// A missing url extra throws on equals and is caught below. An empty url returns
			// without starting a download.
			if (url == ""|| url.equals("")) {
				return START_STICKY_COMPATIBILITY;
			}
			String notifyStr = intent.getStringExtra("notif_title");
			// The name keeps its leading "/". For example, ".../x/a.apk" gives "/a.apk", so the
			// path ends in "download//a.apk".
			String name = url.substring(url.lastIndexOf("/"));
			if (url!= null && SdcardStatus.externalMemoryAvailable()) {
				if (!new File(SAVE_PATH).exists()) {
					new File(SAVE_PATH).mkdirs();
				}
				String path = SAVE_PATH + name;
				File saveFile = new File(path);
				// resume from the bytes already on disk
				long startBytes = saveFile.length();
				// A URL that already has a running task is ignored. Its entry is removed in
				// onPostExecute.
				if (downLoadTasks.get(url)==null) {
				Notification notification = new Notification(
							android.R.drawable.stat_sys_download, "",
						System.currentTimeMillis());
				RemoteViews remoteView = new RemoteViews(this.getPackageName(),
						R.layout.client_notifpd);
				remoteView.setProgressBar(R.id.client_pb, 100, 0, false);
					if (notifyStr != null) {
					remoteView.setTextViewText(R.id.client_download_title,
							notifyStr);
				}
				remoteView.setTextViewText(R.id.client_have_download, "0%");
				notification.contentView = remoteView;
				notification.contentIntent = PendingIntent.getActivity(this, 0,
						new Intent(), 0);
					// The id comes from the title's hash, or the URL's hash when there is no
					// title, plus 1. Two downloads with the same title share one notification.
					final int notifyId=(notifyStr != null ? notifyStr.hashCode() : url.hashCode())+1;
					notifiyManager.notify(notifyId, notification);
					DownloadTask dt = new DownloadTask(startBytes, url, path,
							notification,notifyId);
					dt.execute();
					downLoadTasks.put(url,dt);
			}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	class DownloadTask extends AsyncTask<String, Integer, String> {
		long downloadedBytes;
		long startBytes;
		long totalBytes;
		String urlStr;
		String fileName;
		Timer timer;
		Notification nf;
		int notifyId;

		public DownloadTask(long start, String urlStr, String fineName,
				Notification nf,int notifyId) {
			startBytes = start;
			this.urlStr = urlStr;
			fileName = fineName;
			downloadedBytes = start;
			timer = new Timer();
			this.nf = nf;
			this.notifyId=notifyId;
		}

		@Override
		protected String doInBackground(String... params) {
			String state = "failed";
			try {
				totalBytes = getTotalFileBytes();
				// A length lookup that failed yields 0 and a server that sends no length -1: the
				// download is reported as failed. When startBytes is not below totalBytes,
				// nothing is fetched and the result is success.
				if (totalBytes <= 0) {
					return "failed";
				}
				if (startBytes < totalBytes) {
					URL url = new URL(urlStr);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setConnectTimeout(connectTimeout);
					conn.setReadTimeout(readTimeout);
					conn.setRequestProperty("User-Agent", "NetFox");
					// Only the remaining bytes are requested. The seek below writes them after the
					// bytes already on disk; a server that ignores the range sends the whole file,
					// which is then written from the start.
					conn.setRequestProperty("Range", "bytes=" + startBytes + "-");
					conn.connect();
					BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
					if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
						startBytes = downloadedBytes = 0;
					}
					RandomAccessFile raf = new RandomAccessFile(fileName, "rw");
					raf.seek(startBytes);
					byte[] b = new byte[1024 * 10];
					int c;
					// report progress to the notification every 2 seconds
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							// For example, 5,000,000 of 20,000,000 bytes gives 25.
							int t = (int) ((downloadedBytes * 1.0 / totalBytes) * 100);
							publishProgress(t);
						}
					}, new Date(), 2000);
					while ((c = bis.read(b)) != -1) {
						// Interruption ends the loop early, and the task still reports success.
						if (Thread.currentThread().isInterrupted()) {
							break;
						}
						raf.write(b, 0, c);
						downloadedBytes += c;
					}

					timer.cancel();
					bis.close();
					raf.close();
					conn.disconnect();
				}
				state = "success";
			} catch (Exception e) {
				if (timer != null) {
					timer.cancel();
				}
				e.printStackTrace();
				state = "failed";
			}
			return state;
		}

		private long getTotalFileBytes() {
			long totalBytes = 0;
			try {
				URL url = new URL(urlStr);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				// getContentLength is an int and is -1 when the server sends no length.
				totalBytes = conn.getContentLength();
				conn.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return totalBytes;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			nf.contentView.setProgressBar(R.id.client_pb, 100, values[0],
					false);
			nf.contentView.setTextViewText(R.id.client_have_download,
					values[0] + "%");
			notifiyManager.notify(notifyId, nf);
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result) {
			// The notification and the map entry are cleared whether the task succeeded or failed,
			// so the same URL can be started again; the entry goes first, so that the last
			// download to end stops the service.
			downLoadTasks.remove(urlStr);
			if ("success".equals(result)) {
				if (fileName.toLowerCase().contains("mp3")){
				}
				if (downLoadTasks == null || downLoadTasks.isEmpty()) {
					DLoadService.this.stopSelf();
				}
				Toast.makeText(DLoadService.this, "下载完成",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(DLoadService.this, "下载失败",
						Toast.LENGTH_SHORT).show();
			}
			notifiyManager.cancel(notifyId);
			super.onPostExecute(result);
		}
	}

}

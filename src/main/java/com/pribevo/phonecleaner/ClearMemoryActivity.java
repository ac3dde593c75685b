/*
 * The list shows AppManager.runningProcess, which must already be filled when this activity
 * starts. A tap on clear disables the button, sets the flags MainActivity reads, stores the time
 * and samples the free-memory percent, then starts AppManager.killAllSelectedRunningApp. That call
 * reports back through myHandler, which removes each killed entry from the list and, at the end,
 * opens the result page and finishes.
 */
package com.pribevo.phonecleaner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pribevo.Util.AppManager;
import com.pribevo.Util.Constants;
import com.pribevo.Util.MemoryUtils;
import com.pribevo.adpter.RunningAppListAdapter;
import com.pribevo.cleaner.R;
import com.pribevo.utils.MActivity;
import com.pribevo.utils.Preference;
import com.pribevo.utils.UmengUtils;

/**
 * Phone acceleration. Lists the killable processes the home screen found (all checked), kills the
 * checked ones and opens the result page with the gain in free-memory percent.
 */
public class ClearMemoryActivity extends MActivity {
	public static final int HANDLER_MSG_REFRESH_ADAPTER = 0;
	public static final int HANDLER_MSG_FINISH_CLEAR = 1;

	private ListView runningAppListView;
	private RunningAppListAdapter adapter;
	private Button clearBtn, backBtn;
	private TextView txtScanning;
	/**
	 * Sampled when clear is tapped; compared with a new sample once the kill thread reports it is
	 * done.
	 */
	private int remainingMemoryBeforeClear;

	/**
	 * what=0 with the killed entry after each kill, what=1 once the kill thread is done, as
	 * AppManager.killAllSelectedRunningApp sends them.
	 */
	public Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_MSG_REFRESH_ADAPTER:
				// Removes from the adapter's static list by equals, then redraws it.
				RunningAppListAdapter.appList.remove(msg.obj);
				adapter.notifyDataSetChanged();
				break;
			case HANDLER_MSG_FINISH_CLEAR:
				// Gain in free-memory percent, a drop counts as 0.
				int reduceMemoryRate = MemoryUtils
						.getRemainingMemoryPersent(ClearMemoryActivity.this)
						- remainingMemoryBeforeClear;
				// For example, 35 before and 42 after gives 7; 35 before and 33 after gives -2,
				// which is shown as 0.
				reduceMemoryRate = reduceMemoryRate < 0 ? 0 : reduceMemoryRate;
				Intent intent = new Intent(ClearMemoryActivity.this,
						ClearMemoryResultActivity.class);
				intent.putExtra("clearMemoryRate", reduceMemoryRate);
				startActivity(intent);
				// Finishing here means that pressing back on the result page does not return to
				// this list.
				finish();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clear_memory);
		runningAppListView = (ListView) findViewById(R.id.appList);
		clearBtn = (Button) findViewById(R.id.clearAll);
		backBtn = (Button) findViewById(com.pribevo.utils.R.id.back);
		txtScanning = (TextView) findViewById(R.id.txtScanning);
		// The adapter receives the shared static list, so changes made elsewhere before this point
		// show up in it.
		adapter = new RunningAppListAdapter(this, AppManager.runningProcess);
		runningAppListView.setAdapter(adapter);
		// Built once, from the state at creation, and replaced only by the cleaning text.
		txtScanning.setText("可清理" + AppManager.runningProcess.size() + "个进程，共"
				+ MemoryUtils.formatSize(AppManager.totalProcessSize));

		clearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UmengUtils.onEvent(ClearMemoryActivity.this, "memory_clear_btn");
				// Disabled so a second tap cannot start another kill run; the activity finishes
				// when the run is done.
				clearBtn.setEnabled(false);
				txtScanning.setText("正在清理...");
				// Static flags that MainActivity reads to know it must refresh its score after a
				// memory clear.
				MainActivity.isNeedRefreshScore = true;
				MainActivity.clearWhat = Constants.CLEAR_MEMORY;
				Preference.getEditor(ClearMemoryActivity.this)
						.putLong("lastClearMemoryTime", System.currentTimeMillis()).commit();
				// Must be sampled before the kills start, or the measured gain would be too small.
				remainingMemoryBeforeClear = MemoryUtils
						.getRemainingMemoryPersent(ClearMemoryActivity.this);
				AppManager.killAllSelectedRunningApp(myHandler);
			}
		});
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}

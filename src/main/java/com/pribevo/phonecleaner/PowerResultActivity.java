/*
 * Shows the result screen after a power optimization: the standby minutes saved by this run, taken
 * from the launching intent, and the running total in minutes kept in preferences, shown as hours
 * and minutes. It sets its own layout before the base class's onResume binds views, so that layout
 * must carry every id the base class looks up.
 */
package com.pribevo.phonecleaner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.TextView;

import com.pribevo.cleaner.R;
import com.pribevo.utils.Preference;

public class PowerResultActivity extends ReCommdAppListActivity {
	private TextView txtClearMemory,txtTotalClearMemory,txtUnit;
	private int standbyTimeSaved;			//省电的时间
	private long totalStandbyTimeSaved;			//累计省电时间是单位分钟
	public static final int HANDLER_MSG_HIDE_WLECOME_PAGE = 0;
	public static final int HANDLER_MSG_REFRESH_RANKADAPTER = 1;

	public Handler myHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {

			case HANDLER_MSG_HIDE_WLECOME_PAGE:
				break;

			case HANDLER_MSG_REFRESH_RANKADAPTER:

			}
			super.handleMessage(msg);
		}

	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.power_optimize_result);
		// A missing extra yields 0 minutes.
		standbyTimeSaved= getIntent().getIntExtra("standbyTimeSaved", 0);
		totalStandbyTimeSaved = Preference.getPreference(PowerResultActivity.this).getLong("totalStandbyTimeSaved", 0);
		initView();
	}
	private void initView(){
		txtClearMemory = (TextView)findViewById(R.id.clearMemory);
		txtTotalClearMemory = (TextView)findViewById(R.id.totalClear);
		txtUnit = (TextView)findViewById(R.id.txtUnit);
		txtClearMemory.setText(standbyTimeSaved+"");
		// Example: a stored total of 135 minutes gives 2 hours and 15 minutes.
		int savedHour = (int) (totalStandbyTimeSaved/60);
		int savedMin = (int) (totalStandbyTimeSaved % 60);
		txtTotalClearMemory.setText("累积省电："+savedHour+"小时"+savedMin+"分钟");
	}
}

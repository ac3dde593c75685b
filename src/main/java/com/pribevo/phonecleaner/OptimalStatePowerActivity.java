package com.pribevo.phonecleaner;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.pribevo.cleaner.R;
import com.pribevo.utils.Preference;

/**
 * Shown instead of the power saving within 3 minutes of the last one.
 */
public class OptimalStatePowerActivity extends ReCommdAppListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.optimal_state);
		// Minutes, as PowerOptimizeActivity adds them up.
		long totalStandbyTimeSaved = Preference.getPreference(this).getLong("totalStandbyTimeSaved", 0);
		((TextView) findViewById(R.id.totalClear)).setText("累积省电："
				+ totalStandbyTimeSaved / 60 + "小时" + totalStandbyTimeSaved % 60 + "分钟");
	}
}

/*
 * Reads the running trash total from preferences and shows it, formatted, in totalClear on the
 * shared optimal_state layout.
 */
package com.pribevo.phonecleaner;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.pribevo.Util.MemoryUtils;
import com.pribevo.cleaner.R;
import com.pribevo.utils.Preference;

/**
 * Shown instead of the trash clean within 5 minutes of the last one.
 */
public class OptimalStateActivity extends ReCommdAppListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.optimal_state);
		// 0 when nothing has been stored yet.
		long totalClearTrash = Preference.getPreference(this).getLong("totalClearTrash", 0);
		((TextView) findViewById(R.id.totalClear)).setText("累计清理垃圾："
				+ MemoryUtils.formatSize(totalClearTrash));
	}
}

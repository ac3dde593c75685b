package com.pribevo.phonecleaner;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.pribevo.Util.MemoryUtils;
import com.pribevo.cleaner.R;
import com.pribevo.utils.Preference;

/**
 * Shown instead of the phone acceleration within 2 minutes of the last one, or when nothing can
 * be killed.
 */
public class OptimalStateMemoryActivity extends ReCommdAppListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.optimal_state);
		long totalClearMemory = Preference.getPreference(this).getLong("totalClearMemory", 0);
		((TextView) findViewById(R.id.totalClear)).setText("累计释放内存："
				+ MemoryUtils.formatSize(totalClearMemory));
	}
}

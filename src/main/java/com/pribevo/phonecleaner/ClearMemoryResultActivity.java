package com.pribevo.phonecleaner;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.pribevo.Util.MemoryUtils;
import com.pribevo.cleaner.R;
import com.pribevo.utils.Preference;

/**
 * Result of the phone acceleration: the gain in free-memory percent ("clearMemoryRate") and the
 * memory the one-click optimize has freed in all.
 */
public class ClearMemoryResultActivity extends ReCommdAppListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clear_memory_result);
		int clearMemoryRate = getIntent().getIntExtra("clearMemoryRate", 0);
		long totalClearMemory = Preference.getPreference(this).getLong("totalClearMemory", 0);
		((TextView) findViewById(R.id.clearMemory)).setText("" + clearMemoryRate);
		((TextView) findViewById(R.id.totalClear)).setText("累计释放内存："
				+ MemoryUtils.formatSize(totalClearMemory));
	}
}

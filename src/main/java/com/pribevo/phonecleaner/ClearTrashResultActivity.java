package com.pribevo.phonecleaner;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.pribevo.Util.MemoryUtils;
import com.pribevo.cleaner.R;

/**
 * Result of the trash clean: the amount just deleted ("clearMemory") and the running total
 * ("totalClearTrash"), both in bytes from ClearTrashActivity.stopClear.
 */
public class ClearTrashResultActivity extends ReCommdAppListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clear_trash_result);
		long clearMemory = getIntent().getLongExtra("clearMemory", 0);
		long totalClearTrash = getIntent().getLongExtra("totalClearTrash", 0);
		MemoryUtils.formatSizeForTextView((TextView) findViewById(R.id.clearMemory),
				(TextView) findViewById(R.id.txtUnit), clearMemory);
		((TextView) findViewById(R.id.totalClear)).setText("累计清理垃圾："
				+ MemoryUtils.formatSize(totalClearTrash));
	}
}

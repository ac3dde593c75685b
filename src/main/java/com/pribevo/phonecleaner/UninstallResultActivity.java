/*
 * Shows the outcome of a batch uninstall. It reads the number of removed apps and the freed size
 * from the intent extras that UninstallAppActivity puts in, then shows the count and the size
 * formatted by MemoryUtils. Its handler accepts two message codes but does nothing for either.
 */
package com.pribevo.phonecleaner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.pribevo.Util.MemoryUtils;
import com.pribevo.cleaner.R;

public class UninstallResultActivity extends ReCommdAppListActivity {

    public static final int HANDLER_MSG_REFRESH_RANKADAPTER = 1;
    public static final int HANDLER_MSG_HIDE_WLECOME_PAGE = 0;
    private long clearMemory;
    private long uninstallApps;
    private TextView txtClearMemory;
    private TextView txtTotalClearMemory;
    private TextView txtUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.uninstall_result);
	// Both extras default to 0 when missing, so the page then shows 0 apps and a zero size.
	clearMemory = getIntent().getLongExtra("uninstallAppSize", 0);
	uninstallApps = getIntent().getLongExtra("uninstallApps", 0);
	Log.v("test", "unstallApps:"+uninstallApps);
	initView();
    }

    private void initView() {
	txtClearMemory = (TextView) findViewById(R.id.clearMemory);
	txtTotalClearMemory = (TextView) findViewById(R.id.totalClear);
	txtUnit = (TextView) findViewById(R.id.txtUnit);
	txtClearMemory.setText(""+uninstallApps);
	// The freed byte count is formatted by MemoryUtils.formatSize and appended to a fixed label.
	txtTotalClearMemory.setText("共释放内存："
		+ MemoryUtils.formatSize(clearMemory));
    }

    /**
     * Both codes and the default fall through to the base handler without doing anything.
     */
    public Handler myHandler = new Handler() {

	public void handleMessage(Message msg) {
	    switch (msg.what) {
	    case HANDLER_MSG_REFRESH_RANKADAPTER:

		break;
	    case HANDLER_MSG_HIDE_WLECOME_PAGE:

		break;

	    default:
		break;
	    }
	    super.handleMessage(msg);
	}

    };

}

/*
 * Stand-in for the Umeng feedback SDK's feedback screen (not served by any registry): a plain
 * screen with a title, since there is no feedback server to send to.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CustomActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText("意见反馈");
		setContentView(title);
	}
}

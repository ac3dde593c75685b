/*
 * Shows the version name in txtVersion and wires two taps: the feedback row calls Utils.feedBack,
 * and the back button finishes the activity.
 */
package com.pribevo.phonecleaner;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pribevo.cleaner.R;
import com.pribevo.utils.MActivity;
import com.pribevo.utils.PhoneUtils;
import com.pribevo.utils.Utils;

/**
 * About page: the version and the way to send feedback.
 */
public class AboutusActivity extends MActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutus);
		((TextView) findViewById(R.id.txtVersion)).setText("版本号：" + PhoneUtils.getVersionName(this));
		findViewById(R.id.feedbackLay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.feedBack(AboutusActivity.this);
			}
		});
		// The back button's id comes from com.pribevo.utils.R, not from this app's R.
		findViewById(com.pribevo.utils.R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}

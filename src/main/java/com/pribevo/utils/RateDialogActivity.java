/*
 * A full-screen Activity with no title that shows a rating prompt built from its launching Intent.
 * The "content" extra fills the text, a non-zero "color" extra sets a background resource, and the
 * "pacakgeName" extra is passed to Utils.goRate. One button calls Utils.goRate and the other
 * finishes the Activity, while an animated icon starts as soon as the view is built.
 */
package com.pribevo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RateDialogActivity extends Activity {
	private Context mcontext = null;
	private RelativeLayout dialogBg;
	private int bgcolor;
	private String packgeName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mcontext = this;
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because requesting a feature after
		// the content is set throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rate_dialog);
		getViewListener();
		// A missing extra reads as 0, so bgcolor stays 0 and the layout's own background is kept.
		if (getIntent().getIntExtra("color", 0) != 0) {
			bgcolor = getIntent().getIntExtra("color", 0);
		}
		String dialogcontent = getIntent().getStringExtra("content");
		packgeName = getIntent().getStringExtra("pacakgeName");
		Log.v("test", "packgeName" + packgeName);
		setTitleContent(dialogcontent);
		if (bgcolor != 0) {
			dialogBg = (RelativeLayout) findViewById(R.id.dialog_bg);
			dialogBg.setBackgroundResource(bgcolor);
		}
		ImageView animIconm = (ImageView) findViewById(R.id.animImage);
		animIconm.setImageResource(R.drawable.icon_frame_anim_happy);
		// The cast relies on the icon_frame_anim_happy drawable being an AnimationDrawable.
		AnimationDrawable animationDrawable = (AnimationDrawable) animIconm
				.getDrawable();
		animationDrawable.start();

	}

	private void setTitleContent(String dialogcontent) {
		TextView content = (TextView) (findViewById(R.id.dilogContent));
		content.setText(dialogcontent);
	}

	private void getViewListener() {
		// The view with id active becomes the rate button, and the one with id getpoint becomes
		// the close button.
		Button rate = (Button) findViewById(R.id.active);
		Button cancle = (Button) findViewById(R.id.getpoint);
		rate.setText("\u53bb\u8bc4\u4ef7");
		cancle.setText("\u6b8b\u5fcd\u62d2\u7edd");
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.goRate(getApplicationContext(),packgeName);
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

}

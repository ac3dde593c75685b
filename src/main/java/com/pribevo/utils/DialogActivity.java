/*
 * Full-screen activity with no title bar that shows a prompt text, an animated icon and two
 * buttons, configured by intent extras. Both buttons send the user to the app wall until the
 * active state is true. Once it is, the screen thanks the user and closes.
 */
package com.pribevo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public class DialogActivity extends MActivity {
	public static Handler handler;
	private Activity context = null;

	private int doWhat;// 要做什么？
	private int bgcolor;
	private RelativeLayout dialogBg;
	public String dialogcontent;
	public boolean isNeedShowToast = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		// Window features must be requested before setContentView, which would otherwise throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog);
		doWhat = getIntent().getIntExtra("doWhat", 0);
		// A color extra of 0 keeps the layout's own background, and any other value is applied as
		// a resource id.
		bgcolor = getIntent().getIntExtra("color", 0);
		getViewListener();
		dialogcontent = getIntent().getStringExtra("content");
		setTitleContent(dialogcontent);
		if (bgcolor != 0) {
			dialogBg = (RelativeLayout) findViewById(R.id.dialog_bg);
			dialogBg.setBackgroundResource(bgcolor);
		}
		ImageView animIconm = (ImageView) findViewById(R.id.animImage);
		animIconm.setImageResource(R.drawable.icon_frame_anim);
		// The cast requires the drawable resource to be a frame animation.
		AnimationDrawable animationDrawable = (AnimationDrawable) animIconm.getDrawable();
		animationDrawable.start();
		isNeedShowToast = false;// 保护加载时的状态
	}

	private void setTitleContent(String content) {
		TextView title = (TextView) findViewById(R.id.dilogContent);
		title.setText(content);
	}

	private void getViewListener() {
		Button activeButton = (Button) findViewById(R.id.active);
		Button getPointButton = (Button) findViewById(R.id.getpoint);

		activeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the stored isactive preference rather than AdsUtils.isactive(), which
				// onResume uses.
				if (Preference.getPreference(context).getBoolean("isactive", false)) {
					Toast.makeText(context, "开启成功，谢谢您的使用", Toast.LENGTH_SHORT).show();
					finish();
				}
				else {
					AlertDialog.Builder aboutDailog = new AlertDialog.Builder(context);
					aboutDailog.setTitle("提示");
					aboutDailog
							.setMessage("开启失败!您还需安装" + AdsUtils.getNeedInstalledNum() + "个免费软件就可以开启!");
					aboutDailog.setPositiveButton("去安装", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							AdsUtils.showAppWall(DialogActivity.this);
							dialog.dismiss();
						}
					});
					aboutDailog.show();
				}
			}
		});
		getPointButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "您还需安装" + AdsUtils.getNeedInstalledNum() + "个应用，即可开启", Toast.LENGTH_SHORT)
						.show();
				AdsUtils.showAppWall(DialogActivity.this);
			}
		});
	}

	@Override
	protected void onResume() {
		// This runs on every resume, the first one included, so returning from the app wall after
		// enough installs closes the dialog.
		if (AdsUtils.isactive()) {
			Toast.makeText(this, "开启成功，谢谢您的支持！", Toast.LENGTH_LONG).show();// 尝试记录用户激活成功
			// The event value is the stored openNum count as text, defaulting to 0.
			MobclickAgent.onEvent(this, "openAppWallNum", "" + Preference.getPreference(this).getInt("openNum", 0));
			finish();
		}
		else {
			if (isNeedShowToast) {
				// Only text that still shows 0 or 1 installed apps is rewritten with the current
				// count. After one rewrite to, say, 3, later resumes leave the text alone.
				if (dialogcontent != null && dialogcontent.contains("已安装0个")) {
					dialogcontent = dialogcontent.replace("已安装0个", "已安装" + AdsUtils.getAlreadyInstalled() + "个");
				}
				if (dialogcontent != null && dialogcontent.contains("已安装1个")) {
					dialogcontent = dialogcontent.replace("已安装1个", "已安装" + AdsUtils.getAlreadyInstalled() + "个");
				}
				setTitleContent(dialogcontent);
				Toast.makeText(
						this,
						"您已安装" + AdsUtils.getAlreadyInstalled() + "个，还需安装" + AdsUtils.getNeedInstalledNum() + "个。", Toast.LENGTH_LONG).show();
				
			}
		}
		// Setting this after the check means the onResume that follows onCreate skips the refresh
		// and toast, while later resumes, such as returning from the app wall, run them.
		isNeedShowToast = true;
		super.onResume();
	}

}

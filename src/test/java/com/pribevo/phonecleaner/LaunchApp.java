package com.pribevo.phonecleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevo.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * Starts the app for a person to look at: mvn -q test -Dtest=LaunchApp
 * (surefire's default includes skip it). With the stand-in server running and the app's server
 * URLs pointed at it, it starts the manifest's LAUNCHER activity, lets its 2.3 s pass, follows the
 * MainActivity it opens until the home scan is done, prints the home screen's texts and writes
 * target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		TestSupport.resetApp();
		TestSupport.mountStorage();
		StandInServer server = TestSupport.startServer(false, "download");
		try {
			Context context = TestSupport.context();
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(context.getPackageName());
			List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
			String name = found.get(0).activityInfo.name;
			System.out.println("launcher activity: " + name);
			main.setClassName(context.getPackageName(), name);
			Activity welcome = Robolectric.buildActivity(
					Class.forName(name).asSubclass(Activity.class), main).setup().get();
			TestSupport.idle(2300);
			MainActivity home = TestSupport.next(welcome, MainActivity.class);
			TestSupport.waitFor(() -> TestSupport.prefs().getLong("clearTime", 0) > 0);
			System.out.println("home screen:");
			printTexts(home.getWindow().getDecorView());
			screenshot(home, new File("target/screenshots/home.png"));
		} finally {
			server.stop();
		}
	}

	static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	static void screenshot(Activity activity, File out) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// Test frames are paused: lay out first, so views shown since the last frame are drawn.
		decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, decor.getWidth(), decor.getHeight());
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		decor.draw(canvas);
		out.getParentFile().mkdirs();
		FileOutputStream stream = new FileOutputStream(out);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println("screenshot: " + out.getAbsolutePath());
	}
}

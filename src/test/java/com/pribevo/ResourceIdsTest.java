/*
 * Checks that each checked-in R field the code compiles against equals the id that the resource
 * table built for this run gives the same type and name. A stale R class therefore fails here
 * instead of the app inflating or finding the wrong resource.
 */
package com.pribevo;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checked-in R classes are inlined into the code: each field it reads must be aapt's id. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	private static void check(int checkedIn, String type, String name) {
		Resources res = TestSupport.context().getResources();
		// getIdentifier returns 0 for a name it cannot find, so a missing resource fails as well;
		// the message names type/name.
		assertEquals(type + "/" + name,
				res.getIdentifier(name, type, TestSupport.context().getPackageName()), checkedIn);
	}

	@Test
	public void checkedInIdsMatchTheBuiltResources() {
		check(com.pelviro.adtest.R.layout.activity_main, "layout", "activity_main");
		check(com.pelviro.adtest.R.layout.activity_xfad, "layout", "activity_xfad");
		check(com.pelviro.adtest.R.layout.activity_xfad_web, "layout", "activity_xfad_web");
		check(com.pelviro.adtest.R.id.iv_ad_xf, "id", "iv_ad_xf");
		check(com.pelviro.adtest.R.id.button, "id", "button");
		check(com.pelviro.adtest.R.id.wv_xfad, "id", "wv_xfad");
		check(com.pelviro.adtest.R.id.progress, "id", "progress");
		check(com.umeng.push.R.color.day_modle_status_bar, "color", "day_modle_status_bar");
	}
}

/*
 * Robolectric tests for Helper covering screen size and scaling under configured screen
 * qualifiers, px-to-dip conversion, the translucent status-bar flag, typed default preferences, a
 * separate ad config store, the SIM operator check and info logging under two tags. The preference
 * tests share the application context's stores, so they also show which store each method reads
 * and writes.
 */
package com.galdanex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

	/**
	 * Builds the activity through its full lifecycle so that its window and display metrics
	 * reflect the test's qualifiers.
	 */
	private static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void scalingFollowsHeightForWideScreens() {
		Activity activity = activity();
		// At xxhdpi (density 3), the 360x640 dp screen measures 1080x1920 px.
		assertEquals(1080, Helper.getScWidth(activity));
		assertEquals(1920, Helper.getScHeight(activity));
		float scale = Helper.getScaling(activity);
		// 1080 / 1920 = 0.5625 is not below 0.526, so the height is used: 1920 / (1280 / 3 + 0.5)
		// = 4.4947.
		assertEquals(4.4947f, scale, 1e-3);
		// 100 px at density 3 keeps its +0.5: 33.83, not 33 or 34.
		assertEquals(100 / 3f + 0.5f, Helper.px2dip(activity, 100), 1e-4);
		// 33.83 * 4.4947 = 152.07; 150 px gives 50.5 * 4.4947 = 226.98, truncated to 226.
		assertEquals(152, Helper.getdpbypx(100, activity));
		assertEquals(226, Helper.getdpbypx(150, activity));
	}

	@Test
	@Config(qualifiers = "w320dp-h640dp-xhdpi")
	public void scalingFollowsWidthForNarrowScreens() {
		Activity activity = activity();
		// 640 / 1280 = 0.5 is below 0.526: 640 / (720 / 2 + 0.5).
		assertEquals(640 / 360.5f, Helper.getScaling(activity), 1e-4);
	}

	@Test
	public void initSystemBarMakesStatusBarTranslucent() {
		Activity activity = activity();
		int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// The flag starts clear, so the later check proves that initSystemBar set it.
		assertEquals(0, activity.getWindow().getAttributes().flags & flag);
		Helper.initSystemBar(activity);
		assertEquals(flag, activity.getWindow().getAttributes().flags & flag);
		// No status bar height is reported for this activity, so getStatusBarHeight2 yields 0.
		assertEquals(0, Helper.getStatusBarHeight2(activity));
	}

	@Test
	public void typedPreferencesRoundTripAndOtherTypesAreIgnored() {
		Context app = RuntimeEnvironment.getApplication();
		// set returns true for boolean, int, String and long values, all written to the default
		// shared preferences.
		assertTrue(Helper.set(app, "b", true));
		assertTrue(Helper.set(app, "i", 42));
		assertTrue(Helper.set(app, "s", "text"));
		assertTrue(Helper.set(app, "l", 1L << 40));
		assertEquals(Boolean.TRUE, Helper.get(app, "b", false));
		assertEquals(Integer.valueOf(42), Helper.get(app, "i", 0));
		assertEquals("text", Helper.get(app, "s", ""));
		assertEquals(Long.valueOf(1L << 40), Helper.get(app, "l", 0L));

		// get picks its typed reader from the default's type; a float default matches none of
		// them, so null comes back even though "i" exists.
		assertNull(Helper.get(app, "i", 1.5f));
		// set still returns true for a float but stores nothing, as the contains check shows.
		assertTrue(Helper.set(app, "f", 1.5f));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("f"));
	}

	@Test
	public void adConfigIsItsOwnStore() {
		Context app = RuntimeEnvironment.getApplication();
		// Config writes go to a store of their own, separate from the default preferences used by
		// set and get.
		Helper.WriteConfigBooleanData(app, "show", true);
		assertTrue(Helper.ReadConfigBooleanData(app, "show", false));
		assertTrue(Helper.ReadConfigBooleanData(app, "absent", true));
		assertEquals("none", Helper.ReadConfigStringData(app, "absent", "none"));

		// The "show" key written to config is invisible to Helper.get, which returns the default
		// false; the reverse holds for "name" below.
		assertEquals(Boolean.FALSE, Helper.get(app, "show", false));
		Helper.set(app, "name", "default store");
		assertEquals("none", Helper.ReadConfigStringData(app, "name", "none"));
	}

	@Test
	public void hasSimCardOnlyForListedOperators() {
		Context app = RuntimeEnvironment.getApplication();
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// With no SIM operator set, hasSimCard is false; only an operator code on its accepted
		// list makes it true, so "46001" passes and "310260" does not.
		assertFalse(Helper.hasSimCard(app));
		shadowOf(telephony).setSimOperator("46001");
		assertTrue(Helper.hasSimCard(app));
		shadowOf(telephony).setSimOperator("310260");
		assertFalse(Helper.hasSimCard(app));
	}

	@Test
	public void logsAtInfoUnderTheirTags() {
		Helper.printLog("ui message");
		Helper.PrintLog("app message");
		// printLog logs under "ADFilter:ui" and PrintLog under "bl_app:ui", both at INFO, and one
		// entry per tag shows that each call logs exactly once.
		List<ShadowLog.LogItem> ui = ShadowLog.getLogsForTag("ADFilter:ui");
		List<ShadowLog.LogItem> app = ShadowLog.getLogsForTag("bl_app:ui");
		assertEquals(1, ui.size());
		assertEquals(Log.INFO, ui.get(0).type);
		assertEquals("ui message", ui.get(0).msg);
		assertEquals(1, app.size());
		assertEquals(Log.INFO, app.get(0).type);
		assertEquals("app message", app.get(0).msg);
	}
}

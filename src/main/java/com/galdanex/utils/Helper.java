/*
 * Static helpers for an Android UI: a window flag and status bar height, version lookup,
 * screen-size scaling, a SIM operator check, and typed reads and writes to two preference stores.
 * getdpbypx chains getScaling, which needs an Activity to measure the display, with px2dip. get
 * and set use the default shared preferences, while the config methods use a file named ADS_CONFIG
 * opened in multi-process mode. The preference methods are static synchronized, so they share the
 * Helper class lock and don't interleave within one process.
 */
package com.galdanex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class Helper {
	public static boolean s_Main_start = true;
	

	@SuppressLint("InlinedApi")
	public static void initSystemBar(Activity activity) {
		// The translucent status flag is only added from KitKat; older versions leave the window
		// unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

	}

	public static void printLog(String s) {
		Log.i("ADFilter:ui", s);
	}

	// 获取版本号
	public static String getVersion(Context context) { // 获取版本号
		// Returned empty when the package lookup fails.
		String version = "";
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是当前应用的包名，0表示不需要额外信息
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;

	}

	
	
	/***
	 * 根据屏幕缩放比例转换px值的大小
	 */
	public static int getdpbypx(int oldpx, Context activity) {
		// Example: 100px at density 3 with the 1080x1920 scale from getScaling gives 100/3+0.5 ≈
		// 33.83 dip, times about 4.49, which truncates to 152.
		float rate = getScaling(activity);
		float dip = px2dip(activity, oldpx);
		return (int) (dip * rate);
	}

	public static float getScaling(Context c) {
		float s = 1;
		// The casts mean a Context that is not an Activity throws ClassCastException.
		int h = getScHeight((Activity) c);
		int w = getScWidth((Activity) c);
		float rate = (float) w / h;
		// Screens whose width-to-height ratio is at least 0.526 scale by height against a 1280px
		// base; narrower ones scale by width against a 720px base.
		if (rate >= 0.526) {
			// Example: 1080x1920 at density 3 gives ratio 0.5625, so baseHeightDip is
			// 1280/3+0.5 ≈ 427.17 and s ≈ 4.49.
			float baseHeightDip = px2dip(c, 1280.0f);
			s = h / baseHeightDip;
		} else {
			// Example: 720x1440 at density 2 gives ratio 0.5, so baseWidthDip is 360.5 and s ≈
			// 1.997.
			float baseWidthDip = px2dip(c, 720.0f);
			s = w / baseWidthDip;
		}
		return s;
	}

	public static float px2dip(Context context, float a) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The added 0.5 is never removed, so the result is half a unit above the plain division,
		// e.g. 300px at density 2 gives 150.5.
		return (a / scale + 0.5f);
	}

	public static int getScHeight(Activity m) {
		return m.getWindowManager().getDefaultDisplay().getHeight();
	}

	@SuppressWarnings("deprecation")
	public static int getScWidth(Activity m) {
		return m.getWindowManager().getDefaultDisplay().getWidth();
	}

	@SuppressWarnings("unchecked")
	public static synchronized <T> T get(Context context, String key,
			T defaultObj) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The type of defaultObj picks the getter; a null default or any other type, such as
		// Float, returns null without reading.
		if (defaultObj instanceof Boolean) {
			return (T) (Boolean) sp.getBoolean(key, (Boolean) defaultObj);
		} else if (defaultObj instanceof Integer) {
			return (T) (Integer) sp.getInt(key, (Integer) defaultObj);
		} else if (defaultObj instanceof String) {
			return (T) sp.getString(key, (String) defaultObj);
		} else if (defaultObj instanceof Long) {
			return (T) (Long) sp.getLong(key, (Long) defaultObj);
		}

		return null;
	}

	public static synchronized <T> boolean set(Context context, String key,
			T value) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		// A value of any other type or null adds nothing, yet commit still runs and its result is
		// returned.
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		}
		return editor.commit();
	}

	public static int getStatusBarHeight(Activity context) {
		int height = 0;
		// rect.top of the visible display frame is where content starts below the status bar;
		// before KitKat this returns 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Rect rect = new Rect();
			Window window = context.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rect);
			height = rect.top;
		}
		return height;

	}

	public static int getStatusBarHeight2(Activity context) {
		int height = 0;
		// The mirror of getStatusBarHeight: it measures only below KitKat and returns 0 on KitKat
		// and later.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Rect rect = new Rect();
			Window window = context.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rect);
			height = rect.top;
		}
		return height;

	}

	/**
	 * 判断SIM卡是否有效
	 */
	public static boolean hasSimCard(Context ctx) {
		boolean hasCard = false;
		TelephonyManager telMgr = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telMgr != null) {
			String op  = telMgr.getSimOperator();
			// True only when the operator code equals one of six fixed codes; a missing service, a
			// null code or any other operator gives false.
			if (op != null
					&& (op.equals("46000") || op.equals("46002")
							|| op.equals("46001") || op.equals("46007")
							|| op.equals("46011") || op.equals("46003")))				
				hasCard = true;
		}
		return hasCard;	
	}

	/**
	 * Fixed, publicly mutable list of fifteen package names.
	 */
	public static String MARKETPNAME[] = { "com.baidu.appsearch",
			"com.hiapk.marketpho", "com.dragon.android.pandaspace",
			"com.wandoujia.phoenix2", "com.tencent.android.qqdownloader",
			"com.qihoo.appstore", "com.xiaomi.market", "com.huawei.appmarket",
			"com.pp.assistant", "com.taobao.appcenter", "com.meizu.mstore",
			"cn.goapk.market", "com.oppo.market", "com.lenovo.leos.appstore",
			"com.bbk.appstore" };

	public static synchronized boolean ReadConfigBooleanData(Context mcontext, String key,
			boolean Default) {
		// The config methods share one ADS_CONFIG file, separate from the default preferences used
		// by get and set, so keys written in one store are not seen by the other.
		SharedPreferences sp = mcontext.getSharedPreferences("ADS_CONFIG",
				Context.MODE_MULTI_PROCESS);
		return sp.getBoolean(key, Default);
	}

	public static synchronized String ReadConfigStringData(Context mcontext, String key,
			String Default) {
		SharedPreferences sp = mcontext.getSharedPreferences("ADS_CONFIG",
				Context.MODE_MULTI_PROCESS);
		return sp.getString(key, Default);
	}

	public static synchronized void WriteConfigBooleanData(Context mcontext, String key,
			boolean bvalue) {
		SharedPreferences sp = mcontext.getSharedPreferences("ADS_CONFIG",
				Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, bvalue);
		// commit writes synchronously; its success result is discarded.
		editor.commit();
	}
	/**
	 * Differs from printLog only in its log tag.
	 */
	public static void PrintLog(String s) {
		Log.i("bl_app:ui", s);
	}
	public static final String AutoUpdatePage = "A";
	public static final String ManualUpdatePage = "B";
}

/*
 * Keeps the first created application object reachable through a static accessor, reads the app's
 * version name, and handles uncaught exceptions for the thread that runs onCreate. On a crash it
 * writes every static public field of android.os.Build, then a separator and the stack trace, to a
 * text file at the root of external storage, and kills its own process whether or not the write
 * succeeds.
 */
package com.galdanex.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class AdsApplication extends Application implements
		Thread.UncaughtExceptionHandler {

	/**
	 * Null until onCreate runs, then fixed to the first instance.
	 */
	private static AdsApplication instance = null;
	private Toast mToast = null;
	private static String mToken = "";

	@Override
	public void onCreate() {
		super.onCreate();
		// Only the calling thread, which is the main thread during onCreate, gets this handler;
		// other threads keep their own.
		Thread.currentThread().setUncaughtExceptionHandler(this);
		if (instance == null)
			instance = this;
		
		}


	public static AdsApplication getInstance() {
		return instance;
	}
	public String getVersion()
	{
		   // Stays empty when the package lookup fails.
		   String version = "";
		   PackageManager packageManager = getPackageManager();  
	        // getPackageName()是当前应用的包名，0表示不需要额外信息  
	        PackageInfo packInfo;
			try {
				packInfo = packageManager.getPackageInfo(getPackageName(),0);
				version = packInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
	        return version;
			
	      
		
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// The stream opens without append, so each crash replaces the previous log.
			String filePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/error_log_adfilter.txt";
			
			PrintStream ps = new PrintStream(new FileOutputStream(
					filePath));
			Class<?> build = Class.forName("android.os.Build");

			Field[] fields = build.getFields();

			for (Field f : fields) {
				// Instance fields are skipped because f.get(null) can only read static fields.
				if (!Modifier.isStatic(f.getModifiers()))
					continue;
				String name = f.getName();
				Object result = f.get(null);
				ps.println(name + " :" + result);
			}
			ps.println("========我是分隔线============");
			ex.printStackTrace(ps);
			// Reached once the whole log is written; the catch below kills when writing fails.
			android.os.Process.killProcess(android.os.Process.myPid());

		} catch (Exception e) {
			e.printStackTrace();
			ex.printStackTrace();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

}

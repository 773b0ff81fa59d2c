/*
 * Robolectric tests checking that the manifest starts AdsApplication as the host application, that
 * it is the current thread's uncaught-exception handler, and that version lookup gives "1.0" for
 * the real package and an empty string for a package that is not installed. The second test calls
 * uncaughtException directly. It reads the crash log back from external storage and checks for
 * Build fields, a fixed marker line and the exception trace, plus the recorded kill. It then turns
 * the log path into a directory to show the kill still happens when the log cannot be written.
 */
package com.galdanex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AdsApplicationTest {

	@Test
	public void hostStartsAdsApplicationFromTheManifest() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof AdsApplication);
		// Robolectric has already started the application before the test body runs, so the
		// application object itself must be registered as this thread's handler.
		assertSame(app, Thread.currentThread().getUncaughtExceptionHandler());
		assertNotNull(AdsApplication.getInstance());
		assertEquals("1.0", ((AdsApplication) app).getVersion());
		assertEquals("1.0", Helper.getVersion(app));

		// A wrapper that reports an uninstalled package name makes the package lookup fail, and
		// Helper.getVersion then yields an empty string instead of throwing.
		ContextWrapper notInstalled = new ContextWrapper(app) {
			@Override
			public String getPackageName() {
				return "com.galdanex.absent";
			}
		};
		assertEquals("", Helper.getVersion(notInstalled));
	}

	@Test
	public void uncaughtExceptionWritesBuildFieldsAndTraceThenKillsProcess() throws Exception {
		AdsApplication app = (AdsApplication) RuntimeEnvironment.getApplication();
		// Clearing first means the later kill assertion can only be satisfied by this test's own
		// call.
		ShadowProcess.clearKilledProcesses();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// The handler writes to this fixed file name under external storage, so the test reads the
		// same path back after the call.
		File logFile = new File(Environment.getExternalStorageDirectory(), "error_log_adfilter.txt");
		app.uncaughtException(Thread.currentThread(), new IllegalStateException("boom at start"));

		String log = new String(Files.readAllBytes(logFile.toPath()), "UTF-8");
		// Each Build field is written as "NAME :value" followed by a newline, so MODEL is matched
		// in exactly that form.
		assertTrue(log.contains("MODEL :" + Build.MODEL + "\n"));
		assertTrue(log.contains("========我是分隔线============\n"));
		assertTrue(log.contains("java.lang.IllegalStateException: boom at start"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		// A log that cannot be opened still ends in the kill.
		ShadowProcess.clearKilledProcesses();
		// Replacing the file with a same-named directory makes opening it for writing fail, which
		// exercises the error path.
		assertTrue(logFile.delete() && logFile.mkdir());
		app.uncaughtException(Thread.currentThread(), new IllegalStateException("no log"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}

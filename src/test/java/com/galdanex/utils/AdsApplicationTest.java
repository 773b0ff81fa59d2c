package com.galdanex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsApplicationTest {

	@Test
	public void hostStartsAdsApplicationFromTheManifest() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof AdsApplication);
		assertSame(app, Thread.currentThread().getUncaughtExceptionHandler());
		assertNotNull(AdsApplication.getInstance());
		assertEquals("1.0", ((AdsApplication) app).getVersion());
		assertEquals("1.0", Helper.getVersion(app));

		ContextWrapper notInstalled = new ContextWrapper(app) {
			@Override
			public String getPackageName() {
				return "com.galdanex.absent";
			}
		};
		assertEquals("", Helper.getVersion(notInstalled));
	}
}

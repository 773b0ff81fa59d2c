/*
 * Plain JUnit test of the Setting singleton's listeners. Both listeners registered through
 * regiesterListener hear a change to the enabled flag, and setting the same value twice notifies
 * them only once. A removed listener hears nothing more. The finally block unregisters both, so
 * the shared singleton keeps no test listeners.
 */
package com.galdanex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SettingTest {

	@Test
	public void listenersHearEachChangeOnceUntilRemoved() {
		Setting setting = Setting.getInstance();
		assertSame(setting, Setting.getInstance());
		List<Boolean> heardA = new ArrayList<Boolean>();
		List<Boolean> heardB = new ArrayList<Boolean>();
		Setting.Listener a = heardA::add;
		Setting.Listener b = heardB::add;
		setting.regiesterListener(a);
		setting.regiesterListener(b);
		// Flipping the current value guarantees a real change, whatever state earlier tests left
		// in the singleton.
		boolean next = !setting.isEnabled();
		try {
			setting.setEnabled(next);
			// Repeating the same value notifies no one, as the single-entry lists below show.
			setting.setEnabled(next);
			assertEquals(next, setting.isEnabled());
			assertEquals(Arrays.asList(next), heardA);
			assertEquals(Arrays.asList(next), heardB);

			setting.removeListener(a);
			setting.setEnabled(!next);
			assertEquals(Arrays.asList(next), heardA);
			assertEquals(Arrays.asList(next, !next), heardB);
		} finally {
			setting.removeListener(a);
			setting.removeListener(b);
		}
	}
}

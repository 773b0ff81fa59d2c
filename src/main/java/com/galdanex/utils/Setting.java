/*
 * Process-wide singleton holding an enabled flag and the listeners told when that flag changes.
 */
package com.galdanex.utils;

import java.util.ArrayList;
import java.util.List;

public class Setting {
	
	public static interface Listener {
		public void updateEnabled(boolean enabled);
	}
	
	/**
	 * A plain list with no locking, shared by register, remove and setEnabled.
	 */
	List<Listener> mListeners = new ArrayList<Setting.Listener>();
	

	
	private static Setting sInstance;
	
	public synchronized static Setting getInstance() {
		if (sInstance == null)
			sInstance = new Setting();
		return sInstance;
	}	
	
	public void regiesterListener(Listener l) {
		mListeners.add(l);
	}
	
	public void removeListener(Listener l) {
		mListeners.remove(l);
	}
	
	/**
	 * Starts false, so setEnabled(false) before any true notifies no one.
	 */
	private volatile boolean mEnabled;
	public void setEnabled(boolean enabled) {
		if (enabled != mEnabled) {
			mEnabled = enabled; 
			// Listeners run on the caller's thread in registration order; one added twice is
			// called twice.
			for (Listener l : mListeners) {
				l.updateEnabled(enabled);
			}
		}		
	}
	
	public boolean isEnabled() {
		return mEnabled;
	}
}

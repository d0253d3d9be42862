package jp.co.teltetia.livewallpaper_lib;

public class MyCommon {
	/**
	 * The current time in ms.
	 */
	public long miriTime() {
		// Wall-clock time, so it jumps when the device clock is set.
		return System.currentTimeMillis();
	}
}

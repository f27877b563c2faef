package net.teldatix;

/**
 * Control of the native game library's stand-in (stubs/engine/teldatix.c): sets the values that its
 * getters answer, reads the log of the calls that Java made into it, and clears both.
 */
public final class NativeEngine {
	static {
		System.loadLibrary("teldatix");
	}

	/** Sets the value that the getter of this name answers ("1" for true); null unsets it. */
	public static native void set(String getter, String value);

	/** The calls made so far, one line each: the native's name and its arguments. */
	public static native String log();

	/** Forgets every value and the log. */
	public static native void clear();
}

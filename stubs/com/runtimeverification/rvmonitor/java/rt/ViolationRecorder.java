// Stand-in for the runtime library that the monitors import; no registry serves it.
package com.runtimeverification.rvmonitor.java.rt;

/**
 * Tells where in the watched program the current event happened.
 */
public final class ViolationRecorder {
	private static final String[] MONITORING = {"mop.", "rvm.", "com.runtimeverification.rvmonitor.", "org.aspectj."};

	private ViolationRecorder() {
	}

	/**
	 * Returns the first stack frame outside the monitoring code and the weaver's generated methods
	 * (<name>_aroundBody<N>, run by <Class>$AjcClosure<N>), as StackTraceElement.toString().
	 */
	public static String getLineOfCode() {
		frames:
		for (StackTraceElement frame : new Throwable().getStackTrace()) {
			if (frame.getMethodName().contains("_aroundBody") || frame.getClassName().contains("$AjcClosure")) {
				continue;
			}
			for (String prefix : MONITORING) {
				if (frame.getClassName().startsWith(prefix)) {
					continue frames;
				}
			}
			return frame.toString();
		}
		return "(unknown)";
	}
}

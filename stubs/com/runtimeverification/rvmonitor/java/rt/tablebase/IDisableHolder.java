// Stand-in for the runtime library that the monitors import; no registry serves it.
package com.runtimeverification.rvmonitor.java.rt.tablebase;

/**
 * Timestamps of a binding: tau, when its monitor was made; disable, its last event.
 */
public interface IDisableHolder {
	long getTau();

	long getDisable();

	void setDisable(long value);
}

// Stand-in for the runtime library that the monitors import; no registry serves it.
package com.runtimeverification.rvmonitor.java.rt.tablebase;

/**
 * Base of the monitors that pack their state and last event into one atomic value.
 */
public abstract class AbstractAtomicMonitor implements IMonitor {
	protected volatile boolean RVM_terminated = false;

	@Override
	public final boolean isTerminated() {
		return RVM_terminated;
	}

	@Override
	public final synchronized void terminate(int idnum) {
		terminateInternal(idnum);
	}

	protected abstract void terminateInternal(int idnum);
}

// Stand-in for the runtime library that the monitors import; no registry serves it.
package com.runtimeverification.rvmonitor.java.rt.tablebase;

/**
 * Base of the monitors that keep their last event in a plain field.
 */
public abstract class AbstractSynchronizedMonitor implements IMonitor {
	protected boolean RVM_terminated = false;
	protected int RVM_lastevent = -1;

	@Override
	public final boolean isTerminated() {
		return RVM_terminated;
	}

	@Override
	public int getLastEvent() {
		return RVM_lastevent;
	}

	@Override
	public final synchronized void terminate(int idnum) {
		terminateInternal(idnum);
	}

	protected abstract void terminateInternal(int idnum);
}

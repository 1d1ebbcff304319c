// Stand-in for the runtime library that the monitors import; no registry serves it.
package com.runtimeverification.rvmonitor.java.rt.tablebase;

/**
 * What the dispatch needs of every monitor.
 */
public interface IMonitor {
	boolean isTerminated();

	int getState();

	int getLastEvent();

	/**
	 * Tells the monitor that its parameter number idnum was collected.
	 */
	void terminate(int idnum);
}

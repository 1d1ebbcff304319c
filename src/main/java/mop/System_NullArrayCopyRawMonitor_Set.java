/*
 * Delivers a null-arraycopy event to every live monitor in the set and drops terminated ones in
 * the same pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class System_NullArrayCopyRawMonitor_Set extends AbstractMonitorSet<System_NullArrayCopyRawMonitor> {
	
	System_NullArrayCopyRawMonitor_Set() {
		this.size = 0;
		this.elements = new System_NullArrayCopyRawMonitor[4];
	}
	
	final void event_null_arraycopy(final Object src, final int srcPos, final Object dest, final int destPos, final int length) 
	{
		// Survivors are copied down to index last_alive; with size 3 and element 1 terminated,
		// elements 0 and 2 move to slots 0 and 1 and size becomes 2.
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			System_NullArrayCopyRawMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last_alive] = monitor;
				last_alive++;
				monitor.event_null_arraycopy(src, srcPos, dest, destPos, length);
			}
		}
		for (int i = last_alive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last_alive;
	}
}

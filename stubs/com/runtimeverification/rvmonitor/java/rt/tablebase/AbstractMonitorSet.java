// Stand-in for the runtime library that the monitors import; no registry serves it.
package com.runtimeverification.rvmonitor.java.rt.tablebase;

import java.util.Arrays;

/**
 * The monitors of one partial binding, live ones packed at the front of elements.
 */
public abstract class AbstractMonitorSet<M extends IMonitor> {
	public M[] elements;
	public int size;

	@SuppressWarnings("unchecked")
	public final void add(M monitor) {
		if (elements == null) {
			elements = (M[]) new IMonitor[4];
		} else if (size == elements.length) {
			elements = Arrays.copyOf(elements, size * 2);
		}
		elements[size++] = monitor;
	}
}

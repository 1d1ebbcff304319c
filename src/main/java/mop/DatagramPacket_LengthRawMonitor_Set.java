/*
 * Passes DatagramPacket construction events to each monitor in the set that has not terminated,
 * compacting the array as it goes. There is one method per constructor form.
 */
package mop;

final class DatagramPacket_LengthRawMonitor_Set extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<DatagramPacket_LengthRawMonitor> {
	DatagramPacket_LengthRawMonitor_Set() {
		this.size = 0;
		this.elements = new DatagramPacket_LengthRawMonitor[4];
	}

	final void event_construct_len(byte[] buffer, int length) {
		// removeTerminatedMonitors:
		int last = 0;
		for (int i = 0; i < size; i++) {
			final DatagramPacket_LengthRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

				// No flag check is needed because the monitor validates and logs inside its own
				// event method.
				monitor.event_construct_len(buffer, length);

			}
		}
		// Clears slots past the new size so dropped monitors are not kept reachable.
		for (int i = last; i < size; i++)
			elements[i] = null;
		size = last;

	}

	final void event_construct_offlen(byte[] buffer, int offset, int length) {
		// removeTerminatedMonitors:
		int last = 0;
		for (int i = 0; i < size; i++) {
			final DatagramPacket_LengthRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

				monitor.event_construct_offlen(buffer, offset, length);

			}
		}
		for (int i = last; i < size; i++)
			elements[i] = null;
		size = last;

	}

}

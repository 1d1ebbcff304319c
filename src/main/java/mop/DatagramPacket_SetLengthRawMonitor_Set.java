/*
 * Passes each setlength event to every monitor in the set that has not terminated, and removes
 * terminated ones in the same pass.
 */
package mop;

final class DatagramPacket_SetLengthRawMonitor_Set extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<DatagramPacket_SetLengthRawMonitor> {
	DatagramPacket_SetLengthRawMonitor_Set() {
		this.size = 0;
		this.elements = new DatagramPacket_SetLengthRawMonitor[4];
	}

	final void event_setlength(java.net.DatagramPacket packet, int length) {
		// removeTerminatedMonitors:
		int last = 0;
		for (int i = 0; i < size; i++) {
			final DatagramPacket_SetLengthRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

				// The packet is passed through unchanged; the monitor reads its offset and buffer
				// and does any logging itself.
				monitor.event_setlength(packet, length);

			}
		}
		for (int i = last; i < size; i++)
			elements[i] = null;
		size = last;

	}

}

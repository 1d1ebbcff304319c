/*
 * Keeps the LengthOnDirectory monitors of one binding and passes each bad_length event to those
 * not terminated. It moves survivors to the front in order and nulls the freed slots. This set
 * checks no violation flag after the call.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.File;

final class File_LengthOnDirectoryRawMonitor_Set extends
		AbstractMonitorSet<File_LengthOnDirectoryRawMonitor> {

	File_LengthOnDirectoryRawMonitor_Set() {
		this.size = 0;
		this.elements = new File_LengthOnDirectoryRawMonitor[4];
	}
	final void event_bad_length(File f) {
		int numAlive = 0;

		for (int i = 0; i < size; ++i) {
			File_LengthOnDirectoryRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;

				monitor.event_bad_length(f);
			}
		}

		for (int i = numAlive; i < size; ++i)
			elements[i] = null;
		size = numAlive;
	}
}

/*
 * Passes each get_content event to every monitor in the set that has not terminated, and removes
 * terminated ones in the same pass.
 */
package mop;

final class ContentHandler_GetContentRawMonitor_Set extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<ContentHandler_GetContentRawMonitor> {
	ContentHandler_GetContentRawMonitor_Set() {
		this.size = 0;
		this.elements = new ContentHandler_GetContentRawMonitor[4];
	}

	final void event_get_content() {
		// removeTerminatedMonitors:
		int last = 0;
		for (int i = 0; i < size; i++) {
			final ContentHandler_GetContentRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

				// There is no flag check here because the monitor logs its warning inside its own
				// event method.
				monitor.event_get_content();

			}
		}
		for (int i = last; i < size; i++)
			elements[i] = null;
		size = last;

	}

}

/*
 * Raw monitor with no state machine. Each get_content event unconditionally logs a two-line
 * warning. reset and terminateInternal touch only RVM_lastevent, and getState reports -1 because
 * there is no state.
 */
package mop;

class ContentHandler_GetContentRawMonitor extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable,
		com.runtimeverification.rvmonitor.java.rt.RVMObject {
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/* Non-creation events also update lastevent */

	/**
	 * Event methods
	 * 
	 */
	final boolean event_get_content() {
		// Recorded before logging so that terminateInternal sees that an event has occurred.
		RVM_lastevent = 0;

		{
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.WARNING,
					"Specification ContentHandler_GetContent has been violated on line "
							+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". "
							+ "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ContentHandler_GetContent.html");
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.WARNING,
					"An application does not generally call ContentHandler.getContent().");
		}

		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * Every branch returns without setting RVM_terminated, so this method never ends the monitor,
	 * whatever idnum is.
	 */
	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
			case /* never event */-1:
				return;
			case 0:
				/* event get_content */
				return;
		}
		return;
	}

	public final int getState() {
		return -1;
	}

}

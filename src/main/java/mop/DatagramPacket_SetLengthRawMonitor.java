/*
 * Checks setLength calls against the packet's own state. It reads the packet's current offset and
 * data buffer, and logs two critical messages when offset plus length exceeds the buffer length.
 * It stores nothing but RVM_lastevent, never terminates, and always returns true.
 */
package mop;

class DatagramPacket_SetLengthRawMonitor extends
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
	final boolean event_setlength(java.net.DatagramPacket packet, int length) {
		RVM_lastevent = 0;

		int offset;
		{
			// The increment and decrement bracket the getOffset call so the aspect's counter is
			// raised only for its duration. The finally block keeps the counter balanced even if
			// the call throws.
			MultiSpec_1MonitorAspect.ajc$cflowCounter$0.inc();
			try {
				offset = packet.getOffset();
			} finally {
				MultiSpec_1MonitorAspect.ajc$cflowCounter$0.dec();
			}
		}
		byte[] buffer;
		{
			// The getData call is bracketed the same way as getOffset.
			MultiSpec_1MonitorAspect.ajc$cflowCounter$0.inc();
			try {
				buffer = packet.getData();
			} finally {
				MultiSpec_1MonitorAspect.ajc$cflowCounter$0.dec();
			}
		}
		// Example: offset 2 with an 8-byte buffer accepts length 6, because 8 <= 8. Length 7 gives
		// 9 > 8 and logs "2 + 7 > 8".
		if ((((offset) + (length)) <= (buffer).length)) {
			return true;

		} else {
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
					"Specification DatagramPacket_SetLength has been violated on line "
							+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". "
							+ "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/DatagramPacket_SetLength.html");
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
					"The length argument is out of range; " + (offset) + " + " + (length) + " > " + (buffer).length);
		}

		// This is reached only after the violation branch has logged its messages.
		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
			case /* never event */-1:
				return;
			case 0:
				/* event setlength */
				return;
		}
		return;
	}

	public final int getState() {
		return -1;
	}

}

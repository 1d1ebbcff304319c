/*
 * Checks the offset and length arguments of DatagramPacket construction events. Both events record
 * their id and call validateOffsetLength, which logs two critical messages when offset plus length
 * exceeds the buffer length. The length-only event checks from offset 0. Apart from RVM_lastevent
 * the monitor keeps no state, and terminateInternal never terminates it.
 */
package mop;

class DatagramPacket_LengthRawMonitor extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable,
		com.runtimeverification.rvmonitor.java.rt.RVMObject {
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Logs txt and the out-of-range values when offset + length exceeds the buffer.
	 * 
	 */
	void validateOffsetLength(byte[] buffer, int offset, int length, String txt) {
		// Example: with buffer length 10, offset 4 and length 6, the sum is 10, which is within
		// range. Length 7 gives 11, which logs "4 + 7 > 10". The sum is computed in int, so
		// operands near Integer.MAX_VALUE wrap to a negative total that compares as within range.
		// A null buffer throws NullPointerException.
		if ((((offset) + (length)) <= (buffer).length)) {
			return;

		} else {
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
					.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, txt);
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
					.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
							"The offset argument and/or the length argument are out of range; " + (offset) + " + "
									+ (length) + " > " + (buffer).length);
		}

	}

	/* Non-creation events also update lastevent */

	/**
	 * Event methods
	 * 
	 */
	final boolean event_construct_len(byte[] buffer, int length) {
		RVM_lastevent = 0;

		{
			// The violation message is built before the check runs, so getLineOfCode is called on
			// every event, not only when the check fails.
			validateOffsetLength(buffer, 0, length,
					"Specification DatagramPacket_Length has been violated on line "
							+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". "
							+ "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/DatagramPacket_Length.html");
		}

		return true;
	}

	final boolean event_construct_offlen(byte[] buffer, int offset, int length) {
		RVM_lastevent = 1;

		{
			// The caller's offset is passed through, so both the offset and the length affect the
			// range check.
			validateOffsetLength(buffer, offset, length,
					"Specification DatagramPacket_Length has been violated on line "
							+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". "
							+ "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/DatagramPacket_Length.html");
		}

		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * Every branch returns without setting RVM_terminated, so this monitor is never terminated
	 * here.
	 */
	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
			case /* never event */-1:
				return;
			case 0:
				/* event construct_len */
				return;
			case 1:
				/* event construct_offlen */
				return;
		}
		return;
	}

	public final int getState() {
		return -1;
	}

}

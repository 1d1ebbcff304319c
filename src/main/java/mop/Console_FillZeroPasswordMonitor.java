/*
 * Follows one password object through read, obliterate and program-end events, using an int state,
 * per-event transition tables and the synchronized monitor base. Each event stores its id in
 * RVM_lastevent, steps the state and sets the violation flag when the new state is 2, the err
 * state. The monitor set then calls the violation handler, which logs two critical messages. The
 * password is held only through a weak reference, and terminateInternal combines that parameter's
 * liveness with the last event to decide termination. tau is fixed at construction, and disable is
 * a plain value exposed by a getter and a setter.
 */
package mop;

class Console_FillZeroPasswordMonitor extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable,
		com.runtimeverification.rvmonitor.java.rt.RVMObject, IConsole_FillZeroPasswordMonitor {
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/* Formal Parameters */
	java.lang.ref.WeakReference Ref_pwd = null;

	/* Variables for the monitors. */
	int Prop_1_state;

	/* States: 0=s0,1=s1,2=s2,3=s3; events: 0=read,1=obliterate,2=endProg */
	final static int[] Prop_1_transition_read = { 1, 2, 3, 3 };
	/**
	 * Obliterating from s0 or s1 returns to s0. The err state 2 and state 3 go to state 3.
	 */
	final static int[] Prop_1_transition_obliterate = { 0, 0, 3, 3 };
	/**
	 * Example traces: read then endProg goes 0 to 1 to 2, a violation. read, obliterate, endProg
	 * goes 0 to 1 to 0 to 0, with no violation. Two reads with no obliterate also go 0 to 1 to 2.
	 */
	final static int[] Prop_1_transition_endProg = { 0, 2, 3, 3 };

	/**
	 * Set only while the state is exactly 2. Once any later event moves the state to 3, the flag
	 * is false again and the handler is not repeated.
	 */
	boolean Console_FillZeroPasswordMonitor_Prop_1_Category_violation;

	/* Constructor */
	Console_FillZeroPasswordMonitor(final long tau) {
		this.tau = tau;

		this.Prop_1_state = 0;
		Console_FillZeroPasswordMonitor_Prop_1_Category_violation = false;
	}

	public final int getState() {
		return Prop_1_state;
	}

	private final long tau;

	/**
	 * Holds -1 until setDisable stores another value; nothing in this class reads it except
	 * getDisable.
	 */
	private long disable = -1;

	public final long getTau() {
		return tau;
	}

	public final long getDisable() {
		return disable;
	}

	public final void setDisable(final long value) {
		this.disable = value;
	}

	final boolean Prop_1_event_read(final java.lang.Object pwd) {
		if (Ref_pwd == null) {
			// Only the first password seen is kept; a later event with a different object does not
			// replace it. The weak reference lets that object be collected while the monitor still
			// exists.
			Ref_pwd = new java.lang.ref.WeakReference(pwd);
		}

		// Recorded before the transition so that terminateInternal can see read as the last event.
		RVM_lastevent = 0;

		this.Prop_1_state = Prop_1_transition_read[this.Prop_1_state];

		Console_FillZeroPasswordMonitor_Prop_1_Category_violation = this.Prop_1_state == /* err */2;
		return true;
	}

	final boolean Prop_1_event_obliterate(final java.lang.Object pwd) {
		if (Ref_pwd == null) {
			Ref_pwd = new java.lang.ref.WeakReference(pwd);
		}

		RVM_lastevent = 1;

		this.Prop_1_state = Prop_1_transition_obliterate[this.Prop_1_state];

		Console_FillZeroPasswordMonitor_Prop_1_Category_violation = this.Prop_1_state == /* err */2;
		return true;
	}

	/**
	 * endProg has no password argument, so Ref_pwd is left as it is.
	 */
	final boolean Prop_1_event_endProg() {
		RVM_lastevent = 2;

		this.Prop_1_state = Prop_1_transition_endProg[this.Prop_1_state];

		Console_FillZeroPasswordMonitor_Prop_1_Category_violation = this.Prop_1_state == /* err */2;
		return true;
	}

	final void Prop_1_handler_violation() {
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
				"Specification Console_FillZeroPassword has been violated on line "
						+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". "
						+ "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Console_FillZeroPassword.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
				"A password has never been obliterated.");
	}

	final void reset() {
		RVM_lastevent = -1;

		this.Prop_1_state = 0;
		Console_FillZeroPasswordMonitor_Prop_1_Category_violation = false;
	}

	boolean alive_parameters_0 = true;

	/**
	 * After a read, the method returns without terminating even when the password is dead, so the
	 * monitor stays until a later event. After obliterate or endProg, a dead password sets
	 * RVM_terminated.
	 */
	protected final void terminateInternal(int idnum) {
		switch (idnum) {
			case 0:
				alive_parameters_0 = false;
		}
		switch (RVM_lastevent) {
			case /* never event */-1:
				return;
			case 0:
				/* event read */
				return;
			case 1:
				/* event obliterate */
				if (!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
				break;
			case 2:
				/* event endProg */
				if (!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
				break;
		}
		return;
	}

	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 4;
	}

}

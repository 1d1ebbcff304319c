/*
 * Tracks a password obtained from PasswordAuthentication through a four-state table machine driven
 * by read, obliterate and endProg events. It flags a violation whenever a transition lands in
 * state 2. Each event method takes its next state from a table indexed by the current state,
 * records itself as the last event and recomputes the violation flag, which the caller checks
 * before calling Prop_1_handler_violation. In terminateInternal, the last event and whether the
 * password object is still reachable decide if the monitor may be dropped.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.lang.ref.WeakReference;

class PasswordAuthentication_FillZeroPasswordMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject,
		IPasswordAuthentication_FillZeroPasswordMonitor {
	/**
	 * Cloneable is implemented, so CloneNotSupportedException is not expected; if it is thrown, it
	 * is rethrown as InternalError.
	 */
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	/**
	 * A weak reference, so the monitor does not keep the password reachable. The first event that
	 * passes an object sets it, and later events never replace it.
	 */
	WeakReference Ref_pwd = null;
	int Prop_1_state;
	/**
	 * For example, read, read moves 0, 1, 2 (violation), and read, endProg also ends in 2. Read,
	 * obliterate, endProg moves 0, 1, 0, 0 with no violation. State 2 is entered only from state
	 * 1, and every event from state 2 goes to sink state 3, so each monitor reports at most once
	 * between resets.
	 */
	static final int Prop_1_transition_read[] = {1, 2, 3, 3};
	static final int Prop_1_transition_obliterate[] = {0, 0, 3, 3};
	static final int Prop_1_transition_endProg[] = {0, 2, 3, 3};
	boolean PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation = false;
	/**
	 * tau is fixed at construction and disable starts at -1; this class only stores and returns
	 * both.
	 */
	private final long tau;
	PasswordAuthentication_FillZeroPasswordMonitor(long tau) {
		this.tau = tau;
		Prop_1_state = 0;
	}

	public final int getState() {
		return Prop_1_state;
	}

	private long disable = -1;

	public final long getTau() {
		return tau;
	}

	public final long getDisable() {
		return disable;
	}

	public final void setDisable(long newDisable) {
		this.disable = newDisable;
	}

	final boolean Prop_1_event_read(Object pwd) {
		if (Ref_pwd == null)
			Ref_pwd = new WeakReference(pwd);
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_read[Prop_1_state];
		PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_obliterate(Object pwd) {
		if (Ref_pwd == null)
			Ref_pwd = new WeakReference(pwd);
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_obliterate[Prop_1_state];
		PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_endProg() {
		RVM_lastevent = 2;
		Prop_1_state = Prop_1_transition_endProg[Prop_1_state];
		PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
		return true;
	}

	final void Prop_1_handler_violation() {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification PasswordAuthentication_FillZeroPassword has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/PasswordAuthentication_FillZeroPassword.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The password, obtained from PasswordAuthentication.getPassword(), has never been obliterated.");
	}
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation = false;
	}

	boolean alive_parameters_0 = true;

	/**
	 * After a read, the monitor survives even when the password is dead, so a later endProg can
	 * still report the missed obliteration. A dead password ends the monitor only after obliterate
	 * or endProg.
	 */
	protected final void terminateInternal(int idnum) {
		switch (idnum) {
			case 0: {
				alive_parameters_0 = false;
				break;
			}
		}
		switch (RVM_lastevent) {
			case -1: {
				return;
			}
			case 0: {
				return;
			}
			case 1: {
				/* termination case */
				if (!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
				break;
			}
			case 2: {
				/* termination case */
				if (!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
				break;
			}
		}
	}

	/**
	 * These counts match the three event methods and the four-entry transition tables.
	 */
	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 4;
	}

}

/*
 * Tracks one ObjectStreamClass through a four-state table machine driven by create, init and
 * endProg events, and flags a violation whenever a transition lands in state 2. Each event method
 * looks up its next state in a table indexed by the current state, records itself as the last
 * event and recomputes the violation flag. The caller reads that flag and then calls
 * Prop_1_handler_violation. In terminateInternal, the last event and a liveness flag for the
 * tracked object together decide whether the monitor may be dropped.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.ObjectStreamClass;
import java.lang.ref.WeakReference;

class ObjectStreamClass_InitializeMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject,
		IObjectStreamClass_InitializeMonitor {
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
	 * A weak reference, so the monitor does not keep the tracked object reachable. The first event
	 * that passes an object sets it, and later events never replace it.
	 */
	WeakReference Ref_c = null;
	int Prop_1_state;
	/**
	 * These are next-state tables indexed by the current state. For example, create, create moves
	 * 0 to 1 to 2 (violation), and create, endProg moves 0 to 1 to 2 as well. Create, init,
	 * endProg moves 0, 1, 0, 0 with no violation. State 2 is entered only from state 1, and any
	 * event from state 2 leads to sink state 3, so a monitor reports at most once between resets.
	 */
	static final int Prop_1_transition_create[] = {1, 2, 3, 3};
	static final int Prop_1_transition_init[] = {0, 0, 3, 3};
	static final int Prop_1_transition_endProg[] = {0, 2, 3, 3};
	boolean ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation = false;
	/**
	 * tau is fixed at construction and disable starts at -1; this class only stores and returns
	 * both.
	 */
	private final long tau;
	ObjectStreamClass_InitializeMonitor(long tau) {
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

	final boolean Prop_1_event_create(ObjectStreamClass c) {
		if (Ref_c == null)
			Ref_c = new WeakReference(c);
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_create[Prop_1_state];
		ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_init(ObjectStreamClass c) {
		if (Ref_c == null)
			Ref_c = new WeakReference(c);
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_init[Prop_1_state];
		ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_endProg() {
		RVM_lastevent = 2;
		Prop_1_state = Prop_1_transition_endProg[Prop_1_state];
		ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
		return true;
	}

	final void Prop_1_handler_violation() {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ObjectStreamClass_Initialize has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ObjectStreamClass_Initialize.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An ObjectStreamClass object was instantiated, but was not initialized using initProxy(), initNonProxy() or readNonProxy()");
	}
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation = false;
	}

	boolean alive_parameters_0 = true;

	/**
	 * A dead tracked object ends the monitor only after init or endProg. After create, or before
	 * any event, it stays alive, so a pending state 1 can still reach state 2 on endProg.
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

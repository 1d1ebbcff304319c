/*
 * Tracks, for each File, whether a created temporary file is deleted before the program ends,
 * using a four-state machine driven by tables. Each event method records its event number in
 * RVM_lastevent and looks up the next state in its own transition array, indexed by the current
 * state. It then sets the violation flag exactly when the new state is 2, and the owning set reads
 * that flag to call Prop_1_handler_violation. State 0 means nothing is pending, 1 means created
 * and not yet deleted, 2 is the violation, and 3 absorbs every later event. terminateInternal
 * combines the last event with whether the file is still alive to decide when the monitor may be
 * dropped.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.File;
import java.lang.ref.WeakReference;

class File_DeleteTempFileMonitor extends
		AbstractSynchronizedMonitor implements Cloneable, RVMObject,
		IFile_DeleteTempFileMonitor {
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

/**
 * Weak, so the monitor does not keep the File reachable; the first event that carries f fills it,
 * and it is never replaced after that.
 */
WeakReference Ref_f;

	int Prop_1_state;
	/**
	 * create moves 0 to 1, 1 to 2 (a second create on the same monitor is a violation), and moves
	 * 2 and 3 to 3.
	 */
	final static int[] Prop_1_transition_create =  {1,2,3,3
};
	/**
	 * An explicit deletion clears a pending create, moving 1 back to 0; from 2 or 3 the machine
	 * goes to 3.
	 */
	final static int[] Prop_1_transition_explicit =  {
	  0,
	  0,
	  3,
	  3,
};
	/**
	 * Same table as explicit, so both events move the machine the same way.
	 */
	final static int[] Prop_1_transition_implicit =  {
	  0,
	  0,
	  3,
	  3,
};
	/**
	 * Program end is the only step from 1 into the violation state: create then endProg with no
	 * delete between them goes 0, 1, 2.
	 */
	final static int[] Prop_1_transition_endProg =  {
	  0,
	  2,
	  3,
	  3,
};
	/**
	 * Every event recomputes this, so it is true only for the event that just entered state 2; the
	 * next event moves 2 to 3 and clears it.
	 */
	boolean File_DeleteTempFileMonitor_Prop_1_Category_violation;

	File_DeleteTempFileMonitor (long tau) {
		Ref_f = null;
		this.tau = tau;
		File_DeleteTempFileMonitor_Prop_1_Category_violation = false;
        Prop_1_state = 0;
	}

	public final int getState() {
		return this.Prop_1_state;
	}

	/**
	 * Stays -1 until setDisable is called; this class only stores and returns it.
	 */
	private long disable = -1;

	private final long tau;
	
	public final long getTau() {
		return tau;
	}

	public final long getDisable() {
		return disable;
	}

	public final void setDisable(long d) {
		disable = d;
	}

	final boolean Prop_1_event_create(File f) {

		if (Ref_f == null)
		    Ref_f = new WeakReference(f);

		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_create[Prop_1_state];
		File_DeleteTempFileMonitor_Prop_1_Category_violation = (Prop_1_state == 2);

		return true;
	}

	final boolean Prop_1_event_explicit(File f) {

		if (Ref_f == null)
		    Ref_f = new WeakReference(f);

		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_explicit[Prop_1_state];
		File_DeleteTempFileMonitor_Prop_1_Category_violation = (Prop_1_state == 2);

		return true;
	}

	final boolean Prop_1_event_implicit(File f) {

		if (Ref_f == null)
		    Ref_f = new WeakReference(f);

		RVM_lastevent = 2;
		Prop_1_state = Prop_1_transition_implicit[Prop_1_state];
		File_DeleteTempFileMonitor_Prop_1_Category_violation = (Prop_1_state == 2);

		return true;
	}

	final boolean Prop_1_event_endProg() {

		RVM_lastevent = 3;
		Prop_1_state = Prop_1_transition_endProg[Prop_1_state];
		File_DeleteTempFileMonitor_Prop_1_Category_violation = (Prop_1_state == 2);

		return true;
	}

	final void Prop_1_handler_violation(){
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification File_DeleteTempFile has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/File_DeleteTempFile.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "A temporary file has not been deleted.");
	}

    /**
     * Returns the machine to its starting state but leaves Ref_f, tau and disable as they are.
     */
    final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		File_DeleteTempFileMonitor_Prop_1_Category_violation = false;
    }

	boolean 
		alive_parameters_0 = true;

	/**
	 * idnum 0 marks the file parameter as gone. After that, the monitor terminates only if its
	 * last event was explicit, implicit or endProg. After create, or before any event, it stays
	 * alive, so a later endProg can still move 1 to 2 and report the file as not deleted.
	 */
	protected final void terminateInternal(int idnum) {
	   switch(idnum){
		   case 0:
		   alive_parameters_0 = false;
		   break;
		}
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
			return;
			case 1:
			if(!(alive_parameters_0)) {
				RVM_terminated = true;
				return;
			}
			break;
			case 2:
			if(!(alive_parameters_0)) {
				RVM_terminated = true;
				return;
			}
			break;
			case 3:
			if(!(alive_parameters_0)) {
				RVM_terminated = true;
				return;
			}
			break;
		}
		return;
	}
	
    /**
     * These match the four transition arrays and the four entries in each.
     */
    public static int getNumberOfEvents() {
		return 4;
	 }
    public static int getNumberOfStates() {
		return 4;
	 }
}

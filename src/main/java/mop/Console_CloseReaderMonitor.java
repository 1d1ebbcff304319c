/*
 * Detects close() being called on a reader after it was obtained, using a four-state automaton
 * whose state and last event share one AtomicInteger so both change together without locking.
 * handleEvent reads the packed value, looks up the next state, and retries with compareAndSet
 * until no other thread has changed the value in between. The event methods then set the match
 * flag when the new state is 2, and the owning set checks that flag to call the warning handler.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("all")
class Console_CloseReaderMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		try {
			Console_CloseReaderMonitor ret = (Console_CloseReaderMonitor) super.clone();
			// A fresh AtomicInteger keeps the clone's state from being shared with this monitor.
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	/**
	 * Traced from the tables: getreader takes 0 to 1, and close then takes 1 to 2 (match). Close
	 * again keeps 2. Getreader from 1 or 2, close from 0, or any event from 3 leads to 3.
	 */
	static final int Prop_1_transition_getreader[] = {1, 3, 3, 3};
	static final int Prop_1_transition_close[] = {3, 2, 2, 3};
	volatile boolean Console_CloseReaderMonitor_Prop_1_Category_match = false;
	private AtomicInteger pairValue;
	public final int getState() {
		return getState(pairValue.get());
	}
	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}
	private final int getState(int pairValue) {
		// The low two bits hold the state, which is enough for states 0 to 3.
		return (pairValue & 3);
	}
	private final int getLastEvent(int pairValue) {
		// Upper bits hold lastevent + 1, so this takes the offset off again.
		// Example: the initial value (-1 + 1) << 2 | 0 is 0, which decodes to -1 here.
		return (pairValue >> 2) - 1;
	}
	private final int calculatePairValue(int lastevent, int state) {
		return (((lastevent + 1) << 2) | state);
	}
	private final int handleEvent(int currentevent, int[] transition) {
		for(;;) {
			int oldpairvalue = pairValue.get();
			int oldstate = getState(oldpairvalue);
			int nextstate = transition[oldstate];
			int nextpairvalue = calculatePairValue(currentevent, nextstate);
			// On failure another thread updated the value first, so the loop rereads it and
			// recomputes from the new state.
			if(pairValue.compareAndSet(oldpairvalue, nextpairvalue)) {
				return nextstate;
			}
		}
	}

	Console_CloseReaderMonitor() {
		this.pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}

	final boolean Prop_1_event_getreader(java.io.Reader r) {
		int nextstate = handleEvent(0, Prop_1_transition_getreader);
		Console_CloseReaderMonitor_Prop_1_Category_match = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_close(java.io.Reader r) {
		int nextstate = handleEvent(1, Prop_1_transition_close);
		Console_CloseReaderMonitor_Prop_1_Category_match = (nextstate == 2);
		return true;
	}

	final void Prop_1_handler_match() {
		RVMLogging.out.println(RVMLogging.Level.WARNING, (new StringBuilder("Specification Console_CloseReader has been violated on line ")).append(ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Console_CloseReader.html").toString());
		RVMLogging.out.println(RVMLogging.Level.WARNING, (new StringBuilder("Invoking close() on the object returned by Console.reader() does not close the underlying stream.")).toString());
	}

	final void reset() {
		this.pairValue.set(calculatePairValue(-1, 0));
		Console_CloseReaderMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;

	protected final void terminateInternal(int idnum) {
		int lastevent = getLastEvent();
		switch(idnum) {
			case 0:
				alive_parameters_0 = false;
				break;
		}
		// lastevent comes from the packed value without the +1 offset, so its case labels are the
		// event numbers.
		switch(lastevent) {
			case -1:
			return;
			case 0:
			// After either event the monitor ends once its only parameter is dead. Before any
			// event it does not end.
			if(!alive_parameters_0 ) {
				RVM_terminated = true;
				return;
			}
			break;
			case 1:
			if(!alive_parameters_0 ) {
				RVM_terminated = true;
				return;
			}
			break;
		}
	}

	public static int getNumberOfEvents() {
		return 2;
	}

	public static int getNumberOfStates() {
		return 4;
	}

}

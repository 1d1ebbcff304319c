/*
 * Flags use of a random access file after it has been closed, using a four-state machine in which
 * state 2 is the match. manipulate and close each call handleEvent, which atomically moves the
 * packed state-and-last-event word in pairValue through the event's table. The match flag is
 * rewritten from the resulting state after every event. The owning set reads that flag straight
 * after each call to run the handler, and terminateInternal uses the stored last event to decide
 * when the monitor is done.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicInteger;

class RandomAccessFile_ManipulateAfterCloseMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		try {
			RandomAccessFile_ManipulateAfterCloseMonitor ret = (RandomAccessFile_ManipulateAfterCloseMonitor) super.clone();
			// The shallow copy from super.clone would otherwise share one state word between the
			// copy and the original.
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	// Declarations for the Event manipulate

	final static int[] Prop_1_transition_manipulate = new int[] { 3, 2, 2, 3};
	// Declarations for the Event close

	final static int[] Prop_1_transition_close = new int[] { 1, 1, 3, 3};
	/**
	 * Traced through the tables: close takes 0 or 1 to 1, then manipulate takes 1 to 2 and sets
	 * this flag; each further manipulate stays in 2 and sets it again; a close moves 2 to 3. A
	 * manipulate from 0 goes straight to 3, and from 3 neither event reaches 2.
	 */
	volatile boolean RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;
	private AtomicInteger pairValue;
	RandomAccessFile_ManipulateAfterCloseMonitor() {
		pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}

	@Override
	public final int getState() {
		return getState(pairValue.get());
	}

	@Override
	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}

	private final int getState(int pairValue) {
		// State 3 uses both low bits, so the two-bit field is full.
		return (pairValue & 3);
	}

	private final int getLastEvent(int pairValue) {
		return (pairValue >> 2) - 1;
	}

	private final int calculatePairValue(int lastEvent, int state) {
		return ((lastEvent + 1) << 2) | state;
	}

	private final int handleEvent(int eventId, int[] table) {
		int oldpairvalue;
		int nextstate;
		int nextpairvalue;
		// Compare-and-set retry, so concurrent events on the same monitor each apply to the latest
		// state.
		do {
			oldpairvalue = pairValue.get();
			final int oldstate = getState(oldpairvalue);
			nextstate = table[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
		return nextstate;
	}


	final boolean Prop_1_event_manipulate(RandomAccessFile f) {
		int nextstate = handleEvent(0, Prop_1_transition_manipulate);
		RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_close(RandomAccessFile f) {
		int nextstate = handleEvent(1, Prop_1_transition_close);
		RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match = (nextstate == 2);
		return true;
	}

	final void Prop_1_handler_match(){
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification RandomAccessFile_ManipulateAfterClose has been violated on line " + ViolationRecorder.getLineOfCode() +". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/RandomAccessFile_ManipulateAfterClose.html");
		{
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "A closed random access file cannot perform input or output operations.");
		}
	}


	final void reset() {
		pairValue.set(calculatePairValue(-1, 0));
		RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;

	@Override
	protected final void terminateInternal(int idnum) {
		// With no event yet (-1), the monitor is kept. After either event, it is marked terminated
		// once parameter 0 is no longer alive.
		final int lastevent = getLastEvent();
		switch(idnum) {
			case 0:
				alive_parameters_0 = false;
				break;
		}
		switch(lastevent) {
			case -1:
				return;
			case 0:
				if(!alive_parameters_0) {
					RandomAccessFile_ManipulateAfterCloseMonitor.this.RVM_terminated = true;
					return;
				}
				break;
			case 1:
				if(!alive_parameters_0) {
					RandomAccessFile_ManipulateAfterCloseMonitor.this.RVM_terminated = true;
					return;
				}
				break;
		}
	}

	public static int getNumberOfEvents() {
		return 2;
	}

	public static int getNumberOfStates() {
		// States 0 to 3, as used by the two tables.
		return 4;
	}

}

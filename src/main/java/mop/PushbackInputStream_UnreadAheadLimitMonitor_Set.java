/*
 * Holds a group of pushback-stream monitors and passes each event to them in order. Every event
 * method walks the array once: it slides monitors that are not terminated to the front, forwards
 * the event to each, and runs the failure handler when that monitor's fail flag is set. It then
 * nulls the leftover slots and shrinks size. For the unread events, the handler also requires the
 * monitor's return value, because a rejected guard leaves the fail flag from the previous event in
 * place.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.PushbackInputStream;

final class PushbackInputStream_UnreadAheadLimitMonitor_Set extends AbstractMonitorSet<PushbackInputStream_UnreadAheadLimitMonitor> {
	PushbackInputStream_UnreadAheadLimitMonitor_Set(){
		super();
		this.size = 0;
		// Starts empty with room for four monitors.
		this.elements = new PushbackInputStream_UnreadAheadLimitMonitor[4];
	}

	final void event_create(PushbackInputStream p) {
		int numAlive = 0;
		// Compacts in place. Example: elements A, B, C with B terminated leaves A at 0 and moves C
		// to 1, so numAlive ends at 2.
		for(int i = 0; i < size; i++){
			PushbackInputStream_UnreadAheadLimitMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				// numAlive never exceeds i, so this write only overwrites a slot already visited
				// and no monitor is skipped.
				elements[numAlive] = monitor;
				numAlive++;
				monitor.Prop_1_event_create(p);
				// create always returns true, so the flag alone decides, and it reflects the event
				// just applied.
				if(monitor.PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		// Clearing the tail drops references to terminated monitors; in the example, slot 2 is
		// nulled and size becomes 2.
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

	/**
	 * The size parameter shadows the field, so the loop and the compaction use this.size while the
	 * monitors receive the parameter.
	 */
	final void event_create(int size, PushbackInputStream p) {
		int numAlive = 0;
		for(int i = 0; i < this.size; i++){
			PushbackInputStream_UnreadAheadLimitMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.Prop_1_event_create(size, p);
				if(monitor.PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < this.size; i++){
			elements[i] = null;
		}
		this.size = numAlive;
	}

	final void event_read1(PushbackInputStream p, int r) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PushbackInputStream_UnreadAheadLimitMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				// Reads always return true, so there is no return value to check here.
				monitor.Prop_1_event_read1(p, r);
				if(monitor.PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_read2(PushbackInputStream p, int n) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PushbackInputStream_UnreadAheadLimitMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.Prop_1_event_read2(p, n);
				if(monitor.PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_safeunread(PushbackInputStream p) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PushbackInputStream_UnreadAheadLimitMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				boolean handled = monitor.Prop_1_event_safeunread(p);
				// A false return means the guard rejected the event and handleEvent was not
				// called, so the flag still holds the previous result and must not trigger a
				// second report.
				if(handled && monitor.PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_unsafeunread(PushbackInputStream p) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PushbackInputStream_UnreadAheadLimitMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				// This event is applied only when the monitor's pos is exactly 0; otherwise the
				// monitor returns false and is skipped here.
				boolean handled = monitor.Prop_1_event_unsafeunread(p);
				if(handled && monitor.PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_safeunread(PushbackInputStream p, Object b) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PushbackInputStream_UnreadAheadLimitMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				// b is passed through unchanged; the monitor casts it to a byte array.
				boolean handled = monitor.Prop_1_event_safeunread(p, b);
				if(handled && monitor.PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_unsafeunread(PushbackInputStream p, Object b) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PushbackInputStream_UnreadAheadLimitMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				boolean handled = monitor.Prop_1_event_unsafeunread(p, b);
				if(handled && monitor.PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_safeunread(PushbackInputStream p, int len) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PushbackInputStream_UnreadAheadLimitMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				// Applied only when the monitor's pos is at least len; otherwise the unsafe
				// variant below is the one that applies.
				boolean handled = monitor.Prop_1_event_safeunread(p, len);
				if(handled && monitor.PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_unsafeunread(PushbackInputStream p, int len) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PushbackInputStream_UnreadAheadLimitMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				// Applied only when pos is below len, and it always ends in state 2, so the
				// handler always runs for such a monitor.
				boolean handled = monitor.Prop_1_event_unsafeunread(p, len);
				if(handled && monitor.PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

}

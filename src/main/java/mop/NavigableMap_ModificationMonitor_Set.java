/*
 * Keeps an array of NavigableMap_ModificationMonitor instances and forwards each of the eight
 * events to all of them. Every event_* method walks the first size slots once, skipping monitors
 * that report isTerminated and packing the survivors toward the front. Each survivor receives the
 * event, and its match handler runs when that event left the match flag set. Slots past the new
 * size are then nulled and size is lowered, so the used part of elements holds only monitors that
 * were live when last checked.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Collection;
import java.util.Iterator;
import java.util.NavigableMap;

final class NavigableMap_ModificationMonitor_Set extends AbstractMonitorSet<NavigableMap_ModificationMonitor> {

	/**
	 * size and elements are inherited from AbstractMonitorSet; the set starts empty with four
	 * slots.
	 */
	NavigableMap_ModificationMonitor_Set() {
		this.size = 0;
		this.elements = new NavigableMap_ModificationMonitor[4]; // init as default size

	}

	/**
	 * A live monitor is moved to slot last_alive before it receives the event, so last_alive never
	 * passes i and no unvisited monitor is overwritten. Example: with size 3 and the middle
	 * monitor terminated, the first stays at 0, the third moves to 1, slot 2 is nulled and size
	 * becomes 2.
	 */
	final void event_create(final NavigableMap m1, final NavigableMap m2) {
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			final NavigableMap_ModificationMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last_alive++] = monitor;
				monitor.Prop_1_event_create(m1, m2);
				// The flag must be read right after this event, because the monitor's next event
				// recomputes it.
				if (monitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		// Nulling the vacated slots drops the set's references to terminated monitors.
		for (int i = last_alive; i < this.size; i++) {
			elements[i] = null;
		}
		this.size = last_alive;

	}

	/**
	 * Same single compact-and-dispatch pass as event_create, forwarding m1 and c.
	 */
	final void event_getset1(final NavigableMap m1, final Collection c) {
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			final NavigableMap_ModificationMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last_alive++] = monitor;
				monitor.Prop_1_event_getset1(m1, c);
				if (monitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = last_alive; i < this.size; i++) {
			elements[i] = null;
		}
		this.size = last_alive;

	}

	final void event_getset2(final NavigableMap m2, final Collection c) {
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			final NavigableMap_ModificationMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last_alive++] = monitor;
				monitor.Prop_1_event_getset2(m2, c);
				if (monitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = last_alive; i < this.size; i++) {
			elements[i] = null;
		}
		this.size = last_alive;

	}

	/**
	 * The loop variable is named index because i is the iterator parameter; otherwise the pass
	 * matches event_create.
	 */
	final void event_getiter(final Collection c, final Iterator i) {
		int last_alive = 0;
		for (int index = 0; index < this.size; index++) {
			final NavigableMap_ModificationMonitor monitor = elements[index];
			if (!monitor.isTerminated()) {
				elements[last_alive++] = monitor;
				monitor.Prop_1_event_getiter(c, i);
				if (monitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int index = last_alive; index < this.size; index++) {
			elements[index] = null;
		}
		this.size = last_alive;

	}

	/**
	 * A monitor reports here only when this modification is the step into state 1.
	 */
	final void event_modify1(final NavigableMap m1) {
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			final NavigableMap_ModificationMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last_alive++] = monitor;
				monitor.Prop_1_event_modify1(m1);
				if (monitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = last_alive; i < this.size; i++) {
			elements[i] = null;
		}
		this.size = last_alive;

	}

	final void event_modify2(final NavigableMap m2) {
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			final NavigableMap_ModificationMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last_alive++] = monitor;
				monitor.Prop_1_event_modify2(m2);
				if (monitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = last_alive; i < this.size; i++) {
			elements[i] = null;
		}
		this.size = last_alive;

	}

	/**
	 * Same pass as event_modify1, for modifications made through the collection view.
	 */
	final void event_modify3(final Collection c) {
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			final NavigableMap_ModificationMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last_alive++] = monitor;
				monitor.Prop_1_event_modify3(c);
				if (monitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = last_alive; i < this.size; i++) {
			elements[i] = null;
		}
		this.size = last_alive;

	}

	/**
	 * useiter is the only event whose transition reaches state 1, from state 3, so the handler
	 * fires only from this method.
	 */
	final void event_useiter(final Iterator i) {
		int last_alive = 0;
		for (int index = 0; index < this.size; index++) {
			final NavigableMap_ModificationMonitor monitor = elements[index];
			if (!monitor.isTerminated()) {
				elements[last_alive++] = monitor;
				monitor.Prop_1_event_useiter(i);
				if (monitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int index = last_alive; index < this.size; index++) {
			elements[index] = null;
		}
		this.size = last_alive;

	}

}

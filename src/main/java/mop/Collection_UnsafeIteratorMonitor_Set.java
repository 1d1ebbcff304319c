/*
 * Holds the iterator monitors for one binding and forwards create, modify and useiter events to
 * each. While it walks the array it drops terminated monitors and calls the handler of any monitor
 * whose match flag the event set.
 */
package mop;

import java.util.Collection;
import java.util.Iterator;

final class Collection_UnsafeIteratorMonitor_Set extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Collection_UnsafeIteratorMonitor> {

	Collection_UnsafeIteratorMonitor_Set() {
		this.size = 0;
		this.elements = new Collection_UnsafeIteratorMonitor[4];
	}

final void event_create(Collection c, Iterator i) {
	int last = 0;
	// The loop index is i_ because the Iterator parameter is already named i.
	for (int i_ = 0; i_ < this.size; i_++) {
		Collection_UnsafeIteratorMonitor monitor = this.elements[i_];

		if (!monitor.isTerminated()) {
			this.elements[last] = monitor;
			last++;
			monitor.Prop_1_event_create(c, i);

if(monitor.Collection_UnsafeIteratorMonitor_Prop_1_Category_match)
{
	monitor.Prop_1_handler_match();
}

		}
	}
	// Nulls the slots past the last live monitor so removed monitors are not kept reachable, then
	// shrinks size.
	for (int i_ = last; i_ < this.size; i_++) {
		this.elements[i_] = null;
	}
	this.size = last;
}

final void event_modify(Collection c) {
	int last = 0;
	for (int i = 0; i < this.size; i++) {
		Collection_UnsafeIteratorMonitor monitor = this.elements[i];

		if (!monitor.isTerminated()) {
			this.elements[last] = monitor;
			last++;
			monitor.Prop_1_event_modify(c);

if(monitor.Collection_UnsafeIteratorMonitor_Prop_1_Category_match)
{
	monitor.Prop_1_handler_match();
}

		}
	}
	// Same compaction as in event_create; here the parameter is a Collection, so the index can be
	// named i.
	for (int i = last; i < this.size; i++) {
		this.elements[i] = null;
	}
	this.size = last;
}

final void event_useiter(Iterator i) {
	int last = 0;
	for (int i_ = 0; i_ < this.size; i_++) {
		Collection_UnsafeIteratorMonitor monitor = this.elements[i_];

		if (!monitor.isTerminated()) {
			this.elements[last] = monitor;
			last++;
			monitor.Prop_1_event_useiter(i);

if(monitor.Collection_UnsafeIteratorMonitor_Prop_1_Category_match)
{
	monitor.Prop_1_handler_match();
}

		}
	}
	for (int i_ = last; i_ < this.size; i_++) {
		this.elements[i_] = null;
	}
	this.size = last;
}

}

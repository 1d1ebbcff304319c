/*
 * Tracks, for one synchronized map, whether an iterator over a collection obtained from it is
 * created or used without holding the map's lock, and reports a match when that happens. Events
 * move Prop_1_state through five transition tables indexed by the current state. Each event
 * records its number in RVM_lastevent and sets the match flag when the new state is 2. The sync
 * event stores the map that the later lock checks use, so it must come before the iterator events.
 * terminateInternal combines dead-parameter notices with the last event to decide when the monitor
 * can stop.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

@SuppressWarnings("all")
class Collections_SynchronizedMapMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject, ICollections_SynchronizedMapMonitor {
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	java.util.Map map;
	java.lang.ref.WeakReference Ref_col = null;
	java.lang.ref.WeakReference Ref_syncMap = null;
	java.lang.ref.WeakReference Ref_iter = null;
	int Prop_1_state;
	/**
	 * Example path: sync takes 0 to 3 and createSet takes 3 to 1. From there, asyncCreateIter
	 * takes 1 to 2 (match), or syncCreateIter takes 1 to 4 and accessIter then takes 4 to 2. Every
	 * other entry leads to 5, and every table maps 5 to itself, so no event leaves state 5.
	 */
	static final int Prop_1_transition_sync[] = {3, 5, 5, 5, 5, 5};
	static final int Prop_1_transition_createSet[] = {5, 5, 5, 1, 5, 5};
	static final int Prop_1_transition_syncCreateIter[] = {5, 4, 5, 5, 5, 5};
	static final int Prop_1_transition_asyncCreateIter[] = {5, 2, 5, 5, 5, 5};
	static final int Prop_1_transition_accessIter[] = {5, 5, 5, 5, 2, 5};
	boolean Collections_SynchronizedMapMonitor_Prop_1_Category_match = false;
	public final int getState() {
		return Prop_1_state;
	}
	private final long tau;

	Collections_SynchronizedMapMonitor(long tau, CachedWeakReference RVMRef_syncMap) {
		this.tau = tau;
		this.Prop_1_state = 0;
		this.RVMRef_syncMap = RVMRef_syncMap;
	}

	public final long getTau() {
		return this.tau;
	}

	private long disable = -1L;

	public final long getDisable() {
		return disable;
	}

	public final void setDisable(long disable_) {
		this.disable = disable_;
	}

	final CachedWeakReference RVMRef_syncMap;

	final boolean Prop_1_event_sync(java.util.Map syncMap) {
		// Kept as a strong reference because the iterator events test Thread.holdsLock on it.
		this.map = syncMap;
		if(this.Ref_syncMap == null) {
			this.Ref_syncMap = new java.lang.ref.WeakReference(syncMap);
		}
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_sync[Prop_1_state];
		Collections_SynchronizedMapMonitor_Prop_1_Category_match = (Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_createSet(java.util.Map syncMap, java.util.Collection col) {
		if(this.Ref_col == null) {
			this.Ref_col = new java.lang.ref.WeakReference(col);
		}
		if(this.Ref_syncMap == null) {
			this.Ref_syncMap = new java.lang.ref.WeakReference(syncMap);
		}
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_createSet[Prop_1_state];
		Collections_SynchronizedMapMonitor_Prop_1_Category_match = (Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_syncCreateIter(java.util.Collection col, java.util.Iterator iter) {
		// Creating the iterator without the lock is not this event, so returning false leaves the
		// state and the last event unchanged.
		if(!java.lang.Thread.holdsLock(map)) {
			return false;
		}
		if(this.Ref_col == null) {
			this.Ref_col = new java.lang.ref.WeakReference(col);
		}
		if(this.Ref_iter == null) {
			this.Ref_iter = new java.lang.ref.WeakReference(iter);
		}
		RVM_lastevent = 2;
		Prop_1_state = Prop_1_transition_syncCreateIter[Prop_1_state];
		Collections_SynchronizedMapMonitor_Prop_1_Category_match = (Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_asyncCreateIter(java.util.Collection col, java.util.Iterator iter) {
		if(java.lang.Thread.holdsLock(map)) {
			return false;
		}
		if(this.Ref_col == null) {
			this.Ref_col = new java.lang.ref.WeakReference(col);
		}
		if(this.Ref_iter == null) {
			this.Ref_iter = new java.lang.ref.WeakReference(iter);
		}
		RVM_lastevent = 3;
		Prop_1_state = Prop_1_transition_asyncCreateIter[Prop_1_state];
		Collections_SynchronizedMapMonitor_Prop_1_Category_match = (Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_accessIter(java.util.Iterator iter) {
		// Iterator access while the lock is held is ignored here, so only unlocked access can move
		// state 4 to 2.
		if(java.lang.Thread.holdsLock(map)) {
			return false;
		}
		if(this.Ref_iter == null) {
			this.Ref_iter = new java.lang.ref.WeakReference(iter);
		}
		RVM_lastevent = 4;
		Prop_1_state = Prop_1_transition_accessIter[Prop_1_state];
		Collections_SynchronizedMapMonitor_Prop_1_Category_match = (Prop_1_state == 2);
		return true;
	}

	final void Prop_1_handler_match() {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, (new StringBuilder("Specification Collections_SynchronizedMap has been violated on line ")).append(ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Collections_SynchronizedMap.html").toString());
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, (new StringBuilder("A collection view of a synchronized map was accessed in a thread-unsafe manner.")).toString());
	}

	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		Collections_SynchronizedMapMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;
	boolean alive_parameters_2 = true;

	protected final void terminateInternal(int idnum) {
		// Notices are cumulative: idnum 1 also marks parameter set 0 dead, and idnum 2 marks all
		// three dead.
		switch(idnum) {
			case 0:
				alive_parameters_0 = false;
				break;
			case 1:
				alive_parameters_0 = false;
				alive_parameters_1 = false;
				break;
			case 2:
				alive_parameters_0 = false;
				alive_parameters_1 = false;
				alive_parameters_2 = false;
				break;
		}
		// Whether the monitor terminates depends on the last event. After sync, createSet or
		// syncCreateIter it ends once the matching parameter set is dead. After events 3 and 4, or
		// before any event, it keeps running.
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
			if(!alive_parameters_0 ) {
				RVM_terminated = true;
				return;
			}
			break;
			case 1:
			if(!alive_parameters_1 ) {
				RVM_terminated = true;
				return;
			}
			break;
			case 2:
			if(!alive_parameters_2 ) {
				RVM_terminated = true;
				return;
			}
			break;
			case 3:
			break;
			case 4:
			break;
		}
	}

	public static int getNumberOfEvents() {
		return 5;
	}

	public static int getNumberOfStates() {
		return 6;
	}

}

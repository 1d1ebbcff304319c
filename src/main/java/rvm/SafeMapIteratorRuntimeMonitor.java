package rvm;

import mop.MonitorIndex;

/**
 * The SafeMapIterator check for a program that reports its events itself: a map updated while an
 * iterator over one of its collections is in use. Each object is named by a String, told apart by
 * identity.
 */
public final class SafeMapIteratorRuntimeMonitor {
	/**
	 * Each parameter has one bit, and a binding is their OR, e.g. COLL | ITER = 6.
	 */
	private static final int MAP = 1, COLL = 2, ITER = 4;

	/**
	 * The masks follow the monitor's event ids 0 to 3. binding[0] and binding[1] become map and
	 * coll.
	 */
	private static final MonitorIndex<SafeMapIteratorMonitor, SafeMapIteratorMonitor_Set> index = new MonitorIndex<>(3,
			SafeMapIteratorMonitor_Set::new, (tau, binding) -> new SafeMapIteratorMonitor(tau, binding[0], binding[1]),
			MAP | COLL, COLL | ITER, ITER, MAP);

	private SafeMapIteratorRuntimeMonitor() {
	}

	/** The collection coll was obtained from the map. */
	public static void createColl(String map, String coll) {
		// Only createColl passes true, because it is the only event whose transition from state 0
		// avoids the sink.
		index.event(MAP | COLL, true, set -> set.event_createColl(map, coll), map, coll);
	}

	/** The iterator iter was obtained from the collection. */
	public static void createIter(String coll, String iter) {
		index.event(COLL | ITER, false, set -> set.event_createIter(coll, iter), coll, iter);
	}

	/** The iterator was used. */
	public static void useIter(String iter) {
		index.event(ITER, false, set -> set.event_useIter(iter), iter);
	}

	/** The map was updated. */
	public static void updateMap(String map) {
		index.event(MAP, false, set -> set.event_updateMap(map), map);
	}
}

/*
 * Ties each usage check to the library calls it watches: every advice method turns one woven call
 * into one event of one check's MonitorIndex. Each event names the parameter mask of the objects
 * it binds, whether it may create a monitor, and a lambda that hands the event to a monitor set.
 * Events that need a call's result or its end go through returned or finished, which proceed
 * first. The shared cflow counter stops events while monitoring code runs in the same thread. A
 * shutdown hook sends the endProg events to the checks that take them.
 */
package mop;

import java.io.Closeable;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.CFlowCounter;

/**
 * Feeds the monitors: one pointcut and advice per event of every check, each handing the event to
 * the check's {@link MonitorIndex}.
 */
@Aspect
public class MultiSpec_1MonitorAspect {

	/**
	 * Valid while the monitoring code runs in this thread: the monitors raise it around their own
	 * calls into the watched API, and no event is taken meanwhile.
	 */
	public static final CFlowCounter ajc$cflowCounter$0 = new CFlowCounter();

	static {
		// Registered while the aspect class initialises, so endProg runs on the hook's own thread
		// as the JVM shuts down. Its events go through MonitorIndex.event like any other, so the
		// counter tested there is the hook thread's, not that of the thread that raised the last
		// event.
		Runtime.getRuntime().addShutdownHook(new Thread(MultiSpec_1MonitorAspect::endProg));
	}

	/**
	 * Annotation-style aspects are made by the weaver as a singleton, which needs this public
	 * no-argument constructor; the aspect keeps no instance state, since every index is a static
	 * field.
	 */
	public MultiSpec_1MonitorAspect() {
	}

	/** The endProg events, once, as the program exits. */
	static void endProg() {
		// The groups run one after another, so any end-of-program report from a java.io check
		// prints before those of the java.net and java.lang thread checks. endProgSocket,
		// endProgLang and endProgUtil have no end-of-program events and do nothing.
		endProgIo();
		endProgNet();
		endProgSocket();
		endProgLang();
		endProgThread();
		endProgUtil();
	}

	// Events taken after a call are around advice that proceeds first: after advice declared among
	// before advice on the same join point makes the weaver refuse it (circular advice precedence).

	/** Makes the call, then hands what it returned to the event. */
	@SuppressWarnings("unchecked")
	static <R> Object returned(ProceedingJoinPoint call, java.util.function.Consumer<R> event) throws Throwable {
		// The event runs only when proceed returns normally. If the call throws, the exception
		// passes through untouched and no event is taken, so a failed iterator() or constructor
		// never binds an object. The cast to R is unchecked; a primitive result arrives boxed, so
		// read() returning -1 reaches the consumer as the Integer -1.
		Object result = call.proceed();
		event.accept((R) result);
		return result;
	}

	/** Makes the call, then takes the event, whether the call returned or threw. */
	static Object finished(ProceedingJoinPoint call, Runnable event) throws Throwable {
		// The value or exception of the call is what the advice passes on; the event only observes
		// it.
		try {
			return call.proceed();
		} finally {
			// Running the event in finally means a leave event still closes the bracket its enter
			// opened when the call throws, for example accept() ending in a
			// SocketTimeoutException.
			event.run();
		}
	}

	/**
	 * Added to nearly every advice. It drops join points lexically inside the monitor classes,
	 * which implement RVMObject, and advice-execution join points, together with BaseAspect's
	 * notwithin() pointcut. The thread_* pointcuts further down already include it, which is why
	 * the advice built on them does not add it again.
	 */
	@Pointcut("mop.BaseAspect.notwithin() && !within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && !adviceexecution()")
	void common() {
	}

	// Closeable_MultipleClose

	static final MonitorIndex<Closeable_MultipleCloseMonitor, Closeable_MultipleCloseMonitor_Set> Closeable_MultipleClose =
			new MonitorIndex<>(1, Closeable_MultipleCloseMonitor_Set::new, (tau, binding) -> new Closeable_MultipleCloseMonitor(), 1);

	/**
	 * Any close() on a Closeable, whatever its class; in the example program both in.close() calls
	 * on the one FileInputStream match here.
	 */
	@Before("call(* java.io.Closeable+.close()) && target(c) && common()")
	public void Closeable_MultipleClose_close(Closeable c) {
		// One parameter and one mask: every close binds the closeable and may create, so the first
		// close starts the monitor and the second close of the same object reaches it through the
		// set keyed by that object. When the closeable is garbage-collected, the index terminates
		// its monitor and forgets its keys.
		Closeable_MultipleClose.event(1, true, set -> set.event_close(c), c);
	}

	// ==== checks that bind several objects ====

	/** A call that changes a collection. */
	@Pointcut("(call(* java.util.Collection+.add*(..)) || call(* java.util.Collection+.remove*(..)) || call(* java.util.Collection+.retain*(..))"
			+ " || call(* java.util.Collection+.clear())) && target(c)")
	void Binding_collectionChange(java.util.Collection c) {
	}

	/** A call that uses an iterator. */
	@Pointcut("(call(* java.util.Iterator+.hasNext()) || call(* java.util.Iterator+.next()) || call(* java.util.Iterator+.remove())) && target(i)")
	void Binding_iteratorUse(java.util.Iterator i) {
	}

	// Collection_UnsafeIterator: c, i

	static final MonitorIndex<Collection_UnsafeIteratorMonitor, Collection_UnsafeIteratorMonitor_Set> Collection_UnsafeIterator =
			new MonitorIndex<>(2, Collection_UnsafeIteratorMonitor_Set::new, (tau, binding) -> new Collection_UnsafeIteratorMonitor(), 3, 1, 2);

	/**
	 * Around rather than before, because the iterator exists only once iterator() has returned;
	 * the create event waits for proceed and then binds both objects.
	 */
	@Around("call(* java.util.Collection+.iterator()) && target(c) && common()")
	public Object Collection_UnsafeIterator_create(ProceedingJoinPoint call, java.util.Collection c) throws Throwable {
		// c is parameter 0 and i parameter 1. Mask 3 binds both and creates the monitor; the index
		// files it under the sets for masks 3, 1 and 2 given at construction, that is {c, i}, {c}
		// and {i}, so the later one-object events find it.
		return returned(call, (java.util.Iterator i) -> Collection_UnsafeIterator.event(3, true, set -> set.event_create(c, i), c, i));
	}

	/**
	 * Binding_collectionChange covers add*, remove*, retain* and clear() on any collection, with
	 * the collection as the target.
	 */
	@Before("Binding_collectionChange(c) && common()")
	public void Collection_UnsafeIterator_modify(java.util.Collection c) {
		// creates is false, so a change to a collection that never handed out an iterator starts
		// nothing. Mask 1 hands the event to the set keyed by c alone, which holds every monitor
		// whose binding includes c, one for each iterator made from it.
		Collection_UnsafeIterator.event(1, false, set -> set.event_modify(c), c);
	}

	/**
	 * Binding_iteratorUse covers hasNext(), next() and remove() on any iterator.
	 */
	@Before("Binding_iteratorUse(i) && common()")
	public void Collection_UnsafeIterator_useiter(java.util.Iterator i) {
		// Mask 2 binds the iterator as parameter 1 and reaches the monitors whose binding includes
		// it; iterators that no create event bound reach no set.
		Collection_UnsafeIterator.event(2, false, set -> set.event_useiter(i), i);
	}

	// Collection_UnsynchronizedAddAll: t, s

	static final MonitorIndex<Collection_UnsynchronizedAddAllMonitor, MonitorIndex.Plain<Collection_UnsynchronizedAddAllMonitor>> Collection_UnsynchronizedAddAll =
			new MonitorIndex<>(2, MonitorIndex.Plain::new, (tau, binding) -> new Collection_UnsynchronizedAddAllMonitor(), 3, 2);

	/**
	 * Before advice and the around advice below share this join point: enter is taken as addAll
	 * begins, leave after it returns or throws. Both bind t as parameter 0 and s as parameter 1.
	 */
	@Before("call(boolean java.util.Collection+.addAll(java.util.Collection)) && target(t) && args(s) && common()")
	public void Collection_UnsynchronizedAddAll_enter(java.util.Collection t, java.util.Collection s) {
		// Only enter creates, so a pair has a monitor only once t.addAll(s) has begun. This check
		// has no set class, so MonitorIndex.each walks the plain set, compacting out terminated
		// monitors as it goes.
		Collection_UnsynchronizedAddAll.event(3, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_enter(t, s);
			// The fail flag is read right after this monitor's own event, so the handler reports
			// the state that event just left, monitor by monitor.
			if (m.Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), t, s);
	}

	/**
	 * The changed collection is bound as s; a collection that changes while it is the argument of
	 * a running addAll is the case this event exists for.
	 */
	@Before("Binding_collectionChange(s) && common()")
	public void Collection_UnsynchronizedAddAll_modify(java.util.Collection s) {
		// Mask 2 binds the changed collection as parameter 1 only. The index keeps no set for
		// parameter 0 alone, so a collection changing in its role as t reaches no monitor, and
		// with creates false a collection never passed to addAll starts nothing.
		Collection_UnsynchronizedAddAll.event(2, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_modify(s);
			if (m.Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), s);
	}

	/**
	 * args(s) binds the argument collection; if s is null, dispatch returns before binding
	 * anything, as the index drops any event with a null bound object.
	 */
	@Around("call(boolean java.util.Collection+.addAll(java.util.Collection)) && target(t) && args(s) && common()")
	public Object Collection_UnsynchronizedAddAll_leave(ProceedingJoinPoint call, java.util.Collection t, java.util.Collection s) throws Throwable {
		// Same mask 3 as enter but with creates false, so leave reaches the monitor that enter
		// made for this pair; if enter was never taken, leave finds no monitor and is dropped.
		return finished(call, () -> Collection_UnsynchronizedAddAll.event(3, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_leave(t, s);
			// As in enter, the handler runs per monitor, only for one this leave event left in the
			// fail category.
			if (m.Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), t, s));
	}

	// Collections_SynchronizedMap: syncMap, col, iter

	static final MonitorIndex<Collections_SynchronizedMapMonitor, MonitorIndex.Plain<Collections_SynchronizedMapMonitor>> Collections_SynchronizedMap =
			new MonitorIndex<>(3, MonitorIndex.Plain::new, (tau, binding) -> new Collections_SynchronizedMapMonitor(tau, binding[0]), 1, 3, 6, 4);

	/**
	 * Parameters are syncMap (bit 0), col (bit 1) and iter (bit 2). The masks 1, 3, 6 and 4 given
	 * to the index are the bindings of sync, createSet, the two iterator events and accessIter,
	 * and the factory passes each new monitor its creation time and the reference in its syncMap
	 * slot.
	 */
	static void Collections_SynchronizedMap_deliver(MonitorIndex.Plain<Collections_SynchronizedMapMonitor> set,
			java.util.function.Predicate<Collections_SynchronizedMapMonitor> event) {
		// MonitorIndex.each skips and removes terminated monitors before the event reaches the
		// rest.
		MonitorIndex.each(set, m -> {
			// The predicate is the monitor's event method; the match handler runs only when that
			// method returned true and left the match category set.
			if (event.test(m) && m.Collections_SynchronizedMapMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		});
	}

	/**
	 * Around advice on every Collections.synchronized*Map factory, so sorted and navigable
	 * wrappers start monitors as well.
	 */
	@Around("call(* java.util.Collections.synchronized*Map(..)) && common()")
	public Object Collections_SynchronizedMap_sync(ProceedingJoinPoint call) throws Throwable {
		// Only sync creates: a monitor starts for the wrapper that was returned, bound as
		// parameter 0.
		return returned(call, (java.util.Map syncMap) -> Collections_SynchronizedMap.event(1, true,
				set -> Collections_SynchronizedMap_deliver(set, m -> m.Prop_1_event_sync(syncMap)), syncMap));
	}

	/**
	 * keySet(), values() and entrySet() on any map; maps that sync never bound reach no monitor,
	 * since this event does not create.
	 */
	@Around("(call(* java.util.Map+.keySet()) || call(* java.util.Map+.values()) || call(* java.util.Map+.entrySet()))"
			+ " && target(syncMap) && common()")
	public Object Collections_SynchronizedMap_createSet(ProceedingJoinPoint call, java.util.Map syncMap) throws Throwable {
		// Mask 3 binds the map and the returned view. No monitor yet exists for that pair, so the
		// index clones the monitor bound to syncMap alone and binds the clone to {syncMap, col},
		// unless an event on the added view came after that monitor was made.
		return returned(call, (java.util.Collection col) -> Collections_SynchronizedMap.event(3, false,
				set -> Collections_SynchronizedMap_deliver(set, m -> m.Prop_1_event_createSet(syncMap, col)), syncMap, col));
	}

	/**
	 * iterator() on any collection; the col parameter makes the view the target.
	 */
	@Around("call(* java.util.Collection+.iterator()) && target(col) && common()")
	public Object Collections_SynchronizedMap_syncCreateIter(ProceedingJoinPoint call, java.util.Collection col) throws Throwable {
		// Mask 6 binds the view and its new iterator. The index extends the {syncMap, col} monitor
		// to all three objects by cloning it, and the clone is then also filed under mask 4, so
		// iter events reach it.
		return returned(call, (java.util.Iterator iter) -> Collections_SynchronizedMap.event(6, false,
				set -> Collections_SynchronizedMap_deliver(set, m -> m.Prop_1_event_syncCreateIter(col, iter)), col, iter));
	}

	/**
	 * Matches exactly the join points of syncCreateIter, so every iterator() call on a bound view
	 * delivers both events to the same monitors, one after the other.
	 */
	@Around("call(* java.util.Collection+.iterator()) && target(col) && common()")
	public Object Collections_SynchronizedMap_asyncCreateIter(ProceedingJoinPoint call, java.util.Collection col) throws Throwable {
		// Same mask and binding as syncCreateIter; only the monitor method called differs.
		return returned(call, (java.util.Iterator iter) -> Collections_SynchronizedMap.event(6, false,
				set -> Collections_SynchronizedMap_deliver(set, m -> m.Prop_1_event_asyncCreateIter(col, iter)), col, iter));
	}

	/**
	 * A use of any iterator, but creates is false, so only iterators bound through a view of a
	 * synchronized map reach a monitor.
	 */
	@Before("Binding_iteratorUse(iter) && common()")
	public void Collections_SynchronizedMap_accessIter(java.util.Iterator iter) {
		// Mask 4 binds the iterator as parameter 2 and reaches every monitor extended to it.
		Collections_SynchronizedMap.event(4, false, set -> Collections_SynchronizedMap_deliver(set, m -> m.Prop_1_event_accessIter(iter)), iter);
	}

	// List_UnsafeListIterator: l, i

	static final MonitorIndex<List_UnsafeListIteratorMonitor, List_UnsafeListIteratorMonitor_Set> List_UnsafeListIterator =
			new MonitorIndex<>(2, List_UnsafeListIteratorMonitor_Set::new, (tau, binding) -> new List_UnsafeListIteratorMonitor(), 3, 1, 2);

	/**
	 * When either bound object is garbage-collected, the index's dropCollected terminates the
	 * monitor with that object's slot: 0 for the list, 1 for the iterator, the numbering the
	 * monitor's terminateInternal expects.
	 */
	@Around("call(* java.util.List+.listIterator(..)) && target(l) && common()")
	public Object List_UnsafeListIterator_create(ProceedingJoinPoint call, java.util.List l) throws Throwable {
		// create is event 0 in the monitor's tables and moves state 0 to 1. Mask 3 binds list and
		// iterator and makes the monitor; masks 1 and 2 file it under {l} and {i} as well.
		return returned(call, (java.util.ListIterator i) -> List_UnsafeListIterator.event(3, true, set -> set.event_create(l, i), l, i));
	}

	/**
	 * Binding_collectionChange binds its target as a Collection; the extra target(java.util.List)
	 * keeps other collections out, so the cast in the body always holds.
	 */
	@Before("Binding_collectionChange(l) && target(java.util.List) && common()")
	public void List_UnsafeListIterator_modify(java.util.Collection l) {
		// modify is event 1: state 1 moves to 3, so a change after the iterator exists arms the
		// match. The set keyed by the list reaches every list iterator made from it.
		List_UnsafeListIterator.event(1, false, set -> set.event_modify((java.util.List) l), l);
	}

	/**
	 * Every ListIterator method that reads or moves, together with remove(), set(..) and add(..)
	 * called through the iterator.
	 */
	@Before("(call(* java.util.ListIterator+.has*()) || call(* java.util.ListIterator+.next*()) || call(* java.util.ListIterator+.previous*())"
			+ " || call(* java.util.ListIterator+.remove()) || call(* java.util.ListIterator+.set(..)) || call(* java.util.ListIterator+.add(..)))"
			+ " && target(i) && common()")
	public void List_UnsafeListIterator_useiter(java.util.ListIterator i) {
		// useiter is event 2: state 1 stays at 1, while state 3 moves to 2, which sets the
		// monitor's match flag; from the sink state 4 nothing changes.
		List_UnsafeListIterator.event(2, false, set -> set.event_useiter(i), i);
	}

	// List_UnsynchronizedSubList: b, s

	static final MonitorIndex<List_UnsynchronizedSubListMonitor, List_UnsynchronizedSubListMonitor_Set> List_UnsynchronizedSubList =
			new MonitorIndex<>(2, List_UnsynchronizedSubListMonitor_Set::new, (tau, binding) -> new List_UnsynchronizedSubListMonitor(), 3, 1, 2);

	/**
	 * Around advice, since the sublist exists only once subList returns.
	 */
	@Around("call(* java.util.List+.subList(..)) && target(b) && common()")
	public Object List_UnsynchronizedSubList_createsublist(ProceedingJoinPoint call, java.util.List b) throws Throwable {
		// b, the list subList was called on, is parameter 0 and s, the returned sublist, parameter
		// 1; only this event creates.
		return returned(call, (java.util.List s) -> List_UnsynchronizedSubList.event(3, true, set -> set.event_createsublist(b, s), b, s));
	}

	/**
	 * The List target test makes the cast in the body safe, as in the list-iterator check.
	 */
	@Before("Binding_collectionChange(b) && target(java.util.List) && common()")
	public void List_UnsynchronizedSubList_modifybackinglist(java.util.Collection b) {
		// Mask 1 reaches every sublist monitor of b, one for each subList call on it.
		List_UnsynchronizedSubList.event(1, false, set -> set.event_modifybackinglist((java.util.List) b), b);
	}

	/**
	 * Any List method called on s counts as a use, including ones that change it. A call on a list
	 * that is no sublist reaches no set, since the index has no monitor with that list as
	 * parameter 1.
	 */
	@Before("call(* java.util.List+.*(..)) && target(s) && common()")
	public void List_UnsynchronizedSubList_usesublist(java.util.List s) {
		// subList itself called on b also matches here with b as s, and reaches monitors only if b
		// is itself some list's sublist.
		List_UnsynchronizedSubList.event(2, false, set -> set.event_usesublist(s), s);
	}

	// NavigableMap_Modification: m1, m2, c, i

	static final MonitorIndex<NavigableMap_ModificationMonitor, NavigableMap_ModificationMonitor_Set> NavigableMap_Modification =
			new MonitorIndex<>(4, NavigableMap_ModificationMonitor_Set::new, (tau, binding) -> new NavigableMap_ModificationMonitor(tau, binding[0], binding[1]),
					3, 5, 6, 12, 1, 2, 4, 8);

	/**
	 * The calls that return a view map of m1: its descending map or a head, tail or sub map.
	 */
	@Pointcut("(call(* java.util.NavigableMap+.descendingMap()) || call(* java.util.NavigableMap+.headMap(..)) || call(* java.util.NavigableMap+.tailMap(..))"
			+ " || call(* java.util.NavigableMap+.subMap(..))) && target(m1)")
	void Binding_navigableMapView(java.util.NavigableMap m1) {
	}

	/**
	 * The calls that return the key set, value collection or entry set of a navigable map; each
	 * advice picks the binding name, so one pointcut serves both the m1 and the m2 role.
	 */
	@Pointcut("(call(* java.util.NavigableMap+.keySet()) || call(* java.util.NavigableMap+.navigableKeySet()) || call(* java.util.NavigableMap+.descendingKeySet())"
			+ " || call(* java.util.NavigableMap+.values()) || call(* java.util.NavigableMap+.entrySet())) && target(m)")
	void Binding_navigableMapCollection(java.util.NavigableMap m) {
	}

	/**
	 * The calls that change a navigable map's entries: put*, remove*, poll* and clear().
	 */
	@Pointcut("(call(* java.util.NavigableMap+.put*(..)) || call(* java.util.NavigableMap+.remove*(..)) || call(* java.util.NavigableMap+.poll*(..))"
			+ " || call(* java.util.NavigableMap+.clear())) && target(m)")
	void Binding_navigableMapChange(java.util.NavigableMap m) {
	}

	/**
	 * The returned view map is bound as m2 once the call has returned.
	 */
	@Around("Binding_navigableMapView(m1) && common()")
	public Object NavigableMap_Modification_create(ProceedingJoinPoint call, java.util.NavigableMap m1) throws Throwable {
		// Parameters are m1 (bit 0), m2 (bit 1), c (bit 2) and i (bit 3). create binds the first
		// two with mask 3 and is the only event that creates; the factory passes the monitor its
		// creation time and both map references.
		return returned(call, (java.util.NavigableMap m2) -> NavigableMap_Modification.event(3, true, set -> set.event_create(m1, m2), m1, m2));
	}

	/**
	 * getset1 and getset2 match the same calls. Mask 5 binds the map as m1 and mask 6 as m2, so a
	 * collection taken from the source map and one taken from the view each reach only the
	 * monitors where the map plays that role.
	 */
	@Around("Binding_navigableMapCollection(m1) && common()")
	public Object NavigableMap_Modification_getset1(ProceedingJoinPoint call, java.util.NavigableMap m1) throws Throwable {
		// The index clones each {m1, m2} monitor whose m1 is this map into a {m1, m2, c} monitor,
		// skipping one when an event on the added collection came after it was made.
		return returned(call, (java.util.Collection c) -> NavigableMap_Modification.event(5, false, set -> set.event_getset1(m1, c), m1, c));
	}

	/**
	 * The view-side twin of getset1; the returned collection is bound as c.
	 */
	@Around("Binding_navigableMapCollection(m2) && common()")
	public Object NavigableMap_Modification_getset2(ProceedingJoinPoint call, java.util.NavigableMap m2) throws Throwable {
		return returned(call, (java.util.Collection c) -> NavigableMap_Modification.event(6, false, set -> set.event_getset2(m2, c), m2, c));
	}

	/**
	 * iterator() on any collection; collections that neither getset event bound have no monitor to
	 * extend.
	 */
	@Around("call(* java.util.Collection+.iterator()) && target(c) && common()")
	public Object NavigableMap_Modification_getiter(ProceedingJoinPoint call, java.util.Collection c) throws Throwable {
		// Mask 12 binds the collection and its iterator, extending the {m1, m2, c} monitors to all
		// four objects.
		return returned(call, (java.util.Iterator i) -> NavigableMap_Modification.event(12, false, set -> set.event_getiter(c, i), c, i));
	}

	/**
	 * modify1 and modify2 match the same changes: mask 1 reaches the monitors where the map is m1,
	 * mask 2 those where it is m2, so one put on a map that is both a source and a view feeds both
	 * roles.
	 */
	@Before("Binding_navigableMapChange(m1) && common()")
	public void NavigableMap_Modification_modify1(java.util.NavigableMap m1) {
		NavigableMap_Modification.event(1, false, set -> set.event_modify1(m1), m1);
	}

	/**
	 * creates is false here as in every event but create.
	 */
	@Before("Binding_navigableMapChange(m2) && common()")
	public void NavigableMap_Modification_modify2(java.util.NavigableMap m2) {
		NavigableMap_Modification.event(2, false, set -> set.event_modify2(m2), m2);
	}

	@Before("Binding_collectionChange(c) && common()")
	public void NavigableMap_Modification_modify3(java.util.Collection c) {
		// Mask 4: a change made through the key set, values or entry set bound as c.
		NavigableMap_Modification.event(4, false, set -> set.event_modify3(c), c);
	}

	@Before("Binding_iteratorUse(i) && common()")
	public void NavigableMap_Modification_useiter(java.util.Iterator i) {
		// Mask 8: a use of an iterator that some monitor was extended to.
		NavigableMap_Modification.event(8, false, set -> set.event_useiter(i), i);
	}

	// NavigableSet_Modification: s1, s2, i

	static final MonitorIndex<NavigableSet_ModificationMonitor, NavigableSet_ModificationMonitor_Set> NavigableSet_Modification =
			new MonitorIndex<>(3, NavigableSet_ModificationMonitor_Set::new, (tau, binding) -> new NavigableSet_ModificationMonitor(tau, binding[0], binding[1]),
					3, 5, 6, 1, 2, 4);

	/**
	 * The calls that return an iterator of a navigable set, in either direction.
	 */
	@Pointcut("(call(* java.util.NavigableSet+.iterator()) || call(* java.util.NavigableSet+.descendingIterator())) && target(s)")
	void Binding_navigableSetIterator(java.util.NavigableSet s) {
	}

	/**
	 * The calls that change a navigable set's elements.
	 */
	@Pointcut("(call(* java.util.NavigableSet+.add*(..)) || call(* java.util.NavigableSet+.remove*(..)) || call(* java.util.NavigableSet+.retain*(..))"
			+ " || call(* java.util.NavigableSet+.poll*()) || call(* java.util.NavigableSet+.clear())) && target(s)")
	void Binding_navigableSetChange(java.util.NavigableSet s) {
	}

	@Around("(call(* java.util.NavigableSet+.descendingSet()) || call(* java.util.NavigableSet+.headSet(..))"
			+ " || call(* java.util.NavigableSet+.subSet(..)) || call(* java.util.NavigableSet+.tailSet(..))) && target(s1) && common()")
	public Object NavigableSet_Modification_create(ProceedingJoinPoint call, java.util.NavigableSet s1) throws Throwable {
		// s1 is bit 0, the view returned by descendingSet, headSet, subSet or tailSet is s2 at bit
		// 1, and i is bit 2. The masks 3, 5, 6, 1, 2 and 4 give a set for every pair and every
		// single object; only create makes monitors.
		return returned(call, (java.util.NavigableSet s2) -> NavigableSet_Modification.event(3, true, set -> set.event_create(s1, s2), s1, s2));
	}

	@Around("Binding_navigableSetIterator(s1) && common()")
	public Object NavigableSet_Modification_getiter1(ProceedingJoinPoint call, java.util.NavigableSet s1) throws Throwable {
		// getiter1 and getiter2 match the same calls. Mask 5 gives the set the s1 role and mask 6
		// the s2 role, and the index extends the matching {s1, s2} monitors with the returned
		// iterator.
		return returned(call, (java.util.Iterator i) -> NavigableSet_Modification.event(5, false, set -> set.event_getiter1(s1, i), s1, i));
	}

	@Around("Binding_navigableSetIterator(s2) && common()")
	public Object NavigableSet_Modification_getiter2(ProceedingJoinPoint call, java.util.NavigableSet s2) throws Throwable {
		// The view-side twin of getiter1.
		return returned(call, (java.util.Iterator i) -> NavigableSet_Modification.event(6, false, set -> set.event_getiter2(s2, i), s2, i));
	}

	@Before("Binding_navigableSetChange(s1) && common()")
	public void NavigableSet_Modification_modify1(java.util.NavigableSet s1) {
		// modify1 and modify2 share their join points and differ only in role: mask 1 for the
		// source set, mask 2 for the view.
		NavigableSet_Modification.event(1, false, set -> set.event_modify1(s1), s1);
	}

	@Before("Binding_navigableSetChange(s2) && common()")
	public void NavigableSet_Modification_modify2(java.util.NavigableSet s2) {
		// A change of a set bound as s2 reaches only monitors where it is the view.
		NavigableSet_Modification.event(2, false, set -> set.event_modify2(s2), s2);
	}

	@Before("Binding_iteratorUse(i) && common()")
	public void NavigableSet_Modification_useiter(java.util.Iterator i) {
		// Mask 4 binds the iterator as parameter 2; Binding_iteratorUse matches any iterator, but
		// only those a monitor was extended to reach a set.
		NavigableSet_Modification.event(4, false, set -> set.event_useiter(i), i);
	}

	// ServiceLoaderIterator_Remove: i

	static final MonitorIndex<ServiceLoaderIterator_RemoveMonitor, ServiceLoaderIterator_RemoveMonitor_Set> ServiceLoaderIterator_Remove =
			new MonitorIndex<>(1, ServiceLoaderIterator_RemoveMonitor_Set::new, (tau, binding) -> new ServiceLoaderIterator_RemoveMonitor(), 1);

	@Around("call(* java.util.ServiceLoader.iterator()) && target(s) && common()")
	public Object ServiceLoaderIterator_Remove_create(ProceedingJoinPoint call, java.util.ServiceLoader s) throws Throwable {
		// The event binds only the iterator, with mask 1, though event_create also receives the
		// ServiceLoader s; the monitor is keyed by i alone.
		return returned(call, (java.util.Iterator i) -> ServiceLoaderIterator_Remove.event(1, true, set -> set.event_create(s, i), i));
	}

	@Before("call(* java.util.Iterator+.remove()) && target(i) && common()")
	public void ServiceLoaderIterator_Remove_remove(java.util.Iterator i) {
		// remove() on any iterator is an event, but creates is false, so only iterators that came
		// from ServiceLoader.iterator() reach a monitor.
		ServiceLoaderIterator_Remove.event(1, false, set -> set.event_remove(i), i);
	}

	// Socket_CloseInput, Socket_CloseOutput, SocketImpl_CloseOutput: sock, stream

	@Pointcut("(call(* java.io.InputStream+.read*(..)) || call(* java.io.InputStream+.skip*(..)) || call(* java.io.InputStream+.available())) && target(input)")
	void Binding_inputUse(java.io.InputStream input) {
	}

	/**
	 * Writes and flushes of any output stream, the use event of the two output checks below.
	 */
	@Pointcut("(call(* java.io.OutputStream+.write*(..)) || call(* java.io.OutputStream+.flush())) && target(output)")
	void Binding_outputUse(java.io.OutputStream output) {
	}

	/**
	 * sock is parameter 0 and the returned stream parameter 1; masks 3, 1 and 2 file each monitor
	 * under the pair and under each object alone.
	 */
	static final MonitorIndex<Socket_CloseInputMonitor, Socket_CloseInputMonitor_Set> Socket_CloseInput =
			new MonitorIndex<>(2, Socket_CloseInputMonitor_Set::new, (tau, binding) -> new Socket_CloseInputMonitor(), 3, 1, 2);

	@Around("call(* java.net.Socket+.getInputStream()) && target(sock) && common()")
	public Object Socket_CloseInput_getinput(ProceedingJoinPoint call, java.net.Socket sock) throws Throwable {
		// Only getInputStream creates, pairing each returned stream with its socket.
		return returned(call, (java.io.InputStream input) -> Socket_CloseInput.event(3, true, set -> set.event_getinput(sock, input), sock, input));
	}

	@Before("call(* java.net.Socket+.close()) && target(sock) && common()")
	public void Socket_CloseInput_close(java.net.Socket sock) {
		// Mask 1 reaches every monitor of this socket, one for each stream it handed out.
		Socket_CloseInput.event(1, false, set -> set.event_close(sock), sock);
	}

	@Before("Binding_inputUse(input) && common()")
	public void Socket_CloseInput_use(java.io.InputStream input) {
		// Binding_inputUse covers reads, skips and available() on any input stream; only streams
		// that came from a socket have a monitor to reach.
		Socket_CloseInput.event(2, false, set -> set.event_use(input), input);
	}

	/**
	 * The output counterpart, with the same masks: getOutputStream creates, writes and flushes are
	 * uses.
	 */
	static final MonitorIndex<Socket_CloseOutputMonitor, Socket_CloseOutputMonitor_Set> Socket_CloseOutput =
			new MonitorIndex<>(2, Socket_CloseOutputMonitor_Set::new, (tau, binding) -> new Socket_CloseOutputMonitor(), 3, 1, 2);

	@Around("call(* java.net.Socket+.getOutputStream()) && target(sock) && common()")
	public Object Socket_CloseOutput_getoutput(ProceedingJoinPoint call, java.net.Socket sock) throws Throwable {
		// Each returned output stream is paired with its socket.
		return returned(call, (java.io.OutputStream output) -> Socket_CloseOutput.event(3, true, set -> set.event_getoutput(sock, output), sock, output));
	}

	@Before("call(* java.net.Socket+.close()) && target(sock) && common()")
	public void Socket_CloseOutput_close(java.net.Socket sock) {
		// A Socket.close() feeds this check as well as Socket_CloseInput and the socket-state
		// checks further down, each through its own index.
		Socket_CloseOutput.event(1, false, set -> set.event_close(sock), sock);
	}

	@Before("Binding_outputUse(output) && common()")
	public void Socket_CloseOutput_use(java.io.OutputStream output) {
		// The same stream use also feeds SocketImpl_CloseOutput; each index reaches only the
		// monitors it made.
		Socket_CloseOutput.event(2, false, set -> set.event_use(output), output);
	}

	/**
	 * The same rule for SocketImpl, with its own index.
	 */
	static final MonitorIndex<SocketImpl_CloseOutputMonitor, SocketImpl_CloseOutputMonitor_Set> SocketImpl_CloseOutput =
			new MonitorIndex<>(2, SocketImpl_CloseOutputMonitor_Set::new, (tau, binding) -> new SocketImpl_CloseOutputMonitor(), 3, 1, 2);

	@Around("call(* java.net.SocketImpl+.getOutputStream()) && target(sock) && common()")
	public Object SocketImpl_CloseOutput_getoutput(ProceedingJoinPoint call, java.net.SocketImpl sock) throws Throwable {
		// Only getOutputStream on a SocketImpl creates here.
		return returned(call, (java.io.OutputStream output) -> SocketImpl_CloseOutput.event(3, true, set -> set.event_getoutput(sock, output), sock, output));
	}

	@Before("call(* java.net.SocketImpl+.close()) && target(sock) && common()")
	public void SocketImpl_CloseOutput_close(java.net.SocketImpl sock) {
		// Mask 1 reaches the monitors of every stream this SocketImpl handed out.
		SocketImpl_CloseOutput.event(1, false, set -> set.event_close(sock), sock);
	}

	@Before("Binding_outputUse(output) && common()")
	public void SocketImpl_CloseOutput_use(java.io.OutputStream output) {
		// Streams from a Socket rather than a SocketImpl have no monitor in this index.
		SocketImpl_CloseOutput.event(2, false, set -> set.event_use(output), output);
	}

	// Socket_SetTimeoutBeforeBlockingInput: sock, input

	static final MonitorIndex<Socket_SetTimeoutBeforeBlockingInputMonitor, MonitorIndex.Plain<Socket_SetTimeoutBeforeBlockingInputMonitor>> Socket_SetTimeoutBeforeBlockingInput =
			new MonitorIndex<>(2, MonitorIndex.Plain::new, (tau, binding) -> new Socket_SetTimeoutBeforeBlockingInputMonitor(), 3, 2, 1);

	/**
	 * Delivers one event to each live monitor of the plain set and runs the fail handler for any
	 * monitor that event left in the fail category.
	 */
	static void Socket_SetTimeoutBeforeBlockingInput_deliver(MonitorIndex.Plain<Socket_SetTimeoutBeforeBlockingInputMonitor> set,
			java.util.function.Consumer<Socket_SetTimeoutBeforeBlockingInputMonitor> event) {
		// MonitorIndex.each compacts terminated monitors out of the set as it delivers.
		MonitorIndex.each(set, m -> {
			event.accept(m);
			// The flag is checked per monitor right after its event.
			if (m.Socket_SetTimeoutBeforeBlockingInputMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		});
	}

	@Around("call(* java.net.Socket+.getInputStream()) && target(sock) && common()")
	public Object Socket_SetTimeoutBeforeBlockingInput_getinput(ProceedingJoinPoint call, java.net.Socket sock) throws Throwable {
		// Masks: 3 binds sock and input, 2 the stream alone, 1 the socket alone. Only getinput
		// creates, so reads on streams that no socket handed out reach nothing.
		return returned(call, (java.io.InputStream input) -> Socket_SetTimeoutBeforeBlockingInput.event(3, true,
					set -> Socket_SetTimeoutBeforeBlockingInput_deliver(set, m -> m.Prop_1_event_getinput(sock, input)), sock, input));
	}

	/**
	 * enter is taken before each read(..) and leave, in the around advice below, after it returns
	 * or throws; together they bracket the blocking call.
	 */
	@Before("call(* java.io.InputStream+.read(..)) && target(input) && common()")
	public void Socket_SetTimeoutBeforeBlockingInput_enter(java.io.InputStream input) {
		// Mask 2 binds the stream as parameter 1.
		Socket_SetTimeoutBeforeBlockingInput.event(2, false, set -> Socket_SetTimeoutBeforeBlockingInput_deliver(set, m -> m.Prop_1_event_enter(input)), input);
	}

	@Around("call(* java.io.InputStream+.read(..)) && target(input) && common()")
	public Object Socket_SetTimeoutBeforeBlockingInput_leave(ProceedingJoinPoint call, java.io.InputStream input) throws Throwable {
		// Taken in finally, so a read that throws still ends its bracket.
		return finished(call, () -> Socket_SetTimeoutBeforeBlockingInput.event(2, false,
				set -> Socket_SetTimeoutBeforeBlockingInput_deliver(set, m -> m.Prop_1_event_leave(input)), input));
	}

	@Before("call(* java.net.Socket+.setSoTimeout(int)) && target(sock) && args(timeout) && common()")
	public void Socket_SetTimeoutBeforeBlockingInput_set(java.net.Socket sock, int timeout) {
		// The timeout value goes to the monitor but only the socket is bound; mask 1 reaches the
		// monitors of every input stream this socket gave out.
		Socket_SetTimeoutBeforeBlockingInput.event(1, false,
				set -> Socket_SetTimeoutBeforeBlockingInput_deliver(set, m -> m.Prop_1_event_set(sock, timeout)), sock);
	}

	// ==== end of checks that bind several objects ====


	// ==== java.io checks ====

	static void endProgIo() {
		// Mask 0 binds no object, so dispatch looks up the all-null binding. The index files every
		// monitor under that binding's set, because each of these indices lists 0 among its masks;
		// creates is false, so a check that never made a monitor gets nothing.
		Console_FillZeroPassword.event(0, false, set -> set.event_endProg());
		File_DeleteTempFile.event(0, false, set -> set.event_endProg());
		// Among the one-parameter java.io indices, only these five list mask 0, which is why only
		// they appear here.
		ObjectInput_Close.event(0, false, set -> set.event_endProg());
		ObjectOutput_Close.event(0, false, set -> set.event_endProg());
		ObjectStreamClass_Initialize.event(0, false, set -> set.event_endProg());
	}

	// Closeable_MeaninglessClose: close() on the classes whose close() the API documents as having no effect

	static final MonitorIndex<Closeable_MeaninglessCloseRawMonitor, MonitorIndex.Plain<Closeable_MeaninglessCloseRawMonitor>> Closeable_MeaninglessClose =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Closeable_MeaninglessCloseRawMonitor(), 0);

	/**
	 * target(Type) tests the runtime object, so subclasses of these four types match as well.
	 */
	@Before("call(* java.io.Closeable+.close()) && (target(java.io.ByteArrayInputStream) || target(java.io.ByteArrayOutputStream)"
			+ " || target(java.io.StringWriter) || target(java.io.CharArrayWriter)) && common()")
	public void Closeable_MeaninglessClose_close() {
		// A zero-parameter check: the binding is empty, the first event creates the single
		// monitor, and every later one reaches it through the set keyed by the empty binding.
		Closeable_MeaninglessClose.event(0, true, set -> MonitorIndex.each(set, m -> m.event_close()));
	}

	// Console_CloseReader

	static final MonitorIndex<Console_CloseReaderMonitor, Console_CloseReaderMonitor_Set> Console_CloseReader =
			new MonitorIndex<>(1, Console_CloseReaderMonitor_Set::new, (tau, binding) -> new Console_CloseReaderMonitor(), 1);

	@Around("call(java.io.Reader java.io.Console.reader()) && common()")
	public Object Console_CloseReader_getreader(ProceedingJoinPoint call) throws Throwable {
		// The Reader that Console.reader() returns is bound and its monitor created; closing other
		// readers reaches no set.
		return returned(call, (java.io.Reader r) -> Console_CloseReader.event(1, true, set -> set.event_getreader(r), r));
	}

	@Before("call(* java.io.Reader+.close()) && target(r) && common()")
	public void Console_CloseReader_close(java.io.Reader r) {
		// creates is false, so only a console reader has a monitor.
		Console_CloseReader.event(1, false, set -> set.event_close(r), r);
	}

	// Console_CloseWriter

	static final MonitorIndex<Console_CloseWriterMonitor, Console_CloseWriterMonitor_Set> Console_CloseWriter =
			new MonitorIndex<>(1, Console_CloseWriterMonitor_Set::new, (tau, binding) -> new Console_CloseWriterMonitor(), 1);

	@Around("call(java.io.PrintWriter java.io.Console.writer()) && common()")
	public Object Console_CloseWriter_getwriter(ProceedingJoinPoint call) throws Throwable {
		// The returned PrintWriter is bound as a Writer so the Writer.close() events below find
		// it.
		return returned(call, (java.io.Writer w) -> Console_CloseWriter.event(1, true, set -> set.event_getwriter(w), w));
	}

	@Before("call(* java.io.Writer+.close()) && target(w) && common()")
	public void Console_CloseWriter_close(java.io.Writer w) {
		// Closing a writer that no Console returned reaches nothing.
		Console_CloseWriter.event(1, false, set -> set.event_close(w), w);
	}

	// Console_FillZeroPassword (endProg in endProgIo)

	static final MonitorIndex<Console_FillZeroPasswordMonitor, Console_FillZeroPasswordMonitor_Set> Console_FillZeroPassword =
			new MonitorIndex<>(1, Console_FillZeroPasswordMonitor_Set::new, (tau, binding) -> new Console_FillZeroPasswordMonitor(tau), 1, 0);

	@Around("call(char[] java.io.Console.readPassword(..)) && common()")
	public Object Console_FillZeroPassword_read(ProceedingJoinPoint call) throws Throwable {
		// readPassword returns null at end of input; dispatch then returns without an event, since
		// no bound object may be null.
		return returned(call, (char[] pwd) -> Console_FillZeroPassword.event(1, true, set -> set.event_read(pwd), pwd));
	}

	@Before("call(void java.util.Arrays.fill(char[], char)) && args(pwd, *) && common()")
	public void Console_FillZeroPassword_obliterate(char[] pwd) {
		// creates is true, so Arrays.fill on any char array starts a monitor for it, not only on
		// arrays readPassword returned. PasswordAuthentication_FillZeroPassword advises the same
		// call through its own index.
		Console_FillZeroPassword.event(1, true, set -> set.event_obliterate(pwd), pwd);
	}

	// File_DeleteTempFile (endProg in endProgIo)

	static final MonitorIndex<File_DeleteTempFileMonitor, File_DeleteTempFileMonitor_Set> File_DeleteTempFile =
			new MonitorIndex<>(1, File_DeleteTempFileMonitor_Set::new, (tau, binding) -> new File_DeleteTempFileMonitor(tau), 1, 0);

	@Around("call(java.io.File java.io.File.createTempFile(..)) && common()")
	public Object File_DeleteTempFile_create(ProceedingJoinPoint call) throws Throwable {
		// In the example program the temp file is bound here, and its deleteOnExit call then
		// reaches the same monitor as an implicit event.
		return returned(call, (java.io.File f) -> File_DeleteTempFile.event(1, true, set -> set.event_create(f), f));
	}

	@Before("call(boolean java.io.File+.delete()) && target(f) && common()")
	public void File_DeleteTempFile_explicit(java.io.File f) {
		// delete() on any File creates, so files that no createTempFile call made are followed
		// from their first delete.
		File_DeleteTempFile.event(1, true, set -> set.event_explicit(f), f);
	}

	@Before("call(void java.io.File+.deleteOnExit()) && target(f) && common()")
	public void File_DeleteTempFile_implicit(java.io.File f) {
		// deleteOnExit creates as well; the endProg event then reaches every monitor of this check
		// through the mask-0 set.
		File_DeleteTempFile.event(1, true, set -> set.event_implicit(f), f);
	}

	// File_LengthOnDirectory

	static final MonitorIndex<File_LengthOnDirectoryRawMonitor, File_LengthOnDirectoryRawMonitor_Set> File_LengthOnDirectory =
			new MonitorIndex<>(0, File_LengthOnDirectoryRawMonitor_Set::new, (tau, binding) -> new File_LengthOnDirectoryRawMonitor(), 0);

	@Before("call(long java.io.File+.length()) && target(f) && common()")
	public void File_LengthOnDirectory_bad_length(java.io.File f) {
		// Zero parameters: f is not bound, only handed to the single raw monitor, which asks
		// f.isDirectory() itself. The monitor raises the cflow counter around that call, so
		// nothing it runs there is taken as an event.
		File_LengthOnDirectory.event(0, true, set -> set.event_bad_length(f));
	}

	// InputStream_ManipulateAfterClose

	static final MonitorIndex<InputStream_ManipulateAfterCloseMonitor, MonitorIndex.Plain<InputStream_ManipulateAfterCloseMonitor>> InputStream_ManipulateAfterClose =
			new MonitorIndex<>(1, MonitorIndex.Plain::new, (tau, binding) -> new InputStream_ManipulateAfterCloseMonitor(), 1);

	@Before("(call(* java.io.InputStream+.read(..)) || call(* java.io.InputStream+.available()) || call(* java.io.InputStream+.reset())"
			+ " || call(* java.io.InputStream+.skip(long))) && target(i) && common()")
	public void InputStream_ManipulateAfterClose_manipulate(java.io.InputStream i) {
		// Only close creates, so a stream has a monitor only from its first close, and
		// manipulations before any close reach no set.
		InputStream_ManipulateAfterClose.event(1, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_manipulate(i);
			// The handler runs for each monitor whose manipulate event set the match category.
			if (m.InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), i);
	}

	@Before("call(* java.io.InputStream+.close()) && target(i) && common()")
	public void InputStream_ManipulateAfterClose_close(java.io.InputStream i) {
		// The first close makes the monitor, and the event is then delivered to it in the same
		// dispatch.
		InputStream_ManipulateAfterClose.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_close(i);
			if (m.InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), i);
	}

	// InputStream_MarkAfterClose

	static final MonitorIndex<InputStream_MarkAfterCloseMonitor, InputStream_MarkAfterCloseMonitor_Set> InputStream_MarkAfterClose =
			new MonitorIndex<>(1, InputStream_MarkAfterCloseMonitor_Set::new, (tau, binding) -> new InputStream_MarkAfterCloseMonitor(), 1);

	@Before("call(* java.io.InputStream+.mark(int)) && target(i) && common()")
	public void InputStream_MarkAfterClose_mark(java.io.InputStream i) {
		// creates is false, so mark() on a never-closed stream reaches nothing.
		InputStream_MarkAfterClose.event(1, false, set -> set.event_mark(i), i);
	}

	@Before("call(* java.io.InputStream+.close()) && target(i) && common()")
	public void InputStream_MarkAfterClose_close(java.io.InputStream i) {
		// Close creates, so each closed stream gets a monitor that a later mark() reaches.
		InputStream_MarkAfterClose.event(1, true, set -> set.event_close(i), i);
	}

	// InputStream_MarkReset: mark() or reset() on the streams that do not support them

	static final MonitorIndex<InputStream_MarkResetRawMonitor, InputStream_MarkResetRawMonitor_Set> InputStream_MarkReset =
			new MonitorIndex<>(0, InputStream_MarkResetRawMonitor_Set::new, (tau, binding) -> new InputStream_MarkResetRawMonitor(), 0);

	/**
	 * The target tests are dynamic, so a subclass of one of these five matches even if it
	 * overrides mark and reset.
	 */
	@Before("(call(* java.io.InputStream+.mark(int)) || call(* java.io.InputStream+.reset())) && (target(java.io.FileInputStream)"
			+ " || target(java.io.PushbackInputStream) || target(java.io.ObjectInputStream) || target(java.io.PipedInputStream)"
			+ " || target(java.io.SequenceInputStream)) && common()")
	public void InputStream_MarkReset_mark_or_reset() {
		// Zero parameters: the event binds nothing and goes to the single monitor.
		InputStream_MarkReset.event(0, true, set -> set.event_mark_or_reset());
	}

	// InputStream_UnmarkedReset

	static final MonitorIndex<InputStream_UnmarkedResetMonitor, MonitorIndex.Plain<InputStream_UnmarkedResetMonitor>> InputStream_UnmarkedReset =
			new MonitorIndex<>(1, MonitorIndex.Plain::new, (tau, binding) -> new InputStream_UnmarkedResetMonitor(), 1);

	/**
	 * The stream types this check follows, matched by the runtime class of the target.
	 */
	@Pointcut("target(java.io.BufferedInputStream) || target(java.io.DataInputStream) || target(java.io.LineNumberInputStream)")
	void markableInputStream() {
	}

	@Before("call(* java.io.InputStream+.mark(int)) && markableInputStream() && target(i) && common()")
	public void InputStream_UnmarkedReset_mark(java.io.InputStream i) {
		// Both mark and reset create, so whichever comes first on a stream starts its monitor; a
		// reset before any mark is then its first event.
		InputStream_UnmarkedReset.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_mark(i);
			if (m.InputStream_UnmarkedResetMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), i);
	}

	@Before("call(* java.io.InputStream+.reset()) && markableInputStream() && target(i) && common()")
	public void InputStream_UnmarkedReset_reset(java.io.InputStream i) {
		// Mask 1 binds the stream; the fail handler runs per monitor after its reset event.
		InputStream_UnmarkedReset.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_reset(i);
			if (m.InputStream_UnmarkedResetMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), i);
	}

	// ObjectInput_Close (endProg in endProgIo)

	static final MonitorIndex<ObjectInput_CloseMonitor, ObjectInput_CloseMonitor_Set> ObjectInput_Close =
			new MonitorIndex<>(1, ObjectInput_CloseMonitor_Set::new, (tau, binding) -> new ObjectInput_CloseMonitor(tau), 1, 0);

	/**
	 * call(ObjectInput+.new(..)) matches the constructors of implementing classes; the new object
	 * is bound once its constructor has returned.
	 */
	@Around("call(java.io.ObjectInput+.new(..)) && common()")
	public Object ObjectInput_Close_create(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (java.io.ObjectInput i) -> ObjectInput_Close.event(1, true, set -> set.event_create(i), i));
	}

	@Before("call(* java.io.ObjectInput+.close()) && target(i) && common()")
	public void ObjectInput_Close_close(java.io.ObjectInput i) {
		// close creates too, so a stream built where no create event was taken still gets a
		// monitor when it is closed.
		ObjectInput_Close.event(1, true, set -> set.event_close(i), i);
	}

	// ObjectOutput_Close (endProg in endProgIo)

	static final MonitorIndex<ObjectOutput_CloseMonitor, ObjectOutput_CloseMonitor_Set> ObjectOutput_Close =
			new MonitorIndex<>(1, ObjectOutput_CloseMonitor_Set::new, (tau, binding) -> new ObjectOutput_CloseMonitor(tau), 1, 0);

	@Around("call(java.io.ObjectOutput+.new(..)) && common()")
	public Object ObjectOutput_Close_create(ProceedingJoinPoint call) throws Throwable {
		// The new ObjectOutput is bound after its constructor returns.
		return returned(call, (java.io.ObjectOutput o) -> ObjectOutput_Close.event(1, true, set -> set.event_create(o), o));
	}

	@Before("call(* java.io.ObjectOutput+.close()) && target(o) && common()")
	public void ObjectOutput_Close_close(java.io.ObjectOutput o) {
		// As on the input side, close creates.
		ObjectOutput_Close.event(1, true, set -> set.event_close(o), o);
	}

	// ObjectStreamClass_Initialize (endProg in endProgIo): the constructor and the init methods are
	// package-private, so only java.io itself, which is never woven, makes these calls.

	static final MonitorIndex<ObjectStreamClass_InitializeMonitor, ObjectStreamClass_InitializeMonitor_Set> ObjectStreamClass_Initialize =
			new MonitorIndex<>(1, ObjectStreamClass_InitializeMonitor_Set::new, (tau, binding) -> new ObjectStreamClass_InitializeMonitor(tau), 1, 0);

	@Around("call(java.io.ObjectStreamClass+.new(..)) && common()")
	public Object ObjectStreamClass_Initialize_create(ProceedingJoinPoint call) throws Throwable {
		// The new descriptor is bound after its constructor returns.
		return returned(call, (java.io.ObjectStreamClass c) -> ObjectStreamClass_Initialize.event(1, true, set -> set.event_create(c), c));
	}

	@Before("(call(* java.io.ObjectStreamClass+.initProxy(..)) || call(* java.io.ObjectStreamClass+.initNonProxy(..))"
			+ " || call(* java.io.ObjectStreamClass+.readNonProxy(..))) && target(c) && common()")
	public void ObjectStreamClass_Initialize_init(java.io.ObjectStreamClass c) {
		// Any of the three init calls creates, binding the descriptor.
		ObjectStreamClass_Initialize.event(1, true, set -> set.event_init(c), c);
	}

	// OutputStream_ManipulateAfterClose

	static final MonitorIndex<OutputStream_ManipulateAfterCloseMonitor, MonitorIndex.Plain<OutputStream_ManipulateAfterCloseMonitor>> OutputStream_ManipulateAfterClose =
			new MonitorIndex<>(1, MonitorIndex.Plain::new, (tau, binding) -> new OutputStream_ManipulateAfterCloseMonitor(), 1);

	@Before("(call(* java.io.OutputStream+.write(..)) || call(* java.io.OutputStream+.flush())) && target(o) && common()")
	public void OutputStream_ManipulateAfterClose_manipulate(java.io.OutputStream o) {
		// Only close creates here, so writes before any close reach no monitor.
		OutputStream_ManipulateAfterClose.event(1, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_manipulate(o);
			if (m.OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), o);
	}

	@Before("call(* java.io.OutputStream+.close()) && target(o) && common()")
	public void OutputStream_ManipulateAfterClose_close(java.io.OutputStream o) {
		// The first close makes the monitor, and the close event then reaches it.
		OutputStream_ManipulateAfterClose.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_close(o);
			if (m.OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), o);
	}

	// The pipe calls: create_oi is new PipedInputStream(o), create_io is new PipedOutputStream(i),
	// connect1 is i.connect(o), connect2 is o.connect(i).

	@Pointcut("call(java.io.PipedInputStream+.new()) || call(java.io.PipedInputStream+.new(int))")
	void pipeInNew() {
	}

	/**
	 * A PipedInputStream built around an existing output stream, the create_oi call; the trailing
	 * .. admits the buffer-size form.
	 */
	@Pointcut("call(java.io.PipedInputStream+.new(java.io.PipedOutputStream, ..))")
	void pipeInNewOi() {
	}

	/**
	 * A PipedOutputStream built unconnected.
	 */
	@Pointcut("call(java.io.PipedOutputStream+.new())")
	void pipeOutNew() {
	}

	/**
	 * A PipedOutputStream built around an input stream, the create_io call.
	 */
	@Pointcut("call(java.io.PipedOutputStream+.new(java.io.PipedInputStream))")
	void pipeOutNewIo() {
	}

	/**
	 * i.connect(o), with the input stream as target.
	 */
	@Pointcut("call(void java.io.PipedInputStream+.connect(java.io.PipedOutputStream))")
	void pipeConnect1() {
	}

	/**
	 * o.connect(i), with the output stream as target.
	 */
	@Pointcut("call(void java.io.PipedOutputStream+.connect(java.io.PipedInputStream))")
	void pipeConnect2() {
	}

	// PipedInputStream_UnconnectedRead

	static final MonitorIndex<PipedInputStream_UnconnectedReadMonitor, PipedInputStream_UnconnectedReadMonitor_Set> PipedInputStream_UnconnectedRead =
			new MonitorIndex<>(1, PipedInputStream_UnconnectedReadMonitor_Set::new, (tau, binding) -> new PipedInputStream_UnconnectedReadMonitor(), 1);

	@Around("pipeInNew() && common()")
	public Object PipedInputStream_UnconnectedRead_create(ProceedingJoinPoint call) throws Throwable {
		// All six input-side events bind the same single object, the PipedInputStream, and all
		// create, so whichever comes first starts its monitor.
		return returned(call, (java.io.PipedInputStream i) -> PipedInputStream_UnconnectedRead.event(1, true, set -> set.event_create(i), i));
	}

	@Around("pipeInNewOi() && common()")
	public Object PipedInputStream_UnconnectedRead_create_oi(ProceedingJoinPoint call) throws Throwable {
		// The stream is bound after the constructor returns, by which time it is connected to the
		// output stream it was given.
		return returned(call, (java.io.PipedInputStream i) -> PipedInputStream_UnconnectedRead.event(1, true, set -> set.event_create_oi(i), i));
	}

	@Before("pipeOutNewIo() && args(i) && common()")
	public void PipedInputStream_UnconnectedRead_create_io(java.io.PipedInputStream i) {
		// Before advice on new PipedOutputStream(i): the input stream already exists as the
		// argument, so nothing needs to proceed first.
		PipedInputStream_UnconnectedRead.event(1, true, set -> set.event_create_io(i), i);
	}

	@Before("pipeConnect1() && target(i) && common()")
	public void PipedInputStream_UnconnectedRead_connect1(java.io.PipedInputStream i) {
		// i is the target of connect.
		PipedInputStream_UnconnectedRead.event(1, true, set -> set.event_connect1(i), i);
	}

	@Before("pipeConnect2() && args(i) && common()")
	public void PipedInputStream_UnconnectedRead_connect2(java.io.PipedInputStream i) {
		// i is the argument of o.connect(i).
		PipedInputStream_UnconnectedRead.event(1, true, set -> set.event_connect2(i), i);
	}

	/**
	 * The pointcut names InputStream+.read, but the parameter type PipedInputStream makes
	 * target(i) match only when the runtime target is a PipedInputStream.
	 */
	@Before("call(int java.io.InputStream+.read(..)) && target(i) && common()")
	public void PipedInputStream_UnconnectedRead_read(java.io.PipedInputStream i) {
		PipedInputStream_UnconnectedRead.event(1, true, set -> set.event_read(i), i);
	}

	// PipedOutputStream_UnconnectedWrite

	static final MonitorIndex<PipedOutputStream_UnconnectedWriteMonitor, PipedOutputStream_UnconnectedWriteMonitor_Set> PipedOutputStream_UnconnectedWrite =
			new MonitorIndex<>(1, PipedOutputStream_UnconnectedWriteMonitor_Set::new, (tau, binding) -> new PipedOutputStream_UnconnectedWriteMonitor(), 1);

	@Around("pipeOutNew() && common()")
	public Object PipedOutputStream_UnconnectedWrite_create(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (java.io.PipedOutputStream o) -> PipedOutputStream_UnconnectedWrite.event(1, true, set -> set.event_create(o), o));
	}

	@Around("pipeOutNewIo() && common()")
	public Object PipedOutputStream_UnconnectedWrite_create_io(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (java.io.PipedOutputStream o) -> PipedOutputStream_UnconnectedWrite.event(1, true, set -> set.event_create_io(o), o));
	}

	@Before("pipeInNewOi() && args(o, ..) && common()")
	public void PipedOutputStream_UnconnectedWrite_create_oi(java.io.PipedOutputStream o) {
		// args(o, ..) binds the PipedOutputStream handed to new PipedInputStream(o, ..), the
		// output side's create_oi.
		PipedOutputStream_UnconnectedWrite.event(1, true, set -> set.event_create_oi(o), o);
	}

	@Before("pipeConnect1() && args(o) && common()")
	public void PipedOutputStream_UnconnectedWrite_connect1(java.io.PipedOutputStream o) {
		// o is the argument of i.connect(o).
		PipedOutputStream_UnconnectedWrite.event(1, true, set -> set.event_connect1(o), o);
	}

	@Before("pipeConnect2() && target(o) && common()")
	public void PipedOutputStream_UnconnectedWrite_connect2(java.io.PipedOutputStream o) {
		// o is the target of o.connect(i).
		PipedOutputStream_UnconnectedWrite.event(1, true, set -> set.event_connect2(o), o);
	}

	/**
	 * As on the input side, the PipedOutputStream parameter restricts the target to piped output
	 * streams.
	 */
	@Before("call(void java.io.OutputStream+.write(..)) && target(o) && common()")
	public void PipedOutputStream_UnconnectedWrite_write(java.io.PipedOutputStream o) {
		PipedOutputStream_UnconnectedWrite.event(1, true, set -> set.event_write(o), o);
	}

	// InputStream_ReadAheadLimit: a reset is bad or good as the monitor's own guards tell; bad is
	// declared first.

	static final MonitorIndex<InputStream_ReadAheadLimitMonitor, InputStream_ReadAheadLimitMonitor_Set> InputStream_ReadAheadLimit =
			new MonitorIndex<>(1, InputStream_ReadAheadLimitMonitor_Set::new, (tau, binding) -> new InputStream_ReadAheadLimitMonitor(), 1);

	@Before("call(* java.io.InputStream+.mark(int)) && target(i) && args(l) && common()")
	public void InputStream_ReadAheadLimit_mark(java.io.InputStream i, int l) {
		// args(l) binds the read-ahead limit; only the stream is bound, and the limit travels with
		// the event.
		InputStream_ReadAheadLimit.event(1, true, set -> set.event_mark(i, l), i);
	}

	@Around("call(int java.io.InputStream+.read()) && target(i) && common()")
	public Object InputStream_ReadAheadLimit_read1(ProceedingJoinPoint call, java.io.InputStream i) throws Throwable {
		// read() yields the byte read or -1 at end of stream, boxed as Integer n for the monitor.
		return returned(call, (Integer n) -> InputStream_ReadAheadLimit.event(1, true, set -> set.event_read1(i, n), i));
	}

	@Around("call(int java.io.InputStream+.read(byte[], ..)) && target(i) && common()")
	public Object InputStream_ReadAheadLimit_readn(ProceedingJoinPoint call, java.io.InputStream i) throws Throwable {
		// n is the count of bytes read into the array, or -1 at end of stream.
		return returned(call, (Integer n) -> InputStream_ReadAheadLimit.event(1, true, set -> set.event_readn(i, n), i));
	}

	/**
	 * Two before advice on one reset() make one call two events; both go through the same index,
	 * so the second sees whatever monitor state the first left.
	 */
	@Before("call(* java.io.InputStream+.reset()) && target(i) && common()")
	public void InputStream_ReadAheadLimit_badreset(java.io.InputStream i) {
		InputStream_ReadAheadLimit.event(1, true, set -> set.event_badreset(i), i);
	}

	@Before("call(* java.io.InputStream+.reset()) && target(i) && common()")
	public void InputStream_ReadAheadLimit_goodreset(java.io.InputStream i) {
		InputStream_ReadAheadLimit.event(1, true, set -> set.event_goodreset(i), i);
	}

	// PushbackInputStream_UnreadAheadLimit: for each unread, unsafeunread is declared before
	// safeunread, so that it judges the room before safeunread takes it

	static final MonitorIndex<PushbackInputStream_UnreadAheadLimitMonitor, PushbackInputStream_UnreadAheadLimitMonitor_Set> PushbackInputStream_UnreadAheadLimit =
			new MonitorIndex<>(1, PushbackInputStream_UnreadAheadLimitMonitor_Set::new, (tau, binding) -> new PushbackInputStream_UnreadAheadLimitMonitor(), 1);

	@Around("call(java.io.PushbackInputStream+.new(java.io.InputStream)) && common()")
	public Object PushbackInputStream_UnreadAheadLimit_create(ProceedingJoinPoint call) throws Throwable {
		// The one-argument constructor; event_create(p) is the overload for it, while create_size
		// also passes the size.
		return returned(call, (java.io.PushbackInputStream p) -> PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_create(p), p));
	}

	@Around("call(java.io.PushbackInputStream+.new(java.io.InputStream, int)) && args(*, size) && common()")
	public Object PushbackInputStream_UnreadAheadLimit_create_size(ProceedingJoinPoint call, int size) throws Throwable {
		// args(*, size) binds the pushback buffer size given to the constructor.
		return returned(call, (java.io.PushbackInputStream p) -> PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_create(size, p), p));
	}

	@Around("call(int java.io.InputStream+.read()) && target(p) && common()")
	public Object PushbackInputStream_UnreadAheadLimit_read1(ProceedingJoinPoint call, java.io.PushbackInputStream p) throws Throwable {
		// read() result r, boxed; -1 at end of stream.
		return returned(call, (Integer r) -> PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_read1(p, r), p));
	}

	@Around("call(int java.io.InputStream+.read(byte[], ..)) && target(p) && common()")
	public Object PushbackInputStream_UnreadAheadLimit_read2(ProceedingJoinPoint call, java.io.PushbackInputStream p) throws Throwable {
		// n bytes read into the array, or -1.
		return returned(call, (Integer n) -> PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_read2(p, n), p));
	}

	@Before("call(void java.io.PushbackInputStream+.unread(int)) && target(p) && common()")
	public void PushbackInputStream_UnreadAheadLimit_unsafeunread(java.io.PushbackInputStream p) {
		// Each unread form has an unsafe and a safe advice on the same call, in that order; the
		// later pairs also pass the argument that sizes the pushback.
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_unsafeunread(p), p);
	}

	@Before("call(void java.io.PushbackInputStream+.unread(int)) && target(p) && common()")
	public void PushbackInputStream_UnreadAheadLimit_safeunread(java.io.PushbackInputStream p) {
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_safeunread(p), p);
	}

	@Before("call(void java.io.PushbackInputStream+.unread(byte[])) && target(p) && args(b) && common()")
	public void PushbackInputStream_UnreadAheadLimit_unsafeunread_array(java.io.PushbackInputStream p, byte[] b) {
		// The whole array goes to the monitor, while only p is bound.
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_unsafeunread(p, b), p);
	}

	@Before("call(void java.io.PushbackInputStream+.unread(byte[])) && target(p) && args(b) && common()")
	public void PushbackInputStream_UnreadAheadLimit_safeunread_array(java.io.PushbackInputStream p, byte[] b) {
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_safeunread(p, b), p);
	}

	@Before("call(void java.io.PushbackInputStream+.unread(byte[], int, int)) && target(p) && args(*, *, len) && common()")
	public void PushbackInputStream_UnreadAheadLimit_unsafeunread_len(java.io.PushbackInputStream p, int len) {
		// args(*, *, len) takes the third argument, the count of bytes pushed back.
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_unsafeunread(p, len), p);
	}

	@Before("call(void java.io.PushbackInputStream+.unread(byte[], int, int)) && target(p) && args(*, *, len) && common()")
	public void PushbackInputStream_UnreadAheadLimit_safeunread_len(java.io.PushbackInputStream p, int len) {
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_safeunread(p, len), p);
	}

	// RandomAccessFile_ManipulateAfterClose

	static final MonitorIndex<RandomAccessFile_ManipulateAfterCloseMonitor, RandomAccessFile_ManipulateAfterCloseMonitor_Set> RandomAccessFile_ManipulateAfterClose =
			new MonitorIndex<>(1, RandomAccessFile_ManipulateAfterCloseMonitor_Set::new, (tau, binding) -> new RandomAccessFile_ManipulateAfterCloseMonitor(), 1);

	@Before("(call(* java.io.RandomAccessFile+.read*(..)) || call(* java.io.RandomAccessFile+.write*(..)) || call(* java.io.RandomAccessFile+.seek(long))"
			+ " || call(* java.io.RandomAccessFile+.skipBytes(int)) || call(* java.io.RandomAccessFile+.length())"
			+ " || call(* java.io.RandomAccessFile+.setLength(long)) || call(* java.io.RandomAccessFile+.getFilePointer())) && target(f) && common()")
	public void RandomAccessFile_ManipulateAfterClose_manipulate(java.io.RandomAccessFile f) {
		// creates is false, so operations on a file that was never closed reach no monitor.
		RandomAccessFile_ManipulateAfterClose.event(1, false, set -> set.event_manipulate(f), f);
	}

	@Before("call(* java.io.RandomAccessFile+.close()) && target(f) && common()")
	public void RandomAccessFile_ManipulateAfterClose_close(java.io.RandomAccessFile f) {
		// Only close creates.
		RandomAccessFile_ManipulateAfterClose.event(1, true, set -> set.event_close(f), f);
	}

	// Reader_ManipulateAfterClose

	static final MonitorIndex<Reader_ManipulateAfterCloseMonitor, MonitorIndex.Plain<Reader_ManipulateAfterCloseMonitor>> Reader_ManipulateAfterClose =
			new MonitorIndex<>(1, MonitorIndex.Plain::new, (tau, binding) -> new Reader_ManipulateAfterCloseMonitor(), 1);

	@Before("(call(* java.io.Reader+.read(..)) || call(* java.io.Reader+.ready()) || call(* java.io.Reader+.mark(int))"
			+ " || call(* java.io.Reader+.reset()) || call(* java.io.Reader+.skip(long))) && target(r) && common()")
	public void Reader_ManipulateAfterClose_manipulate(java.io.Reader r) {
		// Only close creates, so a reader has a monitor only from its first close.
		Reader_ManipulateAfterClose.event(1, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_manipulate(r);
			if (m.Reader_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), r);
	}

	@Before("call(* java.io.Reader+.close()) && target(r) && common()")
	public void Reader_ManipulateAfterClose_close(java.io.Reader r) {
		// The first close makes the monitor and is then delivered to it.
		Reader_ManipulateAfterClose.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_close(r);
			if (m.Reader_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), r);
	}

	// Reader_MarkReset: mark() or reset() on the readers that do not support them

	static final MonitorIndex<Reader_MarkResetRawMonitor, Reader_MarkResetRawMonitor_Set> Reader_MarkReset =
			new MonitorIndex<>(0, Reader_MarkResetRawMonitor_Set::new, (tau, binding) -> new Reader_MarkResetRawMonitor(), 0);

	@Pointcut("target(java.io.PushbackReader) || target(java.io.InputStreamReader) || target(java.io.PipedReader)")
	void unmarkableReader() {
	}

	@Before("call(* java.io.Reader+.mark(int)) && unmarkableReader() && target(r) && common()")
	public void Reader_MarkReset_mark(java.io.Reader r) {
		// r is handed to the single raw monitor but not bound: mask 0, no objects.
		Reader_MarkReset.event(0, true, set -> set.event_mark(r));
	}

	@Before("call(* java.io.Reader+.reset()) && unmarkableReader() && target(r) && common()")
	public void Reader_MarkReset_reset(java.io.Reader r) {
		// Same zero-parameter dispatch for reset.
		Reader_MarkReset.event(0, true, set -> set.event_reset(r));
	}

	// Reader_ReadAheadLimit: a reset is bad or good as the monitor's own guards tell; bad is declared first

	static final MonitorIndex<Reader_ReadAheadLimitMonitor, Reader_ReadAheadLimitMonitor_Set> Reader_ReadAheadLimit =
			new MonitorIndex<>(1, Reader_ReadAheadLimitMonitor_Set::new, (tau, binding) -> new Reader_ReadAheadLimitMonitor(), 1);

	@Before("call(* java.io.Reader+.mark(int)) && target(r) && args(l) && common()")
	public void Reader_ReadAheadLimit_mark(java.io.Reader r, int l) {
		Reader_ReadAheadLimit.event(1, true, set -> set.event_mark(r, l), r);
	}

	@Around("call(int java.io.Reader+.read()) && target(r) && common()")
	public Object Reader_ReadAheadLimit_read1(ProceedingJoinPoint call, java.io.Reader r) throws Throwable {
		return returned(call, (Integer n) -> Reader_ReadAheadLimit.event(1, true, set -> set.event_read1(r, n), r));
	}

	/**
	 * Both bulk reads count, into a char array and into a CharBuffer; n is their return value.
	 */
	@Around("(call(int java.io.Reader+.read(char[], ..)) || call(int java.io.Reader+.read(java.nio.CharBuffer)))"
			+ " && target(r) && common()")
	public Object Reader_ReadAheadLimit_readn(ProceedingJoinPoint call, java.io.Reader r) throws Throwable {
		return returned(call, (Integer n) -> Reader_ReadAheadLimit.event(1, true, set -> set.event_readn(r, n), r));
	}

	@Before("call(* java.io.Reader+.reset()) && target(r) && common()")
	public void Reader_ReadAheadLimit_badreset(java.io.Reader r) {
		// badreset and goodreset share this join point; the two events reach the reader's monitor
		// in declaration order.
		Reader_ReadAheadLimit.event(1, true, set -> set.event_badreset(r), r);
	}

	@Before("call(* java.io.Reader+.reset()) && target(r) && common()")
	public void Reader_ReadAheadLimit_goodreset(java.io.Reader r) {
		Reader_ReadAheadLimit.event(1, true, set -> set.event_goodreset(r), r);
	}

	// Reader_UnmarkedReset: BufferedReader and its subclass LineNumberReader

	static final MonitorIndex<Reader_UnmarkedResetMonitor, Reader_UnmarkedResetMonitor_Set> Reader_UnmarkedReset =
			new MonitorIndex<>(1, Reader_UnmarkedResetMonitor_Set::new, (tau, binding) -> new Reader_UnmarkedResetMonitor(), 1);

	/**
	 * The pointcut names Reader+, but the BufferedReader parameter restricts target(r) to
	 * BufferedReader instances, LineNumberReader among them.
	 */
	@Before("call(* java.io.Reader+.mark(int)) && target(r) && common()")
	public void Reader_UnmarkedReset_mark(java.io.BufferedReader r) {
		Reader_UnmarkedReset.event(1, true, set -> set.event_mark(r), r);
	}

	@Before("call(* java.io.Reader+.reset()) && target(r) && common()")
	public void Reader_UnmarkedReset_reset(java.io.BufferedReader r) {
		Reader_UnmarkedReset.event(1, true, set -> set.event_reset(r), r);
	}

	// Writer_ManipulateAfterClose

	static final MonitorIndex<Writer_ManipulateAfterCloseMonitor, MonitorIndex.Plain<Writer_ManipulateAfterCloseMonitor>> Writer_ManipulateAfterClose =
			new MonitorIndex<>(1, MonitorIndex.Plain::new, (tau, binding) -> new Writer_ManipulateAfterCloseMonitor(), 1);

	/**
	 * manipulate does not create, so only closed writers have a monitor to reach.
	 */
	@Before("(call(* java.io.Writer+.write(..)) || call(* java.io.Writer+.flush())) && target(w) && common()")
	public void Writer_ManipulateAfterClose_manipulate(java.io.Writer w) {
		Writer_ManipulateAfterClose.event(1, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_manipulate(w);
			if (m.Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), w);
	}

	@Before("call(* java.io.Writer+.close()) && target(w) && common()")
	public void Writer_ManipulateAfterClose_close(java.io.Writer w) {
		// The first close makes the monitor and the event then reaches it.
		Writer_ManipulateAfterClose.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_close(w);
			if (m.Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), w);
	}

	// ==== end of java.io checks ====


	// ==== java.net checks ====

	static void endProgNet() {
		// The only java.net index with mask 0, so the only one with an end-of-program event.
		PasswordAuthentication_FillZeroPassword.event(0, false, set -> set.event_endProg());
	}

	// Authenticator_OverrideGetPasswordAuthentication

	static final MonitorIndex<Authenticator_OverrideGetPasswordAuthenticationRawMonitor, MonitorIndex.Plain<Authenticator_OverrideGetPasswordAuthenticationRawMonitor>> Authenticator_OverrideGetPasswordAuthentication =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Authenticator_OverrideGetPasswordAuthenticationRawMonitor(), 0);

	/**
	 * After the static initializer of any Authenticator subclass that is woven; the StaticPart's
	 * signature names the class being initialised.
	 */
	@org.aspectj.lang.annotation.After("staticinitialization(java.net.Authenticator+) && common()")
	public void Authenticator_OverrideGetPasswordAuthentication_staticinit(org.aspectj.lang.JoinPoint.StaticPart jp) {
		// Zero parameters: the signature is data for the one monitor, delivered through
		// MonitorIndex.each.
		Authenticator_OverrideGetPasswordAuthentication.event(0, true, set -> MonitorIndex.each(set, m -> m.event_staticinit(jp.getSignature())));
	}

	// ContentHandler_GetContent

	static final MonitorIndex<ContentHandler_GetContentRawMonitor, ContentHandler_GetContentRawMonitor_Set> ContentHandler_GetContent =
			new MonitorIndex<>(0, ContentHandler_GetContentRawMonitor_Set::new, (tau, binding) -> new ContentHandler_GetContentRawMonitor(), 0);

	@Before("call(* java.net.ContentHandler+.getContent(..)) && common()")
	public void ContentHandler_GetContent_get_content() {
		// Zero parameters, no data: the event only records that getContent was called.
		ContentHandler_GetContent.event(0, true, set -> set.event_get_content());
	}

	// DatagramPacket_Length

	static final MonitorIndex<DatagramPacket_LengthRawMonitor, DatagramPacket_LengthRawMonitor_Set> DatagramPacket_Length =
			new MonitorIndex<>(0, DatagramPacket_LengthRawMonitor_Set::new, (tau, binding) -> new DatagramPacket_LengthRawMonitor(), 0);

	/**
	 * The constructors whose second argument is a length; args(buffer, length, ..) binds the first
	 * two whatever follows.
	 */
	@Before("(call(java.net.DatagramPacket.new(byte[], int)) || call(java.net.DatagramPacket.new(byte[], int, java.net.InetAddress, int))"
			+ " || call(java.net.DatagramPacket.new(byte[], int, java.net.SocketAddress))) && args(buffer, length, ..) && common()")
	public void DatagramPacket_Length_construct_len(byte[] buffer, int length) {
		DatagramPacket_Length.event(0, true, set -> set.event_construct_len(buffer, length));
	}

	/**
	 * The constructors with an offset before the length.
	 */
	@Before("(call(java.net.DatagramPacket.new(byte[], int, int)) || call(java.net.DatagramPacket.new(byte[], int, int, java.net.InetAddress, int))"
			+ " || call(java.net.DatagramPacket.new(byte[], int, int, java.net.SocketAddress))) && args(buffer, offset, length, ..) && common()")
	public void DatagramPacket_Length_construct_offlen(byte[] buffer, int offset, int length) {
		DatagramPacket_Length.event(0, true, set -> set.event_construct_offlen(buffer, offset, length));
	}

	// DatagramPacket_SetLength

	static final MonitorIndex<DatagramPacket_SetLengthRawMonitor, DatagramPacket_SetLengthRawMonitor_Set> DatagramPacket_SetLength =
			new MonitorIndex<>(0, DatagramPacket_SetLengthRawMonitor_Set::new, (tau, binding) -> new DatagramPacket_SetLengthRawMonitor(), 0);

	@Before("call(void java.net.DatagramPacket.setLength(int)) && target(packet) && args(length) && common()")
	public void DatagramPacket_SetLength_setlength(java.net.DatagramPacket packet, int length) {
		// Zero parameters: the packet and the new length are data for the one monitor.
		DatagramPacket_SetLength.event(0, true, set -> set.event_setlength(packet, length));
	}

	// DatagramSocket_Port

	static final MonitorIndex<DatagramSocket_PortRawMonitor, DatagramSocket_PortRawMonitor_Set> DatagramSocket_Port =
			new MonitorIndex<>(0, DatagramSocket_PortRawMonitor_Set::new, (tau, binding) -> new DatagramSocket_PortRawMonitor(), 0);

	/**
	 * args(port, ..) takes the first argument, the port, of each constructor that begins with an
	 * int.
	 */
	@Before("call(java.net.DatagramSocket.new(int, ..)) && args(port, ..) && common()")
	public void DatagramSocket_Port_construct_port(int port) {
		DatagramSocket_Port.event(0, true, set -> set.event_construct_port(port));
	}

	// DatagramSocket_SoTimeout

	static final MonitorIndex<DatagramSocket_SoTimeoutRawMonitor, DatagramSocket_SoTimeoutRawMonitor_Set> DatagramSocket_SoTimeout =
			new MonitorIndex<>(0, DatagramSocket_SoTimeoutRawMonitor_Set::new, (tau, binding) -> new DatagramSocket_SoTimeoutRawMonitor(), 0);

	@Before("call(void java.net.DatagramSocket+.setSoTimeout(int)) && args(timeout) && common()")
	public void DatagramSocket_SoTimeout_settimeout(int timeout) {
		// The timeout value goes to the one monitor; the socket is not passed.
		DatagramSocket_SoTimeout.event(0, true, set -> set.event_settimeout(timeout));
	}

	// DatagramSocket_TrafficClass

	static final MonitorIndex<DatagramSocket_TrafficClassRawMonitor, DatagramSocket_TrafficClassRawMonitor_Set> DatagramSocket_TrafficClass =
			new MonitorIndex<>(0, DatagramSocket_TrafficClassRawMonitor_Set::new, (tau, binding) -> new DatagramSocket_TrafficClassRawMonitor(), 0);

	@Before("call(void java.net.DatagramSocket+.setTrafficClass(int)) && target(socket) && args(tc) && common()")
	public void DatagramSocket_TrafficClass_settc(java.net.DatagramSocket socket, int tc) {
		// The socket and the requested traffic class both go to the monitor.
		DatagramSocket_TrafficClass.event(0, true, set -> set.event_settc(socket, tc));
	}

	// HttpCookie_Domain

	static final MonitorIndex<HttpCookie_DomainRawMonitor, HttpCookie_DomainRawMonitor_Set> HttpCookie_Domain =
			new MonitorIndex<>(0, HttpCookie_DomainRawMonitor_Set::new, (tau, binding) -> new HttpCookie_DomainRawMonitor(), 0);

	@Before("call(void java.net.HttpCookie.setDomain(String)) && args(domain) && common()")
	public void HttpCookie_Domain_setdomain(String domain) {
		// The domain string of each setDomain call.
		HttpCookie_Domain.event(0, true, set -> set.event_setdomain(domain));
	}

	// HttpCookie_Name

	static final MonitorIndex<HttpCookie_NameRawMonitor, HttpCookie_NameRawMonitor_Set> HttpCookie_Name =
			new MonitorIndex<>(0, HttpCookie_NameRawMonitor_Set::new, (tau, binding) -> new HttpCookie_NameRawMonitor(), 0);

	@Before("call(java.net.HttpCookie.new(String, String)) && args(name, *) && common()")
	public void HttpCookie_Name_construct(String name) {
		// The name argument of the two-string constructor.
		HttpCookie_Name.event(0, true, set -> set.event_construct(name));
	}

	// The calls that open a URLConnection: connect() itself, and those that connect implicitly
	// (the header and content accessors, the streams, the response code and message).

	@Pointcut("call(void java.net.URLConnection+.connect())")
	void netExplicitConnect() {
	}

	/**
	 * The calls that connect as a side effect: streams, content and header accessors, dates, and
	 * for HTTP the response code and message.
	 */
	@Pointcut("call(* java.net.URLConnection+.getInputStream()) || call(* java.net.URLConnection+.getOutputStream())"
			+ " || call(* java.net.URLConnection+.getContent*(..)) || call(* java.net.URLConnection+.getHeaderField*(..))"
			+ " || call(* java.net.URLConnection+.getDate()) || call(* java.net.URLConnection+.getExpiration())"
			+ " || call(* java.net.URLConnection+.getLastModified()) || call(* java.net.HttpURLConnection+.getResponse*())")
	void netImplicitConnect() {
	}

	// HttpURLConnection_SetBeforeConnect

	static final MonitorIndex<HttpURLConnection_SetBeforeConnectMonitor, HttpURLConnection_SetBeforeConnectMonitor_Set> HttpURLConnection_SetBeforeConnect =
			new MonitorIndex<>(1, HttpURLConnection_SetBeforeConnectMonitor_Set::new, (tau, binding) -> new HttpURLConnection_SetBeforeConnectMonitor(), 1);

	@Before("(call(void java.net.HttpURLConnection+.setFixedLengthStreamingMode(..)) || call(void java.net.HttpURLConnection+.setChunkedStreamingMode(int))"
			+ " || call(void java.net.HttpURLConnection+.setRequestMethod(String))) && target(c) && common()")
	public void HttpURLConnection_SetBeforeConnect_set(java.net.HttpURLConnection c) {
		// Any of the three setters creates, binding the connection.
		HttpURLConnection_SetBeforeConnect.event(1, true, set -> set.event_set(c), c);
	}

	/**
	 * The HttpURLConnection parameter limits target(c) to HTTP connections, though the connect
	 * pointcuts name any URLConnection.
	 */
	@Before("(netExplicitConnect() || netImplicitConnect()) && target(c) && common()")
	public void HttpURLConnection_SetBeforeConnect_connect(java.net.HttpURLConnection c) {
		HttpURLConnection_SetBeforeConnect.event(1, true, set -> set.event_connect(c), c);
	}

	// IDN_ToAscii

	static final MonitorIndex<IDN_ToAsciiRawMonitor, IDN_ToAsciiRawMonitor_Set> IDN_ToAscii =
			new MonitorIndex<>(0, IDN_ToAsciiRawMonitor_Set::new, (tau, binding) -> new IDN_ToAsciiRawMonitor(), 0);

	/**
	 * args(input, ..) binds the string argument of both toASCII overloads.
	 */
	@Before("call(String java.net.IDN.toASCII(String, ..)) && args(input, ..) && common()")
	public void IDN_ToAscii_toascii(String input) {
		IDN_ToAscii.event(0, true, set -> set.event_toascii(input));
	}

	// InetAddress_IsReachable

	static final MonitorIndex<InetAddress_IsReachableRawMonitor, InetAddress_IsReachableRawMonitor_Set> InetAddress_IsReachable =
			new MonitorIndex<>(0, InetAddress_IsReachableRawMonitor_Set::new, (tau, binding) -> new InetAddress_IsReachableRawMonitor(), 0);

	/**
	 * The one-argument form: only the timeout.
	 */
	@Before("call(boolean java.net.InetAddress+.isReachable(int)) && args(timeout) && common()")
	public void InetAddress_IsReachable_isreachable(int timeout) {
		InetAddress_IsReachable.event(0, true, set -> set.event_isreachable(timeout));
	}

	/**
	 * An overload of the advice above for the three-argument form, passing both the TTL and the
	 * timeout.
	 */
	@Before("call(boolean java.net.InetAddress+.isReachable(java.net.NetworkInterface, int, int)) && args(*, ttl, timeout) && common()")
	public void InetAddress_IsReachable_isreachable(int ttl, int timeout) {
		InetAddress_IsReachable.event(0, true, set -> set.event_isreachable(ttl, timeout));
	}

	// InetSocketAddress_Port

	static final MonitorIndex<InetSocketAddress_PortRawMonitor, InetSocketAddress_PortRawMonitor_Set> InetSocketAddress_Port =
			new MonitorIndex<>(0, InetSocketAddress_PortRawMonitor_Set::new, (tau, binding) -> new InetSocketAddress_PortRawMonitor(), 0);

	/**
	 * args(.., port) binds the last argument, the port, of each InetSocketAddress constructor
	 * ending in an int.
	 */
	@Before("call(java.net.InetSocketAddress.new(.., int)) && args(.., port) && common()")
	public void InetSocketAddress_Port_construct(int port) {
		InetSocketAddress_Port.event(0, true, set -> set.event_construct(port));
	}

	// NetPermission_Actions

	static final MonitorIndex<NetPermission_ActionsRawMonitor, NetPermission_ActionsRawMonitor_Set> NetPermission_Actions =
			new MonitorIndex<>(0, NetPermission_ActionsRawMonitor_Set::new, (tau, binding) -> new NetPermission_ActionsRawMonitor(), 0);

	/**
	 * The actions string of the two-argument constructor only.
	 */
	@Before("call(java.net.NetPermission.new(String, String)) && args(*, actions) && common()")
	public void NetPermission_Actions_construct(String actions) {
		NetPermission_Actions.event(0, true, set -> set.event_construct(actions));
	}

	// NetPermission_Name

	static final MonitorIndex<NetPermission_NameRawMonitor, NetPermission_NameRawMonitor_Set> NetPermission_Name =
			new MonitorIndex<>(0, NetPermission_NameRawMonitor_Set::new, (tau, binding) -> new NetPermission_NameRawMonitor(), 0);

	/**
	 * args(name, ..) matches both NetPermission constructors, so a two-argument construction feeds
	 * this check and NetPermission_Actions alike.
	 */
	@Before("call(java.net.NetPermission.new(String, ..)) && args(name, ..) && common()")
	public void NetPermission_Name_construct(String name) {
		NetPermission_Name.event(0, true, set -> set.event_construct(name));
	}

	// PasswordAuthentication_FillZeroPassword (endProg in endProgNet)

	static final MonitorIndex<PasswordAuthentication_FillZeroPasswordMonitor, PasswordAuthentication_FillZeroPasswordMonitor_Set> PasswordAuthentication_FillZeroPassword =
			new MonitorIndex<>(1, PasswordAuthentication_FillZeroPasswordMonitor_Set::new, (tau, binding) -> new PasswordAuthentication_FillZeroPasswordMonitor(tau), 1, 0);

	@Around("call(char[] java.net.PasswordAuthentication.getPassword()) && common()")
	public Object PasswordAuthentication_FillZeroPassword_read(ProceedingJoinPoint call) throws Throwable {
		// The array getPassword returns is the bound object and its monitor is created.
		return returned(call, (char[] pwd) -> PasswordAuthentication_FillZeroPassword.event(1, true, set -> set.event_read(pwd), pwd));
	}

	/**
	 * The same join point as Console_FillZeroPassword_obliterate: one Arrays.fill call feeds both
	 * checks, each through its own index.
	 */
	@Before("call(void java.util.Arrays.fill(char[], char)) && args(pwd, *) && common()")
	public void PasswordAuthentication_FillZeroPassword_obliterate(char[] pwd) {
		PasswordAuthentication_FillZeroPassword.event(1, true, set -> set.event_obliterate(pwd), pwd);
	}

	// URLConnection_Connect

	static final MonitorIndex<URLConnection_ConnectMonitor, URLConnection_ConnectMonitor_Set> URLConnection_Connect =
			new MonitorIndex<>(1, URLConnection_ConnectMonitor_Set::new, (tau, binding) -> new URLConnection_ConnectMonitor(), 1);

	@Before("netExplicitConnect() && target(c) && common()")
	public void URLConnection_Connect_explicit(java.net.URLConnection c) {
		// explicit and implicit both create; they differ only in which pointcut matched.
		URLConnection_Connect.event(1, true, set -> set.event_explicit(c), c);
	}

	@Before("netImplicitConnect() && target(c) && common()")
	public void URLConnection_Connect_implicit(java.net.URLConnection c) {
		// The accessors that connect implicitly, bound to the same connection monitor.
		URLConnection_Connect.event(1, true, set -> set.event_implicit(c), c);
	}

	// URLConnection_OverrideGetPermission

	static final MonitorIndex<URLConnection_OverrideGetPermissionRawMonitor, MonitorIndex.Plain<URLConnection_OverrideGetPermissionRawMonitor>> URLConnection_OverrideGetPermission =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new URLConnection_OverrideGetPermissionRawMonitor(), 0);

	/**
	 * After the static initializer of any woven URLConnection subclass; the signature names that
	 * class.
	 */
	@org.aspectj.lang.annotation.After("staticinitialization(java.net.URLConnection+) && common()")
	public void URLConnection_OverrideGetPermission_staticinit(org.aspectj.lang.JoinPoint.StaticPart jp) {
		URLConnection_OverrideGetPermission.event(0, true, set -> MonitorIndex.each(set, m -> m.event_staticinit(jp.getSignature())));
	}

	// URLConnection_SetBeforeConnect

	static final MonitorIndex<URLConnection_SetBeforeConnectMonitor, URLConnection_SetBeforeConnectMonitor_Set> URLConnection_SetBeforeConnect =
			new MonitorIndex<>(1, URLConnection_SetBeforeConnectMonitor_Set::new, (tau, binding) -> new URLConnection_SetBeforeConnectMonitor(), 1);

	@Before("(call(void java.net.URLConnection+.setAllowUserInteraction(boolean)) || call(void java.net.URLConnection+.setDoInput(boolean))"
			+ " || call(void java.net.URLConnection+.setDoOutput(boolean)) || call(void java.net.URLConnection+.setIfModifiedSince(long))"
			+ " || call(void java.net.URLConnection+.setUseCaches(boolean)) || call(void java.net.URLConnection+.setRequestProperty(String, String))"
			+ " || call(void java.net.URLConnection+.addRequestProperty(String, String))) && target(c) && common()")
	public void URLConnection_SetBeforeConnect_set(java.net.URLConnection c) {
		URLConnection_SetBeforeConnect.event(1, true, set -> set.event_set(c), c);
	}

	/**
	 * Any URLConnection, HTTP or not; HttpURLConnection_SetBeforeConnect_connect matches the same
	 * calls on HTTP connections, so those feed both checks.
	 */
	@Before("(netExplicitConnect() || netImplicitConnect()) && target(c) && common()")
	public void URLConnection_SetBeforeConnect_connect(java.net.URLConnection c) {
		URLConnection_SetBeforeConnect.event(1, true, set -> set.event_connect(c), c);
	}

	// URLDecoder_DecodeUTF8

	static final MonitorIndex<URLDecoder_DecodeUTF8RawMonitor, MonitorIndex.Plain<URLDecoder_DecodeUTF8RawMonitor>> URLDecoder_DecodeUTF8 =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new URLDecoder_DecodeUTF8RawMonitor(), 0);

	/**
	 * args(*, enc) binds the charset name given to decode.
	 */
	@Before("call(String java.net.URLDecoder.decode(String, String)) && args(*, enc) && common()")
	public void URLDecoder_DecodeUTF8_decode(String enc) {
		URLDecoder_DecodeUTF8.event(0, true, set -> MonitorIndex.each(set, m -> m.event_decode(enc)));
	}

	// URLEncoder_EncodeUTF8

	static final MonitorIndex<URLEncoder_EncodeUTF8RawMonitor, MonitorIndex.Plain<URLEncoder_EncodeUTF8RawMonitor>> URLEncoder_EncodeUTF8 =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new URLEncoder_EncodeUTF8RawMonitor(), 0);

	/**
	 * args(*, enc) binds the charset name given to encode.
	 */
	@Before("call(String java.net.URLEncoder.encode(String, String)) && args(*, enc) && common()")
	public void URLEncoder_EncodeUTF8_encode(String enc) {
		URLEncoder_EncodeUTF8.event(0, true, set -> MonitorIndex.each(set, m -> m.event_encode(enc)));
	}

	// URL_SetURLStreamHandlerFactory

	static final MonitorIndex<URL_SetURLStreamHandlerFactoryMonitor, URL_SetURLStreamHandlerFactoryMonitor_Set> URL_SetURLStreamHandlerFactory =
			new MonitorIndex<>(0, URL_SetURLStreamHandlerFactoryMonitor_Set::new, (tau, binding) -> new URL_SetURLStreamHandlerFactoryMonitor(), 0);

	@Before("call(void java.net.URL.setURLStreamHandlerFactory(java.net.URLStreamHandlerFactory)) && common()")
	public void URL_SetURLStreamHandlerFactory_set() {
		// A zero-parameter check with a set class of its own: the single monitor receives every
		// setURLStreamHandlerFactory call.
		URL_SetURLStreamHandlerFactory.event(0, true, set -> set.event_set());
	}

	// ==== end of java.net checks ====


	// ==== java.net socket checks ====

	static void endProgSocket() {
	}

	// ServerSocket_Backlog: the backlog of new ServerSocket(port, backlog, ..) and of bind(address, backlog).

	static final MonitorIndex<ServerSocket_BacklogRawMonitor, MonitorIndex.Plain<ServerSocket_BacklogRawMonitor>> ServerSocket_Backlog =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new ServerSocket_BacklogRawMonitor(), 0, 0);

	/**
	 * args(*, backlog, ..) binds the second int of each constructor that begins with a port and a
	 * backlog.
	 */
	@Before("call(java.net.ServerSocket.new(int, int, ..)) && args(*, backlog, ..) && common()")
	public void ServerSocket_Backlog_construct(int backlog) {
		// The index was given masks 0 and 0; it keeps distinct masks only, so one set holds the
		// single monitor.
		ServerSocket_Backlog.event(0, true, set -> MonitorIndex.each(set, m -> m.event_construct(backlog)));
	}

	/**
	 * The backlog of bind(address, backlog), the second argument.
	 */
	@Before("call(* java.net.ServerSocket+.bind(java.net.SocketAddress, int)) && args(*, backlog) && common()")
	public void ServerSocket_Backlog_set(int backlog) {
		ServerSocket_Backlog.event(0, true, set -> MonitorIndex.each(set, m -> m.event_set(backlog)));
	}

	// ServerSocket_Port: the port of new ServerSocket(port, ..).

	static final MonitorIndex<ServerSocket_PortRawMonitor, ServerSocket_PortRawMonitor_Set> ServerSocket_Port =
			new MonitorIndex<>(0, ServerSocket_PortRawMonitor_Set::new, (tau, binding) -> new ServerSocket_PortRawMonitor(), 0);

	/**
	 * args(port, ..) binds the first int of each ServerSocket constructor that begins with a port.
	 */
	@Before("call(java.net.ServerSocket.new(int, ..)) && args(port, ..) && common()")
	public void ServerSocket_Port_construct_port(int port) {
		ServerSocket_Port.event(0, true, set -> set.event_construct_port(port));
	}

	// ServerSocket_LargeReceiveBuffer: setReceiveBufferSize(n) after the server socket is bound.

	static final MonitorIndex<ServerSocket_LargeReceiveBufferMonitor, ServerSocket_LargeReceiveBufferMonitor_Set> ServerSocket_LargeReceiveBuffer =
			new MonitorIndex<>(1, ServerSocket_LargeReceiveBufferMonitor_Set::new, (tau, binding) -> new ServerSocket_LargeReceiveBufferMonitor(), 1, 1, 1, 1);

	/**
	 * Masks 1, 1, 1, 1 collapse to one in the index. create_bound takes the constructors that
	 * begin with a port, which bind the socket before returning.
	 */
	@Around("call(java.net.ServerSocket.new(int, ..)) && common()")
	public Object ServerSocket_LargeReceiveBuffer_create_bound(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (java.net.ServerSocket sock) -> ServerSocket_LargeReceiveBuffer.event(1, true, set -> set.event_create_bound(sock), sock));
	}

	/**
	 * new ServerSocket() returns a socket not yet bound.
	 */
	@Around("call(java.net.ServerSocket.new()) && common()")
	public Object ServerSocket_LargeReceiveBuffer_create_unbound(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (java.net.ServerSocket sock) -> ServerSocket_LargeReceiveBuffer.event(1, true, set -> set.event_create_unbound(sock), sock));
	}

	@Before("call(* java.net.ServerSocket+.bind(..)) && target(sock) && common()")
	public void ServerSocket_LargeReceiveBuffer_bind(java.net.ServerSocket sock) {
		// creates is false, so only sockets seen at construction have a monitor.
		ServerSocket_LargeReceiveBuffer.event(1, false, set -> set.event_bind(sock), sock);
	}

	@Before("call(* java.net.ServerSocket+.setReceiveBufferSize(int)) && target(sock) && args(size) && common()")
	public void ServerSocket_LargeReceiveBuffer_set(java.net.ServerSocket sock, int size) {
		// The requested size goes to the monitor; only the socket is bound.
		ServerSocket_LargeReceiveBuffer.event(1, false, set -> set.event_set(sock, size), sock);
	}

	// ServerSocket_PerformancePreferences: setPerformancePreferences(..) after the server socket is bound.

	static final MonitorIndex<ServerSocket_PerformancePreferencesMonitor, ServerSocket_PerformancePreferencesMonitor_Set> ServerSocket_PerformancePreferences =
			new MonitorIndex<>(1, ServerSocket_PerformancePreferencesMonitor_Set::new, (tau, binding) -> new ServerSocket_PerformancePreferencesMonitor(), 1, 1, 1, 1);

	@Around("call(java.net.ServerSocket.new(int, ..)) && common()")
	public Object ServerSocket_PerformancePreferences_create_bound(ProceedingJoinPoint call) throws Throwable {
		// The same constructor split as the receive-buffer check, with its own index.
		return returned(call, (java.net.ServerSocket sock) -> ServerSocket_PerformancePreferences.event(1, true, set -> set.event_create_bound(sock), sock));
	}

	@Around("call(java.net.ServerSocket.new()) && common()")
	public Object ServerSocket_PerformancePreferences_create_unbound(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (java.net.ServerSocket sock) -> ServerSocket_PerformancePreferences.event(1, true, set -> set.event_create_unbound(sock), sock));
	}

	@Before("call(* java.net.ServerSocket+.bind(..)) && target(sock) && common()")
	public void ServerSocket_PerformancePreferences_bind(java.net.ServerSocket sock) {
		// bind does not create.
		ServerSocket_PerformancePreferences.event(1, false, set -> set.event_bind(sock), sock);
	}

	@Before("call(* java.net.ServerSocket+.setPerformancePreferences(int, int, int)) && target(sock) && common()")
	public void ServerSocket_PerformancePreferences_set(java.net.ServerSocket sock) {
		// The three preference values are not passed; only the socket is bound.
		ServerSocket_PerformancePreferences.event(1, false, set -> set.event_set(sock), sock);
	}

	// ServerSocket_ReuseAddress: setReuseAddress(..) after the server socket is bound.

	static final MonitorIndex<ServerSocket_ReuseAddressMonitor, ServerSocket_ReuseAddressMonitor_Set> ServerSocket_ReuseAddress =
			new MonitorIndex<>(1, ServerSocket_ReuseAddressMonitor_Set::new, (tau, binding) -> new ServerSocket_ReuseAddressMonitor(), 1, 1, 1, 1);

	@Around("call(java.net.ServerSocket.new(int, ..)) && common()")
	public Object ServerSocket_ReuseAddress_create_bound(ProceedingJoinPoint call) throws Throwable {
		// Bound at construction, like the two checks above.
		return returned(call, (java.net.ServerSocket sock) -> ServerSocket_ReuseAddress.event(1, true, set -> set.event_create_bound(sock), sock));
	}

	@Around("call(java.net.ServerSocket.new()) && common()")
	public Object ServerSocket_ReuseAddress_create_unbound(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (java.net.ServerSocket sock) -> ServerSocket_ReuseAddress.event(1, true, set -> set.event_create_unbound(sock), sock));
	}

	@Before("call(* java.net.ServerSocket+.bind(..)) && target(sock) && common()")
	public void ServerSocket_ReuseAddress_bind(java.net.ServerSocket sock) {
		// bind does not create.
		ServerSocket_ReuseAddress.event(1, false, set -> set.event_bind(sock), sock);
	}

	@Before("call(* java.net.ServerSocket+.setReuseAddress(boolean)) && target(sock) && common()")
	public void ServerSocket_ReuseAddress_set(java.net.ServerSocket sock) {
		// The boolean argument is not passed; only the socket is bound.
		ServerSocket_ReuseAddress.event(1, false, set -> set.event_set(sock), sock);
	}

	// ServerSocket_SetTimeoutBeforeBlocking: setSoTimeout(t) while or after accept() blocks.

	static final MonitorIndex<ServerSocket_SetTimeoutBeforeBlockingMonitor, MonitorIndex.Plain<ServerSocket_SetTimeoutBeforeBlockingMonitor>> ServerSocket_SetTimeoutBeforeBlocking =
			new MonitorIndex<>(1, MonitorIndex.Plain::new, (tau, binding) -> new ServerSocket_SetTimeoutBeforeBlockingMonitor(), 1, 1, 1);

	/**
	 * enter before accept() and leave, in the around advice below, after it returns or throws, so
	 * a timed-out accept still ends its bracket.
	 */
	@Before("call(* java.net.ServerSocket+.accept()) && target(sock) && common()")
	public void ServerSocket_SetTimeoutBeforeBlocking_enter(java.net.ServerSocket sock) {
		ServerSocket_SetTimeoutBeforeBlocking.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_enter(sock);
			if (m.ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), sock);
	}

	/**
	 * finished runs the leave event in finally around the accept call.
	 */
	@Around("call(* java.net.ServerSocket+.accept()) && target(sock) && common()")
	public Object ServerSocket_SetTimeoutBeforeBlocking_leave(ProceedingJoinPoint call, java.net.ServerSocket sock) throws Throwable {
		return finished(call, () -> ServerSocket_SetTimeoutBeforeBlocking.event(1, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_leave(sock);
			if (m.ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), sock));
	}

	@Before("call(* java.net.ServerSocket+.setSoTimeout(int)) && target(sock) && args(timeout) && common()")
	public void ServerSocket_SetTimeoutBeforeBlocking_set(java.net.ServerSocket sock, int timeout) {
		// set creates as enter does, so a timeout set before any accept still starts the socket's
		// monitor.
		ServerSocket_SetTimeoutBeforeBlocking.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_set(sock, timeout);
			if (m.ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), sock);
	}

	// ServerSocket_Timeout: the timeout of ServerSocket.setSoTimeout(timeout).

	static final MonitorIndex<ServerSocket_TimeoutRawMonitor, ServerSocket_TimeoutRawMonitor_Set> ServerSocket_Timeout =
			new MonitorIndex<>(0, ServerSocket_TimeoutRawMonitor_Set::new, (tau, binding) -> new ServerSocket_TimeoutRawMonitor(), 0);

	/**
	 * Zero parameters: the timeout value is the data.
	 */
	@Before("call(* java.net.ServerSocket+.setSoTimeout(int)) && args(timeout) && common()")
	public void ServerSocket_Timeout_set(int timeout) {
		ServerSocket_Timeout.event(0, true, set -> set.event_set(timeout));
	}

	// SocketPermission_Actions: the actions of new SocketPermission(host, actions).

	static final MonitorIndex<SocketPermission_ActionsRawMonitor, SocketPermission_ActionsRawMonitor_Set> SocketPermission_Actions =
			new MonitorIndex<>(0, SocketPermission_ActionsRawMonitor_Set::new, (tau, binding) -> new SocketPermission_ActionsRawMonitor(), 0);

	/**
	 * The actions string of new SocketPermission(host, actions).
	 */
	@Before("call(java.net.SocketPermission.new(String, String)) && args(*, actions) && common()")
	public void SocketPermission_Actions_construct(String actions) {
		SocketPermission_Actions.event(0, true, set -> set.event_construct(actions));
	}

	// Socket_InputStreamUnavailable: getInputStream() on a socket unconnected, closed or after shutdownInput().

	static final MonitorIndex<Socket_InputStreamUnavailableMonitor, Socket_InputStreamUnavailableMonitor_Set> Socket_InputStreamUnavailable =
			new MonitorIndex<>(1, Socket_InputStreamUnavailableMonitor_Set::new, (tau, binding) -> new Socket_InputStreamUnavailableMonitor(), 1, 1, 1, 1, 1, 1);

	/**
	 * create_connected takes the constructors with a host or address and a port, which connect
	 * before returning.
	 */
	@Around("(call(java.net.Socket.new(String, int, ..)) || call(java.net.Socket.new(java.net.InetAddress, int, ..))) && common()")
	public Object Socket_InputStreamUnavailable_create_connected(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (java.net.Socket sock) -> Socket_InputStreamUnavailable.event(1, true, set -> set.event_create_connected(sock), sock));
	}

	/**
	 * new Socket() and new Socket(Proxy) leave the socket unconnected.
	 */
	@Around("(call(java.net.Socket.new()) || call(java.net.Socket.new(java.net.Proxy))) && common()")
	public Object Socket_InputStreamUnavailable_create_unconnected(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (java.net.Socket sock) -> Socket_InputStreamUnavailable.event(1, true, set -> set.event_create_unconnected(sock), sock));
	}

	@Before("call(* java.net.Socket+.connect(..)) && target(sock) && common()")
	public void Socket_InputStreamUnavailable_connect(java.net.Socket sock) {
		// connect does not create, so only sockets seen at construction are followed.
		Socket_InputStreamUnavailable.event(1, false, set -> set.event_connect(sock), sock);
	}

	@Before("call(* java.net.Socket+.getInputStream()) && target(sock) && common()")
	public void Socket_InputStreamUnavailable_get(java.net.Socket sock) {
		// getInputStream is a before event here, while Socket_CloseInput takes the same call after
		// it returns.
		Socket_InputStreamUnavailable.event(1, false, set -> set.event_get(sock), sock);
	}

	@Before("call(* java.net.Socket+.close()) && target(sock) && common()")
	public void Socket_InputStreamUnavailable_close(java.net.Socket sock) {
		// The same close also feeds Socket_CloseInput, Socket_CloseOutput and Socket_ReuseSocket
		// through their own indices.
		Socket_InputStreamUnavailable.event(1, false, set -> set.event_close(sock), sock);
	}

	@Before("call(* java.net.Socket+.shutdownInput()) && target(sock) && common()")
	public void Socket_InputStreamUnavailable_shutdown(java.net.Socket sock) {
		// shutdownInput of a followed socket.
		Socket_InputStreamUnavailable.event(1, false, set -> set.event_shutdown(sock), sock);
	}

	// Socket_LargeReceiveBuffer: setReceiveBufferSize(n) above 64K after the socket is connected.

	static final MonitorIndex<Socket_LargeReceiveBufferMonitor, Socket_LargeReceiveBufferMonitor_Set> Socket_LargeReceiveBuffer =
			new MonitorIndex<>(1, Socket_LargeReceiveBufferMonitor_Set::new, (tau, binding) -> new Socket_LargeReceiveBufferMonitor(), 1, 1, 1, 1);

	@Around("(call(java.net.Socket.new(String, int, ..)) || call(java.net.Socket.new(java.net.InetAddress, int, ..))) && common()")
	public Object Socket_LargeReceiveBuffer_create_connected(ProceedingJoinPoint call) throws Throwable {
		// The same constructor split as Socket_InputStreamUnavailable, with its own index.
		return returned(call, (java.net.Socket sock) -> Socket_LargeReceiveBuffer.event(1, true, set -> set.event_create_connected(sock), sock));
	}

	@Around("(call(java.net.Socket.new()) || call(java.net.Socket.new(java.net.Proxy))) && common()")
	public Object Socket_LargeReceiveBuffer_create_unconnected(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (java.net.Socket sock) -> Socket_LargeReceiveBuffer.event(1, true, set -> set.event_create_unconnected(sock), sock));
	}

	@Before("call(* java.net.Socket+.connect(..)) && target(sock) && common()")
	public void Socket_LargeReceiveBuffer_connect(java.net.Socket sock) {
		// connect does not create.
		Socket_LargeReceiveBuffer.event(1, false, set -> set.event_connect(sock), sock);
	}

	@Before("call(* java.net.Socket+.setReceiveBufferSize(int)) && target(sock) && args(size) && common()")
	public void Socket_LargeReceiveBuffer_set(java.net.Socket sock, int size) {
		// size reaches the monitor with the event; only the socket is bound.
		Socket_LargeReceiveBuffer.event(1, false, set -> set.event_set(sock, size), sock);
	}

	// Socket_OutputStreamUnavailable: getOutputStream() on a socket unconnected, closed or after shutdownOutput().

	static final MonitorIndex<Socket_OutputStreamUnavailableMonitor, Socket_OutputStreamUnavailableMonitor_Set> Socket_OutputStreamUnavailable =
			new MonitorIndex<>(1, Socket_OutputStreamUnavailableMonitor_Set::new, (tau, binding) -> new Socket_OutputStreamUnavailableMonitor(), 1, 1, 1, 1, 1, 1);

	@Around("(call(java.net.Socket.new(String, int, ..)) || call(java.net.Socket.new(java.net.InetAddress, int, ..))) && common()")
	public Object Socket_OutputStreamUnavailable_create_connected(ProceedingJoinPoint call) throws Throwable {
		// Bound at construction, as in the input-stream check.
		return returned(call, (java.net.Socket sock) -> Socket_OutputStreamUnavailable.event(1, true, set -> set.event_create_connected(sock), sock));
	}

	@Around("(call(java.net.Socket.new()) || call(java.net.Socket.new(java.net.Proxy))) && common()")
	public Object Socket_OutputStreamUnavailable_create_unconnected(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (java.net.Socket sock) -> Socket_OutputStreamUnavailable.event(1, true, set -> set.event_create_unconnected(sock), sock));
	}

	@Before("call(* java.net.Socket+.connect(..)) && target(sock) && common()")
	public void Socket_OutputStreamUnavailable_connect(java.net.Socket sock) {
		// connect does not create.
		Socket_OutputStreamUnavailable.event(1, false, set -> set.event_connect(sock), sock);
	}

	@Before("call(* java.net.Socket+.getOutputStream()) && target(sock) && common()")
	public void Socket_OutputStreamUnavailable_get(java.net.Socket sock) {
		// A before event on getOutputStream, while Socket_CloseOutput takes the same call after it
		// returns.
		Socket_OutputStreamUnavailable.event(1, false, set -> set.event_get(sock), sock);
	}

	@Before("call(* java.net.Socket+.close()) && target(sock) && common()")
	public void Socket_OutputStreamUnavailable_close(java.net.Socket sock) {
		Socket_OutputStreamUnavailable.event(1, false, set -> set.event_close(sock), sock);
	}

	@Before("call(* java.net.Socket+.shutdownOutput()) && target(sock) && common()")
	public void Socket_OutputStreamUnavailable_shutdown(java.net.Socket sock) {
		// shutdownOutput of a followed socket.
		Socket_OutputStreamUnavailable.event(1, false, set -> set.event_shutdown(sock), sock);
	}

	// Socket_PerformancePreferences: setPerformancePreferences(..) after the socket is connected.

	static final MonitorIndex<Socket_PerformancePreferencesMonitor, Socket_PerformancePreferencesMonitor_Set> Socket_PerformancePreferences =
			new MonitorIndex<>(1, Socket_PerformancePreferencesMonitor_Set::new, (tau, binding) -> new Socket_PerformancePreferencesMonitor(), 1, 1, 1, 1);

	@Around("(call(java.net.Socket.new(String, int, ..)) || call(java.net.Socket.new(java.net.InetAddress, int, ..))) && common()")
	public Object Socket_PerformancePreferences_create_connected(ProceedingJoinPoint call) throws Throwable {
		// Bound at construction with its own index.
		return returned(call, (java.net.Socket sock) -> Socket_PerformancePreferences.event(1, true, set -> set.event_create_connected(sock), sock));
	}

	@Around("(call(java.net.Socket.new()) || call(java.net.Socket.new(java.net.Proxy))) && common()")
	public Object Socket_PerformancePreferences_create_unconnected(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (java.net.Socket sock) -> Socket_PerformancePreferences.event(1, true, set -> set.event_create_unconnected(sock), sock));
	}

	@Before("call(* java.net.Socket+.connect(..)) && target(sock) && common()")
	public void Socket_PerformancePreferences_connect(java.net.Socket sock) {
		// connect does not create.
		Socket_PerformancePreferences.event(1, false, set -> set.event_connect(sock), sock);
	}

	@Before("call(* java.net.Socket+.setPerformancePreferences(int, int, int)) && target(sock) && common()")
	public void Socket_PerformancePreferences_set(java.net.Socket sock) {
		// The preference values are not passed; only the socket is bound.
		Socket_PerformancePreferences.event(1, false, set -> set.event_set(sock), sock);
	}

	// Socket_ReuseAddress: setReuseAddress(..) after the socket is bound.

	static final MonitorIndex<Socket_ReuseAddressMonitor, Socket_ReuseAddressMonitor_Set> Socket_ReuseAddress =
			new MonitorIndex<>(1, Socket_ReuseAddressMonitor_Set::new, (tau, binding) -> new Socket_ReuseAddressMonitor(), 1, 1, 1, 1);

	@Around("(call(java.net.Socket.new(String, int, ..)) || call(java.net.Socket.new(java.net.InetAddress, int, ..))) && common()")
	public Object Socket_ReuseAddress_create_connected(ProceedingJoinPoint call) throws Throwable {
		// Bound at construction with its own index.
		return returned(call, (java.net.Socket sock) -> Socket_ReuseAddress.event(1, true, set -> set.event_create_connected(sock), sock));
	}

	@Around("(call(java.net.Socket.new()) || call(java.net.Socket.new(java.net.Proxy))) && common()")
	public Object Socket_ReuseAddress_create_unconnected(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (java.net.Socket sock) -> Socket_ReuseAddress.event(1, true, set -> set.event_create_unconnected(sock), sock));
	}

	@Before("call(* java.net.Socket+.bind(..)) && target(sock) && common()")
	public void Socket_ReuseAddress_bind(java.net.Socket sock) {
		// bind, not connect, is this check's event.
		Socket_ReuseAddress.event(1, false, set -> set.event_bind(sock), sock);
	}

	@Before("call(* java.net.Socket+.setReuseAddress(boolean)) && target(sock) && common()")
	public void Socket_ReuseAddress_set(java.net.Socket sock) {
		// The boolean argument is not passed.
		Socket_ReuseAddress.event(1, false, set -> set.event_set(sock), sock);
	}

	// Socket_ReuseSocket: bind(..) or connect(..) on a socket after close().

	static final MonitorIndex<Socket_ReuseSocketMonitor, Socket_ReuseSocketMonitor_Set> Socket_ReuseSocket =
			new MonitorIndex<>(1, Socket_ReuseSocketMonitor_Set::new, (tau, binding) -> new Socket_ReuseSocketMonitor(), 1, 1, 1);

	@Before("call(* java.net.Socket+.close()) && target(sock) && common()")
	public void Socket_ReuseSocket_close(java.net.Socket sock) {
		// Only close creates, so a socket gets a monitor at its first close, and bind or connect
		// before that reaches nothing.
		Socket_ReuseSocket.event(1, true, set -> set.event_close(sock), sock);
	}

	@Before("call(* java.net.Socket+.bind(..)) && target(sock) && common()")
	public void Socket_ReuseSocket_bind(java.net.Socket sock) {
		// bind and connect do not create; they reach a socket only after it was closed.
		Socket_ReuseSocket.event(1, false, set -> set.event_bind(sock), sock);
	}

	@Before("call(* java.net.Socket+.connect(..)) && target(sock) && common()")
	public void Socket_ReuseSocket_connect(java.net.Socket sock) {
		Socket_ReuseSocket.event(1, false, set -> set.event_connect(sock), sock);
	}

	// ==== end of java.net socket checks ====


	// ==== java.lang checks ====

	static void endProgLang() {
	}

	// Boolean_StaticFactory, Byte_StaticFactory, Character_StaticFactory, Double_StaticFactory,
	// Float_StaticFactory, String_UseStringBuilder: the constructors the reports name

	static final MonitorIndex<Boolean_StaticFactoryRawMonitor, MonitorIndex.Plain<Boolean_StaticFactoryRawMonitor>> Boolean_StaticFactory =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Boolean_StaticFactoryRawMonitor(), 0);

	/**
	 * Around advice so the monitor receives the Boolean the constructor made.
	 */
	@Around("call(java.lang.Boolean.new(boolean)) && common()")
	public Object Boolean_StaticFactory_constructor_create(ProceedingJoinPoint call) throws Throwable {
		// A plain set, so MonitorIndex.each hands the object to the single monitor.
		return returned(call, (Boolean b) -> Boolean_StaticFactory.event(0, true, set -> MonitorIndex.each(set, m -> m.event_constructor_create(b))));
	}

	static final MonitorIndex<Byte_StaticFactoryRawMonitor, Byte_StaticFactoryRawMonitor_Set> Byte_StaticFactory =
			new MonitorIndex<>(0, Byte_StaticFactoryRawMonitor_Set::new, (tau, binding) -> new Byte_StaticFactoryRawMonitor(), 0);

	@Around("call(java.lang.Byte.new(byte)) && common()")
	public Object Byte_StaticFactory_constructor_create(ProceedingJoinPoint call) throws Throwable {
		// The new Byte goes to the single monitor through its set class.
		return returned(call, (Byte b) -> Byte_StaticFactory.event(0, true, set -> set.event_constructor_create(b)));
	}

	static final MonitorIndex<Character_StaticFactoryRawMonitor, Character_StaticFactoryRawMonitor_Set> Character_StaticFactory =
			new MonitorIndex<>(0, Character_StaticFactoryRawMonitor_Set::new, (tau, binding) -> new Character_StaticFactoryRawMonitor(), 0);

	@Around("call(java.lang.Character.new(char)) && common()")
	public Object Character_StaticFactory_constructor_create(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (Character c) -> Character_StaticFactory.event(0, true, set -> set.event_constructor_create(c)));
	}

	static final MonitorIndex<Double_StaticFactoryRawMonitor, Double_StaticFactoryRawMonitor_Set> Double_StaticFactory =
			new MonitorIndex<>(0, Double_StaticFactoryRawMonitor_Set::new, (tau, binding) -> new Double_StaticFactoryRawMonitor(), 0);

	@Around("call(java.lang.Double.new(double)) && common()")
	public Object Double_StaticFactory_constructor_create(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (Double d) -> Double_StaticFactory.event(0, true, set -> set.event_constructor_create(d)));
	}

	static final MonitorIndex<Float_StaticFactoryRawMonitor, Float_StaticFactoryRawMonitor_Set> Float_StaticFactory =
			new MonitorIndex<>(0, Float_StaticFactoryRawMonitor_Set::new, (tau, binding) -> new Float_StaticFactoryRawMonitor(), 0);

	@Around("call(java.lang.Float.new(float)) && common()")
	public Object Float_StaticFactory_constructor_create(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (Float f) -> Float_StaticFactory.event(0, true, set -> set.event_constructor_create(f)));
	}

	static final MonitorIndex<String_UseStringBuilderRawMonitor, String_UseStringBuilderRawMonitor_Set> String_UseStringBuilder =
			new MonitorIndex<>(0, String_UseStringBuilderRawMonitor_Set::new, (tau, binding) -> new String_UseStringBuilderRawMonitor(), 0);

	@Around("call(java.lang.String.new(java.lang.StringBuilder)) && common()")
	public Object String_UseStringBuilder_constructor_create(ProceedingJoinPoint call) throws Throwable {
		// The new String built from the StringBuilder.
		return returned(call, (String s) -> String_UseStringBuilder.event(0, true, set -> set.event_constructor_create(s)));
	}

	// CharSequence_NotInMap, CharSequence_NotInSet: a CharSequence other than String and CharBuffer
	// as a map key or set element; the putAll/addAll events look at the keys or elements themselves

	static final MonitorIndex<CharSequence_NotInMapRawMonitor, CharSequence_NotInMapRawMonitor_Set> CharSequence_NotInMap =
			new MonitorIndex<>(0, CharSequence_NotInMapRawMonitor_Set::new, (tau, binding) -> new CharSequence_NotInMapRawMonitor(), 0);

	/**
	 * args tests check the runtime class of the key, so a key that is some CharSequence other than
	 * a String or a CharBuffer matches.
	 */
	@Before("call(* java.util.Map+.put(..)) && target(map) && args(java.lang.CharSequence, *) && !args(java.lang.String, *) && !args(java.nio.CharBuffer, *) && common()")
	public void CharSequence_NotInMap_map_put(java.util.Map<?, ?> map) {
		CharSequence_NotInMap.event(0, true, set -> set.event_map_put(map));
	}

	@Before("call(* java.util.Map+.putAll(java.util.Map)) && target(map) && args(m) && common()")
	public void CharSequence_NotInMap_map_putall(java.util.Map<?, ?> map, java.util.Map<?, ?> m) {
		// putAll passes both maps; the monitor looks at m's keys.
		CharSequence_NotInMap.event(0, true, set -> set.event_map_putall(map, m));
	}

	static final MonitorIndex<CharSequence_NotInSetRawMonitor, MonitorIndex.Plain<CharSequence_NotInSetRawMonitor>> CharSequence_NotInSet =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new CharSequence_NotInSetRawMonitor(), 0);

	@Before("call(* java.util.Set+.add(..)) && args(java.lang.CharSequence) && !args(java.lang.String) && !args(java.nio.CharBuffer) && common()")
	public void CharSequence_NotInSet_set_add() {
		// The same runtime-class tests on the element added.
		CharSequence_NotInSet.event(0, true, set -> MonitorIndex.each(set, m -> m.event_set_add()));
	}

	@Before("call(* java.util.Set+.addAll(java.util.Collection)) && args(c) && common()")
	public void CharSequence_NotInSet_set_addall(java.util.Collection<?> c) {
		// addAll passes the whole collection, whose elements the monitor looks at.
		CharSequence_NotInSet.event(0, true, set -> MonitorIndex.each(set, m -> m.event_set_addall(c)));
	}

	// CharSequence_UndefinedHashCode: equals/hashCode called on a CharSequence other than String and
	// CharBuffer, the two that define them

	static final MonitorIndex<CharSequence_UndefinedHashCodeRawMonitor, MonitorIndex.Plain<CharSequence_UndefinedHashCodeRawMonitor>> CharSequence_UndefinedHashCode =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new CharSequence_UndefinedHashCodeRawMonitor(), 0);

	/**
	 * equals called on a CharSequence that is neither a String nor a CharBuffer.
	 */
	@Before("call(boolean equals(Object)) && target(java.lang.CharSequence) && !target(java.lang.String) && !target(java.nio.CharBuffer) && common()")
	public void CharSequence_UndefinedHashCode_equals() {
		CharSequence_UndefinedHashCode.event(0, true, set -> MonitorIndex.each(set, m -> m.event_equals()));
	}

	@Before("call(int hashCode()) && target(java.lang.CharSequence) && !target(java.lang.String) && !target(java.nio.CharBuffer) && common()")
	public void CharSequence_UndefinedHashCode_hashCode() {
		CharSequence_UndefinedHashCode.event(0, true, set -> MonitorIndex.each(set, m -> m.event_hashCode()));
	}

	// Character_ValidateChar: Character.charCount(int), Character.toCodePoint(char, char)

	static final MonitorIndex<Character_ValidateCharRawMonitor, Character_ValidateCharRawMonitor_Set> Character_ValidateChar =
			new MonitorIndex<>(0, Character_ValidateCharRawMonitor_Set::new, (tau, binding) -> new Character_ValidateCharRawMonitor(), 0);

	@Before("call(int java.lang.Character.charCount(int)) && args(codePoint) && common()")
	public void Character_ValidateChar_charCount(int codePoint) {
		// The code point passed to charCount.
		Character_ValidateChar.event(0, true, set -> set.event_charCount(codePoint));
	}

	@Before("call(int java.lang.Character.toCodePoint(char, char)) && args(high, low) && common()")
	public void Character_ValidateChar_toCodePoint(char high, char low) {
		// The two chars passed to toCodePoint.
		Character_ValidateChar.event(0, true, set -> set.event_toCodePoint(high, low));
	}

	// ClassLoader_UnsafeClassDefinition: ClassLoader.defineClass with a binary name

	static final MonitorIndex<ClassLoader_UnsafeClassDefinitionRawMonitor, ClassLoader_UnsafeClassDefinitionRawMonitor_Set> ClassLoader_UnsafeClassDefinition =
			new MonitorIndex<>(0, ClassLoader_UnsafeClassDefinitionRawMonitor_Set::new, (tau, binding) -> new ClassLoader_UnsafeClassDefinitionRawMonitor(), 0);

	@Before("call(* java.lang.ClassLoader+.defineClass(String, ..)) && args(name, ..) && common()")
	public void ClassLoader_UnsafeClassDefinition_defineClass(String name) {
		// args(name, ..) binds the name argument of each defineClass overload that begins with a
		// String.
		ClassLoader_UnsafeClassDefinition.event(0, true, set -> set.event_defineClass(name));
	}

	// Comparable_CompareToNull: compareTo(null) on a Comparable

	static final MonitorIndex<Comparable_CompareToNullRawMonitor, MonitorIndex.Plain<Comparable_CompareToNullRawMonitor>> Comparable_CompareToNull =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Comparable_CompareToNullRawMonitor(), 0);

	/**
	 * An if() pointcut: AspectJ calls this static method at each matching join point and applies
	 * the advice only when it returns true, that is, when compareTo is given null.
	 */
	@Pointcut("call(int java.lang.Comparable+.compareTo(..)) && target(o) && args(other) && if()")
	public static boolean Comparable_CompareToNull_null(Object o, Object other) {
		return other == null;
	}

	@Before("Comparable_CompareToNull_null(o, other) && common()")
	public void Comparable_CompareToNull_nullcompare(Object o, Object other) {
		// o is the object whose compareTo received null.
		Comparable_CompareToNull.event(0, true, set -> MonitorIndex.each(set, m -> m.event_nullcompare(o)));
	}

	// Enum_NoExtraWhiteSpace: Enum.valueOf(Class, String), which an enum's own valueOf(String) calls;
	// Enum_NoOrdinal: ordinal(); Enum_UserFriendlyName: name()

	static final MonitorIndex<Enum_NoExtraWhiteSpaceRawMonitor, Enum_NoExtraWhiteSpaceRawMonitor_Set> Enum_NoExtraWhiteSpace =
			new MonitorIndex<>(0, Enum_NoExtraWhiteSpaceRawMonitor_Set::new, (tau, binding) -> new Enum_NoExtraWhiteSpaceRawMonitor(), 0);

	/**
	 * c is the enum class and name the string being looked up.
	 */
	@Before("call(* java.lang.Enum.valueOf(Class, String)) && args(c, name) && common()")
	public void Enum_NoExtraWhiteSpace_valueOf(Class<?> c, String name) {
		Enum_NoExtraWhiteSpace.event(0, true, set -> set.event_valueOf(c, name));
	}

	static final MonitorIndex<Enum_NoOrdinalRawMonitor, Enum_NoOrdinalRawMonitor_Set> Enum_NoOrdinal =
			new MonitorIndex<>(0, Enum_NoOrdinalRawMonitor_Set::new, (tau, binding) -> new Enum_NoOrdinalRawMonitor(), 0);

	@Before("call(int java.lang.Enum+.ordinal()) && common()")
	public void Enum_NoOrdinal_ordinal() {
		// Zero parameters, no data: each ordinal() call is one event.
		Enum_NoOrdinal.event(0, true, set -> set.event_ordinal());
	}

	static final MonitorIndex<Enum_UserFriendlyNameRawMonitor, Enum_UserFriendlyNameRawMonitor_Set> Enum_UserFriendlyName =
			new MonitorIndex<>(0, Enum_UserFriendlyNameRawMonitor_Set::new, (tau, binding) -> new Enum_UserFriendlyNameRawMonitor(), 0);

	@Before("call(String java.lang.Enum+.name()) && common()")
	public void Enum_UserFriendlyName_name() {
		// Zero parameters, no data: each name() call is one event.
		Enum_UserFriendlyName.event(0, true, set -> set.event_name());
	}

	// Object_MonitorOwner: notify()/notifyAll() and wait(..) by a thread that does not hold the
	// object's lock

	static final MonitorIndex<Object_MonitorOwnerRawMonitor, MonitorIndex.Plain<Object_MonitorOwnerRawMonitor>> Object_MonitorOwner =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Object_MonitorOwnerRawMonitor(), 0);

	/**
	 * Evaluated in the calling thread before the call; holdsLock is true only when that thread
	 * holds o's lock, so the advice fires only when it does not.
	 */
	@Pointcut("target(o) && if()")
	public static boolean Object_MonitorOwner_notOwner(Object o) {
		return !Thread.holdsLock(o);
	}

	@Before("(call(void java.lang.Object.notify()) || call(void java.lang.Object.notifyAll())) && Object_MonitorOwner_notOwner(o) && common()")
	public void Object_MonitorOwner_bad_notify(Object o) {
		// notify() or notifyAll() from a thread that does not hold o's lock.
		Object_MonitorOwner.event(0, true, set -> MonitorIndex.each(set, m -> m.event_bad_notify(o)));
	}

	@Before("call(void java.lang.Object.wait(..)) && Object_MonitorOwner_notOwner(o) && common()")
	public void Object_MonitorOwner_bad_wait(Object o) {
		// Any wait overload under the same lock test.
		Object_MonitorOwner.event(0, true, set -> MonitorIndex.each(set, m -> m.event_bad_wait(o)));
	}

	// Object_NoClone is not joined: the weaver refuses a whole class when it can't type the target of
	// a clone() call, and the rule can fire only for an exact java.lang.Object, which no class can clone.

	// RuntimePermission_NullAction: new RuntimePermission(name, actions);
	// RuntimePermission_PermName: both RuntimePermission constructors

	static final MonitorIndex<RuntimePermission_NullActionRawMonitor, RuntimePermission_NullActionRawMonitor_Set> RuntimePermission_NullAction =
			new MonitorIndex<>(0, RuntimePermission_NullActionRawMonitor_Set::new, (tau, binding) -> new RuntimePermission_NullActionRawMonitor(), 0);

	@Around("call(java.lang.RuntimePermission.new(String, String)) && args(name, actions) && common()")
	public Object RuntimePermission_NullAction_constructor_runtimeperm(ProceedingJoinPoint call, String name, String actions) throws Throwable {
		// Around advice: the RuntimePermission is built first, then name, actions and the new
		// object reach the monitor; a throwing constructor raises no event.
		return returned(call, (RuntimePermission r) -> RuntimePermission_NullAction.event(0, true, set -> set.event_constructor_runtimeperm(name, actions, r)));
	}

	static final MonitorIndex<RuntimePermission_PermNameRawMonitor, RuntimePermission_PermNameRawMonitor_Set> RuntimePermission_PermName =
			new MonitorIndex<>(0, RuntimePermission_PermNameRawMonitor_Set::new, (tau, binding) -> new RuntimePermission_PermNameRawMonitor(), 0);

	/**
	 * args(name, ..) matches both constructors, so a two-argument construction feeds NullAction
	 * and PermName alike.
	 */
	@Around("call(java.lang.RuntimePermission.new(String, ..)) && args(name, ..) && common()")
	public Object RuntimePermission_PermName_constructor_runtimeperm(ProceedingJoinPoint call, String name) throws Throwable {
		return returned(call, (RuntimePermission r) -> RuntimePermission_PermName.event(0, true, set -> set.event_constructor_runtimeperm(name, r)));
	}

	// System_NullArrayCopy: System.arraycopy

	static final MonitorIndex<System_NullArrayCopyRawMonitor, System_NullArrayCopyRawMonitor_Set> System_NullArrayCopy =
			new MonitorIndex<>(0, System_NullArrayCopyRawMonitor_Set::new, (tau, binding) -> new System_NullArrayCopyRawMonitor(), 0);

	@Before("call(void java.lang.System.arraycopy(Object, int, Object, int, int)) && args(src, srcPos, dest, destPos, length) && common()")
	public void System_NullArrayCopy_null_arraycopy(Object src, int srcPos, Object dest, int destPos, int length) {
		// All five arguments go to the monitor before the copy runs.
		System_NullArrayCopy.event(0, true, set -> set.event_null_arraycopy(src, srcPos, dest, destPos, length));
	}

	// ==== end of java.lang checks ====


	// ==== java.lang thread, process and shutdown-hook checks ====

	static void endProgThread() {
		// The only one-parameter index in this group that lists mask 0, so its endprogram event
		// reaches every monitor it made.
		StringBuffer_SingleThreadUsage.event(0, false, set -> set.event_endprogram());
	}

	/**
	 * common() is part of these thread_* pointcuts, so the advice that names them adds nothing
	 * else.
	 */
	@Pointcut("call(void java.lang.Runtime.addShutdownHook(java.lang.Thread)) && args(t) && common()")
	void thread_hookRegister(Thread t) {
	}

	@Pointcut("call(boolean java.lang.Runtime.removeShutdownHook(java.lang.Thread)) && args(t) && common()")
	void thread_hookUnregister(Thread t) {
	}

	/** A thread begins to run: taken in that thread, as the program's run() starts. */
	@Pointcut("execution(void java.lang.Runnable+.run()) && common()")
	void thread_threadBegins() {
	}

	/**
	 * start() on any Thread, with the thread as target.
	 */
	@Pointcut("call(void java.lang.Thread+.start()) && target(t) && common()")
	void thread_threadStart(Thread t) {
	}

	/**
	 * Any two-argument Map.put, with the map and both arguments bound.
	 */
	@Pointcut("call(* java.util.Map+.put(..)) && target(m) && args(k, v) && common()")
	void thread_mapPut(java.util.Map m, Object k, Object v) {
	}

	/**
	 * putAll with the source map bound as m2.
	 */
	@Pointcut("call(void java.util.Map+.putAll(java.util.Map)) && target(m) && args(m2) && common()")
	void thread_mapPutAll(java.util.Map m, java.util.Map m2) {
	}

	/**
	 * get, containsKey and containsValue, with their single argument.
	 */
	@Pointcut("(call(* java.util.Map+.get(Object)) || call(* java.util.Map+.containsKey(Object)) || call(* java.util.Map+.containsValue(Object))) && target(m) && args(k) && common()")
	void thread_mapQuery(java.util.Map m, Object k) {
	}

	// ProcessBuilder_NullKeyOrValue

	static final MonitorIndex<ProcessBuilder_NullKeyOrValueMonitor, ProcessBuilder_NullKeyOrValueMonitor_Set> ProcessBuilder_NullKeyOrValue =
			new MonitorIndex<>(1, ProcessBuilder_NullKeyOrValueMonitor_Set::new, (tau, binding) -> new ProcessBuilder_NullKeyOrValueMonitor(), 1);

	@Around("call(java.util.Map java.lang.ProcessBuilder.environment()) && common()")
	public Object ProcessBuilder_NullKeyOrValue_createMap(ProceedingJoinPoint call) throws Throwable {
		// The environment map is the only object this check binds, and this is the only event that
		// creates.
		return returned(call, (java.util.Map m) -> ProcessBuilder_NullKeyOrValue.event(1, true, set -> set.event_createMap(m), m));
	}

	@Before("thread_mapPut(m, k, v)")
	public void ProcessBuilder_NullKeyOrValue_nullPut(java.util.Map m, Object k, Object v) {
		// thread_mapPut matches every Map.put, but creates is false, so only maps from
		// environment() reach a monitor.
		ProcessBuilder_NullKeyOrValue.event(1, false, set -> set.event_nullPut(m, k, v), m);
	}

	@Before("thread_mapPutAll(m, m2)")
	public void ProcessBuilder_NullKeyOrValue_nullPutAll(java.util.Map m, java.util.Map m2) {
		// A null m2 raises no event.
		if (m2 != null) {
			ProcessBuilder_NullKeyOrValue.event(1, false, set -> set.event_nullPut(m, m2), m);
		}
	}

	@Before("thread_mapQuery(m, k)")
	public void ProcessBuilder_NullKeyOrValue_nullQuery(java.util.Map m, Object k) {
		// Queries on a followed environment map, with the key or value asked for.
		ProcessBuilder_NullKeyOrValue.event(1, false, set -> set.event_nullQuery(m, k), m);
	}

	// ProcessBuilder_ThreadSafe

	static final MonitorIndex<ProcessBuilder_ThreadSafeMonitor, ProcessBuilder_ThreadSafeMonitor_Set> ProcessBuilder_ThreadSafe =
			new MonitorIndex<>(1, ProcessBuilder_ThreadSafeMonitor_Set::new, (tau, binding) -> new ProcessBuilder_ThreadSafeMonitor(), 1);

	@Around("call(java.lang.ProcessBuilder.new(..)) && common()")
	public Object ProcessBuilder_ThreadSafe_safe_oper(ProceedingJoinPoint call) throws Throwable {
		// Thread.currentThread() runs in the advice, on the thread that built the builder, and
		// goes to the monitor with it.
		return returned(call, (ProcessBuilder pb) -> ProcessBuilder_ThreadSafe.event(1, true, set -> set.event_safe_oper(pb, Thread.currentThread()), pb));
	}

	@Before("call(* java.lang.ProcessBuilder.*(..)) && target(pb) && common()")
	public void ProcessBuilder_ThreadSafe_unsafe_oper(ProcessBuilder pb) {
		// Every ProcessBuilder method call, with the calling thread; creates is true, so builders
		// made where no construction was taken still get a monitor.
		ProcessBuilder_ThreadSafe.event(1, true, set -> set.event_unsafe_oper(pb, Thread.currentThread()), pb);
	}

	// Runnable_OverrideRun

	static final MonitorIndex<Runnable_OverrideRunRawMonitor, MonitorIndex.Plain<Runnable_OverrideRunRawMonitor>> Runnable_OverrideRun =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Runnable_OverrideRunRawMonitor(), 0);

	@org.aspectj.lang.annotation.After("staticinitialization(java.lang.Runnable+) && common()")
	public void Runnable_OverrideRun_staticinit(org.aspectj.lang.JoinPoint.StaticPart jp) {
		// After the static initializer of any woven Runnable type; the signature names it.
		Runnable_OverrideRun.event(0, true, set -> MonitorIndex.each(set, m -> m.event_staticinit(jp.getSignature())));
	}

	// ShutdownHook_LateRegister

	static final MonitorIndex<ShutdownHook_LateRegisterMonitor, ShutdownHook_LateRegisterMonitor_Set> ShutdownHook_LateRegister =
			new MonitorIndex<>(0, ShutdownHook_LateRegisterMonitor_Set::new, (tau, binding) -> new ShutdownHook_LateRegisterMonitor(), 0);

	@Before("thread_hookRegister(t)")
	public void ShutdownHook_LateRegister_register(Thread t) {
		// Zero parameters: register, unregister and start all go to one monitor, with the thread
		// as data.
		ShutdownHook_LateRegister.event(0, true, set -> set.event_register(t));
	}

	@Before("thread_hookUnregister(t)")
	public void ShutdownHook_LateRegister_unregister(Thread t) {
		ShutdownHook_LateRegister.event(0, true, set -> set.event_unregister(t));
	}

	/**
	 * thread_threadBegins is an execution join point, so the advice runs inside the thread whose
	 * run() is starting.
	 */
	@Before("thread_threadBegins()")
	public void ShutdownHook_LateRegister_start() {
		// That thread is the one whose run() is beginning.
		Thread t = Thread.currentThread();
		ShutdownHook_LateRegister.event(0, true, set -> set.event_start(t));
	}

	// ShutdownHook_PrematureStart

	static final MonitorIndex<ShutdownHook_PrematureStartMonitor, ShutdownHook_PrematureStartMonitor_Set> ShutdownHook_PrematureStart =
			new MonitorIndex<>(1, ShutdownHook_PrematureStartMonitor_Set::new, (tau, binding) -> new ShutdownHook_PrematureStartMonitor(), 1);

	/** good_register and bad_register: the same call, told apart by the monitor from the thread's state. */
	@Before("thread_hookRegister(t)")
	public void ShutdownHook_PrematureStart_register(Thread t) {
		// Both events reach the same set, good first; register is the only event of this check
		// that creates.
		ShutdownHook_PrematureStart.event(1, true, set -> {
			set.event_good_register(t);
			set.event_bad_register(t);
		}, t);
	}

	@Before("thread_hookUnregister(t)")
	public void ShutdownHook_PrematureStart_unregister(Thread t) {
		// unregister does not create.
		ShutdownHook_PrematureStart.event(1, false, set -> set.event_unregister(t), t);
	}

	@Before("thread_threadStart(t)")
	public void ShutdownHook_PrematureStart_userstart(Thread t) {
		// start() of a thread already registered as a hook reaches its monitor.
		ShutdownHook_PrematureStart.event(1, false, set -> set.event_userstart(t), t);
	}

	// ShutdownHook_SystemExit

	static final MonitorIndex<ShutdownHook_SystemExitMonitor, ShutdownHook_SystemExitMonitor_Set> ShutdownHook_SystemExit =
			new MonitorIndex<>(1, ShutdownHook_SystemExitMonitor_Set::new, (tau, binding) -> new ShutdownHook_SystemExitMonitor(), 1);

	@Before("thread_hookRegister(t)")
	public void ShutdownHook_SystemExit_register(Thread t) {
		// Only register creates, so a monitor exists only for threads registered as hooks.
		ShutdownHook_SystemExit.event(1, true, set -> set.event_register(t), t);
	}

	@Before("thread_hookUnregister(t)")
	public void ShutdownHook_SystemExit_unregister(Thread t) {
		// Reaches the monitor of a registered thread.
		ShutdownHook_SystemExit.event(1, false, set -> set.event_unregister(t), t);
	}

	@Before("thread_threadBegins()")
	public void ShutdownHook_SystemExit_start() {
		Thread t = Thread.currentThread();
		// creates is false: start reaches a monitor only when the running thread was registered as
		// a hook.
		ShutdownHook_SystemExit.event(1, false, set -> set.event_start(t), t);
	}

	@Around("(call(void java.lang.System.exit(int)) || call(void java.lang.Runtime.exit(int))) && common()")
	public Object ShutdownHook_SystemExit_exit(ProceedingJoinPoint jp) throws Throwable {
		// The exit event binds the calling thread, so a hook thread that calls exit reaches its
		// own monitor.
		Thread t = Thread.currentThread();
		// A one-element array, because the lambda can only capture an effectively final local and
		// must hand back the set's skipEvent.
		boolean[] skip = {false};
		ShutdownHook_SystemExit.event(1, false, set -> {
			set.event_exit(t);
			// skipEvent is read after delivery and cleared at once, so it does not carry into the
			// next exit call.
			skip[0] = set.skipEvent;
			set.skipEvent = false;
		}, t);
		// When the monitor set asked to skip, exit is not called and the advice returns null, the
		// value of a void call; otherwise, or when no set took the event, exit proceeds.
		return skip[0] ? null : jp.proceed();
	}

	// ShutdownHook_UnsafeAWTCall

	static final MonitorIndex<ShutdownHook_UnsafeAWTCallMonitor, ShutdownHook_UnsafeAWTCallMonitor_Set> ShutdownHook_UnsafeAWTCall =
			new MonitorIndex<>(1, ShutdownHook_UnsafeAWTCallMonitor_Set::new, (tau, binding) -> new ShutdownHook_UnsafeAWTCallMonitor(), 1);

	@Before("thread_hookRegister(t)")
	public void ShutdownHook_UnsafeAWTCall_register(Thread t) {
		// Only register creates, as in the other hook checks.
		ShutdownHook_UnsafeAWTCall.event(1, true, set -> set.event_register(t), t);
	}

	@Before("thread_hookUnregister(t)")
	public void ShutdownHook_UnsafeAWTCall_unregister(Thread t) {
		ShutdownHook_UnsafeAWTCall.event(1, false, set -> set.event_unregister(t), t);
	}

	@Before("thread_threadBegins()")
	public void ShutdownHook_UnsafeAWTCall_start() {
		Thread t = Thread.currentThread();
		// Reaches a monitor only when the running thread is a registered hook.
		ShutdownHook_UnsafeAWTCall.event(1, false, set -> set.event_start(t), t);
	}

	/** Work handed to the AWT event-dispatch thread. */
	@Around("(call(void java.awt.EventQueue.invokeAndWait(..)) || call(void java.awt.EventQueue.invokeLater(..))) && common()")
	public Object ShutdownHook_UnsafeAWTCall_awtcall(ProceedingJoinPoint jp) throws Throwable {
		// The thread handing work to the AWT event queue is bound.
		Thread t = Thread.currentThread();
		boolean[] skip = {false};
		ShutdownHook_UnsafeAWTCall.event(1, false, set -> {
			set.event_awtcall(t);
			skip[0] = set.skipEvent;
			set.skipEvent = false;
		}, t);
		// Same skip as the exit advice: the invoke call runs only when no monitor set asked to
		// skip it.
		return skip[0] ? null : jp.proceed();
	}

	// ShutdownHook_UnsafeSwingCall

	static final MonitorIndex<ShutdownHook_UnsafeSwingCallMonitor, ShutdownHook_UnsafeSwingCallMonitor_Set> ShutdownHook_UnsafeSwingCall =
			new MonitorIndex<>(1, ShutdownHook_UnsafeSwingCallMonitor_Set::new, (tau, binding) -> new ShutdownHook_UnsafeSwingCallMonitor(), 1);

	@Before("thread_hookRegister(t)")
	public void ShutdownHook_UnsafeSwingCall_register(Thread t) {
		// Only register creates.
		ShutdownHook_UnsafeSwingCall.event(1, true, set -> set.event_register(t), t);
	}

	@Before("thread_hookUnregister(t)")
	public void ShutdownHook_UnsafeSwingCall_unregister(Thread t) {
		ShutdownHook_UnsafeSwingCall.event(1, false, set -> set.event_unregister(t), t);
	}

	@Before("thread_threadBegins()")
	public void ShutdownHook_UnsafeSwingCall_start() {
		Thread t = Thread.currentThread();
		// Reaches a monitor only for a registered hook thread.
		ShutdownHook_UnsafeSwingCall.event(1, false, set -> set.event_start(t), t);
	}

	/** Work handed to the event-dispatch thread, waiting for it. */
	@Around("call(void javax.swing.SwingUtilities.invokeAndWait(Runnable)) && common()")
	public Object ShutdownHook_UnsafeSwingCall_swingcall1(ProceedingJoinPoint jp) throws Throwable {
		Thread t = Thread.currentThread();
		boolean[] skip = {false};
		ShutdownHook_UnsafeSwingCall.event(1, false, set -> {
			// The calling thread is bound as in the AWT advice.
			set.event_swingcall1(t);
			skip[0] = set.skipEvent;
			set.skipEvent = false;
		}, t);
		// The invokeAndWait call runs only when no monitor set asked to skip it.
		return skip[0] ? null : jp.proceed();
	}

	/** Work handed to the event-dispatch thread, not waiting. */
	@Around("call(void javax.swing.SwingUtilities.invokeLater(Runnable)) && common()")
	public Object ShutdownHook_UnsafeSwingCall_swingcall2(ProceedingJoinPoint jp) throws Throwable {
		// The calling thread is bound for the invokeLater form.
		Thread t = Thread.currentThread();
		boolean[] skip = {false};
		ShutdownHook_UnsafeSwingCall.event(1, false, set -> {
			set.event_swingcall2(t);
			skip[0] = set.skipEvent;
			set.skipEvent = false;
		}, t);
		// Same skip rule for invokeLater.
		return skip[0] ? null : jp.proceed();
	}

	// StringBuffer_SingleThreadUsage

	static final MonitorIndex<StringBuffer_SingleThreadUsageMonitor, StringBuffer_SingleThreadUsageMonitor_Set> StringBuffer_SingleThreadUsage =
			new MonitorIndex<>(1, StringBuffer_SingleThreadUsageMonitor_Set::new, (tau, binding) -> new StringBuffer_SingleThreadUsageMonitor(), 1, 0);

	@Around("call(java.lang.StringBuffer.new(..)) && common()")
	public Object StringBuffer_SingleThreadUsage_init(ProceedingJoinPoint call) throws Throwable {
		// init binds the new StringBuffer and passes the constructing thread.
		return returned(call, (StringBuffer s) -> StringBuffer_SingleThreadUsage.event(1, true, set -> set.event_init(Thread.currentThread(), s), s));
	}

	@Before("call(* java.lang.StringBuffer.*(..)) && target(s) && common()")
	public void StringBuffer_SingleThreadUsage_use(StringBuffer s) {
		// Any StringBuffer method, with the calling thread; creates is false, so buffers whose
		// construction was not taken are not followed.
		StringBuffer_SingleThreadUsage.event(1, false, set -> set.event_use(s, Thread.currentThread()), s);
	}

	// StringBuilder_ThreadSafe

	static final MonitorIndex<StringBuilder_ThreadSafeMonitor, StringBuilder_ThreadSafeMonitor_Set> StringBuilder_ThreadSafe =
			new MonitorIndex<>(1, StringBuilder_ThreadSafeMonitor_Set::new, (tau, binding) -> new StringBuilder_ThreadSafeMonitor(), 1);

	@Around("call(java.lang.StringBuilder.new(..)) && common()")
	public Object StringBuilder_ThreadSafe_safe_oper(ProceedingJoinPoint call) throws Throwable {
		// The new builder and the constructing thread.
		return returned(call, (StringBuilder s) -> StringBuilder_ThreadSafe.event(1, true, set -> set.event_safe_oper(s, Thread.currentThread()), s));
	}

	@Before("call(* java.lang.StringBuilder.*(..)) && target(s) && common()")
	public void StringBuilder_ThreadSafe_unsafe_oper(StringBuilder s) {
		// Unlike StringBuffer, use creates here, so a StringBuilder first seen at a method call
		// still gets a monitor.
		StringBuilder_ThreadSafe.event(1, true, set -> set.event_unsafe_oper(s, Thread.currentThread()), s);
	}

	// System_WrongKeyOrValue

	static final MonitorIndex<System_WrongKeyOrValueMonitor, System_WrongKeyOrValueMonitor_Set> System_WrongKeyOrValue =
			new MonitorIndex<>(1, System_WrongKeyOrValueMonitor_Set::new, (tau, binding) -> new System_WrongKeyOrValueMonitor(), 1);

	@Around("call(java.util.Map java.lang.System.getenv()) && common()")
	public Object System_WrongKeyOrValue_createMap(ProceedingJoinPoint call) throws Throwable {
		// getenv() returns the map this check follows; only this event creates.
		return returned(call, (java.util.Map m) -> System_WrongKeyOrValue.event(1, true, set -> set.event_createMap(m), m));
	}

	@Before("thread_mapPut(m, k, v)")
	public void System_WrongKeyOrValue_nullPut(java.util.Map m, Object k, Object v) {
		// Every Map.put reaches only maps that came from getenv().
		System_WrongKeyOrValue.event(1, false, set -> set.event_nullPut(m, k, v), m);
	}

	@Before("thread_mapPutAll(m, m2)")
	public void System_WrongKeyOrValue_nullPutAll(java.util.Map m, java.util.Map m2) {
		// A null source map raises no event.
		if (m2 != null) {
			System_WrongKeyOrValue.event(1, false, set -> set.event_nullPut(m, m2), m);
		}
	}

	/** nullQuery and notStringQuery: the same calls, each event testing the key itself. */
	@Before("thread_mapQuery(m, k)")
	public void System_WrongKeyOrValue_query(java.util.Map m, Object k) {
		// Both query events go to the same monitors in turn, null first.
		System_WrongKeyOrValue.event(1, false, set -> {
			set.event_nullQuery(m, k);
			set.event_notStringQuery(m, k);
		}, m);
	}

	// Thread_SetDaemonBeforeStart

	static final MonitorIndex<Thread_SetDaemonBeforeStartMonitor, Thread_SetDaemonBeforeStartMonitor_Set> Thread_SetDaemonBeforeStart =
			new MonitorIndex<>(1, Thread_SetDaemonBeforeStartMonitor_Set::new, (tau, binding) -> new Thread_SetDaemonBeforeStartMonitor(), 1);

	@Before("thread_threadStart(t)")
	public void Thread_SetDaemonBeforeStart_start(Thread t) {
		// Both start and setDaemon create, so whichever comes first on a thread begins its
		// monitor.
		Thread_SetDaemonBeforeStart.event(1, true, set -> set.event_start(t), t);
	}

	@Before("call(void java.lang.Thread+.setDaemon(boolean)) && target(t) && common()")
	public void Thread_SetDaemonBeforeStart_setDaemon(Thread t) {
		// setDaemon creates too.
		Thread_SetDaemonBeforeStart.event(1, true, set -> set.event_setDaemon(t), t);
	}

	// Thread_StartOnce

	static final MonitorIndex<Thread_StartOnceMonitor, Thread_StartOnceMonitor_Set> Thread_StartOnce =
			new MonitorIndex<>(1, Thread_StartOnceMonitor_Set::new, (tau, binding) -> new Thread_StartOnceMonitor(), 1);

	@Before("thread_threadStart(t)")
	public void Thread_StartOnce_start(Thread t) {
		// Each start() binds the thread; a second start reaches the monitor the first one made.
		Thread_StartOnce.event(1, true, set -> set.event_start(t), t);
	}

	// Throwable_InitCauseOnce

	static final MonitorIndex<Throwable_InitCauseOnceMonitor, Throwable_InitCauseOnceMonitor_Set> Throwable_InitCauseOnce =
			new MonitorIndex<>(1, Throwable_InitCauseOnceMonitor_Set::new, (tau, binding) -> new Throwable_InitCauseOnceMonitor(), 1);

	/**
	 * Constructors with no Throwable argument; the negated call splits Throwable construction so
	 * each new object gets exactly one of the two create events.
	 */
	@Around("call(java.lang.Throwable+.new(..)) && !call(java.lang.Throwable+.new(.., java.lang.Throwable+, ..)) && common()")
	public Object Throwable_InitCauseOnce_createWithoutThrowable(ProceedingJoinPoint call) throws Throwable {
		return returned(call, (Throwable t) -> Throwable_InitCauseOnce.event(1, true, set -> set.event_createWithoutThrowable(t), t));
	}

	@Around("call(java.lang.Throwable+.new(.., java.lang.Throwable+, ..)) && common()")
	public Object Throwable_InitCauseOnce_createWithThrowable(ProceedingJoinPoint call) throws Throwable {
		// Any constructor with a Throwable among its arguments, such as a cause.
		return returned(call, (Throwable t) -> Throwable_InitCauseOnce.event(1, true, set -> set.event_createWithThrowable(t), t));
	}

	@Before("call(* java.lang.Throwable+.initCause(java.lang.Throwable)) && target(t) && common()")
	public void Throwable_InitCauseOnce_initCause(Throwable t) {
		// creates is false: initCause on a throwable whose construction was not taken reaches no
		// monitor.
		Throwable_InitCauseOnce.event(1, false, set -> set.event_initCause(t), t);
	}

	// ==== end of java.lang thread, process and shutdown-hook checks ====


	// ==== java.util checks ====

	static void endProgUtil() {
	}

	/** A call that changes a list's elements or their order, the list being the target. */
	@Pointcut("(call(* java.util.Collection+.add*(..)) || call(* java.util.Collection+.remove*(..)) || call(* java.util.Collection+.retainAll(..)) || call(* java.util.Collection+.clear()) || call(* java.util.List+.set(..)) || call(* java.util.List+.replaceAll(..))) && target(list)")
	void listChange(java.util.List list) {
	}

	// Arrays_DeepHashCode

	static final MonitorIndex<Arrays_DeepHashCodeRawMonitor, Arrays_DeepHashCodeRawMonitor_Set> Arrays_DeepHashCode =
			new MonitorIndex<>(0, Arrays_DeepHashCodeRawMonitor_Set::new, (tau, binding) -> new Arrays_DeepHashCodeRawMonitor(), 0);

	/**
	 * Before advice, so the raw monitor walks arr for a cycle before deepHashCode runs.
	 */
	@Before("call(int java.util.Arrays.deepHashCode(Object[])) && args(arr) && common()")
	public void Arrays_DeepHashCode_invalid_deephashcode(Object[] arr) {
		// Zero parameters: arr is data, not a bound object.
		Arrays_DeepHashCode.event(0, true, set -> set.event_invalid_deephashcode(arr));
	}

	// Arrays_MutuallyComparable

	static final MonitorIndex<Arrays_MutuallyComparableRawMonitor, Arrays_MutuallyComparableRawMonitor_Set> Arrays_MutuallyComparable =
			new MonitorIndex<>(0, Arrays_MutuallyComparableRawMonitor_Set::new, (tau, binding) -> new Arrays_MutuallyComparableRawMonitor(), 0);

	@Before("call(void java.util.Arrays.sort(Object[])) && args(arr) && common()")
	public void Arrays_MutuallyComparable_invalid_sort(Object[] arr) {
		// The natural-ordering sort passes a null comparator, which the raw monitor reads as
		// natural ordering.
		Arrays_MutuallyComparable.event(0, true, set -> set.event_invalid_sort(arr, null));
	}

	@Before("call(void java.util.Arrays.sort(Object[], java.util.Comparator)) && args(arr, comp) && common()")
	public void Arrays_MutuallyComparable_invalid_sort_comparator(Object[] arr, java.util.Comparator comp) {
		// A sort given a null comparator reaches the monitor with null as well and is checked by
		// natural ordering.
		Arrays_MutuallyComparable.event(0, true, set -> set.event_invalid_sort(arr, comp));
	}

	// A ranged sort needs only the elements of its range to be mutually comparable.
	@Before("call(void java.util.Arrays.sort(Object[], int, int)) && args(arr, from, to) && common()")
	public void Arrays_MutuallyComparable_invalid_sort_range(Object[] arr, int from, int to) {
		// copyOfRange copies arr[from] up to but not including arr[to]: from 1 and to 3 on a
		// five-element array gives the monitor two elements. The copy goes straight to the other
		// advice method, not through a pointcut.
		Arrays_MutuallyComparable_invalid_sort(java.util.Arrays.copyOfRange(arr, from, to));
	}

	@Before("call(void java.util.Arrays.sort(Object[], int, int, java.util.Comparator)) && args(arr, from, to, comp) && common()")
	public void Arrays_MutuallyComparable_invalid_sort_range_comparator(Object[] arr, int from, int to, java.util.Comparator comp) {
		// The same range copy, then the comparator check on it.
		Arrays_MutuallyComparable_invalid_sort_comparator(java.util.Arrays.copyOfRange(arr, from, to), comp);
	}

	// Arrays_SortBeforeBinarySearch: the array is passed as (Object) arr, one bound object, not as the varargs array.
	// A null comparator stands for natural ordering, as sort1 / bsearch1.

	static final MonitorIndex<Arrays_SortBeforeBinarySearchMonitor, Arrays_SortBeforeBinarySearchMonitor_Set> Arrays_SortBeforeBinarySearch =
			new MonitorIndex<>(1, Arrays_SortBeforeBinarySearchMonitor_Set::new, (tau, binding) -> new Arrays_SortBeforeBinarySearchMonitor(), 1);

	@Before("call(void java.util.Arrays.sort(Object[])) && args(arr) && common()")
	public void Arrays_SortBeforeBinarySearch_sort1(Object[] arr) {
		// Objects are bound by identity, so one array object reaches one monitor whatever its
		// contents.
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_sort1(arr), (Object) arr);
	}

	@Before("call(void java.util.Arrays.sort(Object[], int, int)) && args(arr, from, to) && common()")
	public void Arrays_SortBeforeBinarySearch_sort1_range(Object[] arr, int from, int to) {
		// The range goes to the monitor with the event; the binding is still the whole array.
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_sort1(arr, from, to), (Object) arr);
	}

	@Before("call(void java.util.Arrays.sort(Object[], java.util.Comparator)) && args(arr, comp) && common()")
	public void Arrays_SortBeforeBinarySearch_sort2(Object[] arr, java.util.Comparator comp) {
		if (comp == null) {
			// A null comparator is handed to the natural-ordering advice, so the monitor sees
			// sort1 rather than sort2.
			Arrays_SortBeforeBinarySearch_sort1(arr);
		} else {
			Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_sort2(arr, comp), (Object) arr);
		}
	}

	@Before("call(void java.util.Arrays.sort(Object[], int, int, java.util.Comparator)) && args(arr, from, to, comp) && common()")
	public void Arrays_SortBeforeBinarySearch_sort2_range(Object[] arr, int from, int to, java.util.Comparator comp) {
		if (comp == null) {
			// The ranged form delegates the same way.
			Arrays_SortBeforeBinarySearch_sort1_range(arr, from, to);
		} else {
			Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_sort2(arr, from, to, comp), (Object) arr);
		}
	}

	/**
	 * Arrays.fill and setAll bind their first argument, System.arraycopy its destination; the
	 * Object[] parameter limits arraycopy to destinations that are object arrays.
	 */
	@Before("((call(void java.util.Arrays.fill(Object[], ..)) || call(void java.util.Arrays.setAll(Object[], ..))) && args(arr, ..) || call(void System.arraycopy(Object, int, Object, int, int)) && args(*, *, arr, *, *)) && common()")
	public void Arrays_SortBeforeBinarySearch_modify(Object[] arr) {
		// modify creates, so an array first seen at a write still starts a monitor.
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_modify(arr), (Object) arr);
	}

	@Before("call(int java.util.Arrays.binarySearch(Object[], Object)) && args(arr, *) && common()")
	public void Arrays_SortBeforeBinarySearch_bsearch1(Object[] arr) {
		// Every event of this check creates, so a search on an array never seen before starts its
		// monitor.
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_bsearch1(arr), (Object) arr);
	}

	@Before("call(int java.util.Arrays.binarySearch(Object[], int, int, Object)) && args(arr, from, to, *) && common()")
	public void Arrays_SortBeforeBinarySearch_bsearch1_range(Object[] arr, int from, int to) {
		// The search range goes to the monitor with the event.
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_bsearch1(arr, from, to), (Object) arr);
	}

	@Before("call(int java.util.Arrays.binarySearch(Object[], Object, java.util.Comparator)) && args(arr, *, comp) && common()")
	public void Arrays_SortBeforeBinarySearch_bsearch2(Object[] arr, java.util.Comparator comp) {
		if (comp == null) {
			Arrays_SortBeforeBinarySearch_bsearch1(arr);
		} else {
			// A non-null comparator goes to the monitor with the array.
			Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_bsearch2(arr, comp), (Object) arr);
		}
	}

	@Before("call(int java.util.Arrays.binarySearch(Object[], int, int, Object, java.util.Comparator)) && args(arr, from, to, *, comp) && common()")
	public void Arrays_SortBeforeBinarySearch_bsearch2_range(Object[] arr, int from, int to, java.util.Comparator comp) {
		if (comp == null) {
			Arrays_SortBeforeBinarySearch_bsearch1_range(arr, from, to);
		} else {
			// The ranged comparator search, with range and comparator as data.
			Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_bsearch2(arr, from, to, comp), (Object) arr);
		}
	}

	// Collection_StandardConstructors

	static final MonitorIndex<Collection_StandardConstructorsRawMonitor, MonitorIndex.Plain<Collection_StandardConstructorsRawMonitor>> Collection_StandardConstructors =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Collection_StandardConstructorsRawMonitor(), 0);

	@org.aspectj.lang.annotation.After("staticinitialization(java.util.Collection+) && common()")
	public void Collection_StandardConstructors_staticinit(org.aspectj.lang.JoinPoint.StaticPart part) {
		// After the static initializer of any woven Collection type; the signature names it.
		Collection_StandardConstructors.event(0, true, set -> MonitorIndex.each(set, m -> m.event_staticinit(part.getSignature())));
	}

	// Collections_Comparable: a null comparator stands for natural ordering, which is not this check's.

	static final MonitorIndex<Collections_ComparableRawMonitor, Collections_ComparableRawMonitor_Set> Collections_Comparable =
			new MonitorIndex<>(0, Collections_ComparableRawMonitor_Set::new, (tau, binding) -> new Collections_ComparableRawMonitor(), 0);

	@Before("call(void java.util.Collections.sort(java.util.List, java.util.Comparator)) && args(list, comp) && common()")
	public void Collections_Comparable_invalid_sort(java.util.List list, java.util.Comparator comp) {
		// A null comparator raises no event, so the monitor always receives a non-null one.
		if (comp != null) {
			Collections_Comparable.event(0, true, set -> set.event_invalid_sort(list, comp));
		}
	}

	@Before("(call(* java.util.Collections.min(java.util.Collection, java.util.Comparator)) || call(* java.util.Collections.max(java.util.Collection, java.util.Comparator))) && args(col, comp) && common()")
	public void Collections_Comparable_invalid_minmax(java.util.Collection col, java.util.Comparator comp) {
		// The same null test for min and max with a comparator.
		if (comp != null) {
			Collections_Comparable.event(0, true, set -> set.event_invalid_minmax(col, comp));
		}
	}

	// Collections_CopySize

	static final MonitorIndex<Collections_CopySizeRawMonitor, Collections_CopySizeRawMonitor_Set> Collections_CopySize =
			new MonitorIndex<>(0, Collections_CopySizeRawMonitor_Set::new, (tau, binding) -> new Collections_CopySizeRawMonitor(), 0);

	@Before("call(void java.util.Collections.copy(java.util.List, java.util.List)) && args(dest, src) && common()")
	public void Collections_CopySize_bad_copy(java.util.List dest, java.util.List src) {
		// Both lists go to the single monitor before the copy runs.
		Collections_CopySize.event(0, true, set -> set.event_bad_copy(dest, src));
	}

	// Collections_ImplementComparable

	static final MonitorIndex<Collections_ImplementComparableRawMonitor, Collections_ImplementComparableRawMonitor_Set> Collections_ImplementComparable =
			new MonitorIndex<>(0, Collections_ImplementComparableRawMonitor_Set::new, (tau, binding) -> new Collections_ImplementComparableRawMonitor(), 0);

	@Before("call(void java.util.Collections.sort(java.util.List)) && args(list) && common()")
	public void Collections_ImplementComparable_invalid_sort(java.util.List list) {
		// The natural-ordering sort of a list.
		Collections_ImplementComparable.event(0, true, set -> set.event_invalid_sort(list));
	}

	@Before("(call(* java.util.Collections.min(java.util.Collection)) || call(* java.util.Collections.max(java.util.Collection))) && args(col) && common()")
	public void Collections_ImplementComparable_invalid_minmax(java.util.Collection col) {
		// min or max without a comparator, with the collection as data.
		Collections_ImplementComparable.event(0, true, set -> set.event_invalid_minmax(col));
	}

	// Collections_NewSetFromMap

	static final MonitorIndex<Collections_NewSetFromMapMonitor, Collections_NewSetFromMapMonitor_Set> Collections_NewSetFromMap =
			new MonitorIndex<>(1, Collections_NewSetFromMapMonitor_Set::new, (tau, binding) -> new Collections_NewSetFromMapMonitor(), 1);

	@Before("call(* java.util.Collections.newSetFromMap(java.util.Map)) && args(map) && common()")
	public void Collections_NewSetFromMap_create(java.util.Map map) {
		// create and bad_create advise the same newSetFromMap call and both create; each reaches
		// the map's monitor, create first.
		Collections_NewSetFromMap.event(1, true, set -> set.event_create(map), map);
	}

	@Before("call(* java.util.Collections.newSetFromMap(java.util.Map)) && args(map) && common()")
	public void Collections_NewSetFromMap_bad_create(java.util.Map map) {
		// The second event on the same call, bound to the same map.
		Collections_NewSetFromMap.event(1, true, set -> set.event_bad_create(map), map);
	}

	@Before("call(* java.util.Map+.*(..)) && target(map) && common()")
	public void Collections_NewSetFromMap_access(java.util.Map map) {
		// Any Map method on a map passed to newSetFromMap; access does not create, so other maps
		// have no monitor.
		Collections_NewSetFromMap.event(1, false, set -> set.event_access(map), map);
	}

	// Collections_SortBeforeBinarySearch: a null comparator stands for natural ordering, as sort1 / bsearch1.

	static final MonitorIndex<Collections_SortBeforeBinarySearchMonitor, Collections_SortBeforeBinarySearchMonitor_Set> Collections_SortBeforeBinarySearch =
			new MonitorIndex<>(1, Collections_SortBeforeBinarySearchMonitor_Set::new, (tau, binding) -> new Collections_SortBeforeBinarySearchMonitor(), 1);

	@Before("call(void java.util.Collections.sort(java.util.List)) && args(list) && common()")
	public void Collections_SortBeforeBinarySearch_sort1(java.util.List list) {
		Collections_SortBeforeBinarySearch.event(1, true, set -> set.event_sort1(list), list);
	}

	@Before("call(void java.util.Collections.sort(java.util.List, java.util.Comparator)) && args(list, comp) && common()")
	public void Collections_SortBeforeBinarySearch_sort2(java.util.List list, java.util.Comparator comp) {
		if (comp == null) {
			// A null comparator is handed to the natural-ordering advice, so the monitor sees
			// sort1.
			Collections_SortBeforeBinarySearch_sort1(list);
		} else {
			Collections_SortBeforeBinarySearch.event(1, true, set -> set.event_sort2(list, comp), list);
		}
	}

	@Before("listChange(list) && common()")
	public void Collections_SortBeforeBinarySearch_modify(java.util.List list) {
		// listChange binds the list as target; modify creates.
		Collections_SortBeforeBinarySearch.event(1, true, set -> set.event_modify(list), list);
	}

	@Before("call(int java.util.Collections.binarySearch(java.util.List, Object)) && args(list, *) && common()")
	public void Collections_SortBeforeBinarySearch_bsearch1(java.util.List list) {
		// The list passed to binarySearch is bound.
		Collections_SortBeforeBinarySearch.event(1, true, set -> set.event_bsearch1(list), list);
	}

	@Before("call(int java.util.Collections.binarySearch(java.util.List, Object, java.util.Comparator)) && args(list, *, comp) && common()")
	public void Collections_SortBeforeBinarySearch_bsearch2(java.util.List list, java.util.Comparator comp) {
		if (comp == null) {
			Collections_SortBeforeBinarySearch_bsearch1(list);
		} else {
			// A non-null comparator goes to the monitor with the list.
			Collections_SortBeforeBinarySearch.event(1, true, set -> set.event_bsearch2(list, comp), list);
		}
	}

	/**
	 * Shares its join point with bsearch2 and is declared after it, so for a non-null comparator
	 * both events reach the list's monitor, bsearch2 first.
	 */
	@Before("call(int java.util.Collections.binarySearch(java.util.List, Object, java.util.Comparator)) && args(list, *, comp) && common()")
	public void Collections_SortBeforeBinarySearch_bad_bsearch2(java.util.List list, java.util.Comparator comp) {
		if (comp != null) {
			// Only a non-null comparator raises this event.
			Collections_SortBeforeBinarySearch.event(1, true, set -> set.event_bad_bsearch2(list, comp), list);
		}
	}

	// Collections_UnnecessaryNewSetFromMap

	static final MonitorIndex<Collections_UnnecessaryNewSetFromMapRawMonitor, MonitorIndex.Plain<Collections_UnnecessaryNewSetFromMapRawMonitor>> Collections_UnnecessaryNewSetFromMap =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Collections_UnnecessaryNewSetFromMapRawMonitor(), 0);

	/**
	 * args(HashMap) or args(TreeMap) tests the runtime class of the argument, subclasses included.
	 */
	@Before("call(* java.util.Collections.newSetFromMap(java.util.Map)) && (args(java.util.HashMap) || args(java.util.TreeMap)) && common()")
	public void Collections_UnnecessaryNewSetFromMap_unnecessary() {
		Collections_UnnecessaryNewSetFromMap.event(0, true, set -> MonitorIndex.each(set, m -> m.event_unnecessary()));
	}

	// Deque_OfferRatherThanAdd

	static final MonitorIndex<Deque_OfferRatherThanAddMonitor, Deque_OfferRatherThanAddMonitor_Set> Deque_OfferRatherThanAdd =
			new MonitorIndex<>(1, Deque_OfferRatherThanAddMonitor_Set::new, (tau, binding) -> new Deque_OfferRatherThanAddMonitor(), 1);

	/**
	 * Only LinkedBlockingDeques made with a capacity, new(int), are followed.
	 */
	@Around("call(java.util.concurrent.LinkedBlockingDeque.new(int)) && common()")
	public Object Deque_OfferRatherThanAdd_create(ProceedingJoinPoint call) throws Throwable {
		// The returned deque is bound and its monitor created.
		return returned(call, (java.util.Deque q) -> Deque_OfferRatherThanAdd.event(1, true, set -> set.event_create(q), q));
	}

	@Before("(call(* java.util.Collection+.add(Object)) || call(* java.util.Deque+.addFirst(Object)) || call(* java.util.Deque+.addLast(Object))) && target(q) && common()")
	public void Deque_OfferRatherThanAdd_add(java.util.Deque q) {
		// add, addFirst or addLast on a followed deque; creates is false.
		Deque_OfferRatherThanAdd.event(1, false, set -> set.event_add(q), q);
	}

	// Dictionary_NullKeyOrValue

	static final MonitorIndex<Dictionary_NullKeyOrValueRawMonitor, Dictionary_NullKeyOrValueRawMonitor_Set> Dictionary_NullKeyOrValue =
			new MonitorIndex<>(0, Dictionary_NullKeyOrValueRawMonitor_Set::new, (tau, binding) -> new Dictionary_NullKeyOrValueRawMonitor(), 0);

	@Before("call(* java.util.Dictionary+.put(Object, Object)) && target(d) && args(key, value) && common()")
	public void Dictionary_NullKeyOrValue_putnull(java.util.Dictionary d, Object key, Object value) {
		// The dictionary, key and value all go to the single monitor.
		Dictionary_NullKeyOrValue.event(0, true, set -> set.event_putnull(d, key, value));
	}

	// Dictionary_Obsolete: a method of Dictionary's own API, not one that Map has as well.

	static final MonitorIndex<Dictionary_ObsoleteMonitor, Dictionary_ObsoleteMonitor_Set> Dictionary_Obsolete =
			new MonitorIndex<>(0, Dictionary_ObsoleteMonitor_Set::new, (tau, binding) -> new Dictionary_ObsoleteMonitor(), 0);

	@Before("call(* java.util.Dictionary.*(..)) && !call(* java.util.Map.*(..)) && target(d) && common()")
	public void Dictionary_Obsolete_use(java.util.Dictionary d) {
		// Zero parameters: d is data for the one monitor.
		Dictionary_Obsolete.event(0, true, set -> set.event_use(d));
	}

	// EnumMap_NonNull

	static final MonitorIndex<EnumMap_NonNullRawMonitor, EnumMap_NonNullRawMonitor_Set> EnumMap_NonNull =
			new MonitorIndex<>(0, EnumMap_NonNullRawMonitor_Set::new, (tau, binding) -> new EnumMap_NonNullRawMonitor(), 0);

	/**
	 * The EnumMap target test is dynamic; e is the key being put.
	 */
	@Before("call(* java.util.Map+.put(..)) && target(java.util.EnumMap) && args(e, *) && common()")
	public void EnumMap_NonNull_insertnull(Object e) {
		EnumMap_NonNull.event(0, true, set -> set.event_insertnull(e));
	}

	/**
	 * putAll into an EnumMap and new EnumMap(Map) both hand m, the source map, to the overload
	 * that looks at a whole map.
	 */
	@Before("(call(* java.util.Map+.putAll(java.util.Map)) && target(java.util.EnumMap) || call(java.util.EnumMap.new(java.util.Map))) && args(m) && common()")
	public void EnumMap_NonNull_insertnull_map(java.util.Map m) {
		EnumMap_NonNull.event(0, true, set -> set.event_insertnull(m));
	}

	// EnumSet_NonNull

	static final MonitorIndex<EnumSet_NonNullRawMonitor, EnumSet_NonNullRawMonitor_Set> EnumSet_NonNull =
			new MonitorIndex<>(0, EnumSet_NonNullRawMonitor_Set::new, (tau, binding) -> new EnumSet_NonNullRawMonitor(), 0);

	@Before("call(* java.util.Collection+.add(Object)) && target(java.util.EnumSet) && args(e) && common()")
	public void EnumSet_NonNull_insertnull(Object e) {
		// The element added to an EnumSet.
		EnumSet_NonNull.event(0, true, set -> set.event_insertnull(e));
	}

	@Before("(call(* java.util.Collection+.addAll(java.util.Collection)) && target(java.util.EnumSet) || call(java.util.EnumSet java.util.EnumSet.copyOf(java.util.Collection))) && args(c) && common()")
	public void EnumSet_NonNull_insertnull_collection(java.util.Collection c) {
		// addAll into an EnumSet or EnumSet.copyOf hand over the source collection.
		EnumSet_NonNull.event(0, true, set -> set.event_insertnull(c));
	}

	// Enumeration_Obsolete

	static final MonitorIndex<Enumeration_ObsoleteMonitor, Enumeration_ObsoleteMonitor_Set> Enumeration_Obsolete =
			new MonitorIndex<>(0, Enumeration_ObsoleteMonitor_Set::new, (tau, binding) -> new Enumeration_ObsoleteMonitor(), 0);

	@Before("call(* java.util.Enumeration.*(..)) && target(e) && common()")
	public void Enumeration_Obsolete_use(java.util.Enumeration e) {
		// Every Enumeration method call, whatever the implementing class.
		Enumeration_Obsolete.event(0, true, set -> set.event_use(e));
	}

	// Properties_ManipulateAfterLoad: loadFromXML closes the stream it reads.

	static final MonitorIndex<Properties_ManipulateAfterLoadMonitor, Properties_ManipulateAfterLoadMonitor_Set> Properties_ManipulateAfterLoad =
			new MonitorIndex<>(1, Properties_ManipulateAfterLoadMonitor_Set::new, (tau, binding) -> new Properties_ManipulateAfterLoadMonitor(), 1);

	@Before("(call(* java.io.InputStream+.read(..)) || call(* java.io.InputStream+.available()) || call(* java.io.InputStream+.reset()) || call(* java.io.InputStream+.skip(long))) && target(is) && common()")
	public void Properties_ManipulateAfterLoad_manipulate(java.io.InputStream is) {
		// The same stream uses as InputStream_ManipulateAfterClose, but only streams passed to
		// loadFromXML have a monitor here.
		Properties_ManipulateAfterLoad.event(1, false, set -> set.event_manipulate(is), is);
	}

	/**
	 * Before advice: the stream is bound as loadFromXML begins, and that call is recorded as the
	 * close.
	 */
	@Before("call(void java.util.Properties+.loadFromXML(java.io.InputStream)) && args(is) && common()")
	public void Properties_ManipulateAfterLoad_close(java.io.InputStream is) {
		Properties_ManipulateAfterLoad.event(1, true, set -> set.event_close(is), is);
	}

	// ResourceBundleControl_MutateFormatList

	static final MonitorIndex<ResourceBundleControl_MutateFormatListMonitor, ResourceBundleControl_MutateFormatListMonitor_Set> ResourceBundleControl_MutateFormatList =
			new MonitorIndex<>(1, ResourceBundleControl_MutateFormatListMonitor_Set::new, (tau, binding) -> new ResourceBundleControl_MutateFormatListMonitor(), 1);

	@Around("(call(java.util.List java.util.ResourceBundle.Control+.getFormats(String)) || call(java.util.List java.util.ResourceBundle.Control+.getCandidateLocales(String, java.util.Locale))) && common()")
	public Object ResourceBundleControl_MutateFormatList_create(ProceedingJoinPoint call) throws Throwable {
		// The list returned by getFormats or getCandidateLocales is bound and its monitor created.
		return returned(call, (java.util.List l) -> ResourceBundleControl_MutateFormatList.event(1, true, set -> set.event_create(l), l));
	}

	@Before("(listChange(l) || call(* java.util.List+.sort(..)) && target(l)) && common()")
	public void ResourceBundleControl_MutateFormatList_mutate(java.util.List l) {
		// A change or sort of such a list; mutate does not create.
		ResourceBundleControl_MutateFormatList.event(1, false, set -> set.event_mutate(l), l);
	}

	// StringTokenizer_HasMoreElements

	static final MonitorIndex<StringTokenizer_HasMoreElementsMonitor, StringTokenizer_HasMoreElementsMonitor_Set> StringTokenizer_HasMoreElements =
			new MonitorIndex<>(1, StringTokenizer_HasMoreElementsMonitor_Set::new, (tau, binding) -> new StringTokenizer_HasMoreElementsMonitor(), 1);

	/**
	 * The StringTokenizer parameter restricts target(st) to tokenizers, so
	 * Enumeration.hasMoreElements counts only on them; the boxed result goes to the monitor.
	 */
	@Around("(call(boolean java.util.StringTokenizer.hasMoreTokens()) || call(boolean java.util.Enumeration.hasMoreElements())) && target(st) && common()")
	public Object StringTokenizer_HasMoreElements_hasnexttrue(ProceedingJoinPoint call, java.util.StringTokenizer st) throws Throwable {
		return returned(call, (Boolean b) -> StringTokenizer_HasMoreElements.event(1, true, set -> set.event_hasnexttrue(st, b), st));
	}

	/**
	 * Same join point as hasnexttrue: the two around advice nest, so the call runs once and each
	 * event then receives its result.
	 */
	@Around("(call(boolean java.util.StringTokenizer.hasMoreTokens()) || call(boolean java.util.Enumeration.hasMoreElements())) && target(st) && common()")
	public Object StringTokenizer_HasMoreElements_hasnextfalse(ProceedingJoinPoint call, java.util.StringTokenizer st) throws Throwable {
		return returned(call, (Boolean b) -> StringTokenizer_HasMoreElements.event(1, true, set -> set.event_hasnextfalse(st, b), st));
	}

	@Before("(call(String java.util.StringTokenizer.nextToken(..)) || call(Object java.util.Enumeration.nextElement())) && target(st) && common()")
	public void StringTokenizer_HasMoreElements_next(java.util.StringTokenizer st) {
		// next creates, so a tokenizer first seen at nextToken still starts a monitor.
		StringTokenizer_HasMoreElements.event(1, true, set -> set.event_next(st), st);
	}

	// TreeMap_Comparable: keys of a TreeMap that orders them naturally (it has no comparator).

	static final MonitorIndex<TreeMap_ComparableRawMonitor, MonitorIndex.Plain<TreeMap_ComparableRawMonitor>> TreeMap_Comparable =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new TreeMap_ComparableRawMonitor(), 0);

	@Before("call(java.util.TreeMap.new(java.util.Map)) && args(t) && common()")
	public void TreeMap_Comparable_create(java.util.Map t) {
		// The source map of new TreeMap(Map) goes to the single monitor.
		TreeMap_Comparable.event(0, true, set -> MonitorIndex.each(set, m -> m.event_create(t)));
	}

	@Before("call(* java.util.Map+.put(..)) && target(map) && args(key, *) && common()")
	public void TreeMap_Comparable_put(java.util.TreeMap map, Object key) {
		// The TreeMap parameter limits the target to TreeMaps, and only one without a comparator,
		// ordered naturally, raises the event.
		if (map.comparator() == null) {
			TreeMap_Comparable.event(0, true, set -> MonitorIndex.each(set, m -> m.event_put(key)));
		}
	}

	@Before("call(* java.util.Map+.putAll(java.util.Map)) && target(map) && args(t) && common()")
	public void TreeMap_Comparable_putall(java.util.TreeMap map, java.util.Map t) {
		// The same comparator test for putAll, with the source map as data.
		if (map.comparator() == null) {
			TreeMap_Comparable.event(0, true, set -> MonitorIndex.each(set, m -> m.event_putall(t)));
		}
	}

	// Vector_InsertIndex

	static final MonitorIndex<Vector_InsertIndexRawMonitor, Vector_InsertIndexRawMonitor_Set> Vector_InsertIndex =
			new MonitorIndex<>(0, Vector_InsertIndexRawMonitor_Set::new, (tau, binding) -> new Vector_InsertIndexRawMonitor(), 0);

	@Before("call(void java.util.Vector+.insertElementAt(Object, int)) && target(v) && args(*, index) && common()")
	public void Vector_InsertIndex_insert(java.util.Vector v, int index) {
		// The vector and the insert index go to the single monitor before the call runs.
		Vector_InsertIndex.event(0, true, set -> set.event_insert(v, index));
	}

	// ==== end of java.util checks ====
}

package mop;

import java.io.Closeable;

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
		Runtime.getRuntime().addShutdownHook(new Thread(MultiSpec_1MonitorAspect::endProg));
	}

	public MultiSpec_1MonitorAspect() {
	}

	/** The endProg events, once, as the program exits. */
	static void endProg() {
		endProgIo();
		endProgNet();
		endProgSocket();
		endProgLang();
		endProgThread();
		endProgUtil();
	}

	@Pointcut("mop.BaseAspect.notwithin() && !within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && !adviceexecution()")
	void common() {
	}

	// Closeable_MultipleClose

	static final MonitorIndex<Closeable_MultipleCloseMonitor, Closeable_MultipleCloseMonitor_Set> Closeable_MultipleClose =
			new MonitorIndex<>(1, Closeable_MultipleCloseMonitor_Set::new, (tau, binding) -> new Closeable_MultipleCloseMonitor(), 1);

	@Before("call(* java.io.Closeable+.close()) && target(c) && common()")
	public void Closeable_MultipleClose_close(Closeable c) {
		Closeable_MultipleClose.event(1, true, set -> set.event_close(c), c);
	}

	// ==== checks that bind several objects (issue 3) ====

	// Events taken after a call are around advice that proceeds first: after advice declared among
	// before advice on the same join point makes the weaver refuse it (circular advice precedence).

	/** Makes the call, then hands what it returned to the event. */
	@SuppressWarnings("unchecked")
	static <R> Object Binding_returned(org.aspectj.lang.ProceedingJoinPoint call, java.util.function.Consumer<R> event) throws Throwable {
		Object result = call.proceed();
		event.accept((R) result);
		return result;
	}

	/** Makes the call, then takes the event, whether the call returned or threw. */
	static Object Binding_finished(org.aspectj.lang.ProceedingJoinPoint call, Runnable event) throws Throwable {
		try {
			return call.proceed();
		} finally {
			event.run();
		}
	}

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

	@org.aspectj.lang.annotation.Around("call(* java.util.Collection+.iterator()) && target(c) && common()")
	public Object Collection_UnsafeIterator_create(org.aspectj.lang.ProceedingJoinPoint call, java.util.Collection c) throws Throwable {
		return Binding_returned(call, (java.util.Iterator i) -> Collection_UnsafeIterator.event(3, true, set -> set.event_create(c, i), c, i));
	}

	@Before("Binding_collectionChange(c) && common()")
	public void Collection_UnsafeIterator_modify(java.util.Collection c) {
		Collection_UnsafeIterator.event(1, false, set -> set.event_modify(c), c);
	}

	@Before("Binding_iteratorUse(i) && common()")
	public void Collection_UnsafeIterator_useiter(java.util.Iterator i) {
		Collection_UnsafeIterator.event(2, false, set -> set.event_useiter(i), i);
	}

	// Collection_UnsynchronizedAddAll: t, s

	static final MonitorIndex<Collection_UnsynchronizedAddAllMonitor, MonitorIndex.Plain<Collection_UnsynchronizedAddAllMonitor>> Collection_UnsynchronizedAddAll =
			new MonitorIndex<>(2, MonitorIndex.Plain::new, (tau, binding) -> new Collection_UnsynchronizedAddAllMonitor(), 3, 2);

	@Before("call(boolean java.util.Collection+.addAll(java.util.Collection)) && target(t) && args(s) && common()")
	public void Collection_UnsynchronizedAddAll_enter(java.util.Collection t, java.util.Collection s) {
		Collection_UnsynchronizedAddAll.event(3, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_enter(t, s);
			if (m.Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), t, s);
	}

	@Before("Binding_collectionChange(s) && common()")
	public void Collection_UnsynchronizedAddAll_modify(java.util.Collection s) {
		Collection_UnsynchronizedAddAll.event(2, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_modify(s);
			if (m.Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), s);
	}

	@org.aspectj.lang.annotation.Around("call(boolean java.util.Collection+.addAll(java.util.Collection)) && target(t) && args(s) && common()")
	public Object Collection_UnsynchronizedAddAll_leave(org.aspectj.lang.ProceedingJoinPoint call, java.util.Collection t, java.util.Collection s) throws Throwable {
		return Binding_finished(call, () -> Collection_UnsynchronizedAddAll.event(3, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_leave(t, s);
			if (m.Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), t, s));
	}

	// Collections_SynchronizedMap: syncMap, col, iter

	static final MonitorIndex<Collections_SynchronizedMapMonitor, MonitorIndex.Plain<Collections_SynchronizedMapMonitor>> Collections_SynchronizedMap =
			new MonitorIndex<>(3, MonitorIndex.Plain::new, (tau, binding) -> new Collections_SynchronizedMapMonitor(tau, binding[0]), 1, 3, 6, 4);

	static void Collections_SynchronizedMap_deliver(MonitorIndex.Plain<Collections_SynchronizedMapMonitor> set,
			java.util.function.Consumer<Collections_SynchronizedMapMonitor> event) {
		MonitorIndex.each(set, m -> {
			event.accept(m);
			if (m.Collections_SynchronizedMapMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		});
	}

	@org.aspectj.lang.annotation.Around("call(* java.util.Collections.synchronized*Map(..)) && common()")
	public Object Collections_SynchronizedMap_sync(org.aspectj.lang.ProceedingJoinPoint call) throws Throwable {
		return Binding_returned(call, (java.util.Map syncMap) -> Collections_SynchronizedMap.event(1, true,
				set -> Collections_SynchronizedMap_deliver(set, m -> m.Prop_1_event_sync(syncMap)), syncMap));
	}

	@org.aspectj.lang.annotation.Around("(call(* java.util.Map+.keySet()) || call(* java.util.Map+.values()) || call(* java.util.Map+.entrySet()))"
			+ " && target(syncMap) && common()")
	public Object Collections_SynchronizedMap_createSet(org.aspectj.lang.ProceedingJoinPoint call, java.util.Map syncMap) throws Throwable {
		return Binding_returned(call, (java.util.Collection col) -> Collections_SynchronizedMap.event(3, false,
				set -> Collections_SynchronizedMap_deliver(set, m -> m.Prop_1_event_createSet(syncMap, col)), syncMap, col));
	}

	@org.aspectj.lang.annotation.Around("call(* java.util.Collection+.iterator()) && target(col) && common()")
	public Object Collections_SynchronizedMap_syncCreateIter(org.aspectj.lang.ProceedingJoinPoint call, java.util.Collection col) throws Throwable {
		return Binding_returned(call, (java.util.Iterator iter) -> Collections_SynchronizedMap.event(6, false,
				set -> Collections_SynchronizedMap_deliver(set, m -> m.Prop_1_event_syncCreateIter(col, iter)), col, iter));
	}

	@org.aspectj.lang.annotation.Around("call(* java.util.Collection+.iterator()) && target(col) && common()")
	public Object Collections_SynchronizedMap_asyncCreateIter(org.aspectj.lang.ProceedingJoinPoint call, java.util.Collection col) throws Throwable {
		return Binding_returned(call, (java.util.Iterator iter) -> Collections_SynchronizedMap.event(6, false,
				set -> Collections_SynchronizedMap_deliver(set, m -> m.Prop_1_event_asyncCreateIter(col, iter)), col, iter));
	}

	@Before("Binding_iteratorUse(iter) && common()")
	public void Collections_SynchronizedMap_accessIter(java.util.Iterator iter) {
		Collections_SynchronizedMap.event(4, false, set -> Collections_SynchronizedMap_deliver(set, m -> m.Prop_1_event_accessIter(iter)), iter);
	}

	// List_UnsafeListIterator: l, i

	static final MonitorIndex<List_UnsafeListIteratorMonitor, List_UnsafeListIteratorMonitor_Set> List_UnsafeListIterator =
			new MonitorIndex<>(2, List_UnsafeListIteratorMonitor_Set::new, (tau, binding) -> new List_UnsafeListIteratorMonitor(), 3, 1, 2);

	@org.aspectj.lang.annotation.Around("call(* java.util.List+.listIterator(..)) && target(l) && common()")
	public Object List_UnsafeListIterator_create(org.aspectj.lang.ProceedingJoinPoint call, java.util.List l) throws Throwable {
		return Binding_returned(call, (java.util.ListIterator i) -> List_UnsafeListIterator.event(3, true, set -> set.event_create(l, i), l, i));
	}

	@Before("Binding_collectionChange(l) && target(java.util.List) && common()")
	public void List_UnsafeListIterator_modify(java.util.Collection l) {
		List_UnsafeListIterator.event(1, false, set -> set.event_modify((java.util.List) l), l);
	}

	@Before("(call(* java.util.ListIterator+.has*()) || call(* java.util.ListIterator+.next*()) || call(* java.util.ListIterator+.previous*())"
			+ " || call(* java.util.ListIterator+.remove()) || call(* java.util.ListIterator+.set(..)) || call(* java.util.ListIterator+.add(..)))"
			+ " && target(i) && common()")
	public void List_UnsafeListIterator_useiter(java.util.ListIterator i) {
		List_UnsafeListIterator.event(2, false, set -> set.event_useiter(i), i);
	}

	// List_UnsynchronizedSubList: b, s

	static final MonitorIndex<List_UnsynchronizedSubListMonitor, List_UnsynchronizedSubListMonitor_Set> List_UnsynchronizedSubList =
			new MonitorIndex<>(2, List_UnsynchronizedSubListMonitor_Set::new, (tau, binding) -> new List_UnsynchronizedSubListMonitor(), 3, 1, 2);

	@org.aspectj.lang.annotation.Around("call(* java.util.List+.subList(..)) && target(b) && common()")
	public Object List_UnsynchronizedSubList_createsublist(org.aspectj.lang.ProceedingJoinPoint call, java.util.List b) throws Throwable {
		return Binding_returned(call, (java.util.List s) -> List_UnsynchronizedSubList.event(3, true, set -> set.event_createsublist(b, s), b, s));
	}

	@Before("Binding_collectionChange(b) && target(java.util.List) && common()")
	public void List_UnsynchronizedSubList_modifybackinglist(java.util.Collection b) {
		List_UnsynchronizedSubList.event(1, false, set -> set.event_modifybackinglist((java.util.List) b), b);
	}

	@Before("call(* java.util.List+.*(..)) && target(s) && common()")
	public void List_UnsynchronizedSubList_usesublist(java.util.List s) {
		List_UnsynchronizedSubList.event(2, false, set -> set.event_usesublist(s), s);
	}

	// NavigableMap_Modification: m1, m2, c, i

	static final MonitorIndex<NavigableMap_ModificationMonitor, NavigableMap_ModificationMonitor_Set> NavigableMap_Modification =
			new MonitorIndex<>(4, NavigableMap_ModificationMonitor_Set::new, (tau, binding) -> new NavigableMap_ModificationMonitor(tau, binding[0], binding[1]),
					3, 5, 6, 12, 1, 2, 4, 8);

	@Pointcut("(call(* java.util.NavigableMap+.descendingMap()) || call(* java.util.NavigableMap+.headMap(..)) || call(* java.util.NavigableMap+.tailMap(..))"
			+ " || call(* java.util.NavigableMap+.subMap(..))) && target(m1)")
	void Binding_navigableMapView(java.util.NavigableMap m1) {
	}

	@Pointcut("(call(* java.util.NavigableMap+.keySet()) || call(* java.util.NavigableMap+.navigableKeySet()) || call(* java.util.NavigableMap+.descendingKeySet())"
			+ " || call(* java.util.NavigableMap+.values()) || call(* java.util.NavigableMap+.entrySet())) && target(m)")
	void Binding_navigableMapCollection(java.util.NavigableMap m) {
	}

	@Pointcut("(call(* java.util.NavigableMap+.put*(..)) || call(* java.util.NavigableMap+.remove*(..)) || call(* java.util.NavigableMap+.poll*(..))"
			+ " || call(* java.util.NavigableMap+.clear())) && target(m)")
	void Binding_navigableMapChange(java.util.NavigableMap m) {
	}

	@org.aspectj.lang.annotation.Around("Binding_navigableMapView(m1) && common()")
	public Object NavigableMap_Modification_create(org.aspectj.lang.ProceedingJoinPoint call, java.util.NavigableMap m1) throws Throwable {
		return Binding_returned(call, (java.util.NavigableMap m2) -> NavigableMap_Modification.event(3, true, set -> set.event_create(m1, m2), m1, m2));
	}

	@org.aspectj.lang.annotation.Around("Binding_navigableMapCollection(m1) && common()")
	public Object NavigableMap_Modification_getset1(org.aspectj.lang.ProceedingJoinPoint call, java.util.NavigableMap m1) throws Throwable {
		return Binding_returned(call, (java.util.Collection c) -> NavigableMap_Modification.event(5, false, set -> set.event_getset1(m1, c), m1, c));
	}

	@org.aspectj.lang.annotation.Around("Binding_navigableMapCollection(m2) && common()")
	public Object NavigableMap_Modification_getset2(org.aspectj.lang.ProceedingJoinPoint call, java.util.NavigableMap m2) throws Throwable {
		return Binding_returned(call, (java.util.Collection c) -> NavigableMap_Modification.event(6, false, set -> set.event_getset2(m2, c), m2, c));
	}

	@org.aspectj.lang.annotation.Around("call(* java.util.Collection+.iterator()) && target(c) && common()")
	public Object NavigableMap_Modification_getiter(org.aspectj.lang.ProceedingJoinPoint call, java.util.Collection c) throws Throwable {
		return Binding_returned(call, (java.util.Iterator i) -> NavigableMap_Modification.event(12, false, set -> set.event_getiter(c, i), c, i));
	}

	@Before("Binding_navigableMapChange(m1) && common()")
	public void NavigableMap_Modification_modify1(java.util.NavigableMap m1) {
		NavigableMap_Modification.event(1, false, set -> set.event_modify1(m1), m1);
	}

	@Before("Binding_navigableMapChange(m2) && common()")
	public void NavigableMap_Modification_modify2(java.util.NavigableMap m2) {
		NavigableMap_Modification.event(2, false, set -> set.event_modify2(m2), m2);
	}

	@Before("Binding_collectionChange(c) && common()")
	public void NavigableMap_Modification_modify3(java.util.Collection c) {
		NavigableMap_Modification.event(4, false, set -> set.event_modify3(c), c);
	}

	@Before("Binding_iteratorUse(i) && common()")
	public void NavigableMap_Modification_useiter(java.util.Iterator i) {
		NavigableMap_Modification.event(8, false, set -> set.event_useiter(i), i);
	}

	// NavigableSet_Modification: s1, s2, i

	static final MonitorIndex<NavigableSet_ModificationMonitor, NavigableSet_ModificationMonitor_Set> NavigableSet_Modification =
			new MonitorIndex<>(3, NavigableSet_ModificationMonitor_Set::new, (tau, binding) -> new NavigableSet_ModificationMonitor(tau, binding[0], binding[1]),
					3, 5, 6, 1, 2, 4);

	@Pointcut("(call(* java.util.NavigableSet+.iterator()) || call(* java.util.NavigableSet+.descendingIterator())) && target(s)")
	void Binding_navigableSetIterator(java.util.NavigableSet s) {
	}

	@Pointcut("(call(* java.util.NavigableSet+.add*(..)) || call(* java.util.NavigableSet+.remove*(..)) || call(* java.util.NavigableSet+.retain*(..))"
			+ " || call(* java.util.NavigableSet+.poll*()) || call(* java.util.NavigableSet+.clear())) && target(s)")
	void Binding_navigableSetChange(java.util.NavigableSet s) {
	}

	@org.aspectj.lang.annotation.Around("(call(* java.util.NavigableSet+.descendingSet()) || call(* java.util.NavigableSet+.headSet(..))"
			+ " || call(* java.util.NavigableSet+.subSet(..)) || call(* java.util.NavigableSet+.tailSet(..))) && target(s1) && common()")
	public Object NavigableSet_Modification_create(org.aspectj.lang.ProceedingJoinPoint call, java.util.NavigableSet s1) throws Throwable {
		return Binding_returned(call, (java.util.NavigableSet s2) -> NavigableSet_Modification.event(3, true, set -> set.event_create(s1, s2), s1, s2));
	}

	@org.aspectj.lang.annotation.Around("Binding_navigableSetIterator(s1) && common()")
	public Object NavigableSet_Modification_getiter1(org.aspectj.lang.ProceedingJoinPoint call, java.util.NavigableSet s1) throws Throwable {
		return Binding_returned(call, (java.util.Iterator i) -> NavigableSet_Modification.event(5, false, set -> set.event_getiter1(s1, i), s1, i));
	}

	@org.aspectj.lang.annotation.Around("Binding_navigableSetIterator(s2) && common()")
	public Object NavigableSet_Modification_getiter2(org.aspectj.lang.ProceedingJoinPoint call, java.util.NavigableSet s2) throws Throwable {
		return Binding_returned(call, (java.util.Iterator i) -> NavigableSet_Modification.event(6, false, set -> set.event_getiter2(s2, i), s2, i));
	}

	@Before("Binding_navigableSetChange(s1) && common()")
	public void NavigableSet_Modification_modify1(java.util.NavigableSet s1) {
		NavigableSet_Modification.event(1, false, set -> set.event_modify1(s1), s1);
	}

	@Before("Binding_navigableSetChange(s2) && common()")
	public void NavigableSet_Modification_modify2(java.util.NavigableSet s2) {
		NavigableSet_Modification.event(2, false, set -> set.event_modify2(s2), s2);
	}

	@Before("Binding_iteratorUse(i) && common()")
	public void NavigableSet_Modification_useiter(java.util.Iterator i) {
		NavigableSet_Modification.event(4, false, set -> set.event_useiter(i), i);
	}

	// ServiceLoaderIterator_Remove: i

	static final MonitorIndex<ServiceLoaderIterator_RemoveMonitor, ServiceLoaderIterator_RemoveMonitor_Set> ServiceLoaderIterator_Remove =
			new MonitorIndex<>(1, ServiceLoaderIterator_RemoveMonitor_Set::new, (tau, binding) -> new ServiceLoaderIterator_RemoveMonitor(), 1);

	@org.aspectj.lang.annotation.Around("call(* java.util.ServiceLoader.iterator()) && target(s) && common()")
	public Object ServiceLoaderIterator_Remove_create(org.aspectj.lang.ProceedingJoinPoint call, java.util.ServiceLoader s) throws Throwable {
		return Binding_returned(call, (java.util.Iterator i) -> ServiceLoaderIterator_Remove.event(1, true, set -> set.event_create(s, i), i));
	}

	@Before("call(* java.util.Iterator+.remove()) && target(i) && common()")
	public void ServiceLoaderIterator_Remove_remove(java.util.Iterator i) {
		ServiceLoaderIterator_Remove.event(1, false, set -> set.event_remove(i), i);
	}

	// Socket_CloseInput, Socket_CloseOutput, SocketImpl_CloseOutput: sock, stream

	@Pointcut("(call(* java.io.InputStream+.read*(..)) || call(* java.io.InputStream+.skip*(..)) || call(* java.io.InputStream+.available())) && target(input)")
	void Binding_inputUse(java.io.InputStream input) {
	}

	@Pointcut("(call(* java.io.OutputStream+.write*(..)) || call(* java.io.OutputStream+.flush())) && target(output)")
	void Binding_outputUse(java.io.OutputStream output) {
	}

	static final MonitorIndex<Socket_CloseInputMonitor, Socket_CloseInputMonitor_Set> Socket_CloseInput =
			new MonitorIndex<>(2, Socket_CloseInputMonitor_Set::new, (tau, binding) -> new Socket_CloseInputMonitor(), 3, 1, 2);

	@org.aspectj.lang.annotation.Around("call(* java.net.Socket+.getInputStream()) && target(sock) && common()")
	public Object Socket_CloseInput_getinput(org.aspectj.lang.ProceedingJoinPoint call, java.net.Socket sock) throws Throwable {
		return Binding_returned(call, (java.io.InputStream input) -> Socket_CloseInput.event(3, true, set -> set.event_getinput(sock, input), sock, input));
	}

	@Before("call(* java.net.Socket+.close()) && target(sock) && common()")
	public void Socket_CloseInput_close(java.net.Socket sock) {
		Socket_CloseInput.event(1, false, set -> set.event_close(sock), sock);
	}

	@Before("Binding_inputUse(input) && common()")
	public void Socket_CloseInput_use(java.io.InputStream input) {
		Socket_CloseInput.event(2, false, set -> set.event_use(input), input);
	}

	static final MonitorIndex<Socket_CloseOutputMonitor, Socket_CloseOutputMonitor_Set> Socket_CloseOutput =
			new MonitorIndex<>(2, Socket_CloseOutputMonitor_Set::new, (tau, binding) -> new Socket_CloseOutputMonitor(), 3, 1, 2);

	@org.aspectj.lang.annotation.Around("call(* java.net.Socket+.getOutputStream()) && target(sock) && common()")
	public Object Socket_CloseOutput_getoutput(org.aspectj.lang.ProceedingJoinPoint call, java.net.Socket sock) throws Throwable {
		return Binding_returned(call, (java.io.OutputStream output) -> Socket_CloseOutput.event(3, true, set -> set.event_getoutput(sock, output), sock, output));
	}

	@Before("call(* java.net.Socket+.close()) && target(sock) && common()")
	public void Socket_CloseOutput_close(java.net.Socket sock) {
		Socket_CloseOutput.event(1, false, set -> set.event_close(sock), sock);
	}

	@Before("Binding_outputUse(output) && common()")
	public void Socket_CloseOutput_use(java.io.OutputStream output) {
		Socket_CloseOutput.event(2, false, set -> set.event_use(output), output);
	}

	static final MonitorIndex<SocketImpl_CloseOutputMonitor, SocketImpl_CloseOutputMonitor_Set> SocketImpl_CloseOutput =
			new MonitorIndex<>(2, SocketImpl_CloseOutputMonitor_Set::new, (tau, binding) -> new SocketImpl_CloseOutputMonitor(), 3, 1, 2);

	@org.aspectj.lang.annotation.Around("call(* java.net.SocketImpl+.getOutputStream()) && target(sock) && common()")
	public Object SocketImpl_CloseOutput_getoutput(org.aspectj.lang.ProceedingJoinPoint call, java.net.SocketImpl sock) throws Throwable {
		return Binding_returned(call, (java.io.OutputStream output) -> SocketImpl_CloseOutput.event(3, true, set -> set.event_getoutput(sock, output), sock, output));
	}

	@Before("call(* java.net.SocketImpl+.close()) && target(sock) && common()")
	public void SocketImpl_CloseOutput_close(java.net.SocketImpl sock) {
		SocketImpl_CloseOutput.event(1, false, set -> set.event_close(sock), sock);
	}

	@Before("Binding_outputUse(output) && common()")
	public void SocketImpl_CloseOutput_use(java.io.OutputStream output) {
		SocketImpl_CloseOutput.event(2, false, set -> set.event_use(output), output);
	}

	// Socket_SetTimeoutBeforeBlockingInput: sock, input

	static final MonitorIndex<Socket_SetTimeoutBeforeBlockingInputMonitor, MonitorIndex.Plain<Socket_SetTimeoutBeforeBlockingInputMonitor>> Socket_SetTimeoutBeforeBlockingInput =
			new MonitorIndex<>(2, MonitorIndex.Plain::new, (tau, binding) -> new Socket_SetTimeoutBeforeBlockingInputMonitor(), 3, 2, 1);

	static void Socket_SetTimeoutBeforeBlockingInput_deliver(MonitorIndex.Plain<Socket_SetTimeoutBeforeBlockingInputMonitor> set,
			java.util.function.Consumer<Socket_SetTimeoutBeforeBlockingInputMonitor> event) {
		MonitorIndex.each(set, m -> {
			event.accept(m);
			if (m.Socket_SetTimeoutBeforeBlockingInputMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		});
	}

	@org.aspectj.lang.annotation.Around("call(* java.net.Socket+.getInputStream()) && target(sock) && common()")
	public Object Socket_SetTimeoutBeforeBlockingInput_getinput(org.aspectj.lang.ProceedingJoinPoint call, java.net.Socket sock) throws Throwable {
		return Binding_returned(call, (java.io.InputStream input) -> Socket_SetTimeoutBeforeBlockingInput.event(3, true,
					set -> Socket_SetTimeoutBeforeBlockingInput_deliver(set, m -> m.Prop_1_event_getinput(sock, input)), sock, input));
	}

	@Before("call(* java.io.InputStream+.read(..)) && target(input) && common()")
	public void Socket_SetTimeoutBeforeBlockingInput_enter(java.io.InputStream input) {
		Socket_SetTimeoutBeforeBlockingInput.event(2, false, set -> Socket_SetTimeoutBeforeBlockingInput_deliver(set, m -> m.Prop_1_event_enter(input)), input);
	}

	@org.aspectj.lang.annotation.Around("call(* java.io.InputStream+.read(..)) && target(input) && common()")
	public Object Socket_SetTimeoutBeforeBlockingInput_leave(org.aspectj.lang.ProceedingJoinPoint call, java.io.InputStream input) throws Throwable {
		return Binding_finished(call, () -> Socket_SetTimeoutBeforeBlockingInput.event(2, false,
				set -> Socket_SetTimeoutBeforeBlockingInput_deliver(set, m -> m.Prop_1_event_leave(input)), input));
	}

	@Before("call(* java.net.Socket+.setSoTimeout(int)) && target(sock) && args(timeout) && common()")
	public void Socket_SetTimeoutBeforeBlockingInput_set(java.net.Socket sock, int timeout) {
		Socket_SetTimeoutBeforeBlockingInput.event(1, false,
				set -> Socket_SetTimeoutBeforeBlockingInput_deliver(set, m -> m.Prop_1_event_set(sock, timeout)), sock);
	}

	// ==== end of checks that bind several objects ====


	// ==== java.io checks (issue 4) ====

	static void endProgIo() {
	}

	// ==== end of java.io checks ====


	// ==== java.net checks (issue 5) ====

	static void endProgNet() {
	}

	// ==== end of java.net checks ====


	// ==== java.net socket checks (issue 5) ====

	static void endProgSocket() {
	}

	// ==== end of java.net socket checks ====


	// ==== java.lang checks (issue 6) ====

	static void endProgLang() {
	}

	// ==== end of java.lang checks ====


	// ==== java.lang thread, process and shutdown-hook checks (issue 6) ====

	static void endProgThread() {
	}

	// ==== end of java.lang thread, process and shutdown-hook checks ====


	// ==== java.util checks (issue 7) ====

	static void endProgUtil() {
	}

	// ==== end of java.util checks ====
}

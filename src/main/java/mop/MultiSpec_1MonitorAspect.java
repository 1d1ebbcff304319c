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

	/** A call that changes a list's elements or their order, the list being the target. */
	@Pointcut("(call(* java.util.Collection+.add*(..)) || call(* java.util.Collection+.remove*(..)) || call(* java.util.Collection+.retainAll(..)) || call(* java.util.Collection+.clear()) || call(* java.util.List+.set(..)) || call(* java.util.List+.replaceAll(..))) && target(list)")
	void listChange(java.util.List list) {
	}

	// Arrays_DeepHashCode

	static final MonitorIndex<Arrays_DeepHashCodeRawMonitor, Arrays_DeepHashCodeRawMonitor_Set> Arrays_DeepHashCode =
			new MonitorIndex<>(0, Arrays_DeepHashCodeRawMonitor_Set::new, (tau, binding) -> new Arrays_DeepHashCodeRawMonitor(), 0);

	@Before("call(int java.util.Arrays.deepHashCode(Object[])) && args(arr) && common()")
	public void Arrays_DeepHashCode_invalid_deephashcode(Object[] arr) {
		Arrays_DeepHashCode.event(0, true, set -> set.event_invalid_deephashcode(arr));
	}

	// Arrays_MutuallyComparable

	static final MonitorIndex<Arrays_MutuallyComparableRawMonitor, Arrays_MutuallyComparableRawMonitor_Set> Arrays_MutuallyComparable =
			new MonitorIndex<>(0, Arrays_MutuallyComparableRawMonitor_Set::new, (tau, binding) -> new Arrays_MutuallyComparableRawMonitor(), 0);

	@Before("(call(void java.util.Arrays.sort(Object[])) || call(void java.util.Arrays.sort(Object[], int, int))) && args(arr, ..) && common()")
	public void Arrays_MutuallyComparable_invalid_sort(Object[] arr) {
		Arrays_MutuallyComparable.event(0, true, set -> set.event_invalid_sort(arr, null));
	}

	@Before("(call(void java.util.Arrays.sort(Object[], java.util.Comparator)) || call(void java.util.Arrays.sort(Object[], int, int, java.util.Comparator))) && args(arr, .., comp) && common()")
	public void Arrays_MutuallyComparable_invalid_sort_comparator(Object[] arr, java.util.Comparator comp) {
		Arrays_MutuallyComparable.event(0, true, set -> set.event_invalid_sort(arr, comp));
	}

	// Arrays_SortBeforeBinarySearch: the array is passed as (Object) arr, one bound object, not as the varargs array.

	static final MonitorIndex<Arrays_SortBeforeBinarySearchMonitor, Arrays_SortBeforeBinarySearchMonitor_Set> Arrays_SortBeforeBinarySearch =
			new MonitorIndex<>(1, Arrays_SortBeforeBinarySearchMonitor_Set::new, (tau, binding) -> new Arrays_SortBeforeBinarySearchMonitor(), 1);

	@Before("call(void java.util.Arrays.sort(Object[])) && args(arr) && common()")
	public void Arrays_SortBeforeBinarySearch_sort1(Object[] arr) {
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_sort1(arr), (Object) arr);
	}

	@Before("call(void java.util.Arrays.sort(Object[], int, int)) && args(arr, from, to) && common()")
	public void Arrays_SortBeforeBinarySearch_sort1_range(Object[] arr, int from, int to) {
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_sort1(arr, from, to), (Object) arr);
	}

	@Before("call(void java.util.Arrays.sort(Object[], java.util.Comparator)) && args(arr, comp) && common()")
	public void Arrays_SortBeforeBinarySearch_sort2(Object[] arr, java.util.Comparator comp) {
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_sort2(arr, comp), (Object) arr);
	}

	@Before("call(void java.util.Arrays.sort(Object[], int, int, java.util.Comparator)) && args(arr, from, to, comp) && common()")
	public void Arrays_SortBeforeBinarySearch_sort2_range(Object[] arr, int from, int to, java.util.Comparator comp) {
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_sort2(arr, from, to, comp), (Object) arr);
	}

	@Before("((call(void java.util.Arrays.fill(Object[], ..)) || call(void java.util.Arrays.setAll(Object[], ..))) && args(arr, ..) || call(void System.arraycopy(Object, int, Object, int, int)) && args(*, *, arr, *, *)) && common()")
	public void Arrays_SortBeforeBinarySearch_modify(Object[] arr) {
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_modify(arr), (Object) arr);
	}

	@Before("call(int java.util.Arrays.binarySearch(Object[], Object)) && args(arr, *) && common()")
	public void Arrays_SortBeforeBinarySearch_bsearch1(Object[] arr) {
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_bsearch1(arr), (Object) arr);
	}

	@Before("call(int java.util.Arrays.binarySearch(Object[], int, int, Object)) && args(arr, from, to, *) && common()")
	public void Arrays_SortBeforeBinarySearch_bsearch1_range(Object[] arr, int from, int to) {
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_bsearch1(arr, from, to), (Object) arr);
	}

	@Before("call(int java.util.Arrays.binarySearch(Object[], Object, java.util.Comparator)) && args(arr, *, comp) && common()")
	public void Arrays_SortBeforeBinarySearch_bsearch2(Object[] arr, java.util.Comparator comp) {
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_bsearch2(arr, comp), (Object) arr);
	}

	@Before("call(int java.util.Arrays.binarySearch(Object[], int, int, Object, java.util.Comparator)) && args(arr, from, to, *, comp) && common()")
	public void Arrays_SortBeforeBinarySearch_bsearch2_range(Object[] arr, int from, int to, java.util.Comparator comp) {
		Arrays_SortBeforeBinarySearch.event(1, true, set -> set.event_bsearch2(arr, from, to, comp), (Object) arr);
	}

	// Collection_StandardConstructors

	static final MonitorIndex<Collection_StandardConstructorsRawMonitor, MonitorIndex.Plain<Collection_StandardConstructorsRawMonitor>> Collection_StandardConstructors =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Collection_StandardConstructorsRawMonitor(), 0);

	@org.aspectj.lang.annotation.After("staticinitialization(java.util.Collection+) && common()")
	public void Collection_StandardConstructors_staticinit(org.aspectj.lang.JoinPoint.StaticPart part) {
		Collection_StandardConstructors.event(0, true, set -> MonitorIndex.each(set, m -> m.event_staticinit(part.getSignature())));
	}

	// Collections_Comparable: a null comparator stands for natural ordering, which is not this check's.

	static final MonitorIndex<Collections_ComparableRawMonitor, Collections_ComparableRawMonitor_Set> Collections_Comparable =
			new MonitorIndex<>(0, Collections_ComparableRawMonitor_Set::new, (tau, binding) -> new Collections_ComparableRawMonitor(), 0);

	@Before("call(void java.util.Collections.sort(java.util.List, java.util.Comparator)) && args(list, comp) && common()")
	public void Collections_Comparable_invalid_sort(java.util.List list, java.util.Comparator comp) {
		if (comp != null) {
			Collections_Comparable.event(0, true, set -> set.event_invalid_sort(list, comp));
		}
	}

	@Before("(call(* java.util.Collections.min(java.util.Collection, java.util.Comparator)) || call(* java.util.Collections.max(java.util.Collection, java.util.Comparator))) && args(col, comp) && common()")
	public void Collections_Comparable_invalid_minmax(java.util.Collection col, java.util.Comparator comp) {
		if (comp != null) {
			Collections_Comparable.event(0, true, set -> set.event_invalid_minmax(col, comp));
		}
	}

	// Collections_CopySize

	static final MonitorIndex<Collections_CopySizeRawMonitor, Collections_CopySizeRawMonitor_Set> Collections_CopySize =
			new MonitorIndex<>(0, Collections_CopySizeRawMonitor_Set::new, (tau, binding) -> new Collections_CopySizeRawMonitor(), 0);

	@Before("call(void java.util.Collections.copy(java.util.List, java.util.List)) && args(dest, src) && common()")
	public void Collections_CopySize_bad_copy(java.util.List dest, java.util.List src) {
		Collections_CopySize.event(0, true, set -> set.event_bad_copy(dest, src));
	}

	// Collections_ImplementComparable

	static final MonitorIndex<Collections_ImplementComparableRawMonitor, Collections_ImplementComparableRawMonitor_Set> Collections_ImplementComparable =
			new MonitorIndex<>(0, Collections_ImplementComparableRawMonitor_Set::new, (tau, binding) -> new Collections_ImplementComparableRawMonitor(), 0);

	@Before("call(void java.util.Collections.sort(java.util.List)) && args(list) && common()")
	public void Collections_ImplementComparable_invalid_sort(java.util.List list) {
		Collections_ImplementComparable.event(0, true, set -> set.event_invalid_sort(list));
	}

	@Before("(call(* java.util.Collections.min(java.util.Collection)) || call(* java.util.Collections.max(java.util.Collection))) && args(col) && common()")
	public void Collections_ImplementComparable_invalid_minmax(java.util.Collection col) {
		Collections_ImplementComparable.event(0, true, set -> set.event_invalid_minmax(col));
	}

	// Collections_NewSetFromMap

	static final MonitorIndex<Collections_NewSetFromMapMonitor, Collections_NewSetFromMapMonitor_Set> Collections_NewSetFromMap =
			new MonitorIndex<>(1, Collections_NewSetFromMapMonitor_Set::new, (tau, binding) -> new Collections_NewSetFromMapMonitor(), 1);

	@Before("call(* java.util.Collections.newSetFromMap(java.util.Map)) && args(map) && common()")
	public void Collections_NewSetFromMap_create(java.util.Map map) {
		Collections_NewSetFromMap.event(1, true, set -> set.event_create(map), map);
	}

	@Before("call(* java.util.Collections.newSetFromMap(java.util.Map)) && args(map) && common()")
	public void Collections_NewSetFromMap_bad_create(java.util.Map map) {
		Collections_NewSetFromMap.event(1, true, set -> set.event_bad_create(map), map);
	}

	@Before("call(* java.util.Map+.*(..)) && target(map) && common()")
	public void Collections_NewSetFromMap_access(java.util.Map map) {
		Collections_NewSetFromMap.event(1, false, set -> set.event_access(map), map);
	}

	// Collections_SortBeforeBinarySearch

	static final MonitorIndex<Collections_SortBeforeBinarySearchMonitor, Collections_SortBeforeBinarySearchMonitor_Set> Collections_SortBeforeBinarySearch =
			new MonitorIndex<>(1, Collections_SortBeforeBinarySearchMonitor_Set::new, (tau, binding) -> new Collections_SortBeforeBinarySearchMonitor(), 1);

	@Before("call(void java.util.Collections.sort(java.util.List)) && args(list) && common()")
	public void Collections_SortBeforeBinarySearch_sort1(java.util.List list) {
		Collections_SortBeforeBinarySearch.event(1, true, set -> set.event_sort1(list), list);
	}

	@Before("call(void java.util.Collections.sort(java.util.List, java.util.Comparator)) && args(list, comp) && common()")
	public void Collections_SortBeforeBinarySearch_sort2(java.util.List list, java.util.Comparator comp) {
		Collections_SortBeforeBinarySearch.event(1, true, set -> set.event_sort2(list, comp), list);
	}

	@Before("listChange(list) && common()")
	public void Collections_SortBeforeBinarySearch_modify(java.util.List list) {
		Collections_SortBeforeBinarySearch.event(1, true, set -> set.event_modify(list), list);
	}

	@Before("call(int java.util.Collections.binarySearch(java.util.List, Object)) && args(list, *) && common()")
	public void Collections_SortBeforeBinarySearch_bsearch1(java.util.List list) {
		Collections_SortBeforeBinarySearch.event(1, true, set -> set.event_bsearch1(list), list);
	}

	@Before("call(int java.util.Collections.binarySearch(java.util.List, Object, java.util.Comparator)) && args(list, *, comp) && common()")
	public void Collections_SortBeforeBinarySearch_bsearch2(java.util.List list, java.util.Comparator comp) {
		Collections_SortBeforeBinarySearch.event(1, true, set -> set.event_bsearch2(list, comp), list);
	}

	@Before("call(int java.util.Collections.binarySearch(java.util.List, Object, java.util.Comparator)) && args(list, *, comp) && common()")
	public void Collections_SortBeforeBinarySearch_bad_bsearch2(java.util.List list, java.util.Comparator comp) {
		Collections_SortBeforeBinarySearch.event(1, true, set -> set.event_bad_bsearch2(list, comp), list);
	}

	// Collections_UnnecessaryNewSetFromMap

	static final MonitorIndex<Collections_UnnecessaryNewSetFromMapRawMonitor, MonitorIndex.Plain<Collections_UnnecessaryNewSetFromMapRawMonitor>> Collections_UnnecessaryNewSetFromMap =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Collections_UnnecessaryNewSetFromMapRawMonitor(), 0);

	@Before("call(* java.util.Collections.newSetFromMap(java.util.Map)) && (args(java.util.HashMap) || args(java.util.TreeMap)) && common()")
	public void Collections_UnnecessaryNewSetFromMap_unnecessary() {
		Collections_UnnecessaryNewSetFromMap.event(0, true, set -> MonitorIndex.each(set, m -> m.event_unnecessary()));
	}

	// Deque_OfferRatherThanAdd

	static final MonitorIndex<Deque_OfferRatherThanAddMonitor, Deque_OfferRatherThanAddMonitor_Set> Deque_OfferRatherThanAdd =
			new MonitorIndex<>(1, Deque_OfferRatherThanAddMonitor_Set::new, (tau, binding) -> new Deque_OfferRatherThanAddMonitor(), 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.util.concurrent.LinkedBlockingDeque.new(int)) && common()", returning = "q")
	public void Deque_OfferRatherThanAdd_create(java.util.Deque q) {
		Deque_OfferRatherThanAdd.event(1, true, set -> set.event_create(q), q);
	}

	@Before("(call(* java.util.Collection+.add(Object)) || call(* java.util.Deque+.addFirst(Object)) || call(* java.util.Deque+.addLast(Object))) && target(q) && common()")
	public void Deque_OfferRatherThanAdd_add(java.util.Deque q) {
		Deque_OfferRatherThanAdd.event(1, false, set -> set.event_add(q), q);
	}

	// Dictionary_NullKeyOrValue

	static final MonitorIndex<Dictionary_NullKeyOrValueRawMonitor, Dictionary_NullKeyOrValueRawMonitor_Set> Dictionary_NullKeyOrValue =
			new MonitorIndex<>(0, Dictionary_NullKeyOrValueRawMonitor_Set::new, (tau, binding) -> new Dictionary_NullKeyOrValueRawMonitor(), 0);

	@Before("call(* java.util.Dictionary+.put(Object, Object)) && target(d) && args(key, value) && common()")
	public void Dictionary_NullKeyOrValue_putnull(java.util.Dictionary d, Object key, Object value) {
		Dictionary_NullKeyOrValue.event(0, true, set -> set.event_putnull(d, key, value));
	}

	// Dictionary_Obsolete: a method of Dictionary's own API, not one that Map has as well.

	static final MonitorIndex<Dictionary_ObsoleteMonitor, Dictionary_ObsoleteMonitor_Set> Dictionary_Obsolete =
			new MonitorIndex<>(0, Dictionary_ObsoleteMonitor_Set::new, (tau, binding) -> new Dictionary_ObsoleteMonitor(), 0);

	@Before("call(* java.util.Dictionary.*(..)) && !call(* java.util.Map.*(..)) && target(d) && common()")
	public void Dictionary_Obsolete_use(java.util.Dictionary d) {
		Dictionary_Obsolete.event(0, true, set -> set.event_use(d));
	}

	// EnumMap_NonNull

	static final MonitorIndex<EnumMap_NonNullRawMonitor, EnumMap_NonNullRawMonitor_Set> EnumMap_NonNull =
			new MonitorIndex<>(0, EnumMap_NonNullRawMonitor_Set::new, (tau, binding) -> new EnumMap_NonNullRawMonitor(), 0);

	@Before("call(* java.util.Map+.put(..)) && target(java.util.EnumMap) && args(e, *) && common()")
	public void EnumMap_NonNull_insertnull(Object e) {
		EnumMap_NonNull.event(0, true, set -> set.event_insertnull(e));
	}

	@Before("(call(* java.util.Map+.putAll(java.util.Map)) && target(java.util.EnumMap) || call(java.util.EnumMap.new(java.util.Map))) && args(m) && common()")
	public void EnumMap_NonNull_insertnull_map(java.util.Map m) {
		EnumMap_NonNull.event(0, true, set -> set.event_insertnull(m));
	}

	// EnumSet_NonNull

	static final MonitorIndex<EnumSet_NonNullRawMonitor, EnumSet_NonNullRawMonitor_Set> EnumSet_NonNull =
			new MonitorIndex<>(0, EnumSet_NonNullRawMonitor_Set::new, (tau, binding) -> new EnumSet_NonNullRawMonitor(), 0);

	@Before("call(* java.util.Collection+.add(Object)) && target(java.util.EnumSet) && args(e) && common()")
	public void EnumSet_NonNull_insertnull(Object e) {
		EnumSet_NonNull.event(0, true, set -> set.event_insertnull(e));
	}

	@Before("(call(* java.util.Collection+.addAll(java.util.Collection)) && target(java.util.EnumSet) || call(java.util.EnumSet java.util.EnumSet.copyOf(java.util.Collection))) && args(c) && common()")
	public void EnumSet_NonNull_insertnull_collection(java.util.Collection c) {
		EnumSet_NonNull.event(0, true, set -> set.event_insertnull(c));
	}

	// Enumeration_Obsolete

	static final MonitorIndex<Enumeration_ObsoleteMonitor, Enumeration_ObsoleteMonitor_Set> Enumeration_Obsolete =
			new MonitorIndex<>(0, Enumeration_ObsoleteMonitor_Set::new, (tau, binding) -> new Enumeration_ObsoleteMonitor(), 0);

	@Before("call(* java.util.Enumeration.*(..)) && target(e) && common()")
	public void Enumeration_Obsolete_use(java.util.Enumeration e) {
		Enumeration_Obsolete.event(0, true, set -> set.event_use(e));
	}

	// Properties_ManipulateAfterLoad: loadFromXML closes the stream it reads.

	static final MonitorIndex<Properties_ManipulateAfterLoadMonitor, Properties_ManipulateAfterLoadMonitor_Set> Properties_ManipulateAfterLoad =
			new MonitorIndex<>(1, Properties_ManipulateAfterLoadMonitor_Set::new, (tau, binding) -> new Properties_ManipulateAfterLoadMonitor(), 1);

	@Before("(call(* java.io.InputStream+.read(..)) || call(* java.io.InputStream+.available()) || call(* java.io.InputStream+.reset()) || call(* java.io.InputStream+.skip(long))) && target(is) && common()")
	public void Properties_ManipulateAfterLoad_manipulate(java.io.InputStream is) {
		Properties_ManipulateAfterLoad.event(1, false, set -> set.event_manipulate(is), is);
	}

	@Before("call(void java.util.Properties+.loadFromXML(java.io.InputStream)) && args(is) && common()")
	public void Properties_ManipulateAfterLoad_close(java.io.InputStream is) {
		Properties_ManipulateAfterLoad.event(1, true, set -> set.event_close(is), is);
	}

	// ResourceBundleControl_MutateFormatList

	static final MonitorIndex<ResourceBundleControl_MutateFormatListMonitor, ResourceBundleControl_MutateFormatListMonitor_Set> ResourceBundleControl_MutateFormatList =
			new MonitorIndex<>(1, ResourceBundleControl_MutateFormatListMonitor_Set::new, (tau, binding) -> new ResourceBundleControl_MutateFormatListMonitor(), 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(java.util.List java.util.ResourceBundle.Control+.getFormats(String)) || call(java.util.List java.util.ResourceBundle.Control+.getCandidateLocales(String, java.util.Locale))) && common()", returning = "l")
	public void ResourceBundleControl_MutateFormatList_create(java.util.List l) {
		ResourceBundleControl_MutateFormatList.event(1, true, set -> set.event_create(l), l);
	}

	@Before("(listChange(l) || call(* java.util.List+.sort(..)) && target(l)) && common()")
	public void ResourceBundleControl_MutateFormatList_mutate(java.util.List l) {
		ResourceBundleControl_MutateFormatList.event(1, false, set -> set.event_mutate(l), l);
	}

	// StringTokenizer_HasMoreElements

	static final MonitorIndex<StringTokenizer_HasMoreElementsMonitor, StringTokenizer_HasMoreElementsMonitor_Set> StringTokenizer_HasMoreElements =
			new MonitorIndex<>(1, StringTokenizer_HasMoreElementsMonitor_Set::new, (tau, binding) -> new StringTokenizer_HasMoreElementsMonitor(), 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(boolean java.util.StringTokenizer.hasMoreTokens()) || call(boolean java.util.Enumeration.hasMoreElements())) && target(st) && common()", returning = "b")
	public void StringTokenizer_HasMoreElements_hasnexttrue(java.util.StringTokenizer st, boolean b) {
		StringTokenizer_HasMoreElements.event(1, true, set -> set.event_hasnexttrue(st, b), st);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(boolean java.util.StringTokenizer.hasMoreTokens()) || call(boolean java.util.Enumeration.hasMoreElements())) && target(st) && common()", returning = "b")
	public void StringTokenizer_HasMoreElements_hasnextfalse(java.util.StringTokenizer st, boolean b) {
		StringTokenizer_HasMoreElements.event(1, true, set -> set.event_hasnextfalse(st, b), st);
	}

	@Before("(call(String java.util.StringTokenizer.nextToken(..)) || call(Object java.util.Enumeration.nextElement())) && target(st) && common()")
	public void StringTokenizer_HasMoreElements_next(java.util.StringTokenizer st) {
		StringTokenizer_HasMoreElements.event(1, true, set -> set.event_next(st), st);
	}

	// TreeMap_Comparable: keys of a TreeMap that orders them naturally (it has no comparator).

	static final MonitorIndex<TreeMap_ComparableRawMonitor, MonitorIndex.Plain<TreeMap_ComparableRawMonitor>> TreeMap_Comparable =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new TreeMap_ComparableRawMonitor(), 0);

	@Before("call(java.util.TreeMap.new(java.util.Map)) && args(t) && common()")
	public void TreeMap_Comparable_create(java.util.Map t) {
		TreeMap_Comparable.event(0, true, set -> MonitorIndex.each(set, m -> m.event_create(t)));
	}

	@Before("call(* java.util.Map+.put(..)) && target(map) && args(key, *) && common()")
	public void TreeMap_Comparable_put(java.util.TreeMap map, Object key) {
		if (map.comparator() == null) {
			TreeMap_Comparable.event(0, true, set -> MonitorIndex.each(set, m -> m.event_put(key)));
		}
	}

	@Before("call(* java.util.Map+.putAll(java.util.Map)) && target(map) && args(t) && common()")
	public void TreeMap_Comparable_putall(java.util.TreeMap map, java.util.Map t) {
		if (map.comparator() == null) {
			TreeMap_Comparable.event(0, true, set -> MonitorIndex.each(set, m -> m.event_putall(t)));
		}
	}

	// Vector_InsertIndex

	static final MonitorIndex<Vector_InsertIndexRawMonitor, Vector_InsertIndexRawMonitor_Set> Vector_InsertIndex =
			new MonitorIndex<>(0, Vector_InsertIndexRawMonitor_Set::new, (tau, binding) -> new Vector_InsertIndexRawMonitor(), 0);

	@Before("call(void java.util.Vector+.insertElementAt(Object, int)) && target(v) && args(*, index) && common()")
	public void Vector_InsertIndex_insert(java.util.Vector v, int index) {
		Vector_InsertIndex.event(0, true, set -> set.event_insert(v, index));
	}

	// ==== end of java.util checks ====
}

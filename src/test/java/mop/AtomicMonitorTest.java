package mop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The monitors that pack their last event and state into one atomic value, driven as the dispatch
 * drives them: events, clones that extend a binding, and the collection of their objects.
 */
public class AtomicMonitorTest {
	/** No monitor that has seen no event is ended when its objects are collected. */
	@Test
	public void keptBeforeAnyEvent() throws Exception {
		// Lists the directory that holds the generated monitors, so their classes must be plain
		// files, not entries in a jar.
		File dir = new File(Closeable_MultipleCloseMonitor.class.getResource("Closeable_MultipleCloseMonitor.class").toURI()).getParentFile();
		int checked = 0;
		for (String name : dir.list()) {
			// Other files map to Object, which the check below skips.
			Class<?> type = name.endsWith("Monitor.class") ? Class.forName("mop." + name.replace(".class", "")) : Object.class;
			if (AbstractAtomicMonitor.class.isAssignableFrom(type)) {
				Constructor<?> constructor = type.getDeclaredConstructor();
				// The monitors' constructors need not be public.
				constructor.setAccessible(true);
				AbstractAtomicMonitor monitor = (AbstractAtomicMonitor) constructor.newInstance();
				// A fresh monitor must stay live when either of its first two parameters is
				// collected.
				monitor.terminate(0);
				monitor.terminate(1);
				assertFalse(name, monitor.isTerminated());
				checked++;
			}
		}
		// Keeps the test from passing when no monitor is found.
		assertTrue(checked > 0);
	}

	/** After an event, losing the object that the rest of the rule needs ends the monitor. */
	@Test
	public void endedWhenTheObjectItNeedsIsCollected() {
		List<Integer> list = new ArrayList<>(List.of(1));
		Collection_UnsafeIteratorMonitor monitor = new Collection_UnsafeIteratorMonitor();
		monitor.Prop_1_event_create(list, list.iterator());
		monitor.terminate(0);
		assertTrue(monitor.isTerminated());
	}

	/** A clone goes on from the original's state on its own. */
	@Test
	public void cloneKeepsItsOwnState() {
		Object[] array = {1, 2};
		Arrays_SortBeforeBinarySearchMonitor monitor = new Arrays_SortBeforeBinarySearchMonitor();
		monitor.Prop_1_event_sort1(array);
		Arrays_SortBeforeBinarySearchMonitor copy = (Arrays_SortBeforeBinarySearchMonitor) monitor.clone();
		// The modify event goes to the original only. The copy sees sort and then search, so it
		// must not fail.
		monitor.Prop_1_event_modify(array);
		copy.Prop_1_event_bsearch1(array);
		assertFalse(copy.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail);
	}
}

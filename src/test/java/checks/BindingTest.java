package checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import rvm.SafeMapIteratorRuntimeMonitor;

/** The checks whose monitors bind several objects, under the agent. */
public class BindingTest {
	@Test
	public void safeMapIterator() throws Exception {
		String updated = Watch.out(() -> {
			SafeMapIteratorRuntimeMonitor.createColl("map1", "keys1");
			SafeMapIteratorRuntimeMonitor.createIter("keys1", "iter1");
			SafeMapIteratorRuntimeMonitor.useIter("iter1");
			SafeMapIteratorRuntimeMonitor.updateMap("map1");
			SafeMapIteratorRuntimeMonitor.useIter("iter1");
		});
		assertTrue(updated, updated.contains("Specification SafeMapIterator has been violated on line checks.BindingTest"));
		String unchanged = Watch.out(() -> {
			SafeMapIteratorRuntimeMonitor.createColl("map2", "keys2");
			SafeMapIteratorRuntimeMonitor.updateMap("map2");
			SafeMapIteratorRuntimeMonitor.createIter("keys2", "iter2");
			SafeMapIteratorRuntimeMonitor.useIter("iter2");
			SafeMapIteratorRuntimeMonitor.useIter("iter2");
		});
		assertFalse(unchanged, unchanged.contains("SafeMapIterator"));
	}
}

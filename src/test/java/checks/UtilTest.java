/*
 * Every java.util check passes a breaking body and a correct body to check, which runs both under
 * Watch.out in this JVM. The breaking body may throw whatever the library throws for that misuse,
 * so check swallows it. It then requires the report to name the check and a frame in this class.
 * The correct run fails if its output mentions the check name at all. A few tests add a third run
 * for a case check cannot express, and Legacy runs in a child JVM through Watch.main.
 */
package checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The java.util checks, each broken once and used correctly once, under the agent. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class UtilTest {
	/** Breaking the rule reports the check on the test's own line; correct use does not name it. */
	private static void check(String name, Watch.Body bad, Watch.Body good) throws Exception {
		// The report is printed before the library call fails, so the exception is dropped and
		// only the captured output matters.
		String broken = Watch.out(() -> {
			try {
				bad.run();
			} catch (RuntimeException | StackOverflowError e) {
				// what the call itself throws when the rule is broken
			}
		});
		// The prefix matches any frame of this class, lambda bodies included, so a report placed
		// in monitoring or library code fails.
		assertTrue(broken, broken.contains("Specification " + name + " has been violated on line checks.UtilTest"));
		String correct = Watch.out(good);
		// Any mention fails, not only the full report phrase.
		assertFalse(correct, correct.contains(name));
	}

	// Casts both sides to Integer and subtracts, e.g. compare(2, 1) is 1 and compare(1, 2) is -1;
	// a String argument throws ClassCastException.
	private static final Comparator<Object> BY_INT = (x, y) -> (Integer) x - (Integer) y;

	@Test
	public void arraysDeepHashCode() throws Exception {
		Object[] cycle = new Object[1];
		// The inner array holds the outer one, so deepHashCode recurses without end and throws
		// StackOverflowError, which is why check also catches that error.
		cycle[0] = new Object[] {cycle};
		check("Arrays_DeepHashCode", () -> Arrays.deepHashCode(cycle), () -> Arrays.deepHashCode(new Object[] {new Object[] {1}, "a"}));
	}

	@Test
	public void arraysMutuallyComparable() throws Exception {
		// Natural ordering has to compare an Integer with a String, which throws
		// ClassCastException.
		check("Arrays_MutuallyComparable", () -> Arrays.sort(new Object[] {1, "a"}), () -> {
			Arrays.sort(new Object[] {2, 1});
			Arrays.sort(new Object[] {2, 1}, BY_INT);
			// Only the sorted range needs to be mutually comparable.
			Arrays.sort(new Object[] {"b", "a", 7, 5}, 0, 2);
			// Indexes 2 to 4 cover only 7 and 5, so the Strings never reach BY_INT.
			Arrays.sort(new Object[] {"b", "a", 7, 5}, 2, 4, BY_INT);
		});
	}

	@Test
	public void arraysSortBeforeBinarySearch() throws Exception {
		check("Arrays_SortBeforeBinarySearch", () -> {
			String[] a = {"b", "a", "c"};
			// Sorted in reverse, then searched by natural order, so the array is not sorted the
			// way the search assumes.
			Arrays.sort(a, Comparator.reverseOrder());
			Arrays.binarySearch(a, "a");
		}, () -> {
			String[] a = {"b", "a", "c"};
			Arrays.sort(a);
			Arrays.binarySearch(a, "a");
			// A null comparator means natural ordering.
			Arrays.binarySearch(a, "a", null);
			// Sorting the full range with a null comparator and searching that range is correct
			// use.
			Arrays.sort(a, 0, 3, null);
			Arrays.binarySearch(a, 0, 3, "a");
		});
	}

	// Only an int constructor, with neither a no-argument nor a Collection constructor; the size
	// is ignored and the list is always empty.
	static class Sized extends AbstractList<Object> {
		Sized(int size) {
		}

		public Object get(int i) {
			return null;
		}

		public int size() {
			return 0;
		}
	}

	// Adds both standard constructors on top of Sized.
	static class Standard extends Sized {
		Standard() {
			super(0);
		}

		Standard(Collection<?> c) {
			super(c.size());
		}
	}

	@Test
	public void collectionStandardConstructors() throws Exception {
		check("Collection_StandardConstructors", () -> new Sized(1), () -> new Standard());
	}

	@Test
	public void collectionsComparable() throws Exception {
		// BY_INT meets the String and throws ClassCastException; max on Integers alone is the
		// correct use.
		check("Collections_Comparable", () -> Collections.sort(new ArrayList<>(List.of(1, "a")), BY_INT),
				() -> Collections.max(List.of(1, 2), BY_INT));
	}

	@Test
	public void collectionsCopySize() throws Exception {
		// The destination holds 1 element and the source 2, so copy throws
		// IndexOutOfBoundsException; equal sizes pass.
		check("Collections_CopySize", () -> Collections.copy(new ArrayList<>(List.of(0)), List.of(1, 2)),
				() -> Collections.copy(new ArrayList<>(List.of(0, 0)), List.of(1, 2)));
	}

	@Test
	public void collectionsImplementComparable() throws Exception {
		// The raw cast lets a natural-order sort take elements that cannot be compared with each
		// other.
		check("Collections_ImplementComparable", () -> Collections.sort((List) new ArrayList<Object>(List.of(1, "a"))),
				() -> Collections.min(List.of(3, 1)));
		// A lone element that is not Comparable: reported, and the sort, which compares nothing, still runs.
		String lone = Watch.out(() -> Collections.sort((List) new ArrayList<Object>(List.of(new Object()))));
		// With one element the sort makes no comparison and throws nothing, yet the message still
		// names index 0.
		assertTrue(lone, lone.contains("0-th element does not implement the Comparable interface."));
	}

	@Test
	public void collectionsNewSetFromMap() throws Exception {
		check("Collections_NewSetFromMap", () -> {
			Map<String, Boolean> map = new ConcurrentHashMap<>();
			Collections.newSetFromMap(map).add("a");
			// The backing map is changed directly after the set was made from it.
			map.remove("a");
		}, () -> Collections.newSetFromMap(new ConcurrentHashMap<>()).add("a"));
	}

	@Test
	public void collectionsSortBeforeBinarySearch() throws Exception {
		check("Collections_SortBeforeBinarySearch", () -> {
			List<Integer> list = new ArrayList<>(List.of(3, 1, 2));
			Collections.sort(list);
			// Appending 0 leaves [1, 2, 3, 0], no longer sorted, before the search.
			list.add(0);
			Collections.binarySearch(list, 2);
		}, () -> {
			List<Integer> list = new ArrayList<>(List.of(3, 1, 2));
			Collections.sort(list);
			Collections.binarySearch(list, 2);
			// A null comparator means natural ordering.
			Collections.sort(list, null);
			Collections.binarySearch(list, 2);
			Collections.binarySearch(list, 2, null);
		});
	}

	@Test
	public void collectionsUnnecessaryNewSetFromMap() throws Exception {
		// A HashMap is reported here and a WeakHashMap is not.
		check("Collections_UnnecessaryNewSetFromMap", () -> Collections.newSetFromMap(new HashMap<>()),
				() -> Collections.newSetFromMap(new WeakHashMap<>()));
	}

	@Test
	public void dequeOfferRatherThanAdd() throws Exception {
		// The deque has room, yet add is still reported; offer is the accepted call.
		check("Deque_OfferRatherThanAdd", () -> new LinkedBlockingDeque<String>(2).add("a"),
				() -> new LinkedBlockingDeque<String>(2).offer("a"));
	}

	@Test
	public void dictionaryNullKeyOrValue() throws Exception {
		// Hashtable rejects a null value with NullPointerException.
		check("Dictionary_NullKeyOrValue", () -> new Hashtable<String, String>().put("a", null),
				() -> new Hashtable<String, String>().put("a", "b"));
	}

	/** Dictionary and Enumeration each report their first use in a program only, so each run is a program of its own. */
	public static class Legacy {
		public static void main(String[] args) {
			Hashtable<String, String> table = new Hashtable<>();
			table.put("a", "b");
			if (args[0].equals("old")) {
				// keys() hands back an Enumeration; this run must report both Dictionary_Obsolete
				// and Enumeration_Obsolete.
				Enumeration<String> keys = table.keys();
				keys.hasMoreElements();
			} else {
				// The same Hashtable through put and keySet; the test expects no Obsolete report
				// from this run.
				Iterator<String> keys = table.keySet().iterator();
				keys.hasNext();
			}
		}
	}

	@Test
	public void dictionaryAndEnumerationObsolete() throws Exception {
		String old = Watch.main(null, Legacy.class, "old");
		// The frame names the nested class with its $ and its main method.
		assertTrue(old, old.contains("Specification Dictionary_Obsolete has been violated on line checks.UtilTest$Legacy.main"));
		assertTrue(old, old.contains("Specification Enumeration_Obsolete has been violated on line checks.UtilTest$Legacy.main"));
		String current = Watch.main(null, Legacy.class, "new");
		assertFalse(current, current.contains("Obsolete"));
	}

	@Test
	public void enumMapNonNull() throws Exception {
		// A null key throws NullPointerException, while a null value is allowed.
		check("EnumMap_NonNull", () -> new EnumMap<TimeUnit, String>(TimeUnit.class).put(null, "a"),
				() -> new EnumMap<TimeUnit, String>(TimeUnit.class).put(TimeUnit.SECONDS, null));
	}

	@Test
	public void enumSetNonNull() throws Exception {
		// A null element throws NullPointerException.
		check("EnumSet_NonNull", () -> EnumSet.noneOf(TimeUnit.class).add(null), () -> EnumSet.noneOf(TimeUnit.class).add(TimeUnit.SECONDS));
	}

	@Test
	public void propertiesManipulateAfterLoad() throws Exception {
		byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">"
				+ "<properties><entry key=\"a\">b</entry></properties>").getBytes(StandardCharsets.UTF_8);
		// Each body reads the same bytes through a stream of its own.
		check("Properties_ManipulateAfterLoad", () -> {
			InputStream in = new ByteArrayInputStream(xml);
			new Properties().loadFromXML(in);
			// Reading the stream again after loadFromXML has used it is the reported step.
			in.read();
		}, () -> new Properties().loadFromXML(new ByteArrayInputStream(xml)));
	}

	@Test
	public void resourceBundleControlMutateFormatList() throws Exception {
		ResourceBundle.Control control = ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_DEFAULT);
		// Adding to the list getCandidateLocales returned is reported; copying the getFormats list
		// first and adding to the copy is not.
		check("ResourceBundleControl_MutateFormatList", () -> control.getCandidateLocales("a", Locale.US).add(Locale.ROOT),
				() -> new ArrayList<>(control.getFormats("a")).add("java.class"));
	}

	@Test
	public void stringTokenizerHasMoreElements() throws Exception {
		// nextToken with no hasMoreTokens call before it.
		check("StringTokenizer_HasMoreElements", () -> new StringTokenizer("a b").nextToken(), () -> {
			StringTokenizer tokens = new StringTokenizer("a b");
			while (tokens.hasMoreTokens()) {
				tokens.nextToken();
			}
		});
		// The unchecked nextToken() is reported, and the loop after it is not.
		String once = Watch.out(() -> {
			StringTokenizer tokens = new StringTokenizer("a b");
			tokens.nextToken();
			while (tokens.hasMoreTokens()) {
				tokens.nextToken();
			}
		});
		// Splitting on "Specification " gives two parts only when the phrase occurs once, e.g. "x
		// Specification y" gives "x " and "y".
		assertTrue(once, once.split("Specification ").length == 2);
	}

	@Test
	public void treeMapComparable() throws Exception {
		// Object is not Comparable, so a TreeMap without a comparator throws ClassCastException;
		// hashCode order is enough for the correct use.
		check("TreeMap_Comparable", () -> new TreeMap<Object, String>().put(new Object(), "a"),
				() -> new TreeMap<Object, String>(Comparator.comparingInt(Object::hashCode)).put(new Object(), "a"));
	}

	@Test
	public void vectorInsertIndex() throws Exception {
		// Index 1 exceeds the empty vector's size of 0 and throws ArrayIndexOutOfBoundsException;
		// index 0 equals the size and is allowed.
		check("Vector_InsertIndex", () -> new Vector<String>().insertElementAt("a", 1), () -> new Vector<String>().insertElementAt("a", 0));
	}
}

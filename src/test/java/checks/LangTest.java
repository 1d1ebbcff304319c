/*
 * Exercises the agent's java.lang checks. broken runs a violating body and then a conforming one
 * through Watch.out: the first must produce a report naming a line in checks.LangTest, and the
 * second must not mention the check at all. Several broken bodies call deprecated or
 * removal-marked constructors, hence the suppressed warnings. The nested enum and class loader
 * give the enum and class-definition checks types of the test's own to act on.
 */
package checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/** The java.lang checks, each broken once and used correctly once, under the agent. */
@SuppressWarnings({"deprecation", "removal"})
public class LangTest {
	enum Color { RED }

	/** Defines classes by name, for ClassLoader_UnsafeClassDefinition. */
	static final class Loader extends ClassLoader {
		/**
		 * Passes the whole array, offset 0 through its full length, to defineClass.
		 */
		Class<?> define(String name, byte[] bytes) {
			return defineClass(name, bytes, 0, bytes.length);
		}
	}

	private static void broken(String check, Watch.Body bad, Watch.Body good) throws Exception {
		String out = Watch.out(bad);
		assertTrue(out, out.contains("Specification " + check + " has been violated on line checks.LangTest"));
		out = Watch.out(good);
		assertFalse(out, out.contains(check));
	}

	@Test
	public void staticFactories() throws Exception {
		// Each pair boxes the same value once through the constructor and once through valueOf.
		broken("Boolean_StaticFactory", () -> new Boolean(true), () -> Boolean.valueOf(true));
		broken("Byte_StaticFactory", () -> new Byte((byte) 1), () -> Byte.valueOf((byte) 1));
		broken("Character_StaticFactory", () -> new Character('a'), () -> Character.valueOf('a'));
		broken("Double_StaticFactory", () -> new Double(1.5), () -> Double.valueOf(1.5));
		broken("Float_StaticFactory", () -> new Float(1.5f), () -> Float.valueOf(1.5f));
		StringBuilder builder = new StringBuilder("a");
		broken("String_UseStringBuilder", () -> new String(builder), () -> builder.toString());
	}

	@Test
	public void charSequenceNotInMapOrSet() throws Exception {
		// The map and set are shared by both bodies, so the broken body's StringBuilder is still
		// inside when the correct body's put, putAll, add and addAll run.
		Map<CharSequence, Integer> map = new HashMap<>();
		broken("CharSequence_NotInMap", () -> map.put(new StringBuilder("a"), 1), () -> {
			map.put("a", 1);
			map.putAll(Map.of("b", 2));
		});
		Set<CharSequence> set = new HashSet<>();
		broken("CharSequence_NotInSet", () -> set.add(new StringBuilder("a")), () -> {
			set.add("a");
			set.addAll(List.of("b"));
		});
	}

	@Test
	public void charSequenceUndefinedHashCode() throws Exception {
		StringBuilder builder = new StringBuilder("a");
		// StringBuilder keeps Object's equals and hashCode, so both calls work on identity rather
		// than content.
		broken("CharSequence_UndefinedHashCode", () -> builder.equals(builder), () -> "a".equals("a"));
		broken("CharSequence_UndefinedHashCode", () -> builder.hashCode(), () -> "a".hashCode());
	}

	@Test
	public void characterValidateChar() throws Exception {
		// charCount(-1) returns without validating its argument. 0x1F600 is a valid code point
		// above 0xFFFF, so charCount gives 2. toCodePoint expects the high surrogate first, and
		// the broken call swaps the pair.
		broken("Character_ValidateChar", () -> Character.charCount(-1), () -> Character.charCount(0x1F600));
		broken("Character_ValidateChar", () -> Character.toCodePoint('\uDC00', '\uD800'),
				() -> Character.toCodePoint('\uD800', '\uDC00'));
	}

	@Test
	public void classLoaderUnsafeClassDefinition() throws Exception {
		// The enum's class bytes are read as a resource beside this class.
		byte[] bytes = LangTest.class.getResourceAsStream("LangTest$Color.class").readAllBytes();
		broken("ClassLoader_UnsafeClassDefinition", () -> {
			try {
				// ClassLoader refuses names in the java package with SecurityException. It is
				// caught so that only the report decides the outcome.
				new Loader().define("java.lang.Color", bytes);
			} catch (SecurityException prohibited) {
			}
		}, () -> {
			// Each define uses a new Loader, because defining the same class name twice in one
			// loader throws LinkageError.
			new Loader().define(Color.class.getName(), bytes);
			// The name may be null when it is not known.
			assertEquals(Color.class.getName(), new Loader().define(null, bytes).getName());
		});
	}

	@Test
	public void comparableCompareToNull() throws Exception {
		broken("Comparable_CompareToNull", () -> {
			try {
				"a".compareTo(null);
			} catch (NullPointerException expected) {
			}
		}, () -> "a".compareTo("b"));
	}

	@Test
	public void enumChecks() throws Exception {
		broken("Enum_NoExtraWhiteSpace", () -> {
			try {
				Color.valueOf("RED ");
			} catch (IllegalArgumentException expected) {
			}
		}, () -> Color.valueOf("RED"));
		// ordinal and name are the reported calls; compareTo and toString are the accepted
		// alternatives.
		broken("Enum_NoOrdinal", () -> Color.RED.ordinal(), () -> Color.RED.compareTo(Color.RED));
		broken("Enum_UserFriendlyName", () -> Color.RED.name(), () -> Color.RED.toString());
	}

	@Test
	public void objectMonitorOwner() throws Exception {
		Object lock = new Object();
		broken("Object_MonitorOwner", () -> {
			try {
				// notify without holding the monitor throws IllegalMonitorStateException.
				lock.notify();
			} catch (IllegalMonitorStateException expected) {
			}
		}, () -> {
			synchronized (lock) {
				lock.notifyAll();
				// Nothing notifies, so wait(1) simply times out after one millisecond while
				// holding the lock.
				lock.wait(1);
			}
		});
		String out = Watch.out(() -> {
			try {
				lock.wait();
			} catch (IllegalMonitorStateException expected) {
			}
		});
		// The bare wait case is judged by the message text rather than the check name.
		assertTrue(out, out.contains("wait() can be called only by the owner"));
	}

	@Test
	public void runtimePermission() throws Exception {
		// The first pair passes a non-null action, which RuntimePermission ignores, against null.
		// The second pair puts a wildcard in "exit*" against the dotted "exitVM.*" form.
		broken("RuntimePermission_NullAction", () -> new RuntimePermission("exitVM", "read"),
				() -> new RuntimePermission("exitVM", null));
		broken("RuntimePermission_PermName", () -> new RuntimePermission("exit*"), () -> new RuntimePermission("exitVM.*"));
	}

	@Test
	public void systemNullArrayCopy() throws Exception {
		int[] to = new int[1];
		broken("System_NullArrayCopy", () -> {
			try {
				// A null source makes arraycopy throw NullPointerException, which is caught. The
				// correct copy moves one int into the one-slot target.
				System.arraycopy(null, 0, to, 0, 1);
			} catch (NullPointerException expected) {
			}
		}, () -> System.arraycopy(new int[] {1}, 0, to, 0, 1));
	}
}

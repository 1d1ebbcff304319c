package mop;

import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;
import com.runtimeverification.rvmonitor.java.rt.tablebase.IMonitor;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The dispatch of one check: finds or makes the monitors for an event's parameter objects and hands
 * the event to the set of every live monitor whose binding includes those objects.
 *
 * A binding is an array of weak references, one slot per parameter of the check, null where the
 * binding leaves the parameter open; objects are told apart by identity. A check without parameters
 * has one monitor, bound to nothing.
 */
public final class MonitorIndex<M extends IMonitor, S extends AbstractMonitorSet<M>> {

	/** Makes a monitor in state 0, given its creation time and its binding. */
	public interface Factory<M> {
		M make(long tau, CachedWeakReference[] binding);
	}

	/** The set of a check whose monitor has no set class of its own; see {@link #each}. */
	public static final class Plain<M extends IMonitor> extends AbstractMonitorSet<M> {
	}

	/** A monitor with its binding and the time it was made. */
	private final class Node {
		final M monitor;
		final CachedWeakReference[] binding;
		final long tau;

		Node(M monitor, CachedWeakReference[] binding, long tau) {
			this.monitor = monitor;
			this.binding = binding;
			this.tau = tau;
		}
	}

	/** What is known of one watched object: the monitors and the keys it takes part in. */
	private final class Watched {
		final List<Node> nodes = new ArrayList<>();
		final List<List<CachedWeakReference>> keys = new ArrayList<>();
	}

	private final int parameters;
	private final Supplier<S> newSet;
	private final Factory<M> newMonitor;
	private final int[] eventMasks;
	private final ReferenceQueue<Object> collected = new ReferenceQueue<>();
	private final Map<CachedWeakReference, CachedWeakReference> interned = new HashMap<>();
	private final Map<CachedWeakReference, Watched> watched = new HashMap<>();
	private final Map<List<CachedWeakReference>, Node> monitors = new HashMap<>();
	private final Map<List<CachedWeakReference>, S> sets = new HashMap<>();
	private final Map<List<CachedWeakReference>, Long> lastEvent = new HashMap<>();
	private long time = 0;

	/**
	 * @param parameters the number of objects the check's monitor binds
	 * @param eventMasks for each event, the bits of the parameters it binds (bit p for parameter p)
	 */
	public MonitorIndex(int parameters, Supplier<S> newSet, Factory<M> newMonitor, int... eventMasks) {
		this.parameters = parameters;
		this.newSet = newSet;
		this.newMonitor = newMonitor;
		this.eventMasks = Arrays.stream(eventMasks).distinct().toArray();
	}

	/**
	 * Takes one event.
	 *
	 * @param mask the bits of the parameters the event binds
	 * @param creates whether the event can begin the rule, so that it makes a monitor
	 * @param deliver hands the event to a set
	 * @param objects the bound objects, in parameter order
	 */
	public void event(int mask, boolean creates, Consumer<S> deliver, Object... objects) {
		if (MultiSpec_1MonitorAspect.ajc$cflowCounter$0.isValid()) {
			return;
		}
		MultiSpec_1MonitorAspect.ajc$cflowCounter$0.inc();
		try {
			synchronized (this) {
				dispatch(mask, creates, deliver, objects);
			}
		} finally {
			MultiSpec_1MonitorAspect.ajc$cflowCounter$0.dec();
		}
	}

	private void dispatch(int mask, boolean creates, Consumer<S> deliver, Object[] objects) {
		dropCollected();
		CachedWeakReference[] binding = new CachedWeakReference[parameters];
		for (int p = 0, k = 0; p < parameters; p++) {
			if ((mask & 1 << p) != 0) {
				if (objects[k] == null) {
					return;
				}
				binding[p] = intern(objects[k++]);
			}
		}
		time++;
		List<CachedWeakReference> key = Arrays.asList(binding);
		if (!monitors.containsKey(key)) {
			extend(binding, mask);
			if (creates && !monitors.containsKey(key)) {
				add(newMonitor.make(time, binding), binding, time);
			}
		}
		S set = sets.get(key);
		if (set != null) {
			deliver.accept(set);
		}
		if (lastEvent.put(key, time) == null) {
			remember(key);
		}
	}

	/**
	 * Binds each monitor that shares objects with the event and lacks some of its objects to the
	 * union, as a clone, unless an event on the added objects came after that monitor was made.
	 */
	private void extend(CachedWeakReference[] binding, int mask) {
		List<Node> candidates = new ArrayList<>();
		for (CachedWeakReference ref : binding) {
			if (ref != null) {
				List<Node> nodes = watched.get(ref).nodes;
				nodes.removeIf(node -> node.monitor.isTerminated());
				for (Node node : nodes) {
					if (!candidates.contains(node) && (mask(node.binding) & mask) != mask && compatible(node.binding, binding)) {
						candidates.add(node);
					}
				}
			}
		}
		candidates.sort((a, b) -> Integer.bitCount(mask(b.binding)) - Integer.bitCount(mask(a.binding)));
		for (Node node : candidates) {
			CachedWeakReference[] union = node.binding.clone();
			for (int p = 0; p < parameters; p++) {
				if (union[p] == null) {
					union[p] = binding[p];
				}
			}
			if (!monitors.containsKey(Arrays.asList(union)) && !eventsSince(node, union)) {
				add(cloneOf(node.monitor), union, node.tau);
			}
		}
	}

	/** Whether a binding inside the union, with objects the node lacks, had an event after it was made. */
	private boolean eventsSince(Node node, CachedWeakReference[] union) {
		int old = mask(node.binding);
		for (int events : eventMasks) {
			if ((events & mask(union)) == events && (events & ~old) != 0) {
				Long last = lastEvent.get(Arrays.asList(restrict(union, events)));
				if (last != null && last > node.tau) {
					return true;
				}
			}
		}
		return false;
	}

	private void add(M monitor, CachedWeakReference[] binding, long tau) {
		Node node = new Node(monitor, binding, tau);
		List<CachedWeakReference> key = Arrays.asList(binding);
		monitors.put(key, node);
		remember(key);
		for (CachedWeakReference ref : binding) {
			if (ref != null) {
				watched.get(ref).nodes.add(node);
			}
		}
		int bound = mask(binding);
		for (int events : eventMasks) {
			if ((events & bound) == events) {
				List<CachedWeakReference> partial = Arrays.asList(restrict(binding, events));
				S set = sets.get(partial);
				if (set == null) {
					set = newSet.get();
					sets.put(partial, set);
					remember(partial);
				}
				set.add(monitor);
			}
		}
	}

	/** Tells each monitor of a collected object which of its parameters went, and forgets its keys. */
	private void dropCollected() {
		Reference<?> ref;
		while ((ref = collected.poll()) != null) {
			interned.remove(ref);
			Watched gone = watched.remove(ref);
			for (Node node : gone.nodes) {
				for (int p = 0; p < parameters; p++) {
					if (node.binding[p] == ref) {
						node.monitor.terminate(p);
					}
				}
			}
			for (List<CachedWeakReference> key : gone.keys) {
				monitors.remove(key);
				sets.remove(key);
				lastEvent.remove(key);
			}
		}
	}

	private CachedWeakReference intern(Object object) {
		CachedWeakReference ref = interned.get(new CachedWeakReference(object, null));
		if (ref == null) {
			ref = new CachedWeakReference(object, collected);
			interned.put(ref, ref);
			watched.put(ref, new Watched());
		}
		return ref;
	}

	private void remember(List<CachedWeakReference> key) {
		for (CachedWeakReference ref : key) {
			if (ref != null) {
				watched.get(ref).keys.add(key);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private M cloneOf(M monitor) {
		try {
			java.lang.reflect.Method clone = monitor.getClass().getDeclaredMethod("clone");
			clone.setAccessible(true);
			return (M) clone.invoke(monitor);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int mask(CachedWeakReference[] binding) {
		int mask = 0;
		for (int p = 0; p < binding.length; p++) {
			if (binding[p] != null) {
				mask |= 1 << p;
			}
		}
		return mask;
	}

	private static boolean compatible(CachedWeakReference[] a, CachedWeakReference[] b) {
		for (int p = 0; p < a.length; p++) {
			if (a[p] != null && b[p] != null && a[p] != b[p]) {
				return false;
			}
		}
		return true;
	}

	private static CachedWeakReference[] restrict(CachedWeakReference[] binding, int mask) {
		CachedWeakReference[] partial = new CachedWeakReference[binding.length];
		for (int p = 0; p < binding.length; p++) {
			if ((mask & 1 << p) != 0) {
				partial[p] = binding[p];
			}
		}
		return partial;
	}

	/**
	 * Delivers to each live monitor of a set with no set class, dropping terminated ones, as the set
	 * classes do.
	 */
	public static <M extends IMonitor> void each(AbstractMonitorSet<M> set, Consumer<M> deliver) {
		int last = 0;
		for (int i = 0; i < set.size; i++) {
			M monitor = set.elements[i];
			if (!monitor.isTerminated()) {
				set.elements[last++] = monitor;
				deliver.accept(monitor);
			}
		}
		for (int i = last; i < set.size; i++) {
			set.elements[i] = null;
		}
		set.size = last;
	}
}

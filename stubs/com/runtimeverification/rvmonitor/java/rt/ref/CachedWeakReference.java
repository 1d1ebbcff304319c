// Stand-in for the runtime library that the monitors import; no registry serves it.
package com.runtimeverification.rvmonitor.java.rt.ref;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference that can key a map: it keeps its referent's identity hash and equals another
 * reference to the same object.
 */
public class CachedWeakReference extends WeakReference<Object> {
	private final int hash;

	public CachedWeakReference(Object referent, ReferenceQueue<Object> queue) {
		super(referent, queue);
		this.hash = System.identityHashCode(referent);
	}

	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CachedWeakReference)) {
			return false;
		}
		Object referent = get();
		return referent != null && referent == ((CachedWeakReference) other).get();
	}
}

// Stand-in for the runtime library that the monitors import; no registry serves it.
package com.runtimeverification.rvmonitor.java.rt;

/**
 * Marks the monitoring code's own classes: the aspect takes no event inside a class that
 * implements it.
 */
public interface RVMObject {
}

/*
 * Combines the monitor and disable-holder contracts into one monitor type.
 */
package rvm;

import com.runtimeverification.rvmonitor.java.rt.tablebase.IDisableHolder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.IMonitor;

interface ISafeMapIteratorMonitor extends IMonitor, IDisableHolder {
}

package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.IDisableHolder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.IMonitor;

/**
 * Joins IMonitor and IDisableHolder so one type serves both roles.
 */
interface ICollections_SynchronizedMapMonitor extends IMonitor, IDisableHolder {

}

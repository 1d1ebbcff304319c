/*
 * Passes each class-definition name to the held monitors that are not terminated, ignoring their
 * return values.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class ClassLoader_UnsafeClassDefinitionRawMonitor_Set extends AbstractMonitorSet<ClassLoader_UnsafeClassDefinitionRawMonitor>{
	
ClassLoader_UnsafeClassDefinitionRawMonitor_Set(){
	this.size = 0;
	this.elements = new ClassLoader_UnsafeClassDefinitionRawMonitor[4];
}
/**
 * Terminated monitors are dropped and the tail slots nulled, leaving size equal to the live count.
 */
final void event_defineClass(String name) {
	int numAlive = 0;
	for(int i = 0; i < this.size; i++){
		ClassLoader_UnsafeClassDefinitionRawMonitor monitor = this.elements[i];
		if(monitor.isTerminated()){
		}
		else{
			elements[numAlive] = monitor;
			numAlive++;
			monitor.event_defineClass(name);
		}
	}
	for(int i = numAlive; i < this.size; i++){
		elements[i] = null;
	}
	this.size = numAlive;
}
}

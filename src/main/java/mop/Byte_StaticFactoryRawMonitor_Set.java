/*
 * Fans each Byte constructor event out to the monitors it holds, pruning terminated ones.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class Byte_StaticFactoryRawMonitor_Set extends AbstractMonitorSet<Byte_StaticFactoryRawMonitor>{
	
Byte_StaticFactoryRawMonitor_Set(){
	this.size = 0;
	this.elements = new Byte_StaticFactoryRawMonitor[4];
}
/**
 * Compacts in place while dispatching. With size 3 and the first monitor terminated, the other two
 * move to slots 0 and 1, slot 2 is nulled and size becomes 2.
 */
final void event_constructor_create(Byte b) {
	int numAlive = 0;
	for(int i = 0; i < this.size; i++){
		Byte_StaticFactoryRawMonitor monitor = this.elements[i];
		if(monitor.isTerminated()){
		}
		else{
			elements[numAlive] = monitor;
			numAlive++;
			monitor.event_constructor_create(b);
		}
	}
	for(int i = numAlive; i < this.size; i++){
		elements[i] = null;
	}
	this.size = numAlive;
}
}

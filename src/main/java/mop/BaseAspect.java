/*
 * Declares the shared AspectJ pointcut notwithin(), which other advice can combine with to skip
 * excluded code.
 */
package mop;

@org.aspectj.lang.annotation.Aspect
public class BaseAspect {

	BaseAspect() {

	}


	/**
	 * Matches join points outside every listed package and its subpackages, including this
	 * package, so monitor code is not itself instrumented.
	 */
	@org.aspectj.lang.annotation.Pointcut(value = "(    (!within(sun..*)) && (!within(java..*)) && (!within(javax..*)) && (!within(javafx..*)) && (!within(com.sun..*)) && (!within(org.dacapo.harness..*)) && (!within(org.apache.commons..*)) && (!within(org.apache.geronimo..*)) && (!within(net.sf.cglib..*)) && (!within(mop..*)) && (!within(javamoprt..*)) && (!within(rvmonitorrt..*)) && (!within(org.junit..*)) && (!within(junit..*)) && (!within(java.lang.Object)) && (!within(com.runtimeverification..*)) && (!within(org.apache.maven.surefire..*)) && (!within(org.mockito..*)) && (!within(org.powermock..*)) && (!within(org.easymock..*)) && (!within(com.mockrunner..*)) && (!within(org.jmock..*))   )")
	void notwithin() {}



	
}

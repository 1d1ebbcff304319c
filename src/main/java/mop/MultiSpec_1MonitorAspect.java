package mop;

import java.io.Closeable;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.CFlowCounter;

/**
 * Feeds the monitors: one pointcut and advice per event of every check, each handing the event to
 * the check's {@link MonitorIndex}.
 */
@Aspect
public class MultiSpec_1MonitorAspect {

	/**
	 * Valid while the monitoring code runs in this thread: the monitors raise it around their own
	 * calls into the watched API, and no event is taken meanwhile.
	 */
	public static final CFlowCounter ajc$cflowCounter$0 = new CFlowCounter();

	static {
		Runtime.getRuntime().addShutdownHook(new Thread(MultiSpec_1MonitorAspect::endProg));
	}

	public MultiSpec_1MonitorAspect() {
	}

	/** The endProg events, once, as the program exits. */
	static void endProg() {
		endProgIo();
		endProgNet();
		endProgSocket();
		endProgLang();
		endProgThread();
		endProgUtil();
	}

	@Pointcut("mop.BaseAspect.notwithin() && !within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && !adviceexecution()")
	void common() {
	}

	// Closeable_MultipleClose

	static final MonitorIndex<Closeable_MultipleCloseMonitor, Closeable_MultipleCloseMonitor_Set> Closeable_MultipleClose =
			new MonitorIndex<>(1, Closeable_MultipleCloseMonitor_Set::new, (tau, binding) -> new Closeable_MultipleCloseMonitor(), 1);

	@Before("call(* java.io.Closeable+.close()) && target(c) && common()")
	public void Closeable_MultipleClose_close(Closeable c) {
		Closeable_MultipleClose.event(1, true, set -> set.event_close(c), c);
	}

	// ==== checks that bind several objects (issue 3) ====

	// ==== end of checks that bind several objects ====


	// ==== java.io checks (issue 4) ====

	static void endProgIo() {
	}

	// ==== end of java.io checks ====


	// ==== java.net checks (issue 5) ====

	static void endProgNet() {
	}

	// ==== end of java.net checks ====


	// ==== java.net socket checks (issue 5) ====

	static void endProgSocket() {
	}

	// ==== end of java.net socket checks ====


	// ==== java.lang checks (issue 6) ====

	static void endProgLang() {
	}

	// ==== end of java.lang checks ====


	// ==== java.lang thread, process and shutdown-hook checks (issue 6) ====

	static void endProgThread() {
		StringBuffer_SingleThreadUsage.event(0, false, set -> set.event_endprogram());
	}

	@Pointcut("call(void java.lang.Runtime.addShutdownHook(java.lang.Thread)) && args(t) && common()")
	void thread_hookRegister(Thread t) {
	}

	@Pointcut("call(boolean java.lang.Runtime.removeShutdownHook(java.lang.Thread)) && args(t) && common()")
	void thread_hookUnregister(Thread t) {
	}

	/** A thread begins to run: taken in that thread, as the program's run() starts. */
	@Pointcut("execution(void java.lang.Runnable+.run()) && common()")
	void thread_threadBegins() {
	}

	@Pointcut("call(void java.lang.Thread+.start()) && target(t) && common()")
	void thread_threadStart(Thread t) {
	}

	@Pointcut("call(* java.util.Map+.put(..)) && target(m) && args(k, v) && common()")
	void thread_mapPut(java.util.Map m, Object k, Object v) {
	}

	@Pointcut("call(void java.util.Map+.putAll(java.util.Map)) && target(m) && args(m2) && common()")
	void thread_mapPutAll(java.util.Map m, java.util.Map m2) {
	}

	@Pointcut("(call(* java.util.Map+.get(Object)) || call(* java.util.Map+.containsKey(Object)) || call(* java.util.Map+.containsValue(Object))) && target(m) && args(k) && common()")
	void thread_mapQuery(java.util.Map m, Object k) {
	}

	// ProcessBuilder_NullKeyOrValue

	static final MonitorIndex<ProcessBuilder_NullKeyOrValueMonitor, ProcessBuilder_NullKeyOrValueMonitor_Set> ProcessBuilder_NullKeyOrValue =
			new MonitorIndex<>(1, ProcessBuilder_NullKeyOrValueMonitor_Set::new, (tau, binding) -> new ProcessBuilder_NullKeyOrValueMonitor(), 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.util.Map java.lang.ProcessBuilder.environment()) && common()", returning = "m")
	public void ProcessBuilder_NullKeyOrValue_createMap(java.util.Map m) {
		ProcessBuilder_NullKeyOrValue.event(1, true, set -> set.event_createMap(m), m);
	}

	@Before("thread_mapPut(m, k, v)")
	public void ProcessBuilder_NullKeyOrValue_nullPut(java.util.Map m, Object k, Object v) {
		ProcessBuilder_NullKeyOrValue.event(1, false, set -> set.event_nullPut(m, k, v), m);
	}

	@Before("thread_mapPutAll(m, m2)")
	public void ProcessBuilder_NullKeyOrValue_nullPutAll(java.util.Map m, java.util.Map m2) {
		if (m2 != null) {
			ProcessBuilder_NullKeyOrValue.event(1, false, set -> set.event_nullPut(m, m2), m);
		}
	}

	@Before("thread_mapQuery(m, k)")
	public void ProcessBuilder_NullKeyOrValue_nullQuery(java.util.Map m, Object k) {
		ProcessBuilder_NullKeyOrValue.event(1, false, set -> set.event_nullQuery(m, k), m);
	}

	// ProcessBuilder_ThreadSafe

	static final MonitorIndex<ProcessBuilder_ThreadSafeMonitor, ProcessBuilder_ThreadSafeMonitor_Set> ProcessBuilder_ThreadSafe =
			new MonitorIndex<>(1, ProcessBuilder_ThreadSafeMonitor_Set::new, (tau, binding) -> new ProcessBuilder_ThreadSafeMonitor(), 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.lang.ProcessBuilder.new(..)) && common()", returning = "pb")
	public void ProcessBuilder_ThreadSafe_safe_oper(ProcessBuilder pb) {
		ProcessBuilder_ThreadSafe.event(1, true, set -> set.event_safe_oper(pb, Thread.currentThread()), pb);
	}

	@Before("call(* java.lang.ProcessBuilder.*(..)) && target(pb) && common()")
	public void ProcessBuilder_ThreadSafe_unsafe_oper(ProcessBuilder pb) {
		ProcessBuilder_ThreadSafe.event(1, true, set -> set.event_unsafe_oper(pb, Thread.currentThread()), pb);
	}

	// Runnable_OverrideRun

	static final MonitorIndex<Runnable_OverrideRunRawMonitor, MonitorIndex.Plain<Runnable_OverrideRunRawMonitor>> Runnable_OverrideRun =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Runnable_OverrideRunRawMonitor(), 0);

	@org.aspectj.lang.annotation.After("staticinitialization(java.lang.Runnable+) && common()")
	public void Runnable_OverrideRun_staticinit(org.aspectj.lang.JoinPoint.StaticPart jp) {
		Runnable_OverrideRun.event(0, true, set -> MonitorIndex.each(set, m -> m.event_staticinit(jp.getSignature())));
	}

	// ShutdownHook_LateRegister

	static final MonitorIndex<ShutdownHook_LateRegisterMonitor, ShutdownHook_LateRegisterMonitor_Set> ShutdownHook_LateRegister =
			new MonitorIndex<>(0, ShutdownHook_LateRegisterMonitor_Set::new, (tau, binding) -> new ShutdownHook_LateRegisterMonitor(), 0);

	@Before("thread_hookRegister(t)")
	public void ShutdownHook_LateRegister_register(Thread t) {
		ShutdownHook_LateRegister.event(0, true, set -> set.event_register(t));
	}

	@Before("thread_hookUnregister(t)")
	public void ShutdownHook_LateRegister_unregister(Thread t) {
		ShutdownHook_LateRegister.event(0, true, set -> set.event_unregister(t));
	}

	@Before("thread_threadBegins()")
	public void ShutdownHook_LateRegister_start() {
		Thread t = Thread.currentThread();
		ShutdownHook_LateRegister.event(0, true, set -> set.event_start(t));
	}

	// ShutdownHook_PrematureStart

	static final MonitorIndex<ShutdownHook_PrematureStartMonitor, ShutdownHook_PrematureStartMonitor_Set> ShutdownHook_PrematureStart =
			new MonitorIndex<>(1, ShutdownHook_PrematureStartMonitor_Set::new, (tau, binding) -> new ShutdownHook_PrematureStartMonitor(), 1);

	/** good_register and bad_register: the same call, told apart by the monitor from the thread's state. */
	@Before("thread_hookRegister(t)")
	public void ShutdownHook_PrematureStart_register(Thread t) {
		ShutdownHook_PrematureStart.event(1, true, set -> {
			set.event_good_register(t);
			set.event_bad_register(t);
		}, t);
	}

	@Before("thread_hookUnregister(t)")
	public void ShutdownHook_PrematureStart_unregister(Thread t) {
		ShutdownHook_PrematureStart.event(1, false, set -> set.event_unregister(t), t);
	}

	@Before("thread_threadStart(t)")
	public void ShutdownHook_PrematureStart_userstart(Thread t) {
		ShutdownHook_PrematureStart.event(1, false, set -> set.event_userstart(t), t);
	}

	// ShutdownHook_SystemExit

	static final MonitorIndex<ShutdownHook_SystemExitMonitor, ShutdownHook_SystemExitMonitor_Set> ShutdownHook_SystemExit =
			new MonitorIndex<>(1, ShutdownHook_SystemExitMonitor_Set::new, (tau, binding) -> new ShutdownHook_SystemExitMonitor(), 1);

	@Before("thread_hookRegister(t)")
	public void ShutdownHook_SystemExit_register(Thread t) {
		ShutdownHook_SystemExit.event(1, true, set -> set.event_register(t), t);
	}

	@Before("thread_hookUnregister(t)")
	public void ShutdownHook_SystemExit_unregister(Thread t) {
		ShutdownHook_SystemExit.event(1, false, set -> set.event_unregister(t), t);
	}

	@Before("thread_threadBegins()")
	public void ShutdownHook_SystemExit_start() {
		Thread t = Thread.currentThread();
		ShutdownHook_SystemExit.event(1, false, set -> set.event_start(t), t);
	}

	@org.aspectj.lang.annotation.Around("(call(void java.lang.System.exit(int)) || call(void java.lang.Runtime.exit(int))) && common()")
	public Object ShutdownHook_SystemExit_exit(org.aspectj.lang.ProceedingJoinPoint jp) throws Throwable {
		Thread t = Thread.currentThread();
		boolean[] skip = {false};
		ShutdownHook_SystemExit.event(1, false, set -> {
			set.event_exit(t);
			skip[0] = set.skipEvent;
			set.skipEvent = false;
		}, t);
		return skip[0] ? null : jp.proceed();
	}

	// ShutdownHook_UnsafeAWTCall

	static final MonitorIndex<ShutdownHook_UnsafeAWTCallMonitor, ShutdownHook_UnsafeAWTCallMonitor_Set> ShutdownHook_UnsafeAWTCall =
			new MonitorIndex<>(1, ShutdownHook_UnsafeAWTCallMonitor_Set::new, (tau, binding) -> new ShutdownHook_UnsafeAWTCallMonitor(), 1);

	@Before("thread_hookRegister(t)")
	public void ShutdownHook_UnsafeAWTCall_register(Thread t) {
		ShutdownHook_UnsafeAWTCall.event(1, true, set -> set.event_register(t), t);
	}

	@Before("thread_hookUnregister(t)")
	public void ShutdownHook_UnsafeAWTCall_unregister(Thread t) {
		ShutdownHook_UnsafeAWTCall.event(1, false, set -> set.event_unregister(t), t);
	}

	@Before("thread_threadBegins()")
	public void ShutdownHook_UnsafeAWTCall_start() {
		Thread t = Thread.currentThread();
		ShutdownHook_UnsafeAWTCall.event(1, false, set -> set.event_start(t), t);
	}

	/** Work handed to the AWT event-dispatch thread. */
	@org.aspectj.lang.annotation.Around("(call(void java.awt.EventQueue.invokeAndWait(..)) || call(void java.awt.EventQueue.invokeLater(..))) && common()")
	public Object ShutdownHook_UnsafeAWTCall_awtcall(org.aspectj.lang.ProceedingJoinPoint jp) throws Throwable {
		Thread t = Thread.currentThread();
		boolean[] skip = {false};
		ShutdownHook_UnsafeAWTCall.event(1, false, set -> {
			set.event_awtcall(t);
			skip[0] = set.skipEvent;
			set.skipEvent = false;
		}, t);
		return skip[0] ? null : jp.proceed();
	}

	// ShutdownHook_UnsafeSwingCall

	static final MonitorIndex<ShutdownHook_UnsafeSwingCallMonitor, ShutdownHook_UnsafeSwingCallMonitor_Set> ShutdownHook_UnsafeSwingCall =
			new MonitorIndex<>(1, ShutdownHook_UnsafeSwingCallMonitor_Set::new, (tau, binding) -> new ShutdownHook_UnsafeSwingCallMonitor(), 1);

	@Before("thread_hookRegister(t)")
	public void ShutdownHook_UnsafeSwingCall_register(Thread t) {
		ShutdownHook_UnsafeSwingCall.event(1, true, set -> set.event_register(t), t);
	}

	@Before("thread_hookUnregister(t)")
	public void ShutdownHook_UnsafeSwingCall_unregister(Thread t) {
		ShutdownHook_UnsafeSwingCall.event(1, false, set -> set.event_unregister(t), t);
	}

	@Before("thread_threadBegins()")
	public void ShutdownHook_UnsafeSwingCall_start() {
		Thread t = Thread.currentThread();
		ShutdownHook_UnsafeSwingCall.event(1, false, set -> set.event_start(t), t);
	}

	/** Work handed to the event-dispatch thread, waiting for it. */
	@org.aspectj.lang.annotation.Around("call(void javax.swing.SwingUtilities.invokeAndWait(Runnable)) && common()")
	public Object ShutdownHook_UnsafeSwingCall_swingcall1(org.aspectj.lang.ProceedingJoinPoint jp) throws Throwable {
		Thread t = Thread.currentThread();
		boolean[] skip = {false};
		ShutdownHook_UnsafeSwingCall.event(1, false, set -> {
			set.event_swingcall1(t);
			skip[0] = set.skipEvent;
			set.skipEvent = false;
		}, t);
		return skip[0] ? null : jp.proceed();
	}

	/** Work handed to the event-dispatch thread, not waiting. */
	@org.aspectj.lang.annotation.Around("call(void javax.swing.SwingUtilities.invokeLater(Runnable)) && common()")
	public Object ShutdownHook_UnsafeSwingCall_swingcall2(org.aspectj.lang.ProceedingJoinPoint jp) throws Throwable {
		Thread t = Thread.currentThread();
		boolean[] skip = {false};
		ShutdownHook_UnsafeSwingCall.event(1, false, set -> {
			set.event_swingcall2(t);
			skip[0] = set.skipEvent;
			set.skipEvent = false;
		}, t);
		return skip[0] ? null : jp.proceed();
	}

	// StringBuffer_SingleThreadUsage

	static final MonitorIndex<StringBuffer_SingleThreadUsageMonitor, StringBuffer_SingleThreadUsageMonitor_Set> StringBuffer_SingleThreadUsage =
			new MonitorIndex<>(1, StringBuffer_SingleThreadUsageMonitor_Set::new, (tau, binding) -> new StringBuffer_SingleThreadUsageMonitor(), 1, 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.lang.StringBuffer.new(..)) && common()", returning = "s")
	public void StringBuffer_SingleThreadUsage_init(StringBuffer s) {
		StringBuffer_SingleThreadUsage.event(1, true, set -> set.event_init(Thread.currentThread(), s), s);
	}

	@Before("call(* java.lang.StringBuffer.*(..)) && target(s) && common()")
	public void StringBuffer_SingleThreadUsage_use(StringBuffer s) {
		StringBuffer_SingleThreadUsage.event(1, false, set -> set.event_use(s, Thread.currentThread()), s);
	}

	// StringBuilder_ThreadSafe

	static final MonitorIndex<StringBuilder_ThreadSafeMonitor, StringBuilder_ThreadSafeMonitor_Set> StringBuilder_ThreadSafe =
			new MonitorIndex<>(1, StringBuilder_ThreadSafeMonitor_Set::new, (tau, binding) -> new StringBuilder_ThreadSafeMonitor(), 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.lang.StringBuilder.new(..)) && common()", returning = "s")
	public void StringBuilder_ThreadSafe_safe_oper(StringBuilder s) {
		StringBuilder_ThreadSafe.event(1, true, set -> set.event_safe_oper(s, Thread.currentThread()), s);
	}

	@Before("call(* java.lang.StringBuilder.*(..)) && target(s) && common()")
	public void StringBuilder_ThreadSafe_unsafe_oper(StringBuilder s) {
		StringBuilder_ThreadSafe.event(1, true, set -> set.event_unsafe_oper(s, Thread.currentThread()), s);
	}

	// System_WrongKeyOrValue

	static final MonitorIndex<System_WrongKeyOrValueMonitor, System_WrongKeyOrValueMonitor_Set> System_WrongKeyOrValue =
			new MonitorIndex<>(1, System_WrongKeyOrValueMonitor_Set::new, (tau, binding) -> new System_WrongKeyOrValueMonitor(), 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.util.Map java.lang.System.getenv()) && common()", returning = "m")
	public void System_WrongKeyOrValue_createMap(java.util.Map m) {
		System_WrongKeyOrValue.event(1, true, set -> set.event_createMap(m), m);
	}

	@Before("thread_mapPut(m, k, v)")
	public void System_WrongKeyOrValue_nullPut(java.util.Map m, Object k, Object v) {
		System_WrongKeyOrValue.event(1, false, set -> set.event_nullPut(m, k, v), m);
	}

	@Before("thread_mapPutAll(m, m2)")
	public void System_WrongKeyOrValue_nullPutAll(java.util.Map m, java.util.Map m2) {
		if (m2 != null) {
			System_WrongKeyOrValue.event(1, false, set -> set.event_nullPut(m, m2), m);
		}
	}

	/** nullQuery and notStringQuery: the same calls, each event testing the key itself. */
	@Before("thread_mapQuery(m, k)")
	public void System_WrongKeyOrValue_query(java.util.Map m, Object k) {
		System_WrongKeyOrValue.event(1, false, set -> {
			set.event_nullQuery(m, k);
			set.event_notStringQuery(m, k);
		}, m);
	}

	// Thread_SetDaemonBeforeStart

	static final MonitorIndex<Thread_SetDaemonBeforeStartMonitor, Thread_SetDaemonBeforeStartMonitor_Set> Thread_SetDaemonBeforeStart =
			new MonitorIndex<>(1, Thread_SetDaemonBeforeStartMonitor_Set::new, (tau, binding) -> new Thread_SetDaemonBeforeStartMonitor(), 1);

	@Before("thread_threadStart(t)")
	public void Thread_SetDaemonBeforeStart_start(Thread t) {
		Thread_SetDaemonBeforeStart.event(1, true, set -> set.event_start(t), t);
	}

	@Before("call(void java.lang.Thread+.setDaemon(boolean)) && target(t) && common()")
	public void Thread_SetDaemonBeforeStart_setDaemon(Thread t) {
		Thread_SetDaemonBeforeStart.event(1, true, set -> set.event_setDaemon(t), t);
	}

	// Thread_StartOnce

	static final MonitorIndex<Thread_StartOnceMonitor, Thread_StartOnceMonitor_Set> Thread_StartOnce =
			new MonitorIndex<>(1, Thread_StartOnceMonitor_Set::new, (tau, binding) -> new Thread_StartOnceMonitor(), 1);

	@Before("thread_threadStart(t)")
	public void Thread_StartOnce_start(Thread t) {
		Thread_StartOnce.event(1, true, set -> set.event_start(t), t);
	}

	// Throwable_InitCauseOnce

	static final MonitorIndex<Throwable_InitCauseOnceMonitor, Throwable_InitCauseOnceMonitor_Set> Throwable_InitCauseOnce =
			new MonitorIndex<>(1, Throwable_InitCauseOnceMonitor_Set::new, (tau, binding) -> new Throwable_InitCauseOnceMonitor(), 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.lang.Throwable+.new(..)) && !call(java.lang.Throwable+.new(.., java.lang.Throwable+, ..)) && common()", returning = "t")
	public void Throwable_InitCauseOnce_createWithoutThrowable(Throwable t) {
		Throwable_InitCauseOnce.event(1, true, set -> set.event_createWithoutThrowable(t), t);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.lang.Throwable+.new(.., java.lang.Throwable+, ..)) && common()", returning = "t")
	public void Throwable_InitCauseOnce_createWithThrowable(Throwable t) {
		Throwable_InitCauseOnce.event(1, true, set -> set.event_createWithThrowable(t), t);
	}

	@Before("call(* java.lang.Throwable+.initCause(java.lang.Throwable)) && target(t) && common()")
	public void Throwable_InitCauseOnce_initCause(Throwable t) {
		Throwable_InitCauseOnce.event(1, false, set -> set.event_initCause(t), t);
	}

	// ==== end of java.lang thread, process and shutdown-hook checks ====


	// ==== java.util checks (issue 7) ====

	static void endProgUtil() {
	}

	// ==== end of java.util checks ====
}

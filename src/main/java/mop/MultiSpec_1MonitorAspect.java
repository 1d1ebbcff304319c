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

	// ServerSocket_Backlog: the backlog of new ServerSocket(port, backlog, ..) and of bind(address, backlog).

	static final MonitorIndex<ServerSocket_BacklogRawMonitor, MonitorIndex.Plain<ServerSocket_BacklogRawMonitor>> ServerSocket_Backlog =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new ServerSocket_BacklogRawMonitor(), 0, 0);

	@Before("call(java.net.ServerSocket.new(int, int, ..)) && args(*, backlog, ..) && common()")
	public void ServerSocket_Backlog_construct(int backlog) {
		ServerSocket_Backlog.event(0, true, set -> MonitorIndex.each(set, m -> m.event_construct(backlog)));
	}

	@Before("call(* java.net.ServerSocket+.bind(java.net.SocketAddress, int)) && args(*, backlog) && common()")
	public void ServerSocket_Backlog_set(int backlog) {
		ServerSocket_Backlog.event(0, true, set -> MonitorIndex.each(set, m -> m.event_set(backlog)));
	}

	// ServerSocket_Port: the port of new ServerSocket(port, ..).

	static final MonitorIndex<ServerSocket_PortRawMonitor, ServerSocket_PortRawMonitor_Set> ServerSocket_Port =
			new MonitorIndex<>(0, ServerSocket_PortRawMonitor_Set::new, (tau, binding) -> new ServerSocket_PortRawMonitor(), 0);

	@Before("call(java.net.ServerSocket.new(int, ..)) && args(port, ..) && common()")
	public void ServerSocket_Port_construct_port(int port) {
		ServerSocket_Port.event(0, true, set -> set.event_construct_port(port));
	}

	// ServerSocket_LargeReceiveBuffer: setReceiveBufferSize(n) after the server socket is bound.

	static final MonitorIndex<ServerSocket_LargeReceiveBufferMonitor, ServerSocket_LargeReceiveBufferMonitor_Set> ServerSocket_LargeReceiveBuffer =
			new MonitorIndex<>(1, ServerSocket_LargeReceiveBufferMonitor_Set::new, (tau, binding) -> new ServerSocket_LargeReceiveBufferMonitor(), 1, 1, 1, 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.net.ServerSocket.new(int, ..)) && common()", returning = "sock")
	public void ServerSocket_LargeReceiveBuffer_create_bound(java.net.ServerSocket sock) {
		ServerSocket_LargeReceiveBuffer.event(1, true, set -> set.event_create_bound(sock), sock);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.net.ServerSocket.new()) && common()", returning = "sock")
	public void ServerSocket_LargeReceiveBuffer_create_unbound(java.net.ServerSocket sock) {
		ServerSocket_LargeReceiveBuffer.event(1, true, set -> set.event_create_unbound(sock), sock);
	}

	@Before("call(* java.net.ServerSocket+.bind(..)) && target(sock) && common()")
	public void ServerSocket_LargeReceiveBuffer_bind(java.net.ServerSocket sock) {
		ServerSocket_LargeReceiveBuffer.event(1, false, set -> set.event_bind(sock), sock);
	}

	@Before("call(* java.net.ServerSocket+.setReceiveBufferSize(int)) && target(sock) && args(size) && common()")
	public void ServerSocket_LargeReceiveBuffer_set(java.net.ServerSocket sock, int size) {
		ServerSocket_LargeReceiveBuffer.event(1, false, set -> set.event_set(sock, size), sock);
	}

	// ServerSocket_PerformancePreferences: setPerformancePreferences(..) after the server socket is bound.

	static final MonitorIndex<ServerSocket_PerformancePreferencesMonitor, ServerSocket_PerformancePreferencesMonitor_Set> ServerSocket_PerformancePreferences =
			new MonitorIndex<>(1, ServerSocket_PerformancePreferencesMonitor_Set::new, (tau, binding) -> new ServerSocket_PerformancePreferencesMonitor(), 1, 1, 1, 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.net.ServerSocket.new(int, ..)) && common()", returning = "sock")
	public void ServerSocket_PerformancePreferences_create_bound(java.net.ServerSocket sock) {
		ServerSocket_PerformancePreferences.event(1, true, set -> set.event_create_bound(sock), sock);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.net.ServerSocket.new()) && common()", returning = "sock")
	public void ServerSocket_PerformancePreferences_create_unbound(java.net.ServerSocket sock) {
		ServerSocket_PerformancePreferences.event(1, true, set -> set.event_create_unbound(sock), sock);
	}

	@Before("call(* java.net.ServerSocket+.bind(..)) && target(sock) && common()")
	public void ServerSocket_PerformancePreferences_bind(java.net.ServerSocket sock) {
		ServerSocket_PerformancePreferences.event(1, false, set -> set.event_bind(sock), sock);
	}

	@Before("call(* java.net.ServerSocket+.setPerformancePreferences(int, int, int)) && target(sock) && common()")
	public void ServerSocket_PerformancePreferences_set(java.net.ServerSocket sock) {
		ServerSocket_PerformancePreferences.event(1, false, set -> set.event_set(sock), sock);
	}

	// ServerSocket_ReuseAddress: setReuseAddress(..) after the server socket is bound.

	static final MonitorIndex<ServerSocket_ReuseAddressMonitor, ServerSocket_ReuseAddressMonitor_Set> ServerSocket_ReuseAddress =
			new MonitorIndex<>(1, ServerSocket_ReuseAddressMonitor_Set::new, (tau, binding) -> new ServerSocket_ReuseAddressMonitor(), 1, 1, 1, 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.net.ServerSocket.new(int, ..)) && common()", returning = "sock")
	public void ServerSocket_ReuseAddress_create_bound(java.net.ServerSocket sock) {
		ServerSocket_ReuseAddress.event(1, true, set -> set.event_create_bound(sock), sock);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.net.ServerSocket.new()) && common()", returning = "sock")
	public void ServerSocket_ReuseAddress_create_unbound(java.net.ServerSocket sock) {
		ServerSocket_ReuseAddress.event(1, true, set -> set.event_create_unbound(sock), sock);
	}

	@Before("call(* java.net.ServerSocket+.bind(..)) && target(sock) && common()")
	public void ServerSocket_ReuseAddress_bind(java.net.ServerSocket sock) {
		ServerSocket_ReuseAddress.event(1, false, set -> set.event_bind(sock), sock);
	}

	@Before("call(* java.net.ServerSocket+.setReuseAddress(boolean)) && target(sock) && common()")
	public void ServerSocket_ReuseAddress_set(java.net.ServerSocket sock) {
		ServerSocket_ReuseAddress.event(1, false, set -> set.event_set(sock), sock);
	}

	// ServerSocket_SetTimeoutBeforeBlocking: setSoTimeout(t) while or after accept() blocks.

	static final MonitorIndex<ServerSocket_SetTimeoutBeforeBlockingMonitor, MonitorIndex.Plain<ServerSocket_SetTimeoutBeforeBlockingMonitor>> ServerSocket_SetTimeoutBeforeBlocking =
			new MonitorIndex<>(1, MonitorIndex.Plain::new, (tau, binding) -> new ServerSocket_SetTimeoutBeforeBlockingMonitor(), 1, 1, 1);

	@Before("call(* java.net.ServerSocket+.accept()) && target(sock) && common()")
	public void ServerSocket_SetTimeoutBeforeBlocking_enter(java.net.ServerSocket sock) {
		ServerSocket_SetTimeoutBeforeBlocking.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_enter(sock);
			if (m.ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), sock);
	}

	@org.aspectj.lang.annotation.After("call(* java.net.ServerSocket+.accept()) && target(sock) && common()")
	public void ServerSocket_SetTimeoutBeforeBlocking_leave(java.net.ServerSocket sock) {
		ServerSocket_SetTimeoutBeforeBlocking.event(1, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_leave(sock);
			if (m.ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), sock);
	}

	@Before("call(* java.net.ServerSocket+.setSoTimeout(int)) && target(sock) && args(timeout) && common()")
	public void ServerSocket_SetTimeoutBeforeBlocking_set(java.net.ServerSocket sock, int timeout) {
		ServerSocket_SetTimeoutBeforeBlocking.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_set(sock, timeout);
			if (m.ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), sock);
	}

	// ServerSocket_Timeout: the timeout of ServerSocket.setSoTimeout(timeout).

	static final MonitorIndex<ServerSocket_TimeoutRawMonitor, ServerSocket_TimeoutRawMonitor_Set> ServerSocket_Timeout =
			new MonitorIndex<>(0, ServerSocket_TimeoutRawMonitor_Set::new, (tau, binding) -> new ServerSocket_TimeoutRawMonitor(), 0);

	@Before("call(* java.net.ServerSocket+.setSoTimeout(int)) && args(timeout) && common()")
	public void ServerSocket_Timeout_set(int timeout) {
		ServerSocket_Timeout.event(0, true, set -> set.event_set(timeout));
	}

	// SocketPermission_Actions: the actions of new SocketPermission(host, actions).

	static final MonitorIndex<SocketPermission_ActionsRawMonitor, SocketPermission_ActionsRawMonitor_Set> SocketPermission_Actions =
			new MonitorIndex<>(0, SocketPermission_ActionsRawMonitor_Set::new, (tau, binding) -> new SocketPermission_ActionsRawMonitor(), 0);

	@Before("call(java.net.SocketPermission.new(String, String)) && args(*, actions) && common()")
	public void SocketPermission_Actions_construct(String actions) {
		SocketPermission_Actions.event(0, true, set -> set.event_construct(actions));
	}

	// Socket_InputStreamUnavailable: getInputStream() on a socket unconnected, closed or after shutdownInput().

	static final MonitorIndex<Socket_InputStreamUnavailableMonitor, Socket_InputStreamUnavailableMonitor_Set> Socket_InputStreamUnavailable =
			new MonitorIndex<>(1, Socket_InputStreamUnavailableMonitor_Set::new, (tau, binding) -> new Socket_InputStreamUnavailableMonitor(), 1, 1, 1, 1, 1, 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(java.net.Socket.new(String, int, ..)) || call(java.net.Socket.new(java.net.InetAddress, int, ..))) && common()", returning = "sock")
	public void Socket_InputStreamUnavailable_create_connected(java.net.Socket sock) {
		Socket_InputStreamUnavailable.event(1, true, set -> set.event_create_connected(sock), sock);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(java.net.Socket.new()) || call(java.net.Socket.new(java.net.Proxy))) && common()", returning = "sock")
	public void Socket_InputStreamUnavailable_create_unconnected(java.net.Socket sock) {
		Socket_InputStreamUnavailable.event(1, true, set -> set.event_create_unconnected(sock), sock);
	}

	@Before("call(* java.net.Socket+.connect(..)) && target(sock) && common()")
	public void Socket_InputStreamUnavailable_connect(java.net.Socket sock) {
		Socket_InputStreamUnavailable.event(1, false, set -> set.event_connect(sock), sock);
	}

	@Before("call(* java.net.Socket+.getInputStream()) && target(sock) && common()")
	public void Socket_InputStreamUnavailable_get(java.net.Socket sock) {
		Socket_InputStreamUnavailable.event(1, false, set -> set.event_get(sock), sock);
	}

	@Before("call(* java.net.Socket+.close()) && target(sock) && common()")
	public void Socket_InputStreamUnavailable_close(java.net.Socket sock) {
		Socket_InputStreamUnavailable.event(1, false, set -> set.event_close(sock), sock);
	}

	@Before("call(* java.net.Socket+.shutdownInput()) && target(sock) && common()")
	public void Socket_InputStreamUnavailable_shutdown(java.net.Socket sock) {
		Socket_InputStreamUnavailable.event(1, false, set -> set.event_shutdown(sock), sock);
	}

	// Socket_LargeReceiveBuffer: setReceiveBufferSize(n) above 64K after the socket is connected.

	static final MonitorIndex<Socket_LargeReceiveBufferMonitor, Socket_LargeReceiveBufferMonitor_Set> Socket_LargeReceiveBuffer =
			new MonitorIndex<>(1, Socket_LargeReceiveBufferMonitor_Set::new, (tau, binding) -> new Socket_LargeReceiveBufferMonitor(), 1, 1, 1, 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(java.net.Socket.new(String, int, ..)) || call(java.net.Socket.new(java.net.InetAddress, int, ..))) && common()", returning = "sock")
	public void Socket_LargeReceiveBuffer_create_connected(java.net.Socket sock) {
		Socket_LargeReceiveBuffer.event(1, true, set -> set.event_create_connected(sock), sock);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(java.net.Socket.new()) || call(java.net.Socket.new(java.net.Proxy))) && common()", returning = "sock")
	public void Socket_LargeReceiveBuffer_create_unconnected(java.net.Socket sock) {
		Socket_LargeReceiveBuffer.event(1, true, set -> set.event_create_unconnected(sock), sock);
	}

	@Before("call(* java.net.Socket+.connect(..)) && target(sock) && common()")
	public void Socket_LargeReceiveBuffer_connect(java.net.Socket sock) {
		Socket_LargeReceiveBuffer.event(1, false, set -> set.event_connect(sock), sock);
	}

	@Before("call(* java.net.Socket+.setReceiveBufferSize(int)) && target(sock) && args(size) && common()")
	public void Socket_LargeReceiveBuffer_set(java.net.Socket sock, int size) {
		Socket_LargeReceiveBuffer.event(1, false, set -> set.event_set(sock, size), sock);
	}

	// Socket_OutputStreamUnavailable: getOutputStream() on a socket unconnected, closed or after shutdownOutput().

	static final MonitorIndex<Socket_OutputStreamUnavailableMonitor, Socket_OutputStreamUnavailableMonitor_Set> Socket_OutputStreamUnavailable =
			new MonitorIndex<>(1, Socket_OutputStreamUnavailableMonitor_Set::new, (tau, binding) -> new Socket_OutputStreamUnavailableMonitor(), 1, 1, 1, 1, 1, 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(java.net.Socket.new(String, int, ..)) || call(java.net.Socket.new(java.net.InetAddress, int, ..))) && common()", returning = "sock")
	public void Socket_OutputStreamUnavailable_create_connected(java.net.Socket sock) {
		Socket_OutputStreamUnavailable.event(1, true, set -> set.event_create_connected(sock), sock);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(java.net.Socket.new()) || call(java.net.Socket.new(java.net.Proxy))) && common()", returning = "sock")
	public void Socket_OutputStreamUnavailable_create_unconnected(java.net.Socket sock) {
		Socket_OutputStreamUnavailable.event(1, true, set -> set.event_create_unconnected(sock), sock);
	}

	@Before("call(* java.net.Socket+.connect(..)) && target(sock) && common()")
	public void Socket_OutputStreamUnavailable_connect(java.net.Socket sock) {
		Socket_OutputStreamUnavailable.event(1, false, set -> set.event_connect(sock), sock);
	}

	@Before("call(* java.net.Socket+.getOutputStream()) && target(sock) && common()")
	public void Socket_OutputStreamUnavailable_get(java.net.Socket sock) {
		Socket_OutputStreamUnavailable.event(1, false, set -> set.event_get(sock), sock);
	}

	@Before("call(* java.net.Socket+.close()) && target(sock) && common()")
	public void Socket_OutputStreamUnavailable_close(java.net.Socket sock) {
		Socket_OutputStreamUnavailable.event(1, false, set -> set.event_close(sock), sock);
	}

	@Before("call(* java.net.Socket+.shutdownOutput()) && target(sock) && common()")
	public void Socket_OutputStreamUnavailable_shutdown(java.net.Socket sock) {
		Socket_OutputStreamUnavailable.event(1, false, set -> set.event_shutdown(sock), sock);
	}

	// Socket_PerformancePreferences: setPerformancePreferences(..) after the socket is connected.

	static final MonitorIndex<Socket_PerformancePreferencesMonitor, Socket_PerformancePreferencesMonitor_Set> Socket_PerformancePreferences =
			new MonitorIndex<>(1, Socket_PerformancePreferencesMonitor_Set::new, (tau, binding) -> new Socket_PerformancePreferencesMonitor(), 1, 1, 1, 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(java.net.Socket.new(String, int, ..)) || call(java.net.Socket.new(java.net.InetAddress, int, ..))) && common()", returning = "sock")
	public void Socket_PerformancePreferences_create_connected(java.net.Socket sock) {
		Socket_PerformancePreferences.event(1, true, set -> set.event_create_connected(sock), sock);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(java.net.Socket.new()) || call(java.net.Socket.new(java.net.Proxy))) && common()", returning = "sock")
	public void Socket_PerformancePreferences_create_unconnected(java.net.Socket sock) {
		Socket_PerformancePreferences.event(1, true, set -> set.event_create_unconnected(sock), sock);
	}

	@Before("call(* java.net.Socket+.connect(..)) && target(sock) && common()")
	public void Socket_PerformancePreferences_connect(java.net.Socket sock) {
		Socket_PerformancePreferences.event(1, false, set -> set.event_connect(sock), sock);
	}

	@Before("call(* java.net.Socket+.setPerformancePreferences(int, int, int)) && target(sock) && common()")
	public void Socket_PerformancePreferences_set(java.net.Socket sock) {
		Socket_PerformancePreferences.event(1, false, set -> set.event_set(sock), sock);
	}

	// Socket_ReuseAddress: setReuseAddress(..) after the socket is bound.

	static final MonitorIndex<Socket_ReuseAddressMonitor, Socket_ReuseAddressMonitor_Set> Socket_ReuseAddress =
			new MonitorIndex<>(1, Socket_ReuseAddressMonitor_Set::new, (tau, binding) -> new Socket_ReuseAddressMonitor(), 1, 1, 1, 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(java.net.Socket.new(String, int, ..)) || call(java.net.Socket.new(java.net.InetAddress, int, ..))) && common()", returning = "sock")
	public void Socket_ReuseAddress_create_connected(java.net.Socket sock) {
		Socket_ReuseAddress.event(1, true, set -> set.event_create_connected(sock), sock);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(java.net.Socket.new()) || call(java.net.Socket.new(java.net.Proxy))) && common()", returning = "sock")
	public void Socket_ReuseAddress_create_unconnected(java.net.Socket sock) {
		Socket_ReuseAddress.event(1, true, set -> set.event_create_unconnected(sock), sock);
	}

	@Before("call(* java.net.Socket+.bind(..)) && target(sock) && common()")
	public void Socket_ReuseAddress_bind(java.net.Socket sock) {
		Socket_ReuseAddress.event(1, false, set -> set.event_bind(sock), sock);
	}

	@Before("call(* java.net.Socket+.setReuseAddress(boolean)) && target(sock) && common()")
	public void Socket_ReuseAddress_set(java.net.Socket sock) {
		Socket_ReuseAddress.event(1, false, set -> set.event_set(sock), sock);
	}

	// Socket_ReuseSocket: bind(..) or connect(..) on a socket after close().

	static final MonitorIndex<Socket_ReuseSocketMonitor, Socket_ReuseSocketMonitor_Set> Socket_ReuseSocket =
			new MonitorIndex<>(1, Socket_ReuseSocketMonitor_Set::new, (tau, binding) -> new Socket_ReuseSocketMonitor(), 1, 1, 1);

	@Before("call(* java.net.Socket+.close()) && target(sock) && common()")
	public void Socket_ReuseSocket_close(java.net.Socket sock) {
		Socket_ReuseSocket.event(1, true, set -> set.event_close(sock), sock);
	}

	@Before("call(* java.net.Socket+.bind(..)) && target(sock) && common()")
	public void Socket_ReuseSocket_bind(java.net.Socket sock) {
		Socket_ReuseSocket.event(1, false, set -> set.event_bind(sock), sock);
	}

	@Before("call(* java.net.Socket+.connect(..)) && target(sock) && common()")
	public void Socket_ReuseSocket_connect(java.net.Socket sock) {
		Socket_ReuseSocket.event(1, false, set -> set.event_connect(sock), sock);
	}

	// ==== end of java.net socket checks ====


	// ==== java.lang checks (issue 6) ====

	static void endProgLang() {
	}

	// ==== end of java.lang checks ====


	// ==== java.lang thread, process and shutdown-hook checks (issue 6) ====

	static void endProgThread() {
	}

	// ==== end of java.lang thread, process and shutdown-hook checks ====


	// ==== java.util checks (issue 7) ====

	static void endProgUtil() {
	}

	// ==== end of java.util checks ====
}

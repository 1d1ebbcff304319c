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
		PasswordAuthentication_FillZeroPassword.event(0, false, set -> set.event_endProg());
	}

	// Authenticator_OverrideGetPasswordAuthentication

	static final MonitorIndex<Authenticator_OverrideGetPasswordAuthenticationRawMonitor, MonitorIndex.Plain<Authenticator_OverrideGetPasswordAuthenticationRawMonitor>> Authenticator_OverrideGetPasswordAuthentication =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Authenticator_OverrideGetPasswordAuthenticationRawMonitor(), 0);

	@org.aspectj.lang.annotation.After("staticinitialization(java.net.Authenticator+) && common()")
	public void Authenticator_OverrideGetPasswordAuthentication_staticinit(org.aspectj.lang.JoinPoint.StaticPart jp) {
		Authenticator_OverrideGetPasswordAuthentication.event(0, true, set -> MonitorIndex.each(set, m -> m.event_staticinit(jp.getSignature())));
	}

	// ContentHandler_GetContent

	static final MonitorIndex<ContentHandler_GetContentRawMonitor, ContentHandler_GetContentRawMonitor_Set> ContentHandler_GetContent =
			new MonitorIndex<>(0, ContentHandler_GetContentRawMonitor_Set::new, (tau, binding) -> new ContentHandler_GetContentRawMonitor(), 0);

	@Before("call(* java.net.ContentHandler+.getContent(..)) && common()")
	public void ContentHandler_GetContent_get_content() {
		ContentHandler_GetContent.event(0, true, set -> set.event_get_content());
	}

	// DatagramPacket_Length

	static final MonitorIndex<DatagramPacket_LengthRawMonitor, DatagramPacket_LengthRawMonitor_Set> DatagramPacket_Length =
			new MonitorIndex<>(0, DatagramPacket_LengthRawMonitor_Set::new, (tau, binding) -> new DatagramPacket_LengthRawMonitor(), 0);

	@Before("(call(java.net.DatagramPacket.new(byte[], int)) || call(java.net.DatagramPacket.new(byte[], int, java.net.InetAddress, int))"
			+ " || call(java.net.DatagramPacket.new(byte[], int, java.net.SocketAddress))) && args(buffer, length, ..) && common()")
	public void DatagramPacket_Length_construct_len(byte[] buffer, int length) {
		DatagramPacket_Length.event(0, true, set -> set.event_construct_len(buffer, length));
	}

	@Before("(call(java.net.DatagramPacket.new(byte[], int, int)) || call(java.net.DatagramPacket.new(byte[], int, int, java.net.InetAddress, int))"
			+ " || call(java.net.DatagramPacket.new(byte[], int, int, java.net.SocketAddress))) && args(buffer, offset, length, ..) && common()")
	public void DatagramPacket_Length_construct_offlen(byte[] buffer, int offset, int length) {
		DatagramPacket_Length.event(0, true, set -> set.event_construct_offlen(buffer, offset, length));
	}

	// DatagramPacket_SetLength

	static final MonitorIndex<DatagramPacket_SetLengthRawMonitor, DatagramPacket_SetLengthRawMonitor_Set> DatagramPacket_SetLength =
			new MonitorIndex<>(0, DatagramPacket_SetLengthRawMonitor_Set::new, (tau, binding) -> new DatagramPacket_SetLengthRawMonitor(), 0);

	@Before("call(void java.net.DatagramPacket.setLength(int)) && target(packet) && args(length) && common()")
	public void DatagramPacket_SetLength_setlength(java.net.DatagramPacket packet, int length) {
		DatagramPacket_SetLength.event(0, true, set -> set.event_setlength(packet, length));
	}

	// DatagramSocket_Port

	static final MonitorIndex<DatagramSocket_PortRawMonitor, DatagramSocket_PortRawMonitor_Set> DatagramSocket_Port =
			new MonitorIndex<>(0, DatagramSocket_PortRawMonitor_Set::new, (tau, binding) -> new DatagramSocket_PortRawMonitor(), 0);

	@Before("call(java.net.DatagramSocket.new(int, ..)) && args(port, ..) && common()")
	public void DatagramSocket_Port_construct_port(int port) {
		DatagramSocket_Port.event(0, true, set -> set.event_construct_port(port));
	}

	// DatagramSocket_SoTimeout

	static final MonitorIndex<DatagramSocket_SoTimeoutRawMonitor, DatagramSocket_SoTimeoutRawMonitor_Set> DatagramSocket_SoTimeout =
			new MonitorIndex<>(0, DatagramSocket_SoTimeoutRawMonitor_Set::new, (tau, binding) -> new DatagramSocket_SoTimeoutRawMonitor(), 0);

	@Before("call(void java.net.DatagramSocket+.setSoTimeout(int)) && args(timeout) && common()")
	public void DatagramSocket_SoTimeout_settimeout(int timeout) {
		DatagramSocket_SoTimeout.event(0, true, set -> set.event_settimeout(timeout));
	}

	// DatagramSocket_TrafficClass

	static final MonitorIndex<DatagramSocket_TrafficClassRawMonitor, DatagramSocket_TrafficClassRawMonitor_Set> DatagramSocket_TrafficClass =
			new MonitorIndex<>(0, DatagramSocket_TrafficClassRawMonitor_Set::new, (tau, binding) -> new DatagramSocket_TrafficClassRawMonitor(), 0);

	@Before("call(void java.net.DatagramSocket+.setTrafficClass(int)) && target(socket) && args(tc) && common()")
	public void DatagramSocket_TrafficClass_settc(java.net.DatagramSocket socket, int tc) {
		DatagramSocket_TrafficClass.event(0, true, set -> set.event_settc(socket, tc));
	}

	// HttpCookie_Domain

	static final MonitorIndex<HttpCookie_DomainRawMonitor, HttpCookie_DomainRawMonitor_Set> HttpCookie_Domain =
			new MonitorIndex<>(0, HttpCookie_DomainRawMonitor_Set::new, (tau, binding) -> new HttpCookie_DomainRawMonitor(), 0);

	@Before("call(void java.net.HttpCookie.setDomain(String)) && args(domain) && common()")
	public void HttpCookie_Domain_setdomain(String domain) {
		HttpCookie_Domain.event(0, true, set -> set.event_setdomain(domain));
	}

	// HttpCookie_Name

	static final MonitorIndex<HttpCookie_NameRawMonitor, HttpCookie_NameRawMonitor_Set> HttpCookie_Name =
			new MonitorIndex<>(0, HttpCookie_NameRawMonitor_Set::new, (tau, binding) -> new HttpCookie_NameRawMonitor(), 0);

	@Before("call(java.net.HttpCookie.new(String, String)) && args(name, *) && common()")
	public void HttpCookie_Name_construct(String name) {
		HttpCookie_Name.event(0, true, set -> set.event_construct(name));
	}

	// The calls that open a URLConnection: connect() itself, and those that connect implicitly
	// (the header and content accessors, the streams, the response code and message).

	@Pointcut("call(void java.net.URLConnection+.connect())")
	void netExplicitConnect() {
	}

	@Pointcut("call(* java.net.URLConnection+.getInputStream()) || call(* java.net.URLConnection+.getOutputStream())"
			+ " || call(* java.net.URLConnection+.getContent*(..)) || call(* java.net.URLConnection+.getHeaderField*(..))"
			+ " || call(* java.net.URLConnection+.getDate()) || call(* java.net.URLConnection+.getExpiration())"
			+ " || call(* java.net.URLConnection+.getLastModified()) || call(* java.net.HttpURLConnection+.getResponse*())")
	void netImplicitConnect() {
	}

	// HttpURLConnection_SetBeforeConnect

	static final MonitorIndex<HttpURLConnection_SetBeforeConnectMonitor, HttpURLConnection_SetBeforeConnectMonitor_Set> HttpURLConnection_SetBeforeConnect =
			new MonitorIndex<>(1, HttpURLConnection_SetBeforeConnectMonitor_Set::new, (tau, binding) -> new HttpURLConnection_SetBeforeConnectMonitor(), 1);

	@Before("(call(void java.net.HttpURLConnection+.setFixedLengthStreamingMode(..)) || call(void java.net.HttpURLConnection+.setChunkedStreamingMode(int))"
			+ " || call(void java.net.HttpURLConnection+.setRequestMethod(String))) && target(c) && common()")
	public void HttpURLConnection_SetBeforeConnect_set(java.net.HttpURLConnection c) {
		HttpURLConnection_SetBeforeConnect.event(1, true, set -> set.event_set(c), c);
	}

	@Before("(netExplicitConnect() || netImplicitConnect()) && target(c) && common()")
	public void HttpURLConnection_SetBeforeConnect_connect(java.net.HttpURLConnection c) {
		HttpURLConnection_SetBeforeConnect.event(1, true, set -> set.event_connect(c), c);
	}

	// IDN_ToAscii

	static final MonitorIndex<IDN_ToAsciiRawMonitor, IDN_ToAsciiRawMonitor_Set> IDN_ToAscii =
			new MonitorIndex<>(0, IDN_ToAsciiRawMonitor_Set::new, (tau, binding) -> new IDN_ToAsciiRawMonitor(), 0);

	@Before("call(String java.net.IDN.toASCII(String, ..)) && args(input, ..) && common()")
	public void IDN_ToAscii_toascii(String input) {
		IDN_ToAscii.event(0, true, set -> set.event_toascii(input));
	}

	// InetAddress_IsReachable

	static final MonitorIndex<InetAddress_IsReachableRawMonitor, InetAddress_IsReachableRawMonitor_Set> InetAddress_IsReachable =
			new MonitorIndex<>(0, InetAddress_IsReachableRawMonitor_Set::new, (tau, binding) -> new InetAddress_IsReachableRawMonitor(), 0);

	@Before("call(boolean java.net.InetAddress+.isReachable(int)) && args(timeout) && common()")
	public void InetAddress_IsReachable_isreachable(int timeout) {
		InetAddress_IsReachable.event(0, true, set -> set.event_isreachable(timeout));
	}

	@Before("call(boolean java.net.InetAddress+.isReachable(java.net.NetworkInterface, int, int)) && args(*, ttl, timeout) && common()")
	public void InetAddress_IsReachable_isreachable(int ttl, int timeout) {
		InetAddress_IsReachable.event(0, true, set -> set.event_isreachable(ttl, timeout));
	}

	// InetSocketAddress_Port

	static final MonitorIndex<InetSocketAddress_PortRawMonitor, InetSocketAddress_PortRawMonitor_Set> InetSocketAddress_Port =
			new MonitorIndex<>(0, InetSocketAddress_PortRawMonitor_Set::new, (tau, binding) -> new InetSocketAddress_PortRawMonitor(), 0);

	@Before("call(java.net.InetSocketAddress.new(.., int)) && args(.., port) && common()")
	public void InetSocketAddress_Port_construct(int port) {
		InetSocketAddress_Port.event(0, true, set -> set.event_construct(port));
	}

	// NetPermission_Actions

	static final MonitorIndex<NetPermission_ActionsRawMonitor, NetPermission_ActionsRawMonitor_Set> NetPermission_Actions =
			new MonitorIndex<>(0, NetPermission_ActionsRawMonitor_Set::new, (tau, binding) -> new NetPermission_ActionsRawMonitor(), 0);

	@Before("call(java.net.NetPermission.new(String, String)) && args(*, actions) && common()")
	public void NetPermission_Actions_construct(String actions) {
		NetPermission_Actions.event(0, true, set -> set.event_construct(actions));
	}

	// NetPermission_Name

	static final MonitorIndex<NetPermission_NameRawMonitor, NetPermission_NameRawMonitor_Set> NetPermission_Name =
			new MonitorIndex<>(0, NetPermission_NameRawMonitor_Set::new, (tau, binding) -> new NetPermission_NameRawMonitor(), 0);

	@Before("call(java.net.NetPermission.new(String, ..)) && args(name, ..) && common()")
	public void NetPermission_Name_construct(String name) {
		NetPermission_Name.event(0, true, set -> set.event_construct(name));
	}

	// PasswordAuthentication_FillZeroPassword (endProg in endProgNet)

	static final MonitorIndex<PasswordAuthentication_FillZeroPasswordMonitor, PasswordAuthentication_FillZeroPasswordMonitor_Set> PasswordAuthentication_FillZeroPassword =
			new MonitorIndex<>(1, PasswordAuthentication_FillZeroPasswordMonitor_Set::new, (tau, binding) -> new PasswordAuthentication_FillZeroPasswordMonitor(tau), 1, 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(char[] java.net.PasswordAuthentication.getPassword()) && common()", returning = "pwd")
	public void PasswordAuthentication_FillZeroPassword_read(char[] pwd) {
		PasswordAuthentication_FillZeroPassword.event(1, true, set -> set.event_read(pwd), pwd);
	}

	@Before("call(void java.util.Arrays.fill(char[], char)) && args(pwd, *) && common()")
	public void PasswordAuthentication_FillZeroPassword_obliterate(char[] pwd) {
		PasswordAuthentication_FillZeroPassword.event(1, true, set -> set.event_obliterate(pwd), pwd);
	}

	// URLConnection_Connect

	static final MonitorIndex<URLConnection_ConnectMonitor, URLConnection_ConnectMonitor_Set> URLConnection_Connect =
			new MonitorIndex<>(1, URLConnection_ConnectMonitor_Set::new, (tau, binding) -> new URLConnection_ConnectMonitor(), 1);

	@Before("netExplicitConnect() && target(c) && common()")
	public void URLConnection_Connect_explicit(java.net.URLConnection c) {
		URLConnection_Connect.event(1, true, set -> set.event_explicit(c), c);
	}

	@Before("netImplicitConnect() && target(c) && common()")
	public void URLConnection_Connect_implicit(java.net.URLConnection c) {
		URLConnection_Connect.event(1, true, set -> set.event_implicit(c), c);
	}

	// URLConnection_OverrideGetPermission

	static final MonitorIndex<URLConnection_OverrideGetPermissionRawMonitor, MonitorIndex.Plain<URLConnection_OverrideGetPermissionRawMonitor>> URLConnection_OverrideGetPermission =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new URLConnection_OverrideGetPermissionRawMonitor(), 0);

	@org.aspectj.lang.annotation.After("staticinitialization(java.net.URLConnection+) && common()")
	public void URLConnection_OverrideGetPermission_staticinit(org.aspectj.lang.JoinPoint.StaticPart jp) {
		URLConnection_OverrideGetPermission.event(0, true, set -> MonitorIndex.each(set, m -> m.event_staticinit(jp.getSignature())));
	}

	// URLConnection_SetBeforeConnect

	static final MonitorIndex<URLConnection_SetBeforeConnectMonitor, URLConnection_SetBeforeConnectMonitor_Set> URLConnection_SetBeforeConnect =
			new MonitorIndex<>(1, URLConnection_SetBeforeConnectMonitor_Set::new, (tau, binding) -> new URLConnection_SetBeforeConnectMonitor(), 1);

	@Before("(call(void java.net.URLConnection+.setAllowUserInteraction(boolean)) || call(void java.net.URLConnection+.setDoInput(boolean))"
			+ " || call(void java.net.URLConnection+.setDoOutput(boolean)) || call(void java.net.URLConnection+.setIfModifiedSince(long))"
			+ " || call(void java.net.URLConnection+.setUseCaches(boolean)) || call(void java.net.URLConnection+.setRequestProperty(String, String))"
			+ " || call(void java.net.URLConnection+.addRequestProperty(String, String))) && target(c) && common()")
	public void URLConnection_SetBeforeConnect_set(java.net.URLConnection c) {
		URLConnection_SetBeforeConnect.event(1, true, set -> set.event_set(c), c);
	}

	@Before("(netExplicitConnect() || netImplicitConnect()) && target(c) && common()")
	public void URLConnection_SetBeforeConnect_connect(java.net.URLConnection c) {
		URLConnection_SetBeforeConnect.event(1, true, set -> set.event_connect(c), c);
	}

	// URLDecoder_DecodeUTF8

	static final MonitorIndex<URLDecoder_DecodeUTF8RawMonitor, MonitorIndex.Plain<URLDecoder_DecodeUTF8RawMonitor>> URLDecoder_DecodeUTF8 =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new URLDecoder_DecodeUTF8RawMonitor(), 0);

	@Before("call(String java.net.URLDecoder.decode(String, String)) && args(*, enc) && common()")
	public void URLDecoder_DecodeUTF8_decode(String enc) {
		URLDecoder_DecodeUTF8.event(0, true, set -> MonitorIndex.each(set, m -> m.event_decode(enc)));
	}

	// URLEncoder_EncodeUTF8

	static final MonitorIndex<URLEncoder_EncodeUTF8RawMonitor, MonitorIndex.Plain<URLEncoder_EncodeUTF8RawMonitor>> URLEncoder_EncodeUTF8 =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new URLEncoder_EncodeUTF8RawMonitor(), 0);

	@Before("call(String java.net.URLEncoder.encode(String, String)) && args(*, enc) && common()")
	public void URLEncoder_EncodeUTF8_encode(String enc) {
		URLEncoder_EncodeUTF8.event(0, true, set -> MonitorIndex.each(set, m -> m.event_encode(enc)));
	}

	// URL_SetURLStreamHandlerFactory

	static final MonitorIndex<URL_SetURLStreamHandlerFactoryMonitor, URL_SetURLStreamHandlerFactoryMonitor_Set> URL_SetURLStreamHandlerFactory =
			new MonitorIndex<>(0, URL_SetURLStreamHandlerFactoryMonitor_Set::new, (tau, binding) -> new URL_SetURLStreamHandlerFactoryMonitor(), 0);

	@Before("call(void java.net.URL.setURLStreamHandlerFactory(java.net.URLStreamHandlerFactory)) && common()")
	public void URL_SetURLStreamHandlerFactory_set() {
		URL_SetURLStreamHandlerFactory.event(0, true, set -> set.event_set());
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
	}

	// ==== end of java.lang thread, process and shutdown-hook checks ====


	// ==== java.util checks (issue 7) ====

	static void endProgUtil() {
	}

	// ==== end of java.util checks ====
}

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
		Console_FillZeroPassword.event(0, false, set -> set.event_endProg());
		File_DeleteTempFile.event(0, false, set -> set.event_endProg());
		ObjectInput_Close.event(0, false, set -> set.event_endProg());
		ObjectOutput_Close.event(0, false, set -> set.event_endProg());
		ObjectStreamClass_Initialize.event(0, false, set -> set.event_endProg());
	}

	// Closeable_MeaninglessClose: close() on the classes whose close() the API documents as having no effect

	static final MonitorIndex<Closeable_MeaninglessCloseRawMonitor, MonitorIndex.Plain<Closeable_MeaninglessCloseRawMonitor>> Closeable_MeaninglessClose =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Closeable_MeaninglessCloseRawMonitor(), 0);

	@Before("call(* java.io.Closeable+.close()) && (target(java.io.ByteArrayInputStream) || target(java.io.ByteArrayOutputStream)"
			+ " || target(java.io.StringWriter) || target(java.io.CharArrayWriter)) && common()")
	public void Closeable_MeaninglessClose_close() {
		Closeable_MeaninglessClose.event(0, true, set -> MonitorIndex.each(set, m -> m.event_close()));
	}

	// Console_CloseReader

	static final MonitorIndex<Console_CloseReaderMonitor, Console_CloseReaderMonitor_Set> Console_CloseReader =
			new MonitorIndex<>(1, Console_CloseReaderMonitor_Set::new, (tau, binding) -> new Console_CloseReaderMonitor(), 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.io.Reader java.io.Console.reader()) && common()", returning = "r")
	public void Console_CloseReader_getreader(java.io.Reader r) {
		Console_CloseReader.event(1, true, set -> set.event_getreader(r), r);
	}

	@Before("call(* java.io.Reader+.close()) && target(r) && common()")
	public void Console_CloseReader_close(java.io.Reader r) {
		Console_CloseReader.event(1, false, set -> set.event_close(r), r);
	}

	// Console_CloseWriter

	static final MonitorIndex<Console_CloseWriterMonitor, Console_CloseWriterMonitor_Set> Console_CloseWriter =
			new MonitorIndex<>(1, Console_CloseWriterMonitor_Set::new, (tau, binding) -> new Console_CloseWriterMonitor(), 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.io.PrintWriter java.io.Console.writer()) && common()", returning = "w")
	public void Console_CloseWriter_getwriter(java.io.Writer w) {
		Console_CloseWriter.event(1, true, set -> set.event_getwriter(w), w);
	}

	@Before("call(* java.io.Writer+.close()) && target(w) && common()")
	public void Console_CloseWriter_close(java.io.Writer w) {
		Console_CloseWriter.event(1, false, set -> set.event_close(w), w);
	}

	// Console_FillZeroPassword (endProg in endProgIo)

	static final MonitorIndex<Console_FillZeroPasswordMonitor, Console_FillZeroPasswordMonitor_Set> Console_FillZeroPassword =
			new MonitorIndex<>(1, Console_FillZeroPasswordMonitor_Set::new, (tau, binding) -> new Console_FillZeroPasswordMonitor(tau), 1, 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(char[] java.io.Console.readPassword(..)) && common()", returning = "pwd")
	public void Console_FillZeroPassword_read(char[] pwd) {
		Console_FillZeroPassword.event(1, true, set -> set.event_read(pwd), pwd);
	}

	@Before("call(void java.util.Arrays.fill(char[], char)) && args(pwd, *) && common()")
	public void Console_FillZeroPassword_obliterate(char[] pwd) {
		Console_FillZeroPassword.event(1, true, set -> set.event_obliterate(pwd), pwd);
	}

	// File_DeleteTempFile (endProg in endProgIo)

	static final MonitorIndex<File_DeleteTempFileMonitor, File_DeleteTempFileMonitor_Set> File_DeleteTempFile =
			new MonitorIndex<>(1, File_DeleteTempFileMonitor_Set::new, (tau, binding) -> new File_DeleteTempFileMonitor(tau), 1, 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.io.File java.io.File.createTempFile(..)) && common()", returning = "f")
	public void File_DeleteTempFile_create(java.io.File f) {
		File_DeleteTempFile.event(1, true, set -> set.event_create(f), f);
	}

	@Before("call(boolean java.io.File+.delete()) && target(f) && common()")
	public void File_DeleteTempFile_explicit(java.io.File f) {
		File_DeleteTempFile.event(1, true, set -> set.event_explicit(f), f);
	}

	@Before("call(void java.io.File+.deleteOnExit()) && target(f) && common()")
	public void File_DeleteTempFile_implicit(java.io.File f) {
		File_DeleteTempFile.event(1, true, set -> set.event_implicit(f), f);
	}

	// File_LengthOnDirectory

	static final MonitorIndex<File_LengthOnDirectoryRawMonitor, File_LengthOnDirectoryRawMonitor_Set> File_LengthOnDirectory =
			new MonitorIndex<>(0, File_LengthOnDirectoryRawMonitor_Set::new, (tau, binding) -> new File_LengthOnDirectoryRawMonitor(), 0);

	@Before("call(long java.io.File+.length()) && target(f) && common()")
	public void File_LengthOnDirectory_bad_length(java.io.File f) {
		File_LengthOnDirectory.event(0, true, set -> set.event_bad_length(f));
	}

	// InputStream_ManipulateAfterClose

	static final MonitorIndex<InputStream_ManipulateAfterCloseMonitor, MonitorIndex.Plain<InputStream_ManipulateAfterCloseMonitor>> InputStream_ManipulateAfterClose =
			new MonitorIndex<>(1, MonitorIndex.Plain::new, (tau, binding) -> new InputStream_ManipulateAfterCloseMonitor(), 1);

	@Before("(call(* java.io.InputStream+.read(..)) || call(* java.io.InputStream+.available()) || call(* java.io.InputStream+.reset())"
			+ " || call(* java.io.InputStream+.skip(long))) && target(i) && common()")
	public void InputStream_ManipulateAfterClose_manipulate(java.io.InputStream i) {
		InputStream_ManipulateAfterClose.event(1, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_manipulate(i);
			if (m.InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), i);
	}

	@Before("call(* java.io.InputStream+.close()) && target(i) && common()")
	public void InputStream_ManipulateAfterClose_close(java.io.InputStream i) {
		InputStream_ManipulateAfterClose.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_close(i);
			if (m.InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), i);
	}

	// InputStream_MarkAfterClose

	static final MonitorIndex<InputStream_MarkAfterCloseMonitor, InputStream_MarkAfterCloseMonitor_Set> InputStream_MarkAfterClose =
			new MonitorIndex<>(1, InputStream_MarkAfterCloseMonitor_Set::new, (tau, binding) -> new InputStream_MarkAfterCloseMonitor(), 1);

	@Before("call(* java.io.InputStream+.mark(int)) && target(i) && common()")
	public void InputStream_MarkAfterClose_mark(java.io.InputStream i) {
		InputStream_MarkAfterClose.event(1, false, set -> set.event_mark(i), i);
	}

	@Before("call(* java.io.InputStream+.close()) && target(i) && common()")
	public void InputStream_MarkAfterClose_close(java.io.InputStream i) {
		InputStream_MarkAfterClose.event(1, true, set -> set.event_close(i), i);
	}

	// InputStream_MarkReset: mark() or reset() on the streams that do not support them

	static final MonitorIndex<InputStream_MarkResetRawMonitor, InputStream_MarkResetRawMonitor_Set> InputStream_MarkReset =
			new MonitorIndex<>(0, InputStream_MarkResetRawMonitor_Set::new, (tau, binding) -> new InputStream_MarkResetRawMonitor(), 0);

	@Before("(call(* java.io.InputStream+.mark(int)) || call(* java.io.InputStream+.reset())) && (target(java.io.FileInputStream)"
			+ " || target(java.io.PushbackInputStream) || target(java.io.ObjectInputStream) || target(java.io.PipedInputStream)"
			+ " || target(java.io.SequenceInputStream)) && common()")
	public void InputStream_MarkReset_mark_or_reset() {
		InputStream_MarkReset.event(0, true, set -> set.event_mark_or_reset());
	}

	// InputStream_UnmarkedReset

	static final MonitorIndex<InputStream_UnmarkedResetMonitor, MonitorIndex.Plain<InputStream_UnmarkedResetMonitor>> InputStream_UnmarkedReset =
			new MonitorIndex<>(1, MonitorIndex.Plain::new, (tau, binding) -> new InputStream_UnmarkedResetMonitor(), 1);

	@Pointcut("target(java.io.BufferedInputStream) || target(java.io.DataInputStream) || target(java.io.LineNumberInputStream)")
	void markableInputStream() {
	}

	@Before("call(* java.io.InputStream+.mark(int)) && markableInputStream() && target(i) && common()")
	public void InputStream_UnmarkedReset_mark(java.io.InputStream i) {
		InputStream_UnmarkedReset.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_mark(i);
			if (m.InputStream_UnmarkedResetMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), i);
	}

	@Before("call(* java.io.InputStream+.reset()) && markableInputStream() && target(i) && common()")
	public void InputStream_UnmarkedReset_reset(java.io.InputStream i) {
		InputStream_UnmarkedReset.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_reset(i);
			if (m.InputStream_UnmarkedResetMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail();
		}), i);
	}

	// ObjectInput_Close (endProg in endProgIo)

	static final MonitorIndex<ObjectInput_CloseMonitor, ObjectInput_CloseMonitor_Set> ObjectInput_Close =
			new MonitorIndex<>(1, ObjectInput_CloseMonitor_Set::new, (tau, binding) -> new ObjectInput_CloseMonitor(tau), 1, 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.io.ObjectInput+.new(..)) && common()", returning = "i")
	public void ObjectInput_Close_create(java.io.ObjectInput i) {
		ObjectInput_Close.event(1, true, set -> set.event_create(i), i);
	}

	@Before("call(* java.io.ObjectInput+.close()) && target(i) && common()")
	public void ObjectInput_Close_close(java.io.ObjectInput i) {
		ObjectInput_Close.event(1, true, set -> set.event_close(i), i);
	}

	// ObjectOutput_Close (endProg in endProgIo)

	static final MonitorIndex<ObjectOutput_CloseMonitor, ObjectOutput_CloseMonitor_Set> ObjectOutput_Close =
			new MonitorIndex<>(1, ObjectOutput_CloseMonitor_Set::new, (tau, binding) -> new ObjectOutput_CloseMonitor(tau), 1, 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.io.ObjectOutput+.new(..)) && common()", returning = "o")
	public void ObjectOutput_Close_create(java.io.ObjectOutput o) {
		ObjectOutput_Close.event(1, true, set -> set.event_create(o), o);
	}

	@Before("call(* java.io.ObjectOutput+.close()) && target(o) && common()")
	public void ObjectOutput_Close_close(java.io.ObjectOutput o) {
		ObjectOutput_Close.event(1, true, set -> set.event_close(o), o);
	}

	// ObjectStreamClass_Initialize (endProg in endProgIo): the constructor and the init methods are
	// package-private, so only java.io itself, which is never woven, makes these calls.

	static final MonitorIndex<ObjectStreamClass_InitializeMonitor, ObjectStreamClass_InitializeMonitor_Set> ObjectStreamClass_Initialize =
			new MonitorIndex<>(1, ObjectStreamClass_InitializeMonitor_Set::new, (tau, binding) -> new ObjectStreamClass_InitializeMonitor(tau), 1, 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.io.ObjectStreamClass+.new(..)) && common()", returning = "c")
	public void ObjectStreamClass_Initialize_create(java.io.ObjectStreamClass c) {
		ObjectStreamClass_Initialize.event(1, true, set -> set.event_create(c), c);
	}

	@Before("(call(* java.io.ObjectStreamClass+.initProxy(..)) || call(* java.io.ObjectStreamClass+.initNonProxy(..))"
			+ " || call(* java.io.ObjectStreamClass+.readNonProxy(..))) && target(c) && common()")
	public void ObjectStreamClass_Initialize_init(java.io.ObjectStreamClass c) {
		ObjectStreamClass_Initialize.event(1, true, set -> set.event_init(c), c);
	}

	// OutputStream_ManipulateAfterClose

	static final MonitorIndex<OutputStream_ManipulateAfterCloseMonitor, MonitorIndex.Plain<OutputStream_ManipulateAfterCloseMonitor>> OutputStream_ManipulateAfterClose =
			new MonitorIndex<>(1, MonitorIndex.Plain::new, (tau, binding) -> new OutputStream_ManipulateAfterCloseMonitor(), 1);

	@Before("(call(* java.io.OutputStream+.write(..)) || call(* java.io.OutputStream+.flush())) && target(o) && common()")
	public void OutputStream_ManipulateAfterClose_manipulate(java.io.OutputStream o) {
		OutputStream_ManipulateAfterClose.event(1, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_manipulate(o);
			if (m.OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), o);
	}

	@Before("call(* java.io.OutputStream+.close()) && target(o) && common()")
	public void OutputStream_ManipulateAfterClose_close(java.io.OutputStream o) {
		OutputStream_ManipulateAfterClose.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_close(o);
			if (m.OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), o);
	}

	// The pipe calls: create_oi is new PipedInputStream(o), create_io is new PipedOutputStream(i),
	// connect1 is i.connect(o), connect2 is o.connect(i).

	@Pointcut("call(java.io.PipedInputStream+.new()) || call(java.io.PipedInputStream+.new(int))")
	void pipeInNew() {
	}

	@Pointcut("call(java.io.PipedInputStream+.new(java.io.PipedOutputStream, ..))")
	void pipeInNewOi() {
	}

	@Pointcut("call(java.io.PipedOutputStream+.new())")
	void pipeOutNew() {
	}

	@Pointcut("call(java.io.PipedOutputStream+.new(java.io.PipedInputStream))")
	void pipeOutNewIo() {
	}

	@Pointcut("call(void java.io.PipedInputStream+.connect(java.io.PipedOutputStream))")
	void pipeConnect1() {
	}

	@Pointcut("call(void java.io.PipedOutputStream+.connect(java.io.PipedInputStream))")
	void pipeConnect2() {
	}

	// PipedInputStream_UnconnectedRead

	static final MonitorIndex<PipedInputStream_UnconnectedReadMonitor, PipedInputStream_UnconnectedReadMonitor_Set> PipedInputStream_UnconnectedRead =
			new MonitorIndex<>(1, PipedInputStream_UnconnectedReadMonitor_Set::new, (tau, binding) -> new PipedInputStream_UnconnectedReadMonitor(), 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "pipeInNew() && common()", returning = "i")
	public void PipedInputStream_UnconnectedRead_create(java.io.PipedInputStream i) {
		PipedInputStream_UnconnectedRead.event(1, true, set -> set.event_create(i), i);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "pipeInNewOi() && common()", returning = "i")
	public void PipedInputStream_UnconnectedRead_create_oi(java.io.PipedInputStream i) {
		PipedInputStream_UnconnectedRead.event(1, true, set -> set.event_create_oi(i), i);
	}

	@Before("pipeOutNewIo() && args(i) && common()")
	public void PipedInputStream_UnconnectedRead_create_io(java.io.PipedInputStream i) {
		PipedInputStream_UnconnectedRead.event(1, true, set -> set.event_create_io(i), i);
	}

	@Before("pipeConnect1() && target(i) && common()")
	public void PipedInputStream_UnconnectedRead_connect1(java.io.PipedInputStream i) {
		PipedInputStream_UnconnectedRead.event(1, true, set -> set.event_connect1(i), i);
	}

	@Before("pipeConnect2() && args(i) && common()")
	public void PipedInputStream_UnconnectedRead_connect2(java.io.PipedInputStream i) {
		PipedInputStream_UnconnectedRead.event(1, true, set -> set.event_connect2(i), i);
	}

	@Before("call(int java.io.InputStream+.read(..)) && target(i) && common()")
	public void PipedInputStream_UnconnectedRead_read(java.io.PipedInputStream i) {
		PipedInputStream_UnconnectedRead.event(1, true, set -> set.event_read(i), i);
	}

	// PipedOutputStream_UnconnectedWrite

	static final MonitorIndex<PipedOutputStream_UnconnectedWriteMonitor, PipedOutputStream_UnconnectedWriteMonitor_Set> PipedOutputStream_UnconnectedWrite =
			new MonitorIndex<>(1, PipedOutputStream_UnconnectedWriteMonitor_Set::new, (tau, binding) -> new PipedOutputStream_UnconnectedWriteMonitor(), 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "pipeOutNew() && common()", returning = "o")
	public void PipedOutputStream_UnconnectedWrite_create(java.io.PipedOutputStream o) {
		PipedOutputStream_UnconnectedWrite.event(1, true, set -> set.event_create(o), o);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "pipeOutNewIo() && common()", returning = "o")
	public void PipedOutputStream_UnconnectedWrite_create_io(java.io.PipedOutputStream o) {
		PipedOutputStream_UnconnectedWrite.event(1, true, set -> set.event_create_io(o), o);
	}

	@Before("pipeInNewOi() && args(o, ..) && common()")
	public void PipedOutputStream_UnconnectedWrite_create_oi(java.io.PipedOutputStream o) {
		PipedOutputStream_UnconnectedWrite.event(1, true, set -> set.event_create_oi(o), o);
	}

	@Before("pipeConnect1() && args(o) && common()")
	public void PipedOutputStream_UnconnectedWrite_connect1(java.io.PipedOutputStream o) {
		PipedOutputStream_UnconnectedWrite.event(1, true, set -> set.event_connect1(o), o);
	}

	@Before("pipeConnect2() && target(o) && common()")
	public void PipedOutputStream_UnconnectedWrite_connect2(java.io.PipedOutputStream o) {
		PipedOutputStream_UnconnectedWrite.event(1, true, set -> set.event_connect2(o), o);
	}

	@Before("call(void java.io.OutputStream+.write(..)) && target(o) && common()")
	public void PipedOutputStream_UnconnectedWrite_write(java.io.PipedOutputStream o) {
		PipedOutputStream_UnconnectedWrite.event(1, true, set -> set.event_write(o), o);
	}

	// InputStream_ReadAheadLimit: a reset is bad or good as the monitor's own guards tell; bad is
	// declared first. Declared after the pipe checks: AspectJ ranks the advice of one aspect by
	// declaration, after advice the other way round, so before advice of a join point (read) declared
	// on both sides of an after advice of it makes a cycle that the weaver refuses.

	static final MonitorIndex<InputStream_ReadAheadLimitMonitor, InputStream_ReadAheadLimitMonitor_Set> InputStream_ReadAheadLimit =
			new MonitorIndex<>(1, InputStream_ReadAheadLimitMonitor_Set::new, (tau, binding) -> new InputStream_ReadAheadLimitMonitor(), 1);

	@Before("call(* java.io.InputStream+.mark(int)) && target(i) && args(l) && common()")
	public void InputStream_ReadAheadLimit_mark(java.io.InputStream i, int l) {
		InputStream_ReadAheadLimit.event(1, true, set -> set.event_mark(i, l), i);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(int java.io.InputStream+.read()) && target(i) && common()", returning = "n")
	public void InputStream_ReadAheadLimit_read1(java.io.InputStream i, int n) {
		InputStream_ReadAheadLimit.event(1, true, set -> set.event_read1(i, n), i);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(int java.io.InputStream+.read(byte[], ..)) && target(i) && common()", returning = "n")
	public void InputStream_ReadAheadLimit_readn(java.io.InputStream i, int n) {
		InputStream_ReadAheadLimit.event(1, true, set -> set.event_readn(i, n), i);
	}

	@Before("call(* java.io.InputStream+.reset()) && target(i) && common()")
	public void InputStream_ReadAheadLimit_badreset(java.io.InputStream i) {
		InputStream_ReadAheadLimit.event(1, true, set -> set.event_badreset(i), i);
	}

	@Before("call(* java.io.InputStream+.reset()) && target(i) && common()")
	public void InputStream_ReadAheadLimit_goodreset(java.io.InputStream i) {
		InputStream_ReadAheadLimit.event(1, true, set -> set.event_goodreset(i), i);
	}

	// PushbackInputStream_UnreadAheadLimit: for each unread, unsafeunread is declared before
	// safeunread, so that it judges the room before safeunread takes it

	static final MonitorIndex<PushbackInputStream_UnreadAheadLimitMonitor, PushbackInputStream_UnreadAheadLimitMonitor_Set> PushbackInputStream_UnreadAheadLimit =
			new MonitorIndex<>(1, PushbackInputStream_UnreadAheadLimitMonitor_Set::new, (tau, binding) -> new PushbackInputStream_UnreadAheadLimitMonitor(), 1);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.io.PushbackInputStream+.new(java.io.InputStream)) && common()", returning = "p")
	public void PushbackInputStream_UnreadAheadLimit_create(java.io.PushbackInputStream p) {
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_create(p), p);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.io.PushbackInputStream+.new(java.io.InputStream, int)) && args(*, size) && common()", returning = "p")
	public void PushbackInputStream_UnreadAheadLimit_create_size(int size, java.io.PushbackInputStream p) {
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_create(size, p), p);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(int java.io.InputStream+.read()) && target(p) && common()", returning = "r")
	public void PushbackInputStream_UnreadAheadLimit_read1(java.io.PushbackInputStream p, int r) {
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_read1(p, r), p);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(int java.io.InputStream+.read(byte[], ..)) && target(p) && common()", returning = "n")
	public void PushbackInputStream_UnreadAheadLimit_read2(java.io.PushbackInputStream p, int n) {
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_read2(p, n), p);
	}

	@Before("call(void java.io.PushbackInputStream+.unread(int)) && target(p) && common()")
	public void PushbackInputStream_UnreadAheadLimit_unsafeunread(java.io.PushbackInputStream p) {
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_unsafeunread(p), p);
	}

	@Before("call(void java.io.PushbackInputStream+.unread(int)) && target(p) && common()")
	public void PushbackInputStream_UnreadAheadLimit_safeunread(java.io.PushbackInputStream p) {
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_safeunread(p), p);
	}

	@Before("call(void java.io.PushbackInputStream+.unread(byte[])) && target(p) && args(b) && common()")
	public void PushbackInputStream_UnreadAheadLimit_unsafeunread_array(java.io.PushbackInputStream p, byte[] b) {
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_unsafeunread(p, (Object) b), p);
	}

	@Before("call(void java.io.PushbackInputStream+.unread(byte[])) && target(p) && args(b) && common()")
	public void PushbackInputStream_UnreadAheadLimit_safeunread_array(java.io.PushbackInputStream p, byte[] b) {
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_safeunread(p, (Object) b), p);
	}

	@Before("call(void java.io.PushbackInputStream+.unread(byte[], int, int)) && target(p) && args(*, *, len) && common()")
	public void PushbackInputStream_UnreadAheadLimit_unsafeunread_len(java.io.PushbackInputStream p, int len) {
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_unsafeunread(p, len), p);
	}

	@Before("call(void java.io.PushbackInputStream+.unread(byte[], int, int)) && target(p) && args(*, *, len) && common()")
	public void PushbackInputStream_UnreadAheadLimit_safeunread_len(java.io.PushbackInputStream p, int len) {
		PushbackInputStream_UnreadAheadLimit.event(1, true, set -> set.event_safeunread(p, len), p);
	}

	// RandomAccessFile_ManipulateAfterClose

	static final MonitorIndex<RandomAccessFile_ManipulateAfterCloseMonitor, RandomAccessFile_ManipulateAfterCloseMonitor_Set> RandomAccessFile_ManipulateAfterClose =
			new MonitorIndex<>(1, RandomAccessFile_ManipulateAfterCloseMonitor_Set::new, (tau, binding) -> new RandomAccessFile_ManipulateAfterCloseMonitor(), 1);

	@Before("(call(* java.io.RandomAccessFile+.read*(..)) || call(* java.io.RandomAccessFile+.write*(..)) || call(* java.io.RandomAccessFile+.seek(long))"
			+ " || call(* java.io.RandomAccessFile+.skipBytes(int)) || call(* java.io.RandomAccessFile+.length())"
			+ " || call(* java.io.RandomAccessFile+.setLength(long)) || call(* java.io.RandomAccessFile+.getFilePointer())) && target(f) && common()")
	public void RandomAccessFile_ManipulateAfterClose_manipulate(java.io.RandomAccessFile f) {
		RandomAccessFile_ManipulateAfterClose.event(1, false, set -> set.event_manipulate(f), f);
	}

	@Before("call(* java.io.RandomAccessFile+.close()) && target(f) && common()")
	public void RandomAccessFile_ManipulateAfterClose_close(java.io.RandomAccessFile f) {
		RandomAccessFile_ManipulateAfterClose.event(1, true, set -> set.event_close(f), f);
	}

	// Reader_ManipulateAfterClose

	static final MonitorIndex<Reader_ManipulateAfterCloseMonitor, MonitorIndex.Plain<Reader_ManipulateAfterCloseMonitor>> Reader_ManipulateAfterClose =
			new MonitorIndex<>(1, MonitorIndex.Plain::new, (tau, binding) -> new Reader_ManipulateAfterCloseMonitor(), 1);

	@Before("(call(* java.io.Reader+.read(..)) || call(* java.io.Reader+.ready()) || call(* java.io.Reader+.mark(int))"
			+ " || call(* java.io.Reader+.reset()) || call(* java.io.Reader+.skip(long))) && target(r) && common()")
	public void Reader_ManipulateAfterClose_manipulate(java.io.Reader r) {
		Reader_ManipulateAfterClose.event(1, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_manipulate(r);
			if (m.Reader_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), r);
	}

	@Before("call(* java.io.Reader+.close()) && target(r) && common()")
	public void Reader_ManipulateAfterClose_close(java.io.Reader r) {
		Reader_ManipulateAfterClose.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_close(r);
			if (m.Reader_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), r);
	}

	// Reader_MarkReset: mark() or reset() on the readers that do not support them

	static final MonitorIndex<Reader_MarkResetRawMonitor, Reader_MarkResetRawMonitor_Set> Reader_MarkReset =
			new MonitorIndex<>(0, Reader_MarkResetRawMonitor_Set::new, (tau, binding) -> new Reader_MarkResetRawMonitor(), 0);

	@Pointcut("target(java.io.PushbackReader) || target(java.io.InputStreamReader) || target(java.io.PipedReader)")
	void unmarkableReader() {
	}

	@Before("call(* java.io.Reader+.mark(int)) && unmarkableReader() && target(r) && common()")
	public void Reader_MarkReset_mark(java.io.Reader r) {
		Reader_MarkReset.event(0, true, set -> set.event_mark(r));
	}

	@Before("call(* java.io.Reader+.reset()) && unmarkableReader() && target(r) && common()")
	public void Reader_MarkReset_reset(java.io.Reader r) {
		Reader_MarkReset.event(0, true, set -> set.event_reset(r));
	}

	// Reader_ReadAheadLimit: a reset is bad or good as the monitor's own guards tell; bad is declared first

	static final MonitorIndex<Reader_ReadAheadLimitMonitor, Reader_ReadAheadLimitMonitor_Set> Reader_ReadAheadLimit =
			new MonitorIndex<>(1, Reader_ReadAheadLimitMonitor_Set::new, (tau, binding) -> new Reader_ReadAheadLimitMonitor(), 1);

	@Before("call(* java.io.Reader+.mark(int)) && target(r) && args(l) && common()")
	public void Reader_ReadAheadLimit_mark(java.io.Reader r, int l) {
		Reader_ReadAheadLimit.event(1, true, set -> set.event_mark(r, l), r);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(int java.io.Reader+.read()) && target(r) && common()", returning = "n")
	public void Reader_ReadAheadLimit_read1(java.io.Reader r, int n) {
		Reader_ReadAheadLimit.event(1, true, set -> set.event_read1(r, n), r);
	}

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "(call(int java.io.Reader+.read(char[], ..)) || call(int java.io.Reader+.read(java.nio.CharBuffer)))"
			+ " && target(r) && common()", returning = "n")
	public void Reader_ReadAheadLimit_readn(java.io.Reader r, int n) {
		Reader_ReadAheadLimit.event(1, true, set -> set.event_readn(r, n), r);
	}

	@Before("call(* java.io.Reader+.reset()) && target(r) && common()")
	public void Reader_ReadAheadLimit_badreset(java.io.Reader r) {
		Reader_ReadAheadLimit.event(1, true, set -> set.event_badreset(r), r);
	}

	@Before("call(* java.io.Reader+.reset()) && target(r) && common()")
	public void Reader_ReadAheadLimit_goodreset(java.io.Reader r) {
		Reader_ReadAheadLimit.event(1, true, set -> set.event_goodreset(r), r);
	}

	// Reader_UnmarkedReset: BufferedReader and its subclass LineNumberReader

	static final MonitorIndex<Reader_UnmarkedResetMonitor, Reader_UnmarkedResetMonitor_Set> Reader_UnmarkedReset =
			new MonitorIndex<>(1, Reader_UnmarkedResetMonitor_Set::new, (tau, binding) -> new Reader_UnmarkedResetMonitor(), 1);

	@Before("call(* java.io.Reader+.mark(int)) && target(r) && common()")
	public void Reader_UnmarkedReset_mark(java.io.BufferedReader r) {
		Reader_UnmarkedReset.event(1, true, set -> set.event_mark(r), r);
	}

	@Before("call(* java.io.Reader+.reset()) && target(r) && common()")
	public void Reader_UnmarkedReset_reset(java.io.BufferedReader r) {
		Reader_UnmarkedReset.event(1, true, set -> set.event_reset(r), r);
	}

	// Writer_ManipulateAfterClose

	static final MonitorIndex<Writer_ManipulateAfterCloseMonitor, MonitorIndex.Plain<Writer_ManipulateAfterCloseMonitor>> Writer_ManipulateAfterClose =
			new MonitorIndex<>(1, MonitorIndex.Plain::new, (tau, binding) -> new Writer_ManipulateAfterCloseMonitor(), 1);

	@Before("(call(* java.io.Writer+.write(..)) || call(* java.io.Writer+.flush())) && target(w) && common()")
	public void Writer_ManipulateAfterClose_manipulate(java.io.Writer w) {
		Writer_ManipulateAfterClose.event(1, false, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_manipulate(w);
			if (m.Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), w);
	}

	@Before("call(* java.io.Writer+.close()) && target(w) && common()")
	public void Writer_ManipulateAfterClose_close(java.io.Writer w) {
		Writer_ManipulateAfterClose.event(1, true, set -> MonitorIndex.each(set, m -> {
			m.Prop_1_event_close(w);
			if (m.Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match) m.Prop_1_handler_match();
		}), w);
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
	}

	// ==== end of java.lang thread, process and shutdown-hook checks ====


	// ==== java.util checks (issue 7) ====

	static void endProgUtil() {
	}

	// ==== end of java.util checks ====
}

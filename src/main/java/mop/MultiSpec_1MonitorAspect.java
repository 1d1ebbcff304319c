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

	// Boolean_StaticFactory, Byte_StaticFactory, Character_StaticFactory, Double_StaticFactory,
	// Float_StaticFactory, String_UseStringBuilder: the constructors the reports name

	static final MonitorIndex<Boolean_StaticFactoryRawMonitor, MonitorIndex.Plain<Boolean_StaticFactoryRawMonitor>> Boolean_StaticFactory =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Boolean_StaticFactoryRawMonitor(), 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.lang.Boolean.new(boolean)) && common()", returning = "b")
	public void Boolean_StaticFactory_constructor_create(Boolean b) {
		Boolean_StaticFactory.event(0, true, set -> MonitorIndex.each(set, m -> m.event_constructor_create(b)));
	}

	static final MonitorIndex<Byte_StaticFactoryRawMonitor, Byte_StaticFactoryRawMonitor_Set> Byte_StaticFactory =
			new MonitorIndex<>(0, Byte_StaticFactoryRawMonitor_Set::new, (tau, binding) -> new Byte_StaticFactoryRawMonitor(), 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.lang.Byte.new(byte)) && common()", returning = "b")
	public void Byte_StaticFactory_constructor_create(Byte b) {
		Byte_StaticFactory.event(0, true, set -> set.event_constructor_create(b));
	}

	static final MonitorIndex<Character_StaticFactoryRawMonitor, Character_StaticFactoryRawMonitor_Set> Character_StaticFactory =
			new MonitorIndex<>(0, Character_StaticFactoryRawMonitor_Set::new, (tau, binding) -> new Character_StaticFactoryRawMonitor(), 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.lang.Character.new(char)) && common()", returning = "c")
	public void Character_StaticFactory_constructor_create(Character c) {
		Character_StaticFactory.event(0, true, set -> set.event_constructor_create(c));
	}

	static final MonitorIndex<Double_StaticFactoryRawMonitor, Double_StaticFactoryRawMonitor_Set> Double_StaticFactory =
			new MonitorIndex<>(0, Double_StaticFactoryRawMonitor_Set::new, (tau, binding) -> new Double_StaticFactoryRawMonitor(), 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.lang.Double.new(double)) && common()", returning = "d")
	public void Double_StaticFactory_constructor_create(Double d) {
		Double_StaticFactory.event(0, true, set -> set.event_constructor_create(d));
	}

	static final MonitorIndex<Float_StaticFactoryRawMonitor, Float_StaticFactoryRawMonitor_Set> Float_StaticFactory =
			new MonitorIndex<>(0, Float_StaticFactoryRawMonitor_Set::new, (tau, binding) -> new Float_StaticFactoryRawMonitor(), 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.lang.Float.new(float)) && common()", returning = "f")
	public void Float_StaticFactory_constructor_create(Float f) {
		Float_StaticFactory.event(0, true, set -> set.event_constructor_create(f));
	}

	static final MonitorIndex<String_UseStringBuilderRawMonitor, String_UseStringBuilderRawMonitor_Set> String_UseStringBuilder =
			new MonitorIndex<>(0, String_UseStringBuilderRawMonitor_Set::new, (tau, binding) -> new String_UseStringBuilderRawMonitor(), 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.lang.String.new(java.lang.StringBuilder)) && common()", returning = "s")
	public void String_UseStringBuilder_constructor_create(String s) {
		String_UseStringBuilder.event(0, true, set -> set.event_constructor_create(s));
	}

	// CharSequence_NotInMap, CharSequence_NotInSet: a CharSequence other than String and CharBuffer
	// as a map key or set element; the putAll/addAll events look at the keys or elements themselves

	static final MonitorIndex<CharSequence_NotInMapRawMonitor, CharSequence_NotInMapRawMonitor_Set> CharSequence_NotInMap =
			new MonitorIndex<>(0, CharSequence_NotInMapRawMonitor_Set::new, (tau, binding) -> new CharSequence_NotInMapRawMonitor(), 0);

	@Before("call(* java.util.Map+.put(..)) && target(map) && args(java.lang.CharSequence, *) && !args(java.lang.String, *) && !args(java.nio.CharBuffer, *) && common()")
	public void CharSequence_NotInMap_map_put(java.util.Map<?, ?> map) {
		CharSequence_NotInMap.event(0, true, set -> set.event_map_put(map));
	}

	@Before("call(* java.util.Map+.putAll(java.util.Map)) && target(map) && args(m) && common()")
	public void CharSequence_NotInMap_map_putall(java.util.Map<?, ?> map, java.util.Map<?, ?> m) {
		CharSequence_NotInMap.event(0, true, set -> set.event_map_putall(map, m));
	}

	static final MonitorIndex<CharSequence_NotInSetRawMonitor, MonitorIndex.Plain<CharSequence_NotInSetRawMonitor>> CharSequence_NotInSet =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new CharSequence_NotInSetRawMonitor(), 0);

	@Before("call(* java.util.Set+.add(..)) && args(java.lang.CharSequence) && !args(java.lang.String) && !args(java.nio.CharBuffer) && common()")
	public void CharSequence_NotInSet_set_add() {
		CharSequence_NotInSet.event(0, true, set -> MonitorIndex.each(set, m -> m.event_set_add()));
	}

	@Before("call(* java.util.Set+.addAll(java.util.Collection)) && args(c) && common()")
	public void CharSequence_NotInSet_set_addall(java.util.Collection<?> c) {
		CharSequence_NotInSet.event(0, true, set -> MonitorIndex.each(set, m -> m.event_set_addall(c)));
	}

	// CharSequence_UndefinedHashCode: equals/hashCode called on a CharSequence other than String and
	// CharBuffer, the two that define them

	static final MonitorIndex<CharSequence_UndefinedHashCodeRawMonitor, MonitorIndex.Plain<CharSequence_UndefinedHashCodeRawMonitor>> CharSequence_UndefinedHashCode =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new CharSequence_UndefinedHashCodeRawMonitor(), 0);

	@Before("call(boolean equals(Object)) && target(java.lang.CharSequence) && !target(java.lang.String) && !target(java.nio.CharBuffer) && common()")
	public void CharSequence_UndefinedHashCode_equals() {
		CharSequence_UndefinedHashCode.event(0, true, set -> MonitorIndex.each(set, m -> m.event_equals()));
	}

	@Before("call(int hashCode()) && target(java.lang.CharSequence) && !target(java.lang.String) && !target(java.nio.CharBuffer) && common()")
	public void CharSequence_UndefinedHashCode_hashCode() {
		CharSequence_UndefinedHashCode.event(0, true, set -> MonitorIndex.each(set, m -> m.event_hashCode()));
	}

	// Character_ValidateChar: Character.charCount(int), Character.toCodePoint(char, char)

	static final MonitorIndex<Character_ValidateCharRawMonitor, Character_ValidateCharRawMonitor_Set> Character_ValidateChar =
			new MonitorIndex<>(0, Character_ValidateCharRawMonitor_Set::new, (tau, binding) -> new Character_ValidateCharRawMonitor(), 0);

	@Before("call(int java.lang.Character.charCount(int)) && args(codePoint) && common()")
	public void Character_ValidateChar_charCount(int codePoint) {
		Character_ValidateChar.event(0, true, set -> set.event_charCount(codePoint));
	}

	@Before("call(int java.lang.Character.toCodePoint(char, char)) && args(high, low) && common()")
	public void Character_ValidateChar_toCodePoint(char high, char low) {
		Character_ValidateChar.event(0, true, set -> set.event_toCodePoint(high, low));
	}

	// ClassLoader_UnsafeClassDefinition: ClassLoader.defineClass with a binary name

	static final MonitorIndex<ClassLoader_UnsafeClassDefinitionRawMonitor, ClassLoader_UnsafeClassDefinitionRawMonitor_Set> ClassLoader_UnsafeClassDefinition =
			new MonitorIndex<>(0, ClassLoader_UnsafeClassDefinitionRawMonitor_Set::new, (tau, binding) -> new ClassLoader_UnsafeClassDefinitionRawMonitor(), 0);

	@Before("call(* java.lang.ClassLoader+.defineClass(String, ..)) && args(name, ..) && common()")
	public void ClassLoader_UnsafeClassDefinition_defineClass(String name) {
		ClassLoader_UnsafeClassDefinition.event(0, true, set -> set.event_defineClass(name));
	}

	// Comparable_CompareToNull: compareTo(null) on a Comparable

	static final MonitorIndex<Comparable_CompareToNullRawMonitor, MonitorIndex.Plain<Comparable_CompareToNullRawMonitor>> Comparable_CompareToNull =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Comparable_CompareToNullRawMonitor(), 0);

	@Pointcut("call(int java.lang.Comparable+.compareTo(..)) && target(o) && args(other) && if()")
	public static boolean Comparable_CompareToNull_null(Object o, Object other) {
		return other == null;
	}

	@Before("Comparable_CompareToNull_null(o, other) && common()")
	public void Comparable_CompareToNull_nullcompare(Object o, Object other) {
		Comparable_CompareToNull.event(0, true, set -> MonitorIndex.each(set, m -> m.event_nullcompare(o)));
	}

	// Enum_NoExtraWhiteSpace: Enum.valueOf(Class, String), which an enum's own valueOf(String) calls;
	// Enum_NoOrdinal: ordinal(); Enum_UserFriendlyName: name()

	static final MonitorIndex<Enum_NoExtraWhiteSpaceRawMonitor, Enum_NoExtraWhiteSpaceRawMonitor_Set> Enum_NoExtraWhiteSpace =
			new MonitorIndex<>(0, Enum_NoExtraWhiteSpaceRawMonitor_Set::new, (tau, binding) -> new Enum_NoExtraWhiteSpaceRawMonitor(), 0);

	@Before("call(* java.lang.Enum.valueOf(Class, String)) && args(c, name) && common()")
	public void Enum_NoExtraWhiteSpace_valueOf(Class<?> c, String name) {
		Enum_NoExtraWhiteSpace.event(0, true, set -> set.event_valueOf(c, name));
	}

	static final MonitorIndex<Enum_NoOrdinalRawMonitor, Enum_NoOrdinalRawMonitor_Set> Enum_NoOrdinal =
			new MonitorIndex<>(0, Enum_NoOrdinalRawMonitor_Set::new, (tau, binding) -> new Enum_NoOrdinalRawMonitor(), 0);

	@Before("call(int java.lang.Enum+.ordinal()) && common()")
	public void Enum_NoOrdinal_ordinal() {
		Enum_NoOrdinal.event(0, true, set -> set.event_ordinal());
	}

	static final MonitorIndex<Enum_UserFriendlyNameRawMonitor, Enum_UserFriendlyNameRawMonitor_Set> Enum_UserFriendlyName =
			new MonitorIndex<>(0, Enum_UserFriendlyNameRawMonitor_Set::new, (tau, binding) -> new Enum_UserFriendlyNameRawMonitor(), 0);

	@Before("call(String java.lang.Enum+.name()) && common()")
	public void Enum_UserFriendlyName_name() {
		Enum_UserFriendlyName.event(0, true, set -> set.event_name());
	}

	// Object_MonitorOwner: notify()/notifyAll() and wait(..) by a thread that does not hold the
	// object's lock

	static final MonitorIndex<Object_MonitorOwnerRawMonitor, MonitorIndex.Plain<Object_MonitorOwnerRawMonitor>> Object_MonitorOwner =
			new MonitorIndex<>(0, MonitorIndex.Plain::new, (tau, binding) -> new Object_MonitorOwnerRawMonitor(), 0);

	@Pointcut("target(o) && if()")
	public static boolean Object_MonitorOwner_notOwner(Object o) {
		return !Thread.holdsLock(o);
	}

	@Before("(call(void java.lang.Object.notify()) || call(void java.lang.Object.notifyAll())) && Object_MonitorOwner_notOwner(o) && common()")
	public void Object_MonitorOwner_bad_notify(Object o) {
		Object_MonitorOwner.event(0, true, set -> MonitorIndex.each(set, m -> m.event_bad_notify(o)));
	}

	@Before("call(void java.lang.Object.wait(..)) && Object_MonitorOwner_notOwner(o) && common()")
	public void Object_MonitorOwner_bad_wait(Object o) {
		Object_MonitorOwner.event(0, true, set -> MonitorIndex.each(set, m -> m.event_bad_wait(o)));
	}

	// RuntimePermission_NullAction: new RuntimePermission(name, actions);
	// RuntimePermission_PermName: both RuntimePermission constructors

	static final MonitorIndex<RuntimePermission_NullActionRawMonitor, RuntimePermission_NullActionRawMonitor_Set> RuntimePermission_NullAction =
			new MonitorIndex<>(0, RuntimePermission_NullActionRawMonitor_Set::new, (tau, binding) -> new RuntimePermission_NullActionRawMonitor(), 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.lang.RuntimePermission.new(String, String)) && args(name, actions) && common()", returning = "r")
	public void RuntimePermission_NullAction_constructor_runtimeperm(String name, String actions, RuntimePermission r) {
		RuntimePermission_NullAction.event(0, true, set -> set.event_constructor_runtimeperm(name, actions, r));
	}

	static final MonitorIndex<RuntimePermission_PermNameRawMonitor, RuntimePermission_PermNameRawMonitor_Set> RuntimePermission_PermName =
			new MonitorIndex<>(0, RuntimePermission_PermNameRawMonitor_Set::new, (tau, binding) -> new RuntimePermission_PermNameRawMonitor(), 0);

	@org.aspectj.lang.annotation.AfterReturning(pointcut = "call(java.lang.RuntimePermission.new(String, ..)) && args(name, ..) && common()", returning = "r")
	public void RuntimePermission_PermName_constructor_runtimeperm(String name, RuntimePermission r) {
		RuntimePermission_PermName.event(0, true, set -> set.event_constructor_runtimeperm(name, r));
	}

	// System_NullArrayCopy: System.arraycopy

	static final MonitorIndex<System_NullArrayCopyRawMonitor, System_NullArrayCopyRawMonitor_Set> System_NullArrayCopy =
			new MonitorIndex<>(0, System_NullArrayCopyRawMonitor_Set::new, (tau, binding) -> new System_NullArrayCopyRawMonitor(), 0);

	@Before("call(void java.lang.System.arraycopy(Object, int, Object, int, int)) && args(src, srcPos, dest, destPos, length) && common()")
	public void System_NullArrayCopy_null_arraycopy(Object src, int srcPos, Object dest, int destPos, int length) {
		System_NullArrayCopy.event(0, true, set -> set.event_null_arraycopy(src, srcPos, dest, destPos, length));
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

/*
 * Adapts a j$.util.function.IntFunction to the java.util.function.IntFunction interface by
 * delegating apply, equals and hashCode to the held function, and instances come only from
 * convert.
 */
package j$.util.function;

public final class IntFunction$Wrapper implements java.util.function.IntFunction {

	public final IntFunction function;

	private IntFunction$Wrapper(IntFunction intFunction) {
		function = intFunction;
	}

	// Unwraps an adapter back to the original function instead of wrapping it twice.
	public static java.util.function.IntFunction convert(IntFunction intFunction) {

		// Null maps to null rather than to a wrapper holding null.
		if(intFunction == null) return null;
		if(intFunction instanceof IntFunctionAdapter) {
			return ((IntFunctionAdapter)intFunction).function;
		}
		else {
			return new IntFunction$Wrapper(intFunction);
		}
	}

	@Override
	public final Object apply(int value) {
		return function.apply(value);
	}

	@Override
	public final boolean equals(Object other) {
		// Unwraps another wrapper first, so two wrappers around equal functions compare equal.
		return function.equals(other instanceof IntFunction$Wrapper ? ((IntFunction$Wrapper)other).function : other);
	}

	@Override
	public final int hashCode() {
		return function.hashCode();
	}

}

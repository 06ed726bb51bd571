package j$.util.function;

public final class IntFunction$Wrapper implements java.util.function.IntFunction {

	public final IntFunction function;

	private IntFunction$Wrapper(IntFunction paramIntFunction) {
		function = paramIntFunction;
	}

	// Unwraps an adapter back to the original function instead of wrapping it twice.
	public static java.util.function.IntFunction convert(IntFunction paramIntFunction) {

		// Null passes through as null rather than becoming a wrapper around nothing.
		if(paramIntFunction == null) return null;
		if(paramIntFunction instanceof IntFunctionAdapter) {
			return ((IntFunctionAdapter)paramIntFunction).function;
		}
		else {
			return new IntFunction$Wrapper(paramIntFunction);
		}
	}

	@Override
	public final Object apply(int paramInt) {
		return function.apply(paramInt);
	}

	@Override
	public final boolean equals(Object paramObject) {
		// Unwraps another wrapper so two wrappers of the same function compare equal, matching the
		// delegated hashCode.
		return function.equals(paramObject instanceof IntFunction$Wrapper ? ((IntFunction$Wrapper)paramObject).function : paramObject);
	}

	@Override
	public final int hashCode() {
		return function.hashCode();
	}

}

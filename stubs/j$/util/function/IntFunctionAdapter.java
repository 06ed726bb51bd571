// Stands in for the desugaring runtime's adapter that presents a java.util.function.IntFunction
// as a j$.util.function.IntFunction; IntFunction$Wrapper.convert unwraps it.
package j$.util.function;

public final class IntFunctionAdapter implements IntFunction {

    public final java.util.function.IntFunction function;

    public IntFunctionAdapter(java.util.function.IntFunction function) {
        this.function = function;
    }

    @Override
    public Object apply(int value) {
        return function.apply(value);
    }
}

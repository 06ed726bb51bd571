// Stands in for the desugaring runtime's j$.util.function.IntFunction (Android library
// desugaring), which j/IntFunction$Wrapper.java converts to java.util.function.IntFunction.
package j$.util.function;

public interface IntFunction {

    Object apply(int value);
}

/*
 * Checks IntFunction$Wrapper.convert. Null maps to null, and an IntFunctionAdapter is unwrapped
 * back to the java.util.function.IntFunction it holds. Any other IntFunction is wrapped anew on
 * each call, and two wrappers of the same function must be equal and share a hash code.
 */
package j$.util.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * IntFunction$Wrapper.convert, the bridge from the desugared IntFunction to java.util.function.
 */
public class IntFunctionWrapperTest {

    @Test
    public void nullStaysNull() {
        assertNull(IntFunction$Wrapper.convert(null));
    }

    @Test
    public void adapterIsUnwrappedToItsOriginalFunction() {
        java.util.function.IntFunction<String> original = new java.util.function.IntFunction<String>() {
            @Override
            public String apply(int value) {
                return "n" + value;
            }
        };
        assertSame(original, IntFunction$Wrapper.convert(new IntFunctionAdapter(original)));
    }

    @Test
    public void wrapperAppliesItsFunctionAndEqualsAnotherWrapperOfIt() {
        IntFunction doubler = new IntFunction() {
            @Override
            public Object apply(int value) {
                // Doubles the value, so apply(3) through the wrapper must give 6, boxed as an
                // Integer so it matches assertEquals's Object overload.
                return value * 2;
            }
        };
        java.util.function.IntFunction first = IntFunction$Wrapper.convert(doubler);
        java.util.function.IntFunction second = IntFunction$Wrapper.convert(doubler);
        assertEquals(6, first.apply(3));
        // Two calls give distinct wrapper objects, which must still compare equal.
        assertNotSame(first, second);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
    }
}

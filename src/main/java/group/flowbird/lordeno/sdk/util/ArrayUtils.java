/*
 * Concatenates any number of arrays of one element type into a new array, keeping their order.
 */
package group.flowbird.lordeno.sdk.util;

import java.lang.reflect.Array;
import java.util.Arrays;

public class ArrayUtils {
    @SuppressWarnings("unchecked")
    public static <T> T[] concat(T[]... arrays) {
        if (arrays.length == 0) {
            // With no arguments, the varargs array type is T[][], so its component's component
            // gives T for an empty result.
            return (T[]) Array.newInstance(arrays.getClass().getComponentType().getComponentType(), 0);
        } else {
            int totalLength = 0;
            for (int i = 0; i < arrays.length; i++){
                totalLength += arrays[i].length;
            }

            // Sizes the result and copies the first array. Later arrays go in at ptr: for
            // {a,b},{c} the result has length 3 and c lands at index 2.
            T[] res = Arrays.copyOf(arrays[0], totalLength);
            int ptr = arrays[0].length;
            for (int i = 1; i < arrays.length; ptr += arrays[i].length, i++) {
                System.arraycopy(arrays[i], 0, res, ptr, arrays[i].length);
            }
            return res;
        }
    }
}

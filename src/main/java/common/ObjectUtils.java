package common;

import java.util.Arrays;
import java.util.Objects;

public final class ObjectUtils {
    /** True when both are null or a equals b. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}

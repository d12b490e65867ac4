/*
 * Returns a new StringBuilder holding v; a null v yields "null".
 */
package app.core.util;

public class StringBuilderHelper {
    public static StringBuilder newStringBuilder(String v) {
        return new StringBuilder().append(v);
    }
}

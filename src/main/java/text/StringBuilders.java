/*
 * Makes a new StringBuilder that starts with the given text.
 */
package text;

public class StringBuilders {
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}

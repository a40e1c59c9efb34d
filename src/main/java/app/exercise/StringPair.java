/*
 * Serializable pair of mutable strings, storable through Java serialization such as Intent extras.
 */
package app.exercise;

import java.io.Serializable;

public class StringPair implements Serializable {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}

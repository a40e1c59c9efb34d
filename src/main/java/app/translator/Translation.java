/*
 * Holds the two texts of one stored translation for display in a list.
 */
package app.translator;

public class Translation {
    public String sourceText;
    public String targetText;
}

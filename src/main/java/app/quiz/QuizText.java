/*
 * Mutable holder for a single piece of text, null until assigned.
 */
package app.quiz;

public class QuizText {
    public String text;
}

/*
 * Mutable quiz question holding its text, the chosen and correct answers, a note and an option
 * list that starts empty.
 */
package app.quiz;

import java.util.ArrayList;

public class QuizQuestion {
    public String answer;
    public String correctAnswer;
    public String note;
    public ArrayList<String> options = new ArrayList<>();
    public String question;

    public boolean addOption(String str) {
        return this.options.add(str);
    }
}

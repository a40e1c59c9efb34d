/*
 * Holds state shared across the process by the translator screens: the current and default
 * language codes, the list font size, and the favourite and history lists from the last load. Both
 * lists stay null until a screen loads them.
 */
package app.translator;

import android.app.Application;

import java.util.ArrayList;

public class TranslatorApp extends Application
{
    public static String sourceLanguage = "en";
    public static String targetLanguage = "gu_IN";

    public static String defaultSourceLanguage = "gu_IN";
    public static String defaultTargetLanguage = "en";

    public static int fontSize;
    public static ArrayList<Translation> favouriteTranslations;
    public static ArrayList<Translation> historyTranslations;
}

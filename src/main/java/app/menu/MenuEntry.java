/*
 * Holds a menu row's title only; the empty constructor leaves it null.
 */
package app.menu;

public class MenuEntry {
    public String title;

    public MenuEntry() {}

    public MenuEntry(char icon, String title, String text) {
        // Only the title is kept; the icon and text arguments are accepted and dropped.
        this.title = title;
    }
}

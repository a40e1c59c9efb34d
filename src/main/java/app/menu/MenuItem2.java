package app.menu;

public class MenuItem2 {
    public String title;

    public MenuItem2() {}

    public MenuItem2(char icon, String title, String text) {
        // Only the title is kept; the icon and text arguments are accepted and dropped.
        this.title = title;
    }
}

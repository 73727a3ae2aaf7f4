/*
 * Stand-in for UETool (not served), a debug overlay for inspecting the views of the screen. The
 * stand-in has no overlay: it keeps whether the menu was switched on.
 */
package me.ele.uetool;

public class UETool {

    private static boolean menuShown;

    public static void showUETMenu() {
        menuShown = true;
    }

    public static void dismissUETMenu() {
        menuShown = false;
    }
}

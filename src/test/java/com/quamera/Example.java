/*
 * Prints to standard output the app label, three strings, the view tree of the domainedit layout
 * and the titles of the folder content menu. The run test does this, and print walks the inflated
 * layout depth first, calling itself on each child with two more spaces of indent so nesting shows
 * in the output.
 */
package com.quamera;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its manifest under Robolectric and prints what its resources hold. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Label: " + app.getApplicationInfo().loadLabel(app.getPackageManager()));
        for (int text : new int[] {R.string.Domains_Title, R.string.PinMustBe5Chars, R.string.FolderContentViewEmptyList}) {
            System.out.println("Text: " + app.getString(text));
        }
        // A null root inflates the layout on its own, without attaching it to any parent.
        View screen = LayoutInflater.from(app).inflate(R.layout.domainedit, null);
        System.out.println("Domain-edit screen:");
        print(app, screen, "  ");
        // The anchor view is needed only to construct the popup; the menu is read but never shown.
        PopupMenu popup = new PopupMenu(app, new View(app));
        popup.inflate(R.menu.foldercontentmenu);
        Menu menu = popup.getMenu();
        System.out.println("Folder menu:");
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  " + menu.getItem(i).getTitle());
        }
    }

    private static void print(Application app, View view, String indent) {
        // Views without an id print only their class name; others add the id's entry name.
        String id = view.getId() == View.NO_ID ? "" : " " + app.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(app, group.getChildAt(i), indent + "  ");
        }
    }
}

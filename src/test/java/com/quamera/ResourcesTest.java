/*
 * Checks under Robolectric that the packaged resources agree with the generated R class. One test
 * matches the label and icon to the manifest, and one looks up every field of each R inner class
 * as a resource of the same type and name. One inflates every layout and both menus to prove their
 * ids match the declared ids, and one reads a styleable attribute. The app and its Resources are
 * fetched once per test instance.
 */
package com.quamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void appIsLoadedWithItsLabelAndIcon() {
        assertEquals("com.quamera", app.getPackageName());
        assertEquals(res.getString(R.string.ApplicationName), app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.applicationicon, app.getApplicationInfo().icon);
    }

    @Test
    public void everyIdNamesAPackagedResourceOfItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields hold int arrays and attribute indexes rather than resource ids, so
            // they are skipped.
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = field.getName();
                assertEquals(name, type.getSimpleName(), res.getResourceTypeName(id));
                // Entry names may contain dots, which R field names spell as underscores, so a
                // resource named a.b must match the field a_b.
                assertEquals(name, name, res.getResourceEntryName(id).replace('.', '_'));
                if (type == R.string.class) assertFalse(name, res.getString(id).isEmpty());
                if (type == R.drawable.class) assertNotNull(name, app.getDrawable(id));
                // No assertion here: the color and dimension lookups only have to return without
                // throwing.
                if (type == R.color.class) res.getColor(id, null);
                if (type == R.dimen.class) res.getDimension(id);
            }
        }
    }

    @Test
    public void everyLayoutInflatesAndHoldsEveryViewIdWithTheMenus() throws Exception {
        Set<String> found = new TreeSet<>();
        for (Field field : R.layout.class.getFields()) {
            collectIds(LayoutInflater.from(app).inflate(field.getInt(null), null), found);
        }
        // Menu item ids join the layout ids, so an id used only in a menu still counts as in use.
        for (int menuId : new int[] {R.menu.domainmenu, R.menu.foldercontentmenu}) {
            PopupMenu popup = new PopupMenu(app, new View(app));
            popup.inflate(menuId);
            Menu menu = popup.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                assertFalse(item.getTitle().toString().isEmpty());
                assertNotNull(item.getIcon());
                found.add(res.getResourceEntryName(item.getItemId()));
            }
        }
        Set<String> named = new TreeSet<>();
        for (Field field : R.id.class.getFields()) named.add(field.getName());
        // Every R.id name must appear in some layout or menu, and every id found there must be
        // declared in R.id; sorted sets make any difference easy to read.
        assertEquals(named, found);
    }

    @Test
    public void simpleTextInputReadsItsTitleText() {
        // Builds the attributes that an XML tag setting TitleText would give, and
        // obtainStyledAttributes maps that value to its index in the SimpleTextInput array.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.TitleText, "New name").build();
        TypedArray values = app.obtainStyledAttributes(attrs, R.styleable.SimpleTextInput);
        assertEquals("New name", values.getString(R.styleable.SimpleTextInput_TitleText));
        values.recycle();
    }

    private void collectIds(View view, Set<String> found) {
        if (view.getId() != View.NO_ID) found.add(res.getResourceEntryName(view.getId()));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectIds(group.getChildAt(i), found);
        }
    }
}

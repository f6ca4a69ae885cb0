/*
 * Runs under Robolectric to check the generated resource class against the packaged resources.
 * Each nested resource type's fields must resolve back to the same type and entry name. The
 * manifest's theme and label must match the style and string resources. Every layout and menu must
 * inflate, and each id must appear in at least one of them.
 */
package com.example.android.BTcar;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyFieldOfRResolvesToItsTypeAndName() throws Exception {
        Resources res = app.getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // Resource ids are static fields, so null stands in for the instance.
                int id = field.getInt(null);
                // For example, R.layout.main must report type name "layout" and entry name "main".
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(field.getName(), res.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void applicationHasItsThemeAndLabel() {
        assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
        // loadLabel resolves the label through the package manager, so it is compared with the
        // string's text, not its id.
        assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()));
    }

    @Test
    public void layoutsAndMenusInflateAndHoldEveryId() throws Exception {
        List<View> views = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            // A null parent inflates each layout on its own, with no root to attach it to.
            views.add(LayoutInflater.from(app).inflate(layout.getInt(null), null));
        }
        List<Menu> menus = new ArrayList<>();
        for (Field menu : R.menu.class.getFields()) {
            // PopupMenu needs an anchor view, so the first inflated layout is used; this fails if
            // there are menus but no layouts.
            PopupMenu popup = new PopupMenu(app, views.get(0));
            popup.inflate(menu.getInt(null));
            menus.add(popup.getMenu());
        }
        for (Field field : R.id.class.getFields()) {
            int id = field.getInt(null);
            // A view hierarchy match short-circuits, so menus are searched only when no inflated
            // view holds the id.
            boolean found = views.stream().anyMatch(v -> v.findViewById(id) != null)
                    || menus.stream().anyMatch(m -> m.findItem(id) != null);
            // The field name becomes the failure message, which identifies the id that was not
            // found.
            assertTrue(field.getName(), found);
        }
    }
}

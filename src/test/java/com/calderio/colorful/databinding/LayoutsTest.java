/*
 * Checks under Robolectric that each layout resource with a generated binding class inflates
 * through that class's static inflate method into a root view with no parent, of the type getRoot
 * declares. Layouts with no matching binding class are skipped, and the number actually inflated
 * must equal a fixed total.
 */
package com.calderio.colorful.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.calderio.colorful.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout with a binding inflates, and bind() finds each view the binding needs. */
    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        int inflated = 0;
        for (Field layout : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder();
            for (String part : layout.getName().split("_")) {
                // Snake-case field names become PascalCase, so a layout named color_item maps to
                // ColorItemBinding.
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> type;
            try {
                type = Class.forName("com.calderio.colorful.databinding." + name + "Binding");
            } catch (ClassNotFoundException e) {
                // Layouts without a binding class are skipped and not counted.
                continue;
            }
            Object binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = (View) type.getMethod("getRoot").invoke(binding);
            assertNull(layout.getName(), root.getParent());
            assertTrue(layout.getName(), type.getMethod("getRoot").getReturnType().isInstance(root));
            inflated++;
        }
        // A naming mismatch would skip layouts silently, so the exact total catches bindings
        // dropping out of the loop.
        assertEquals(45, inflated);
    }
}

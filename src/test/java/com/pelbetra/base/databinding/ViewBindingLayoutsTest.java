/*
 * Inflates every generated view binding class under the app theme and counts how many succeed. The
 * class names come from listing the main source directory, so the test relies on running with the
 * module directory as the working directory. Each binding's static inflate is called by
 * reflection, with a fallback to the two-argument form; exceptions raised inside inflate are
 * gathered with their deepest cause, so a single run reports every broken layout at once.
 */
package com.pelbetra.base.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelbetra.base.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every screen inflates its layout through its view binding, whose bind() throws on a missing id and
 * casts each view to its type: each layout must hold what its binding names, and each custom view
 * in it must inflate under the app theme.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingLayoutsTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // The path is relative to the working directory; if it does not exist, list() returns null
        // and the sort throws. Sorting keeps the failure report in a fixed order.
        String[] sources = new File("src/main/java/com/pelbetra/base/databinding").list();
        Arrays.sort(sources);
        // The theme wrapper lets theme attributes used by custom views resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String source : sources) {
            String name = source.replace(".java", "");
            Class<?> binding = Class.forName("com.pelbetra.base.databinding." + name);
            // Each binding gets a new parent, which supplies layout params while attachToRoot
            // false leaves the view unattached.
            ViewGroup parent = new FrameLayout(inflater.getContext());
            try {
                Object result;
                try {
                    result = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException mergeRooted) {
                    result = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, parent);
                }
                assertTrue(binding.isInstance(result));
                bound++;
            } catch (InvocationTargetException e) {
                Throwable root = e.getCause();
                // Descends to the deepest cause, stopping where a cause points at itself, so the
                // report shows the real error beneath the wrapping one.
                while (root.getCause() != null && root.getCause() != root) {
                    root = root.getCause();
                }
                failures.add(name + ": " + e.getCause() + (root == e.getCause() ? "" : " <- " + root));
            }
        }
        // The message lists every failure line by line, and the check passes only when there are
        // none.
        assertEquals(String.join("\n", failures), 0, failures.size());
        // The number of bindable classes is fixed, so adding or removing a binding means changing
        // it; it also catches a source that was skipped without failing.
        assertEquals(254, bound);
    }
}

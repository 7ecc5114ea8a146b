/*
 * Static helpers that each make one Android or Material view call, or build one object, so callers
 * reach these APIs through a single class; the methods keep no state and need no call order.
 */
package io.sentry;

import android.graphics.RuntimeShader;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;

import java.nio.file.FileSystemException;

public final class SentryWrapper$$ExternalSyntheticApiModelOutline0 {
    public static RuntimeShader m(String s) {
        return new RuntimeShader(s);
    }

    // SnackbarBaseLayout is protected in the library; its public base FrameLayout has the method.
    public static WindowInsets m(android.widget.FrameLayout obj) {
        return obj.getRootWindowInsets();
    }

    public static AutofillId m(TextInputLayout obj) {
        return obj.getAutofillId();
    }

    /**
     * Named apart from m because m(String) already exists, and Java overloads cannot differ only
     * by return type; the string becomes the exception's file argument.
     */
    public static FileSystemException m_2(String s) {
        return new FileSystemException(s);
    }

    /**
     * Does nothing and returns at once.
     */
    public static void m() {
    }

    public static void m(NavigationBarItemView obj, boolean z) {
        obj.setDefaultFocusHighlightEnabled(z);
    }

    public static void m(SearchBar obj, float f, float f2, float f3, float f4) {
        obj.setHandwritingBoundsOffsets(f, f2, f3, f4);
    }

    public static void m(SearchBar obj, Runnable runnable) {
        obj.setHandwritingDelegatorCallback(runnable);
    }

    public static void m(TextInputLayout obj, ViewStructure viewStructure, int i) {
        obj.onProvideAutofillStructure(viewStructure, i);
    }

    /**
     * Has the same parameters as m(TextInputLayout, ViewStructure, int), so it needs its own name;
     * it forwards to the virtual-structure autofill callback instead of the plain one.
     */
    public static void m$1(TextInputLayout obj, ViewStructure viewStructure, int i) {
        obj.onProvideAutofillVirtualStructure(viewStructure, i);
    }
}

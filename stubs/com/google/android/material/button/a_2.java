// Stand-in for Material's font callback (apply the loaded typeface) under its short name.
package com.google.android.material.button;

import android.graphics.Typeface;

public interface a_2 {
    void f(Typeface typeface);
}

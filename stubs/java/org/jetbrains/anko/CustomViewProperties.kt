// Stand-in for Anko's textColor property: only the members this app calls.
package org.jetbrains.anko

import android.widget.TextView

/** The text color of a TextView (reads the current color). */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

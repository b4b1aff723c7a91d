package util

import android.view.View

import app.util.ClickUtils

/** Sets a tap listener that ignores fast repeat taps (ClickUtils.click). */
fun View.setOnSingleClickListener(listener: (View) -> Unit) {
    ClickUtils.click(this) { v -> listener(v) }
}

package ext

import android.view.View
import android.widget.TextView

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

fun TextView.applyTextColor(color: Int) {
    setTextColor(color)
}

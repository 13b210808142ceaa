// Stand-in for the support library's font callback (androidx is served only from Google's repository).
package androidx.appcompat.widget

import android.graphics.Typeface

open class Y_2 {
    open fun onFontRetrieved(typeface: Typeface?) {}
}

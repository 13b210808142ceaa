// Stand-in for the host app's fragment activity (androidx is served only from Google's repository).
package androidx.fragment.app

import android.app.Activity

open class M_2 : Activity()

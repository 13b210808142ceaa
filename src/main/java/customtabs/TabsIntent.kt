package customtabs

import android.content.Intent
import android.os.Bundle

/**
 * A custom-tab intent and the animation bundle it starts with.
 */
class TabsIntent(@JvmField val intent: Intent, @JvmField val startAnimationBundle: Bundle?)

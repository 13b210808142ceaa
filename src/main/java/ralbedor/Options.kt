package ralbedor

/**
 * Settings of the in-app web view.
 */
data class WebViewOptions(
    @JvmField val enableJavaScript: Boolean,
    @JvmField val enableDomStorage: Boolean,
    @JvmField val headers: Map<String, String>,
)

/**
 * Settings of the custom tab.
 */
data class BrowserOptions(@JvmField val showTitle: Boolean)

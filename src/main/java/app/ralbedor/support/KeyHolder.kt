package app.ralbedor.support

/**
 * Keys of the view-model creation extras.
 */
object KeyHolder {

    @JvmField
    val VIEW_MODEL_KEY = Any()
}

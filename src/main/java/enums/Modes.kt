package enums

object Modes {

    /** Whether [mode] is [flag] (1 encrypt, 2 decrypt). */
    @JvmStatic
    fun matches(mode: Int, flag: Int): Boolean {
        return mode == flag
    }
}

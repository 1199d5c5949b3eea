package util

object StringUtils {
    /** Text that is not blank. */
    fun isValid(text: String?): Boolean = !text.isNullOrBlank()
}

package app.callconnect

object CallCapabilities {
    /** The capabilities every session of this app supports; the session's mode is added to them. */
    fun defaultList(): List<String> = listOf("whiteboard", "chat")
}

package exceptions

class TaggedException : Exception {
    /**
     * The kind is not stored, so every kind gives the same exception carrying only this message.
     */
    constructor(message: String, kind: Int) : super(message)

    // Kind 7 reports a property delegate that cannot be reached; any other kind wraps the cause as is.
    constructor(e: IllegalAccessException?, kind: Int) : super(
        if (kind != 7) e?.toString()
        else "Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible",
        e
    )

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

}

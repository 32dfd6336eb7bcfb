package app.kotlin.core

import java.io.Serializable

/** A failed step's result as the app's continuations pass it on: the exception it ended with. */
class FailureHolder(@JvmField val exception: Throwable) : Serializable

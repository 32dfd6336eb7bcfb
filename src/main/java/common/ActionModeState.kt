package common

/** Whether a list screen is in its selection (action) mode. */
object ActionModeState {
    var isActive: Boolean = false
}

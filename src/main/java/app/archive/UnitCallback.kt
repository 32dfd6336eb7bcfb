package app.archive

import app.function.ZeroArgFunction

/**
 * A no-op callback for callers that need no completion notice.
 */
val UnitCallback: ZeroArgFunction = {}

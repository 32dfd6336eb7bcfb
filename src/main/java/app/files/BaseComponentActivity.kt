package app.files

/**
 * Base of the helpers that act for an activity (SdCardPermissionManager), holding nothing of its own.
 */
open class BaseComponentActivity

/*
 * Checks or takes the stored SD card URI grant, using the manager's activity.
 */
package app.files

internal suspend fun persistUriPermissionCoroutine(manager: SdCardPermissionManager): Boolean {
    return SdCardPermissionManager.ensureSdCardPermission(manager, manager.activity)
}

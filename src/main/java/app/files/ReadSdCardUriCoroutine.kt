package app.files

/**
 * This is the same key that ensureSdCardPermission turns into the URI it checks.
 */
internal suspend fun readSdCardUriCoroutine(manager: SdCardPermissionManager): String? {
    return manager.dataStoreViewModel.readStringSetting("sdCardUriKey")
}

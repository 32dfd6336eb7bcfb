package app.files

/**
 * This is the same key that ensureSdCardPermission turns into the URI it checks; a key never saved (read as "") is no URI.
 */
internal suspend fun readSdCardUriCoroutine(manager: SdCardPermissionManager): String? {
    return manager.dataStoreViewModel.readStringSetting("sdCardUriKey")?.ifEmpty { null }
}

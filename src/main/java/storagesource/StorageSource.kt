package storagesource

/** Where a storage screen's files come from: a USB drive or the SD card. */
sealed class StorageSource {
    object UsbStorage : StorageSource()

    object SdCardStorage : StorageSource()
}

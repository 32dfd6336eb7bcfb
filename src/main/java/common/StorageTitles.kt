package common

/** The title of a storage screen: "usb" for a USB drive, "sdCard" for the SD card. */
fun getStorageTitle(key: String): String = when (key) {
    "usb" -> "USB Storage"
    "sdCard" -> "SD Card"
    else -> throw IllegalArgumentException("Invalid key: $key")
}

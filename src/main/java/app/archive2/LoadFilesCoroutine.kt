/*
 * Lists a USB folder on the IO dispatcher, then posts a mutable copy to itemsLiveData; a null dir
 * throws.
 */
package app.archive2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UsbViewModel.loadFilesCoroutine(device: String, dir: String?) {
    val files = withContext(Dispatchers.IO) {
        usbRepo.loadUsbFiles(device, dir!!)
    }
    itemsLiveData.postValue(files.toMutableList())
}

package archive

import app.model.UsbFileModel
import yg.UsbFile

/**
 * Lists the folders of the attached USB drives. A drive is known by its device name once its file system's root has
 * been put in [roots]; [loadUsbFiles] walks the given folder path down from that root.
 */
class UsbRepository {
    val roots: MutableMap<String, UsbFile> = mutableMapOf()

    fun loadUsbFiles(device: String, dir: String): List<UsbFileModel> {
        var folder = roots[device] ?: return emptyList()
        for (name in dir.split('/').filter { it.isNotEmpty() }) {
            folder = folder.listFiles().firstOrNull { it.name == name } ?: return emptyList()
        }
        return folder.listFiles().map { UsbFileModel(it, false, false) }
    }
}

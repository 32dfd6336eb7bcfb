package app.model

import yg.UsbFile

/**
 * Unlike FileModelClass, the checkbox visibility is fixed when the item is built.
 */
data class UsbFileModelClass(
    val file: UsbFile,
    var checked: Boolean,
    val isShowCheckedBox: Boolean
)

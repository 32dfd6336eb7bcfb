package app.archive2

import app.model.UsbFileModel

/** The USB list as the search restores it: the drive's items with their checked state. */
typealias Selection = MutableList<UsbFileModel>

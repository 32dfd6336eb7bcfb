package app.ui.binding

/** The USB drive screen's binding under the name its second set of listeners uses. */
typealias ActivityUsbBinding = databinding.ActivityUsbAndSdCardBinding

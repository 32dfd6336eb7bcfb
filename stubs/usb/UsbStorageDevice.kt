// Stand-in name: libaums' UsbMassStorageDevice (me.jahnen.libaums, not served) as the app also calls it.
package usb

typealias UsbStorageDevice = device.MassStorageDevice

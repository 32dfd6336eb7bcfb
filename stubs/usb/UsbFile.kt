// Stand-in name: libaums' UsbFile (me.jahnen.libaums, not served) as the app also calls it.
package usb

typealias UsbFile = fs.DeviceFile

// Stand-in name: libaums' UsbFile (me.jahnen.libaums, not served) as the app also calls it.
package yg

typealias UsbFile = fs.DeviceFile

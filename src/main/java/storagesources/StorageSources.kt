/*
 * Lets this package name the two StorageSource objects without the outer class.
 */
package storagesources

import storagesource.StorageSource

typealias UsbStorage = StorageSource.UsbStorage

typealias SdCardStorage = StorageSource.SdCardStorage

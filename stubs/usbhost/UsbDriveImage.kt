// Stand-in for a USB device (the host's part; Robolectric has no USB devices): a bulk-only mass-storage stick
// whose blocks are a disk-image file. attach() plugs it in: the UsbManager lists it (with permission given), an
// ACTION_USB_DEVICE_ATTACHED broadcast goes out, and openDevice() hands out its connection, which answers the
// SCSI commands INQUIRY, TEST UNIT READY, READ CAPACITY(10), READ(10), WRITE(10) and REQUEST SENSE.
package usbhost

import android.content.Context
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

class UsbDriveImage private constructor(val device: UsbDevice, imageFile: File) {
    private val image = RandomAccessFile(imageFile, "rw")
    private val blocks = image.length() / BLOCK_SIZE
    private var toHost = ByteBuffer.allocate(0)
    private var fromHost: ByteBuffer? = null
    private var pendingWrite: Pair<Int, Long>? = null
    private var senseKey = 0
    private var asc = 0

    /** The device's side of the connection the app opens. */
    private inner class Connection : UsbDeviceConnection(device) {
        override fun claimInterface(intf: UsbInterface?, force: Boolean) = true
        override fun releaseInterface(intf: UsbInterface?) = true
        override fun close() {}

        override fun controlTransfer(requestType: Int, request: Int, value: Int, index: Int, buffer: ByteArray?, length: Int, timeout: Int) =
            controlTransfer(requestType, request, value, index, buffer, 0, length, timeout)

        override fun controlTransfer(requestType: Int, request: Int, value: Int, index: Int, buffer: ByteArray?, offset: Int, length: Int, timeout: Int): Int {
            // Class request GET MAX LUN: one logical unit, number 0.
            if (requestType != 0xA1 || request != 0xFE || buffer == null || length < 1) return -1
            buffer[offset] = 0
            return 1
        }

        override fun bulkTransfer(endpoint: UsbEndpoint?, buffer: ByteArray?, length: Int, timeout: Int) =
            bulkTransfer(endpoint, buffer, 0, length, timeout)

        override fun bulkTransfer(endpoint: UsbEndpoint?, buffer: ByteArray?, offset: Int, length: Int, timeout: Int): Int =
            synchronized(this@UsbDriveImage) {
                if (endpoint == null || buffer == null) return -1
                if (endpoint.direction == UsbConstants.USB_DIR_IN) {
                    val count = minOf(length, toHost.remaining())
                    toHost.get(buffer, offset, count)
                    count
                } else {
                    fromHost(ByteBuffer.wrap(buffer, offset, length))
                    length
                }
            }
    }

    private val connection = Connection()

    private fun fromHost(data: ByteBuffer) {
        val received = fromHost
        if (received == null) {
            command(data.order(ByteOrder.LITTLE_ENDIAN))
            return
        }
        received.put(data)
        if (!received.hasRemaining()) {
            val (tag, lba) = pendingWrite!!
            fromHost = null
            pendingWrite = null
            // A negative block address marks a command that failed: its data is taken and dropped.
            if (lba < 0) return status(tag, received.capacity(), 1)
            image.seek(lba * BLOCK_SIZE)
            image.write(received.array())
            status(tag, 0, 0)
        }
    }

    /** A 31-byte command block wrapper: answers with the data (if any) and the 13-byte status wrapper. */
    private fun command(cbw: ByteBuffer) {
        if (cbw.remaining() != 31 || cbw.getInt(cbw.position()) != 0x43425355) return
        val start = cbw.position()
        val tag = cbw.getInt(start + 4)
        val length = cbw.getInt(start + 8)
        val dataIn = cbw.get(start + 12).toInt() and 0x80 != 0
        val cb = ByteArray(16).also { cbw.position(start + 15); cbw.get(it) }
        val big = ByteBuffer.wrap(cb).order(ByteOrder.BIG_ENDIAN)
        val lba = big.getInt(2).toLong() and 0xffffffffL
        val count = big.getShort(7).toInt() and 0xffff
        when (cb[0].toInt() and 0xff) {
            0x12 -> reply(tag, length, ByteArray(36).also {
                it[1] = 0x80.toByte()  // removable medium
                it[4] = 31
                "STANDIN DISK IMAGE      1.0 ".toByteArray().copyInto(it, 8)
            })
            0x00 -> status(tag, length, 0)
            0x25 -> reply(tag, length, ByteBuffer.allocate(8).putInt((blocks - 1).toInt()).putInt(BLOCK_SIZE).array())
            0x03 -> reply(tag, length, ByteArray(18).also {
                it[0] = 0x70
                it[2] = senseKey.toByte()
                it[7] = 10
                it[12] = asc.toByte()
            }).also { senseKey = 0; asc = 0 }
            0x28 -> if (lba + count > blocks) fail(tag, length, dataIn, 0x05, 0x21) else {
                val data = ByteArray(count * BLOCK_SIZE)
                image.seek(lba * BLOCK_SIZE)
                image.readFully(data)
                reply(tag, length, data)
            }
            0x2A -> if (lba + count > blocks) fail(tag, length, dataIn, 0x05, 0x21) else {
                fromHost = ByteBuffer.allocate(count * BLOCK_SIZE)
                pendingWrite = tag to lba
            }
            // Any other command: ILLEGAL REQUEST, invalid command operation code.
            else -> fail(tag, length, dataIn, 0x05, 0x20)
        }
    }

    private fun reply(tag: Int, length: Int, data: ByteArray) = send(data.copyOf(length), tag, 0, 0)

    /** Fails a command with the given sense key and code, after padding or taking its data phase. */
    private fun fail(tag: Int, length: Int, dataIn: Boolean, key: Int, code: Int) {
        senseKey = key
        asc = code
        when {
            length == 0 -> status(tag, 0, 1)
            dataIn -> send(ByteArray(length), tag, length, 1)
            else -> {
                fromHost = ByteBuffer.allocate(length)
                pendingWrite = tag to -1L
            }
        }
    }

    private fun status(tag: Int, residue: Int, status: Int) = send(ByteArray(0), tag, residue, status)

    /** Queues [data] and then the command status wrapper for the host's bulk IN reads. */
    private fun send(data: ByteArray, tag: Int, residue: Int, status: Int) {
        toHost = ByteBuffer.allocate(data.size + 13).order(ByteOrder.LITTLE_ENDIAN).put(data)
            .putInt(0x53425355).putInt(tag).putInt(residue).put(status.toByte())
        toHost.flip()
    }

    companion object {
        const val BLOCK_SIZE = 512
        private val attached = mutableListOf<UsbDriveImage>()

        /**
         * Plugs in a USB stick whose blocks are [imageFile] (a whole-disk image: an MBR with a FAT32
         * partition, or a FAT32 file system from block 0). Returns the UsbDevice the app sees.
         */
        @JvmStatic
        fun attach(context: Context, imageFile: File): UsbDevice {
            val inEndpoint = UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0)
            val outEndpoint = UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0)
            val usbInterface = UsbInterface(0, 0, "Mass Storage", 8, 6, 80).apply { setEndpoints(arrayOf(inEndpoint, outEndpoint)) }
            val configuration = UsbConfiguration(1, "Bulk-only", 0x80, 50).apply { setInterfaces(arrayOf(usbInterface)) }
            val name = "/dev/bus/usb/001/%03d".format(attached.size + 2)
            val serial = object : IUsbSerialReader.Stub() {
                override fun getSerial(packageName: String?) = imageFile.name
            }
            val device = UsbDevice.Builder(name, 0x1d6b, 0x0104, 0, 0, 0, "Stand-in", imageFile.name, "1.0",
                arrayOf(configuration), imageFile.name, false, false, false, false, false).build(serial)
            attached += UsbDriveImage(device, imageFile)
            val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
            // Robolectric's UsbManager keeps its device list in its shadow.
            val shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java).invoke(null, usbManager)
            shadow.javaClass.getMethod("addOrUpdateUsbDevice", UsbDevice::class.java, Boolean::class.javaPrimitiveType).invoke(shadow, device, true)
            context.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device))
            return device
        }

        /** The connection to an attached image's device, else what the UsbManager opens. */
        fun openDevice(usbManager: UsbManager, device: UsbDevice): UsbDeviceConnection? =
            attached.firstOrNull { it.device == device }?.connection ?: usbManager.openDevice(device)
    }
}

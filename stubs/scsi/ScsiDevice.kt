// Stand-in for libaums' ScsiBlockDevice (me.jahnen.libaums, not served): one logical unit of a bulk-only mass
// storage device. It sends the app's own SCSI command blocks (usb.scsi, app.scsi) over the communication and
// checks each command status wrapper.
package scsi

import app.scsi.ModeSenseCommand
import app.scsi.ScsiException
import app.scsi.SenseData
import exceptions.InitException
import me.jahnen.libaums.core.usb.UsbCommunication
import storage.BlockDevice
import usb.scsi.CommandBlock
import usb.scsi.InquiryCommand
import usb.scsi.ScsiRead10
import usb.scsi.ScsiReadCapacity10
import usb.scsi.ScsiTestUnitReady
import usb.scsi.ScsiWrite10
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ScsiDevice(private val usbCommunication: UsbCommunication, private val lun: Byte) : BlockDevice {
    private var blockSize = 0
    private var lastBlockAddress = 0
    private var tag = 1

    override fun init() {
        val inquiry = ByteBuffer.allocate(36)
        // Only the device type bits of byte 0 are checked below; libaums also turns away a logical
        // unit whose peripheral qualifier (the top three bits) is not zero, which this stub lets
        // through.
        transfer(InquiryCommand(36, lun), inquiry)
        // Peripheral device type 0 is a direct-access block device.
        if (inquiry.get(0).toInt() and 0x1f != 0) throw IOException("unsupported PeripheralDeviceType")
        if (!transfer(ScsiTestUnitReady(0, 0, lun, 6, false), null)) {
            val sense = requestSense()
            // ASC 0x3A: medium not present.
            if (sense.asc == 0x3A) throw InitException("Medium not inserted")
            throw ScsiException(sense, "TEST UNIT READY failed")
        }
        val capacity = ByteBuffer.allocate(8)
        check(ScsiReadCapacity10(8, 1, lun, 10, false), capacity)
        capacity.order(ByteOrder.BIG_ENDIAN)
        lastBlockAddress = capacity.getInt(0)
        blockSize = capacity.getInt(4)
    }

    override fun read(blockIndex: Long, buffer: ByteBuffer) {
        require(buffer.remaining() % blockSize == 0) { "buffer.remaining() must be multiple of blockSize!" }
        val command = ScsiRead10(buffer.remaining(), 1, lun, 10, false)
        command.blockAddress = blockIndex.toInt()
        command.transferBytes = buffer.remaining()
        command.blockSize = blockSize
        command.transferBlocks = (buffer.remaining() / blockSize).toShort()
        check(command, buffer)
    }

    override fun write(blockIndex: Long, buffer: ByteBuffer) {
        require(buffer.remaining() % blockSize == 0) { "buffer.remaining() must be multiple of blockSize!" }
        val command = ScsiWrite10(buffer.remaining(), 0, lun, 10, false)
        command.blockAddress = blockIndex.toInt()
        command.transferBytes = buffer.remaining()
        command.blockSize = blockSize
        command.transferBlocks = (buffer.remaining() / blockSize).toShort()
        check(command, buffer)
    }

    override fun flush() {}

    override fun getBlockSize(): Int = blockSize

    private fun check(command: CommandBlock, data: ByteBuffer?) {
        if (!transfer(command, data)) throw ScsiException(requestSense(), "$command failed")
    }

    private fun requestSense(): SenseData {
        val response = ByteBuffer.allocate(18)
        val command = ModeSenseCommand(18, lun)
        transfer(command, response)
        val length = minOf(response.position(), command.dynamicLength(response))
        return SenseData(
            if (length > 12) response.get(12).toInt() and 0xff else 0,
            if (length > 13) response.get(13).toInt() and 0xff else 0,
        )
    }

    /**
     * One bulk-only exchange: the 31-byte command block wrapper, the data phase (into or out of [data]) and
     * the 13-byte command status wrapper. Returns whether the device reported the command as passed.
     */
    private fun transfer(command: CommandBlock, data: ByteBuffer?): Boolean {
        command.tag = tag++
        val wrapper = ByteBuffer.allocate(31)
        command.writeTo(wrapper)
        wrapper.clear()
        if (usbCommunication.bulkOutTransfer(wrapper) != 31) throw IOException("Writing all bytes on command $command failed!")
        if (command.dataTransferLength > 0 && data != null) {
            val end = data.position() + command.dataTransferLength
            while (data.position() < end) {
                val count = if (command.direction == 1) usbCommunication.bulkInTransfer(data) else usbCommunication.bulkOutTransfer(data)
                if (count <= 0) throw IOException("Data phase of $command ended early")
            }
        }
        val status = ByteBuffer.allocate(13).order(ByteOrder.LITTLE_ENDIAN)
        while (status.hasRemaining()) {
            if (usbCommunication.bulkInTransfer(status) <= 0) throw IOException("Unexpected command status size")
        }
        if (status.getInt(0) != 0x53425355) throw IOException("Invalid command status signature")
        if (status.getInt(4) != command.tag) throw IOException("wrong csw tag!")
        return when (status.get(12).toInt()) {
            0 -> true
            1 -> false
            else -> throw IOException("phase error, please reattach device and try again")
        }
    }
}

/*
 * Builds a SCSI WRITE(10) command block with the same layout as ScsiRead10 and opcode 0x2A.
 * transferBytes and blockSize appear only in toString.
 */
package usb.scsi

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ScsiWrite10(dataTransferLength: Int, direction: Int, lun: Byte, commandLength: Byte, needsResponse: Boolean) : CommandBlock(dataTransferLength, direction, lun, commandLength, needsResponse) {
    var blockAddress: Int = 0
    var transferBytes: Int = 0
    var blockSize: Int = 0
    var transferBlocks: Short = 0

    override fun writeTo(buffer: ByteBuffer) {
        super.writeTo(buffer)
        // Command fields are big-endian. Example with blockAddress 2048 and transferBlocks 1: the
        // address is written as 00 00 08 00 and the count as 00 01.
        buffer.order(ByteOrder.BIG_ENDIAN)
        buffer.put(0x2A)  // Opcode
        buffer.put(0x00)  // DPO and FUA, EBP, RelAdr
        buffer.putInt(blockAddress)
        buffer.put(0x00)
        buffer.putShort(transferBlocks)
    }

    override fun toString(): String {
        return "ScsiWrite10 [blockAddress=$blockAddress, transferBytes=$transferBytes, blockSize=$blockSize, transferBlocks=$transferBlocks, getdCbwDataTransferLength()=$dataTransferLength]"
    }
}

/*
 * Builds a READ CAPACITY(10) command block: the shared header followed by only the opcode byte
 * 0x25.
 */
package usb.scsi

import java.nio.ByteBuffer

class ScsiReadCapacity10(dataTransferLength: Int, direction: Int, lun: Byte, commandLength: Byte, needsResponse: Boolean) : CommandBlock(dataTransferLength, direction, lun, commandLength, needsResponse) {

    override fun writeTo(buffer: ByteBuffer) {
        super.writeTo(buffer)
        buffer.put(0x25)  // READ CAPACITY-CMD
    }
}

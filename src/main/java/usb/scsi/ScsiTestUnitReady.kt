/*
 * Builds a TEST UNIT READY command block: the shared header followed by only the zero opcode byte.
 */
package usb.scsi

import java.nio.ByteBuffer

class ScsiTestUnitReady(dataTransferLength: Int, direction: Int, lun: Byte, commandLength: Byte, needsResponse: Boolean) : CommandBlock(dataTransferLength, direction, lun, commandLength, needsResponse) {

    override fun writeTo(buffer: ByteBuffer) {
        super.writeTo(buffer)
        buffer.put(0x00)  // Opcode
    }
}

/*
 * Base for USB mass storage Command Block Wrappers. writeTo puts the little-endian header into the
 * buffer, and subclasses then append their SCSI command bytes.
 */
package usb.scsi

import java.nio.ByteBuffer
import java.nio.ByteOrder

abstract class CommandBlock(dataTransferLength: Int, val direction: Int, val lun: Byte, val commandLength: Byte, val needsResponse: Boolean) {
    var tag: Int = 0
    var flags: Byte = 0
    var dataTransferLength: Int = dataTransferLength

    init {
        if (direction == 1) {
            // Bit 7 marks a transfer from the device to the host. Any other direction leaves flags
            // at 0.
            flags = 0b10000000.toByte()
        }
    }

    open fun writeTo(buffer: ByteBuffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.putInt(0x43425355)  // dCBWSignature ("USBC")
        buffer.putInt(tag)
        buffer.putInt(dataTransferLength)
        buffer.put(flags)
        buffer.put(lun)
        buffer.put(commandLength)
    }

    /**
     * Only subclasses whose response length can vary give this a body.
     */
    open fun dynamicLength(buffer: ByteBuffer): Int = throw NotImplementedError("If dynamic length possible override in subclass")
}

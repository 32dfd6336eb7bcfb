package usb.scsi

import java.nio.ByteBuffer

class InquiryCommand(val allocationLength: Byte, lun: Byte) :
    CommandBlock(allocationLength.toInt(), 1, lun, 6, false) {
    override fun writeTo(buffer: ByteBuffer) {
        // The command bytes start right after the 15 header bytes.
        super.writeTo(buffer)
        buffer.put(0x12)  // Inquiry command
        buffer.put(0x00)  // EVPD (Byte 1)
        buffer.put(0x00)  // Operationcode Vital Product Data (Byte 2)
        buffer.put(0x00)
        buffer.put(allocationLength)  // Allocation Length (Byte 4)
    }
}

package usbhost

import de.waldheinz.fs.fat.FatType
import de.waldheinz.fs.fat.SuperFloppyFormatter
import de.waldheinz.fs.util.RamDisk
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A disk image with an MBR whose one FAT32 partition (type 0x0C) starts at block 2048. */
internal fun fat32Image(dir: File): File {
    val disk = RamDisk(40 * 1024 * 1024)
    val fat = SuperFloppyFormatter.get(disk).setFatType(FatType.FAT32).format()
    fat.root.addFile("readme.txt").file.write(0, ByteBuffer.wrap("hello".toByteArray()))
    fat.root.addDirectory("Docs").directory.addFile("notes.txt").file.write(0, ByteBuffer.wrap("12345".toByteArray()))
    fat.close()
    val image = ByteBuffer.allocate(2048 * 512 + disk.size.toInt()).order(ByteOrder.LITTLE_ENDIAN)
    image.put(450, 0x0C).putInt(454, 2048).putInt(458, disk.size.toInt() / 512).put(510, 0x55).put(511, 0xAA.toByte())
    disk.read(0, image.position(2048 * 512))
    return File(dir, "usb.img").apply { writeBytes(image.array()) }
}

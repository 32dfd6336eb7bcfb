package usbhost

import app.scsi.ScsiException
import communication.BufferedUsbCommunication
import de.waldheinz.fs.fat.FatType
import de.waldheinz.fs.fat.SuperFloppyFormatter
import de.waldheinz.fs.util.RamDisk
import fs.FileSystems
import lookup.MassStorageLookup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import partition.DevicePartition
import partition.PartitionEntry
import scsi.ScsiDevice
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UsbDriveTest {
    @Test
    fun readsTheFat32PartitionOfAnAttachedDriveThroughScsi() {
        val context = RuntimeEnvironment.getApplication()
        UsbDriveImage.attach(context, fat32Image(context.cacheDir))
        val drive = MassStorageLookup.findDevices(context).single()
        drive.usbCommunication = BufferedUsbCommunication(drive.usbManager, drive.usbDevice, drive.usbInterface, drive.outEndpoint, drive.inEndpoint)
        val lun = ScsiDevice(drive.usbCommunication, 0)
        lun.init()
        assertEquals(512, lun.blockSize)

        val root = FileSystems.createFileSystem(DevicePartition(lun, 2048), PartitionEntry(2048)).rootDirectory.listFiles()
        assertEquals(setOf("readme.txt", "Docs"), root.map { it.name }.toSet())
        val notes = root.single { it.isDirectory }.listFiles().single()
        assertEquals("/Docs/notes.txt" to 5L, notes.path to notes.length)

        // A read past the last block fails with the device's sense data (ASC 0x21, LBA out of range).
        val error = runCatching { lun.read(1L shl 20, ByteBuffer.allocate(512)) }.exceptionOrNull()
        assertTrue("$error", error is ScsiException && error.message!!.endsWith("(ASC: 33, ASCQ: 0)"))
    }
}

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

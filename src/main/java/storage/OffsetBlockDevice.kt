/*
 * Serves byte-addressed reads and writes on top of a block-indexed BlockDevice, shifted by a fixed
 * number of blocks. An unaligned start goes through a one-block scratch buffer, and a tail shorter
 * than whole blocks goes through a scratch buffer padded to the next boundary. Caller buffers must
 * be array-backed, because bytes are copied through array().
 */
package storage

import java.nio.ByteBuffer

/**
 * Block device that starts [offset] blocks into [device] and accepts byte positions
 * that are not aligned to block boundaries.
 */
class OffsetBlockDevice(val device: BlockDevice, val offset: Long) : BlockDevice {
    override fun read(position: Long, buffer: ByteBuffer) {
        // Example: with block size 512, offset 10 and position 700, this gives block 11 and start
        // byte 188, so at most 324 bytes come from this first block.
        var blockIndex = position / device.getBlockSize() + offset
        if (position % device.getBlockSize() != 0L) {
            val tmp = ByteBuffer.allocate(device.getBlockSize())
            device.read(blockIndex, tmp)
            tmp.clear()
            tmp.position((position % device.getBlockSize()).toInt())
            val min = Math.min(buffer.remaining(), tmp.remaining())
            tmp.limit(tmp.position() + min)
            buffer.put(tmp)
            blockIndex += 1
        }
        if (buffer.remaining() > 0) {
            val target: ByteBuffer
            // The inner device only gets whole blocks: 100 remaining bytes get 412 bytes of
            // padding, one 512-byte block is read, and only the first 100 bytes are copied out.
            if (buffer.remaining() % device.getBlockSize() != 0) {
                val padding: Int = device.getBlockSize() - buffer.remaining() % device.getBlockSize()
                val roundedSize = buffer.remaining() + padding
                target = ByteBuffer.allocate(roundedSize)
                target.limit(roundedSize)
            } else {
                target = buffer
            }
            device.read(blockIndex, target)
            if (buffer.remaining() % device.getBlockSize() != 0) {
                System.arraycopy(target.array(), 0, buffer.array(), buffer.position(), buffer.remaining())
            }
            // Marks the caller's buffer as fully consumed, whichever branch filled it.
            buffer.position(buffer.limit())
        }
    }

    override fun write(position: Long, src: ByteBuffer) {
        var blockIndex: Long = position / device.getBlockSize() + offset
        // Read-modify-write: the whole block is read, the caller's bytes are laid over it from the
        // in-block offset, and the block is written back.
        if (position % device.getBlockSize() != 0L) {
            val buffer = ByteBuffer.allocate(device.getBlockSize())
            device.read(blockIndex, buffer)
            buffer.clear()
            buffer.position((position % device.getBlockSize()).toInt())
            val min = Math.min(buffer.remaining(), src.remaining())
            buffer.put(src.array(), src.position(), min)
            src.position(src.position() + min)
            // Resets position and limit so the full block is written, not just the changed part.
            buffer.clear()
            device.write(blockIndex, buffer)
            blockIndex++
        }
        if (src.remaining() > 0) {
            var source: ByteBuffer
            if (src.remaining() % device.getBlockSize() != 0) {
                val padding = device.getBlockSize() - src.remaining() % device.getBlockSize()
                val roundedSize = src.remaining() + padding
                source = ByteBuffer.allocate(roundedSize)
                source.limit(roundedSize)
                // Reading the padded span first keeps the stored bytes after the end of src when
                // the rounded blocks are written back.
                device.read(blockIndex, source)
                source.clear()
                System.arraycopy(src.array(), src.position(), source.array(), 0, src.remaining())
                src.position(src.limit())
            } else {
                source = src
            }
            device.write(blockIndex, source)
        }
    }

    override fun flush() {
        device.flush()
    }

    override fun getBlockSize(): Int = device.getBlockSize()
}

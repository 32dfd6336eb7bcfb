// Library copies moved out of util/AppUtils.kt unchanged (Guava, Media3, Material, DataStore, SQLite, protobuf,
// Gson, coroutines intrinsics); out of the build (left-out.txt): they need rebuilt libraries and the app calls none.
package util
import consentui.FormLoadedListener
import form.FormFactory
import listeners.ConsentErrorCallback
import shared.ConsentLoadTask
import app.files.ConsentCallback
import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.Trace
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import animation.InterpolatorFactory
import attrs.ContextResolver
import base.MemoizingSupplier
import base.NonSerializableMemoizingSupplier
import base.Predicate
import base.Supplier
import collect.ImmutableCollectionBuilder
import collect.ImmutableList
import collect.RegularImmutableList
import com.google.android.gms.internal.ads.at
import com.google.android.gms.internal.play_billing.y_2
import coroutines.BaseContinuationImpl
import coroutines.ContinuationImpl
import datastore.CorruptionHandler
import flac.FrameInfo
import flac.FrameResult
import intrinsics.LambdaContinuation
import intrinsics.RestrictedLambdaContinuation
import json.JsonElement
import jsonbind.TypeAdapters
import jsonstream.JsonWriter
import measurement.DatabaseHelper
import media.DataReader
import media.Util
import mediacommon.BitReader
import mediacommon.BundleParser
import platform.Platform
import preferences.DataStoreDelegate
import projection.SubMesh
import res.ComplexColor
import shared.ResourceManager
import spherical.Mesh
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import java.util.zip.Inflater
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.xmlpull.v1.XmlPullParser

@JvmField
val adsHelper = at(0)

/**
 * A ContinuationImpl is replaced by what its intercepted() returns; any other continuation is
 * returned as it is.
 */
val Continuation<Any?>.intercept: Continuation<Any?>
    get() = (this as? ContinuationImpl)?.intercepted() ?: this

// Checks whether a string has the form "functionName(...)"
fun isFunctionCall(value: String, functionName: String): Boolean {
    // Both ends are checked, so "path(" with no closing bracket fails, while
    // "cubic-bezier(0,0,1,1)" passes for the name "cubic-bezier".
    return value.startsWith("$functionName(") && value.endsWith(")")
}

/**
 * The list is immutable; set throws UnsupportedOperationException.
 */
fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

/**
 * Non-empty input is wrapped by asList, which is backed by the vararg array rather than copied;
 * empty input shares the standard empty list.
 */
fun <T> listOf(vararg elements: T): List<T> =
    if (elements.size > 0) elements.asList() else emptyList()

fun <T> singletonOrEmptyList(element: T?): List<T> {
    // A null element gives an empty list instead of a list holding null.
    return if (element != null) singletonList(element) else emptyList()
}

/**
 * Takes the bits set in sharedMask from b and all other bits from a. For example, a=0b1100,
 * b=0b1010, mask=0b0110 gives 0b1000 or 0b0010 = 0b1010. removeFromHashTable uses this to replace
 * an entry's link bits while keeping its hash prefix.
 */
fun mergeBits(a: Int, b: Int, sharedMask: Int): Int {
    return a and sharedMask.inv() or (b and sharedMask)
}

/**
 * A delegate that is already one of the two memoizing types is returned as is, so memoizing twice
 * adds no second wrapper. Serializable delegates go into MemoizingSupplier; all others go into
 * NonSerializableMemoizingSupplier, whose delegate is set after construction.
 */
fun <T> memoize(delegate: Supplier<T>): Supplier<T> {
    if (delegate !is NonSerializableMemoizingSupplier<*> && delegate !is MemoizingSupplier<*>) {
        val memoized: Supplier<T>
        if (delegate is Serializable) {
            memoized = MemoizingSupplier(delegate)
        } else {
            val supplier = NonSerializableMemoizingSupplier<T>()
            memoized = supplier
            supplier.delegate = delegate
        }
        return memoized
    }
    return delegate
}

/**
 * Always returns a fresh mutable list that the caller owns; non-empty input is copied, so later
 * changes to the vararg array don't reach it.
 */
fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
    return if (elements.isEmpty()) {
        java.util.ArrayList<Any?>()
    } else {
        java.util.ArrayList(elements.asList())
    }
}

fun obtainStyledAttributes(
    resources: Resources,
    theme: Resources.Theme?,
    attrs: AttributeSet,
    styleableRes: IntArray
): TypedArray {
    // Without a theme, values come from the resources alone and theme attributes are not resolved;
    // with a theme, neither a default style attribute nor a style resource is applied (both 0).
    return if (theme == null) {
        resources.obtainAttributes(attrs, styleableRes)
    } else {
        theme.obtainStyledAttributes(attrs, styleableRes, 0, 0)
    }
}

fun walkParents(v: View, outAttrs: EditorInfo, sourceConnection: InputConnection?) {
    if (sourceConnection != null && outAttrs.hintText == null) {
        var currentView = v.parent
        while (currentView is View) {
            currentView = currentView.parent
        }
    }
}

/**
 * Size 0 gives the shared empty list and size 1 an immutable one-element list; larger lists are
 * returned as the same instance, not copied.
 */
fun <T> normalizeList(input: List<T>): List<T> {
    return when (input.size) {
        0 -> emptyList()
        1 -> singletonList(input[0])
        else -> input
    }
}

/**
 * Parses the projection meshes of a raw or deflate-compressed mesh box.
 *
 * @return The parsed meshes, or null if the data is malformed.
 */
fun parseBoxes(source: DataReader): ArrayList<Mesh>? {
    // Starts as the source and is swapped for the inflated buffer when the data is compressed; all
    // box parsing below reads through it.
    var reader = source

    // The first byte must be 0, or the whole parse fails; the 7 bytes after it are skipped unread.
    if (source.readUnsignedByte() != 0) {
        return null
    }
    source.skip(7)
    // This 4-byte tag selects the deflate path or the raw path; any other tag returns null.
    val encoding = source.readInt()
    // "dfl8": the mesh data is deflate-compressed
    if (encoding == 1684433976) {
        val inflatedReader = DataReader()
        // Inflater(true) expects raw deflate data with no zlib header; end() in finally frees its
        // native memory even when inflate fails or throws.
        val decompressor = Inflater(true)
        try {
            if (!Util.inflate(source, inflatedReader, decompressor)) {
                return null
            }
        } finally {
            decompressor.end()
        }
        reader = inflatedReader
    } else if (encoding != 1918990112) {
        // not "raw "
        return null
    }

    val result = ArrayList<Mesh>()
    // Each box starts with a 4-byte size, counted from the box's own start, followed by a 4-byte
    // type.
    var position = reader.position
    val limit = reader.limit
    while (position < limit) {
        val openBoxEnd = reader.readInt() + position
        // A size of 0 or less would never advance, and an end past the limit would read outside
        // the data, so both fail the whole parse. For example, a box at position 100 with size 24
        // ends at 124.
        if (openBoxEnd <= position || openBoxEnd > limit) {
            return null
        }

        // skip boxes other than "mesh"
        if (reader.readInt() != 1835365224) {
            reader.setPosition(openBoxEnd)
            position = openBoxEnd
            continue
        }

        // Builds one mesh; return@run null marks it malformed, which then fails the whole parse.
        val mesh: Mesh? = run {
            val vertexCount = reader.readInt()
            // Counts outside 0..10000 are rejected before the array is allocated.
            if (vertexCount < 0 || vertexCount > 10000) {
                return@run null
            }
            val vertices = FloatArray(vertexCount)
            for (i in 0 until vertexCount) {
                // Each vertex value is an IEEE 754 float stored in the bits of an int.
                vertices[i] = java.lang.Float.intBitsToFloat(reader.readInt())
            }
            val coordinateCount = reader.readInt()
            if (coordinateCount < 0 || coordinateCount > 32000) {
                return@run null
            }
            val log2 = Math.log(2.0)
            // Uses ceil(log2(vertexCount*2)) bits per index, which leaves room for the zigzag
            // sign. For 100 vertices, log2(200) ≈ 7.64, so each index takes 8 bits.
            val vertexIndexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
            // The bit reader shares the byte array and starts at the reader's byte position times
            // 8; bit reads do not move the reader itself.
            val bitReader = BitReader(reader.data)
            bitReader.setPosition(reader.position * 8)
            // A coordinate has 5 components. Component j is delta-coded against the previous index
            // for that same j, and the vertex value at the resulting index is stored.
            val coordinates = FloatArray(coordinateCount * 5)
            val previousIndices = IntArray(5)
            var coordinateIndex = 0
            for (i in 0 until coordinateCount) {
                for (j in 0 until 5) {
                    val encoded = bitReader.readBits(vertexIndexBits)
                    // zigzag-encoded delta to the previous index
                    val index = ((encoded shr 1) xor -(encoded and 1)) + previousIndices[j]
                    // An index outside the vertex array fails the mesh instead of throwing.
                    if (index >= vertexCount || index < 0) {
                        return@run null
                    }
                    coordinates[coordinateIndex] = vertices[index]
                    previousIndices[j] = index
                    coordinateIndex++
                }
            }
            // Rounds the bit position up to a multiple of 8, so the sub mesh count starts on a
            // byte boundary: 13 becomes 16, and 16 stays 16.
            bitReader.setPosition((bitReader.getPosition() + 7) and 7.inv())
            val subMeshCount = bitReader.readBits(32)
            // each sub mesh header takes at least 48 bits of the remaining data
            val remainingBits = reader.limit * 8L - bitReader.getPosition()
            if (subMeshCount < 0 || subMeshCount.toLong() > remainingBits / 48) {
                return@run null
            }
            val subMeshes = arrayOfNulls<SubMesh>(subMeshCount)
            for (i in 0 until subMeshCount) {
                val textureId = bitReader.readBits(8)
                val drawMode = bitReader.readBits(8)
                val subVertexCount = bitReader.readBits(32)
                // Bounds the count before the two arrays sized from it are allocated.
                if (subVertexCount < 0 || subVertexCount > 128000) {
                    return@run null
                }
                val coordinateIndexBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                val subVertices = FloatArray(subVertexCount * 3)
                val textureCoords = FloatArray(subVertexCount * 2)
                // Restarts at 0 for each sub mesh and accumulates the zigzag deltas, so each step
                // is relative to this sub mesh's previous index.
                var index = 0
                for (k in 0 until subVertexCount) {
                    val encoded = bitReader.readBits(coordinateIndexBits)
                    index += (encoded shr 1) xor -(encoded and 1)
                    if (index < 0 || index >= coordinateCount) {
                        return@run null
                    }
                    // The first three floats of the chosen coordinate go to subVertices and the
                    // last two to textureCoords; for coordinate 2 these are floats 10 to 14.
                    val vertexOffset = k * 3
                    val coordinateOffset = index * 5
                    subVertices[vertexOffset] = coordinates[coordinateOffset]
                    subVertices[vertexOffset + 1] = coordinates[coordinateOffset + 1]
                    subVertices[vertexOffset + 2] = coordinates[coordinateOffset + 2]
                    val textureOffset = k * 2
                    textureCoords[textureOffset] = coordinates[coordinateOffset + 3]
                    textureCoords[textureOffset + 1] = coordinates[coordinateOffset + 4]
                }
                subMeshes[i] = SubMesh(textureId, subVertices, textureCoords, drawMode)
            }
            Mesh(subMeshes)
        }
        // One malformed mesh box discards meshes that were already parsed and returns null.
        if (mesh == null) {
            return null
        }
        result.add(mesh)
        // Jumps to the box end instead of where the bit reader stopped, so any trailing bytes in a
        // box are skipped.
        reader.setPosition(openBoxEnd)
        position = openBoxEnd
    }

    return result
}

fun createDataStore(
    name: String,
    corruptionHandler: CorruptionHandler? = null,
    produceMigrations: (Context) -> List<Any?> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): DataStoreDelegate {
    // The default scope is created per call, on the IO dispatcher, with a SupervisorJob so one
    // failing child does not cancel the others; the default migrations are an empty list.
    return DataStoreDelegate(name, corruptionHandler, produceMigrations, scope)
}

/**
 * @param index The 4 bit block size key of a frame header.
 * @param data The [DataReader] positioned after the coded sample number.
 * @return The block size in samples, or -1 if the key is reserved.
 */
fun computeBlockSize(index: Int, data: DataReader) = when (index) {
    // Key 3 gives 576 shl 1 = 1152 and key 9 gives 256 shl 1 = 512. Keys 6 and 7 read 8 or 16 more
    // bits from data, so they advance the reader; key 0 and keys outside 1..15 give -1.
    1 -> 192
    in 2..5 -> 576 shl index - 2
    6 -> data.readUnsignedByte() + 1
    7 -> data.readUnsignedShort() + 1
    in 8..15 -> 256 shl index - 8
    else -> -1
}

fun removeFromHashTable(
    key: Any?,
    value: Any?,
    mask: Int,
    table: Any,
    entries: IntArray,
    keys: Array<Any?>,
    values: Array<Any?>?,
): Int {
    // The bucket comes from the smeared hash's low bits, and each entry keeps the high bits as a
    // prefix, so most non-matching keys are skipped without an equals call.
    val smearedHash = ContextResolver.smearedHash(key)
    val tableIndex = smearedHash and mask
    // Bucket values are entry indices plus one, so 0 means an empty bucket.
    var next = getArrayElement(tableIndex, table)
    if (next == 0) {
        return -1
    }

    val hashPrefix = smearedHash and mask.inv()
    var prevEntryIndex = -1
    while (true) {
        // Turns the one-based link into an index into entries, keys and values.
        next--
        val entry = entries[next]
        // A match needs the same hash prefix and an equal key, plus an equal value when values is
        // given.
        if ((entry and mask.inv()) == hashPrefix && ViewUtils.equal(key, keys[next]) &&
            (values == null || ViewUtils.equal(value, values[next]))
        ) {
            // Unlinks the entry by pointing the bucket, or the previous entry's link bits, at its
            // successor. The 0-based index of the removed entry is returned, and its slots in the
            // arrays are left as they are.
            val newNext = entry and mask
            if (prevEntryIndex == -1) {
                setArrayElement(tableIndex, newNext, table)
            } else {
                entries[prevEntryIndex] = mergeBits(entries[prevEntryIndex], newNext, mask)
            }
            return next
        }
        val following = entry and mask
        // A link of 0 ends the chain, so the key was not present.
        if (following == 0) {
            return -1
        }
        prevEntryIndex = next
        next = following
    }
}

fun clearRange(from: Int, upTo: Int, array: Array<Any?>) {
    // from is inclusive and upTo exclusive; from >= upTo does nothing.
    for (i in from until upTo) {
        array[i] = null
    }
}

/**
 * Gets an int attribute value from a given theme attribute.
 */
fun resolveIntAttr(context: Context, attrRes: Int, defaultValue: Int): Int {
    val typedValue = ContextResolver.resolve(context, attrRes)
    // Only decimal int values count; a hex int, any other type or an unresolved attribute gives
    // defaultValue.
    return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC) {
        typedValue.data
    } else {
        defaultValue
    }
}

/**
 * Resolves a motion easing attribute to either an interpolator resource, bezier curve, or path.
 */
fun resolveMotionEasing(
        context: Context,
        attrRes: Int,
        defaultInterpolator: Interpolator?
    ): TimeInterpolator? {

    val tv = TypedValue()
    // An attribute the theme doesn't define gives the default, which may be null.
    if (!context.theme.resolveAttribute(attrRes, tv, true)) {
        return defaultInterpolator
    }

    // Both forms must arrive as TYPE_STRING. A string that is neither a bezier nor a path is
    // loaded below as an interpolator resource from tv.resourceId.
    if (tv.type != TypedValue.TYPE_STRING) {
        throw IllegalArgumentException(
                "Motion easing theme attribute must be an @interpolator resource for"
                + " ?attr/motionEasing*Interpolator attributes or a string for "
                + "?attr/motionEasing* attributes."
        )
    }

    val textArray = tv.string.toString()
    if (isFunctionCall(textArray, "cubic-bezier") || isFunctionCall(textArray, "path")) {
        return if (isFunctionCall(textArray, "cubic-bezier")) {
            // Strips "cubic-bezier(" and the closing bracket, then splits on commas, dropping
            // trailing empty pieces; "cubic-bezier(0.4,0,0.2,1)" gives four strings.
            val bezierParameters = textArray.substring("cubic-bezier".length + 1, textArray.length - 1)
                .split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (bezierParameters.size != 4) {
                throw IllegalArgumentException(
                        "Motion easing theme attribute must have 4 control points if using"
                        + " bezier curve format; instead got: " + bezierParameters.size
                )
            }

            InterpolatorFactory.create(
                    parseControlPoint(bezierParameters, 0),
                    parseControlPoint(bezierParameters, 1),
                    parseControlPoint(bezierParameters, 2),
                    parseControlPoint(bezierParameters, 3)
            )
        } else if (isFunctionCall(textArray, "path")) {
            val pathString = textArray.substring("path".length + 1, textArray.length - 1)
            InterpolatorFactory.create(ViewUtils.parsePath(pathString))
        } else {
            throw IllegalArgumentException("Invalid motion easing type: $textArray")
        }
    } else {
        return AnimationUtils.loadInterpolator(context, tv.resourceId)
    }
}

fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
        // An int flag is read first: 0 means null, and any other value means the creator reads the
        // object that follows.
        return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
    }

fun Throwable.addSuppressedSafe(exception: Throwable) {
    // Skips self-suppression, which Throwable.addSuppressed rejects with IllegalArgumentException.
    if (this !== exception) {
        Platform.implementation.addSuppressed(this, exception)
    }
}

/**
 * Removes the matching elements after [toIndex], then every element in [fromIndex, toIndex).
 */
fun <T> MutableList<T>.removeRangeAndMatches(
    predicate: Predicate<in T>,
    fromIndex: Int,
    toIndex: Int,
) {
    // Works downward so each removeAt leaves the indices still to visit unchanged. The element at
    // toIndex is neither tested nor removed. For [a,b,c,d,e] with from 1, to 3 and a predicate
    // matching e, the result is [a,d].
    for (i in lastIndex downTo toIndex + 1) {
        if (predicate.apply(this[i])) {
            removeAt(i)
        }
    }

    for (i in toIndex - 1 downTo fromIndex) {
        removeAt(i)
    }
}

fun newArrayList(vararg elements: Any?): ArrayList<Any?> {
    // Gives the same result as arrayListOfElements: a fresh list copied from the arguments.
    return if (elements.isEmpty()) arrayListOf() else ArrayList(elements.asList())
}

/**
 * Reads values as unsigned, so a byte holding 0xFF reads as 255, not -1; a table that is not a
 * ByteArray, ShortArray or IntArray throws ClassCastException.
 */
fun getArrayElement(i: Int, table: Any): Int {
    return when (table) {
        is ByteArray -> table[i].toInt() and 0xFF
        is ShortArray -> table[i].toInt() and 0xFFFF
        else -> (table as IntArray)[i]
    }
}

fun beginTraceSection(section: String) {
    // Below API 18 the call does nothing; endTraceSection uses the same check, so begins and ends
    // stay paired.
    if (Util.SDK_INT >= 18) {
        Trace.beginSection(section)
    }
}

/** Sets the element at [tableIndex] of [table] to [entry]. */
fun setArrayElement(tableIndex: Int, entry: Int, table: Any) {
    // toByte and toShort keep only the low 8 or 16 bits, which getArrayElement reads back as
    // unsigned, so 200 stored in a ByteArray reads back as 200.
    when (table) {
        is ByteArray -> table[tableIndex] = entry.toByte()
        is ShortArray -> table[tableIndex] = entry.toShort()
        else -> (table as IntArray)[tableIndex] = entry
    }
}

/**
 * Returns Nothing, so callers can use it where a value is expected.
 */
fun throwIndexOverflow(): Nothing {
    throw ArithmeticException("Index overflow has happened.")
}

// Locale-independent ASCII case conversions that return the original instance when nothing changes.

// Returns a string equal to `str` except that all uppercase ASCII letters are lowercased.
fun toLowerCaseAscii(str: String): String {
    val length = str.length
    // If no uppercase ASCII letter is found, str itself is returned with no allocation; otherwise
    // only the characters from the first hit onward are converted, in a copy.
    for (index in 0 until length) {
        val c = str[index]
        if (c in 'A'..'Z') {
            val chars = str.toCharArray()
            for (i in index until length) {
                val charToTransform = chars[i]
                if (charToTransform in 'A'..'Z') {
                    // xor 32 flips the case bit, so 'A' (65) becomes 'a' (97); non-ASCII letters
                    // are left alone.
                    chars[i] = (charToTransform.code xor 32).toChar()
                }
            }
            return String(chars)
        }
    }
    return str
}

/**
 * Converts a byte array to a hexadecimal string representation.
 *
 * @param bytes The byte array to convert
 * @return A hexadecimal string where each byte is represented as two lowercase hex digits
 */
fun toHexString(bytes: ByteArray): String {
    // Each byte becomes exactly two characters; %02x prints a Byte as unsigned, so -1 becomes
    // "ff".
    val capacity = bytes.size * 2
    return buildString(capacity) {
        for (byte in bytes) {
            append(String.format("%02x", byte))
        }
    }
}

// Returns a string equal to `str` except that all lowercase ASCII letters are uppercased.
fun toUpperCaseAscii(str: String): String {
    val length = str.length
    for (index in 0 until length) {
        val c = str[index]
        if (c in 'a'..'z') {
            val chars = str.toCharArray()
            for (i in index until length) {
                val charToTransform = chars[i]
                if (charToTransform in 'a'..'z') {
                    // xor 32 clears the case bit, so 'a' (97) becomes 'A' (65); characters outside
                    // 'a'..'z' stay as they are.
                    chars[i] = (charToTransform.code xor 32).toChar()
                }
            }
            return String(chars)
        }
    }
    return str
}

/**
 * Checks whether the data at the reader's position is a valid frame header for the stream
 * described by [info], verifying its CRC-8, and stores the frame's first sample number in [result].
 */
fun readFrameHeader(target: DataReader, info: FrameInfo, expectedPrefixBits: Int, result: FrameResult): Boolean {
    // Kept so the CRC below covers every header byte from here up to the stored CRC byte.
    var frameStartOffset = target.position
    // Masked to an unsigned 32-bit value before it is shifted.
    val frameBits = target.readInt().toLong() and 0xFFFFFFFFL

    // The top 16 bits must equal expectedPrefixBits; on a mismatch the reader has still moved 4
    // bytes on.
    val frameMagic = frameBits ushr 16
    if (frameMagic != expectedPrefixBits.toLong()) {
        return false
    }

    // When the prefix's lowest bit is set, the coded number is already a sample number. Otherwise
    // it is multiplied by maxBlockSizeSamples, so frame 10 with a maximum of 4096 gives 40960.
    val variableBlockSize = (frameMagic and 1L) == 1L
    // The low 16 bits split into 4-bit keys for block size, sample rate and channel assignment, a
    // 3-bit bits-per-sample key and a reserved bit; for example, 0x5A92 gives keys 5, 10, 9 and 1
    // and a reserved bit of 0.
    val blockSizeKey = (frameBits shr 12 and 0xFL).toInt()
    val sampleRateKey = (frameBits shr 8 and 0xFL).toInt()
    val channelAssignmentKey = (frameBits shr 4 and 0xFL).toInt()
    val bitsPerSampleKey = (frameBits shr 1 and 0x7L).toInt()
    val reservedBit = (frameBits and 0x1L) == 1L
    // Channel keys 0..7 must equal the channel count minus one, keys 8..10 pass only for two
    // channels, and 11..15 fail. A bits key of 0 matches any stream, and the reserved bit must be
    // 0.
    if ((if (channelAssignmentKey <= 7) channelAssignmentKey == info.channels - 1
            else channelAssignmentKey <= 10 && info.channels == 2) &&
        (bitsPerSampleKey == 0 || bitsPerSampleKey == info.bitsPerSampleLookupKey) &&
        !reservedBit
    ) {
        val codedNumber: Long
        try {
            // A malformed coded number throws NumberFormatException, which becomes false.
            codedNumber = target.readUtf8Long()
        } catch (e: NumberFormatException) {
            return false
        }
        // Written before the remaining checks, so result can change even when false is returned
        // later.
        result.sampleNumber = if (!variableBlockSize) codedNumber * info.maxBlockSizeSamples else codedNumber
        val blockSize = computeBlockSize(blockSizeKey, target)
        // A block size of -1 from a reserved key, or one larger than the stream's maximum, rejects
        // the frame.
        if (blockSize != -1 && blockSize <= info.maxBlockSizeSamples) {
            // Rate key 0 skips the check, and keys 1..11 must match the lookup key. Key 12 reads
            // one byte in kHz, 13 two bytes in Hz and 14 two bytes in tens of Hz, while 15 fails.
            // For example, key 12 with byte 44 gives 44000, which must equal info.sampleRate.
            if (sampleRateKey != 0) {
                if (sampleRateKey <= 11) {
                    if (sampleRateKey != info.sampleRateLookupKey) {
                        return false
                    }
                } else {
                    val sampleRate = info.sampleRate
                    if (sampleRateKey == 12) {
                        if (target.readUnsignedByte() * 1000 != sampleRate) {
                            return false
                        }
                    } else {
                        if (sampleRateKey > 14) {
                            return false
                        }
                        val readSampleRate = target.readUnsignedShort()
                        if ((if (sampleRateKey == 14) readSampleRate * 10 else readSampleRate) != sampleRate) {
                            return false
                        }
                    }
                }
            }

            // crcEnd is the stored byte's own offset, so the CRC runs over all header bytes before
            // it.
            val storedCrc = target.readUnsignedByte()
            val crcEnd = target.position - 1
            val data = target.data
            var crc = 0
            while (frameStartOffset < crcEnd) {
                // A table-driven CRC-8 that starts at 0 and does one lookup per header byte.
                crc = Util.crcTable[crc xor (data[frameStartOffset].toInt() and 0xFF)]
                frameStartOffset++
            }
            if (storedCrc == crc) {
                return true
            }
        }
    }
    return false
}

fun Closeable?.closeWithSuppression(throwable: Throwable?) {
    // A null receiver does nothing. Without a primary throwable, an exception from close
    // propagates; with one, a failing close is added to it as suppressed and swallowed, so the
    // primary stays the one that surfaces.
    if (this == null) {
        return
    }

    if (throwable == null) {
        close()
    } else {
        try {
            close()
        } catch (other: Throwable) {
            throwable.addSuppressedSafe(other)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun readLongArray(value: Serializable?): LongArray? {
        // An IntArray is widened into a new LongArray, a LongArray is returned as the same
        // instance, and anything else, including null, gives null.
        if (value is IntArray) {
            val ints = value
            val longs = LongArray(ints.size)
            for (i in ints.indices) {
                longs[i] = ints[i].toLong()
            }
            return longs
        }
        if (value is LongArray) {
            return value
        }
        return null
    }

@Throws(IOException::class)
fun JsonElement.serializeObject(writer: JsonWriter) {
    // Exceptions from the writer propagate to the caller.
    TypeAdapters.JSON_ELEMENT.write(writer, this)
}

/**
 * Creates an unintercepted coroutine for the suspending [block] with the given [receiver].
 */
fun createCoroutineUnintercepted(
    receiver: Any?,
    completion: Continuation<Any?>,
    block: Function2<Any?, Continuation<Any?>, Any?>,
): Continuation<Any?> {
    // A BaseContinuationImpl block builds its own continuation through create. Other function
    // values are wrapped, in the restricted form only when the completion's context is
    // EmptyCoroutineContext itself.
    return if (block is BaseContinuationImpl) {
        block.create(receiver, completion)
    } else {
        val context = completion.context
        if (context === EmptyCoroutineContext) {
            RestrictedLambdaContinuation(receiver, completion, block)
        } else {
            LambdaContinuation(completion, context, block, receiver)
        }
    }
}

/**
 * Creates a new hash table whose element width depends on its size.
 */
fun createHashTable(size: Int): Any {
    return when {
        // Accepts only powers of two from 2 to 2^30. For example, 512 passes, since
        // highestOneBit(512) is 512, and becomes a ShortArray, while 300 throws because
        // highestOneBit(300) is 256.
        size < 2 || size > (1 shl 30) || size != Integer.highestOneBit(size) ->
            throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $size")
        // Up to 256 buckets fit a ByteArray and up to 65536 a ShortArray; larger tables use an
        // IntArray.
        size <= (1 shl 8) -> ByteArray(size)
        size <= (1 shl 16) -> ShortArray(size)
        else -> IntArray(size)
    }
}

fun y_2.escapeByteString(): String {
    val sb = StringBuilder(this.n())
    for (i in 0 until this.n()) {
        val b = this.k(i)
        // toInt sign-extends, so a byte of -128 becomes char 0xFF80; it then takes the octal
        // branch below.
        val c = b.toInt().toChar()
        when (c) {
            '\u0007' -> sb.append("\\a")
            '\b' -> sb.append("\\b")
            '\u000B' -> {
                sb.append("\\v")
            }
            '\u000C' -> {
                sb.append("\\f")
            }
            '\n' -> {
                sb.append("\\n")
            }
            '\r' -> {
                sb.append("\\r")
            }
            '\t' -> {
                sb.append("\\t")
            }
            '\"' -> {
                sb.append("\\\"")
            }
            '\'' -> {
                sb.append("\\'")
            }
            '\\' -> {
                sb.append("\\\\")
            }
            else -> {
                // Printable ASCII from space to tilde is copied as is.
                if (c >= ' ' && c <= '~') {
                    sb.append(c)
                } else {
                    // octal escape
                    sb.append('\\')
                    // The top digit keeps only 2 bits, so the output stays within \000 to \377;
                    // 0xFF80 gives 2, 0, 0 and so prints \200.
                    sb.append(('0'.code + (c.code ushr 6 and 3)).toChar())
                    sb.append(('0'.code + (c.code ushr 3 and 7)).toChar())
                    sb.append(('0'.code + (c.code and 7)).toChar())
                }
            }
        }
    }
    return sb.toString()
}

fun endTraceSection() {
    if (Util.SDK_INT >= 18) {
        Trace.endSection()
    }
}

fun findMappedValue(input: String?, inputArray: Array<String?>, outputArray: Array<String?>): String? {
    // The arrays are parallel. The first i where input equals inputArray[i] picks outputArray[i];
    // entries past the shorter array are ignored, a null input can match a null entry, and no
    // match gives null.
    val length = inputArray.size.coerceAtMost(outputArray.size)
    for (i in 0 until length) {
        if (input == inputArray[i]) {
            return outputArray[i]
        }
    }
    return null
}

fun Any?.mapsEqual(other: Map<*, *>): Boolean {
    // Equal when other is this same object, or when this is a Map whose entry set equals other's,
    // which compares key-value pairs whatever the map types; a null or non-map receiver is
    // unequal.
    if (other === this) {
        return true
    }
    if (this !is Map<*, *>) {
        return false
    }
    return other.entries == this.entries
}

fun getColumnNames(db: SQLiteDatabase, tableName: String): HashSet<String> {
    val columnNames = HashSet<String>()
    // LIMIT 0 returns no rows, but the cursor still reports the column names; use closes the
    // cursor even when reading fails.
    db.rawQuery("SELECT * FROM $tableName LIMIT 0", null).use { cursor ->
        columnNames.addAll(cursor.columnNames)
    }
    return columnNames
}

/**
 * Converts a list of Bundle objects into an immutable list of parsed objects.
 *
 * @param parser The parser that converts each Bundle
 * @param list The Bundle objects to parse
 * @return An immutable list containing the parsed objects
 */
fun parseBundles(parser: BundleParser, list: ArrayList<Bundle>): RegularImmutableList {
    // Starts with room for 4 and grows through expandedCapacity only when full; asImmutableList
    // receives the count of filled slots together with the array.
    ViewUtils.checkNonnegative(4, "initialCapacity")
    var contents = arrayOfNulls<Any>(4)
    var size = 0
    var i = 0
    while (i < list.size) {
        val bundle = list[i]
        // A null result from the parser throws NullPointerException and aborts the whole
        // conversion.
        val item = parser.fromBundle(bundle)!!
        if (contents.size < size + 1) {
            contents = Arrays.copyOf(contents, ImmutableCollectionBuilder.expandedCapacity(contents.size, size + 1))
        }
        contents[size] = item
        size++
        i++
    }
    return ImmutableList.asImmutableList(size, contents)
}

fun setDatabasePermissions(helper: DatabaseHelper, db: SQLiteDatabase) {
    val file = File(db.path)
    val logger = helper.logger

    // First clears read and write for everyone (ownerOnly false), then grants both back to the
    // owner only; each failed step is logged and the later steps still run.
    if (!file.setReadable(false, false)) {
        logger.log("Failed to turn off database read permission")
    }
    if (!file.setWritable(false, false)) {
        logger.log("Failed to turn off database write permission")
    }
    if (!file.setReadable(true, true)) {
        logger.log("Failed to turn on database read permission for owner")
    }
    if (!file.setWritable(true, true)) {
        logger.log("Failed to turn on database write permission for owner")
    }
}

// Returns the attribute itself if it resolves to a resource, else the default
fun resolveAttrOrDefault(context: Context, attrResId: Int, defaultValue: Int): Int {
    val typedValue = TypedValue()
    // The Boolean result is ignored; an unresolved attribute leaves resourceId at 0 and so gives
    // the default. On success the attribute id itself is returned, not the resolved resource id.
    context.theme.resolveAttribute(attrResId, typedValue, true)
    if (typedValue.resourceId != 0) {
        return attrResId
    }
    return defaultValue
}

fun validateTable(
    helper: DatabaseHelper,
    db: SQLiteDatabase,
    tableName: String,
    createTableSql: String,
    requiredColumns: String,
    columnsToAdd: Array<String>?,
) {
    val logger = helper.logger

    // Create the table if it does not exist yet.
    var tableExists = false
    var tableQuery: Cursor? = null
    try {
        // A query error is logged and treated as a missing table, so the create statement runs.
        tableQuery = db.query("SQLITE_MASTER", arrayOf("name"), "name=?", arrayOf(tableName), null, null, null)
        tableExists = tableQuery.moveToFirst()
    } catch (e: SQLiteException) {
        logger.log("Error querying for table", tableName, e)
    } finally {
        tableQuery?.close()
    }
    if (!tableExists) {
        db.execSQL(createTableSql)
    }

    try {
        // Check that the table has the required columns.
        val tableHeaders: HashSet<String> = getColumnNames(db, tableName)

        // Each checked column is removed from the header set, so afterwards only columns not yet
        // accounted for remain; a missing required column throws.
        for (columnName in requiredColumns.split(",").dropLastWhile { it.isEmpty() }) {
            if (!tableHeaders.remove(columnName)) {
                throw SQLiteException("Table $tableName is missing required column: $columnName")
            }
        }

        // Pairs of (column name, statement adding it), applied only for missing columns.
        if (columnsToAdd != null) {
            // Holds name and statement pairs, such as "x" followed by its ALTER TABLE statement;
            // the statement runs only when that name was not already in the table.
            for (i in columnsToAdd.indices step 2) {
                if (!tableHeaders.remove(columnsToAdd[i])) {
                    db.execSQL(columnsToAdd[i + 1])
                }
            }
        }

        // Leftover columns are only logged, not treated as errors.
        if (!tableHeaders.isEmpty()) {
            logger.log(
                "Table has extra columns. table, columns",
                tableName,
                TextUtils.join(", ", tableHeaders)
            )
        }
    } catch (e: SQLiteException) {
        // Any SQLiteException from the checks, including a missing required column, is logged
        // under the table name and then rethrown.
        helper.errorLog.log(tableName, "Failed to verify columns on table that was just created")
        throw e
    }
}

fun Context.loadDrawable(id: Int): Drawable? {
    return ResourceManager.get().getDrawable(this, id)
}

fun <T> List<T>.lastIndex(): Int {
    // Gives -1 for an empty list.
    return size - 1
}

fun parseControlPoint(values: Array<String>, index: Int): Float {
    // Parses with toFloat, so a non-number throws NumberFormatException, while "1.2" fails the
    // 0..1 check below with IllegalArgumentException.
    val coordinate = values[index].toFloat()

    if (coordinate < 0 || coordinate > 1) {
        throw IllegalArgumentException(
            "Motion easing control point value must be between 0 and 1; instead got: $coordinate"
        )
    }

    return coordinate
}

fun TypedArray.loadComplexColor(
    parser: XmlPullParser,
    theme: Resources.Theme?,
    attributeName: String,
    resId: Int,
): ComplexColor {
    // When the android-namespace attribute is absent, an empty ComplexColor with color 0 is
    // returned.
    if (hasAndroidAttribute(parser, attributeName)) {
        val value = TypedValue()
        getValue(resId, value)
        val type = value.type
        // A value in the color int type range becomes a plain ComplexColor; any other type is
        // inflated from its resource id.
        if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // It is a color
            return ComplexColor(null, null, value.data, 0)
        }
        // Maybe it is a gradient or selector
        val resources = resources
        val id = getResourceId(resId, 0)
        var complexColor: ComplexColor?
        try {
            complexColor = ComplexColor.inflate(resources, id, theme)
        } catch (e: Exception) {
            // An inflation failure is logged and falls through to the empty ComplexColor instead
            // of being thrown.
            Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
            complexColor = null
        }
        if (complexColor != null) {
            return complexColor
        }
    }
    return ComplexColor(null, null, 0, 0)
}

fun TypedArray.getStringOrFallback(primaryResId: Int, fallbackResId: Int): String? {
   // The fallback is read only when the primary gives null.
   return getString(primaryResId) ?: getString(fallbackResId)
}

fun hasAndroidAttribute(parser: XmlPullParser, attributeName: String): Boolean {
    // Looks only in the android namespace, so an attribute of the same name in another namespace
    // doesn't count.
    return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName) != null
}

// UMP's UserMessagingPlatform.loadConsentForm, moved out of util/AppUtils.kt unchanged: it builds the SDK's internal
// consent components (ConsentComponent, FormLoader, ConsentFormPresenter ...), which the UMP stand-in doesn't have; nothing calls it.
fun loadConsentForm(activity: Activity, callback: ConsentCallback) {
    // When ads can already be requested, the callback gets null at once and no form is loaded.
    if ((ConsentComponent.get(activity).consentInfo.get() as ConsentInfo).canRequestAds()) {
        callback.onConsentResult(null)
        return
    }

    val formLoader = ConsentComponent.get(activity).formLoader.get() as FormLoader
    MainThreadUtil.ensure()

    val loadedListener = FormLoadedListener(activity, callback)
    val callbackProxy = ConsentErrorCallback(callback, 10)
    MainThreadUtil.ensure()

    val form = formLoader.formReference.get() as FormData?
    if (form == null) {
        // With no form available, error code 3 is reported through the proxy and nothing is shown.
        val errorParams = ConsentRequestError(3, "No available form can be built.")
        callbackProxy.onError(errorParams.build())
    } else {
        val component = (formLoader.provider.get() as FormComponentFactory).component
        val contextProvider = component.contextProvider as ComponentProvider
        val contextFactory = ConsentProvider.create(ComponentFactory(contextProvider, 1))
        val formFactory = FormFactory(form, 2)
        val presenterProvider = DelegateProvider()
        val settingsProvider = component.settingsProvider as ComponentProvider
        val storageProvider = component.storageProvider as ComponentProvider
        val executorProvider = component.executorProvider as ComponentProvider
        val consentPayload = ConsentPayload(
            contextProvider,
            contextFactory,
            settingsProvider,
            storageProvider,
            presenterProvider,
            executorProvider
        )
        val request = ConsentRequest(contextFactory, consentPayload)
        val handlerProvider = component.handlerProvider as ComponentProvider
        val loadTask = ConsentProvider.create(ConsentLoadTask(
            contextProvider,
            handlerProvider,
            contextFactory,
            executorProvider,
            formFactory,
            request
        ))

        // The presenter provider must not have a delegate yet; a second assignment throws
        // IllegalStateException.
        if (presenterProvider.delegate != null) {
            throw IllegalStateException()
        }

        // The load task becomes the delegate; the presenter is then taken from presenterProvider
        // and shown with both listeners.
        presenterProvider.delegate = loadTask
        (presenterProvider.get() as ConsentFormPresenter).show(loadedListener, callbackProxy)
    }
}


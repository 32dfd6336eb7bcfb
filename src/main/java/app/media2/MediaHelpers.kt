/*
 * Collects standalone helpers in a companion object and implements a group of player, codec, DRM,
 * extractor, storage and subtitle interfaces, mostly with fixed answers. The helpers cover
 * emoji-aware text deletion, packing 13 UTF-16 characters into a 32-byte record, MS-DOS
 * timestamps, type-projection erasure, navigation back-stack and saved-state setup, USB interface
 * discovery, lifecycle wiring and view-model lookup. The helpers keep no state of their own; only
 * getNavigatorName writes to a shared cache, in NavigatorRegistry. On the instance side,
 * createDecoderSession builds on createCodec and must configure a codec before starting it.
 * isTextSubtitleMime and createSubtitleDecoder list the same twelve MIME types. The DRM key and
 * crypto methods throw or do nothing.
 */
package app.media2

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Resources
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbManager
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaDrmException
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.util.Log
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.fragment.app.b0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.q0_2

import com.google.android.gms.internal.measurement.c5_2

import java.io.IOException
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import org.slf4j.ILoggerFactory
import org.xmlpull.v1.XmlPullParserException

import app.media.util.AppUtils
import app.reflect.ReflectionHolder
import app.sync.StorageDefaults
import app.sync.StorageManager
import archive.ArchiveDefaults
import app.types2.JavaTypeAttributes
import cea.Cea608Decoder
import cea.Cea708Decoder
import charset.ByteDecoder
import declarations.TypeParameter
import decoder.CryptoHandle
import decoder.InputBuffer
import descriptors.Descriptors
import drm.DrmProvider
import drm.KeyRequest
import drm.ProvisionRequest
import dvb.DualFormatDecoder
import emoji.EmojiSpan
import emoji.EmojiSupport
import extractor.ExtractorInput
import extractor.SeekMap
import extractor.Seeker
import extractor.UnseekableSeekMap
import fat.DirectoryEntry
import formats.Format
import log.Logger
import mediacodec.CodecAdapter
import mediacodec.CodecAdapterFactory
import mediacodec.CodecConfiguration
import mediacodec.CodecListSource
import mediacodec.DirectCodecAdapter
import navigation.AdResultAction
import navigation.ArgumentType
import navigation.BackStackEntry
import navigation.Destination
import navigation.NavigatorName
import navigation.NavigatorRegistry
import navigation.StoragePaths
import nolog.NoOpLogger
import pgs.PgsDecoder
import playback.PlayerInfo
import player.PlayerComponent
import provider.ModelProvider
import ssa.SsaDecoder
import storage.BlockReader
import storage.BlockWriter
import stream.SampleSource
import subrip.SubripDecoder
import subtitle.SubtitleDecoder
import text.CueDecoder
import text.CueSource
import ttml.TtmlDecoder
import tx3g.Tx3gDecoder
import types.SimpleType
import types.TypeAttributes
import types.TypeProjection
import types.TypeProjections
import types.UpperBoundEraser
import types.Variance
import ui.ImageFragment
import ui.MenuModel
import usb.UsbStorageDevice
import util.EnumOrdinals
import viewmodel.Extras
import webvtt.WebvttDecoder

class MediaHelpers() : ImageFragment, SampleSource, PlayerComponent, BlockReader, BlockWriter, ByteDecoder, ILoggerFactory, CodecAdapterFactory, CodecListSource, CueSource, Seeker, DrmProvider {

    constructor(storageManager: StorageManager) : this() {
        // The default name and the map are read and created but not kept.
        val name = StorageDefaults.NAME
        ConcurrentHashMap<Any?, Any?>(3, 1.0f, 2)
    }

    companion object {
        /**
         * Starts as null, and no method in this class assigns it, so every reader has to handle
         * null.
         */
        var sharedInstance: MediaHelpers? = null

        /**
         * Deletes text around a collapsed cursor, but only when an emoji span falls in the range.
         * When deleteBackwards is true, the two lengths count code points, so a surrogate pair
         * counts as one. When it is false, they count UTF-16 chars, clamped to the text bounds.
         * Returns true only when a deletion happened. A null text or connection, or a negative
         * length, returns false without touching the text.
         */
        fun deleteSurroundingCodePoints(
            inputConnection: InputConnection?,
            inputText: Editable?,
            beforeLengthRequested: Int,
            afterLengthRequested: Int,
            deleteBackwards: Boolean,
        ): Boolean {
            // The emoji lock is read but not used.
            val lock = EmojiSupport.LOCK
            // Stays false on every early exit, so any path that does not reach the delete call
            // reports false.
            var deleted = false
            if (inputText != null && inputConnection != null && beforeLengthRequested >= 0 && afterLengthRequested >= 0) {
                var selectionStart = Selection.getSelectionStart(inputText)
                val selectionEnd = Selection.getSelectionEnd(inputText)
                // A selection that spans text, or a missing selection (-1), is left alone, because
                // this routine only handles deletion around a caret.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var selectionLimit: Int
                    if (deleteBackwards) {
                        // Walk back over whole code points; -1 marks an invalid position or a broken surrogate pair.
                        var remainingBefore = Math.max(beforeLengthRequested, 0)
                        val textLength = inputText.length
                        // Example: the text is a, high surrogate, low surrogate, b, with the caret
                        // at 3 and beforeLengthRequested 1. Index 2 is a low surrogate and sets
                        // the pair flag. Index 1 is a high surrogate and completes the pair, so
                        // the count drops to 0 and the start becomes 1.
                        selectionStart = run findStart@{
                            var position = selectionStart
                            if (position >= 0 && textLength >= position && remainingBefore >= 0) {
                                var inSurrogatePair = false
                                while (true) {
                                    if (remainingBefore == 0) {
                                        return@findStart position
                                    }
                                    // The position is decremented before it is read, so the char
                                    // just left of the caret is the first one examined.
                                    position--
                                    if (position < 0) {
                                        // Running off the start is fine and clamps to 0, unless it
                                        // happens halfway through a pair. In that case the whole
                                        // walk is rejected with -1.
                                        return@findStart if (inSurrogatePair) -1 else 0
                                    }
                                    val c = inputText[position]
                                    // After a low surrogate, only a high surrogate may precede it.
                                    // Anything else is a lone low surrogate and stops the walk.
                                    if (inSurrogatePair) {
                                        if (!Character.isHighSurrogate(c)) {
                                            return@findStart -1
                                        }
                                        remainingBefore--
                                        inSurrogatePair = false
                                        continue
                                    }
                                    if (!Character.isSurrogate(c)) {
                                        remainingBefore--
                                        continue
                                    }
                                    // A high surrogate met first while walking backwards has no
                                    // low half after it, so the text is malformed here.
                                    if (Character.isHighSurrogate(c)) {
                                        return@findStart -1
                                    }
                                    inSurrogatePair = true
                                }
                            }
                            -1
                        }

                        // Walk forward over whole code points in the same way.
                        var remainingAfter = Math.max(afterLengthRequested, 0)
                        val length = inputText.length
                        // Mirrors the backward walk. It starts at the selection end, moves right,
                        // and expects a high surrogate followed by a low one.
                        selectionLimit = run findEnd@{
                            var position = selectionEnd
                            if (position >= 0 && length >= position && remainingAfter >= 0) {
                                var inSurrogatePair = false
                                while (true) {
                                    if (remainingAfter == 0) {
                                        return@findEnd position
                                    }
                                    // Reaching the end of the text clamps the limit to the length,
                                    // except in the middle of a pair.
                                    if (position >= length) {
                                        return@findEnd if (inSurrogatePair) -1 else length
                                    }
                                    val c = inputText[position]
                                    if (inSurrogatePair) {
                                        if (!Character.isLowSurrogate(c)) {
                                            return@findEnd -1
                                        }
                                        remainingAfter--
                                        position++
                                        inSurrogatePair = false
                                        continue
                                    }
                                    if (!Character.isSurrogate(c)) {
                                        remainingAfter--
                                        position++
                                        continue
                                    }
                                    // A low surrogate met first while walking forwards has no high
                                    // half before it, which makes the range invalid.
                                    if (Character.isLowSurrogate(c)) {
                                        return@findEnd -1
                                    }
                                    position++
                                    inSurrogatePair = true
                                }
                            }
                            -1
                        }
                        // Either walk failing on a broken surrogate pair aborts the whole call and
                        // leaves the text untouched.
                        if (selectionStart == -1 || selectionLimit == -1) {
                            return deleted
                        }
                    } else {
                        // Example for char counting: caret at 3, before 5, after 2, text length 4.
                        // The range becomes 0 to 4 after clamping both ends.
                        selectionStart = Math.max(selectionStart - beforeLengthRequested, 0)
                        selectionLimit = Math.min(selectionEnd + afterLengthRequested, inputText.length)
                    }

                    // Only delete when emoji spans are touched, extending the range to cover them whole.
                    val spans = inputText.getSpans(selectionStart, selectionLimit, EmojiSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        // Widens the range to the union of every touched span, so a partly covered
                        // emoji is removed whole. Example: range 3 to 4 with a span at 1 to 5
                        // becomes 1 to 5.
                        for (span in spans) {
                            val spanStart = inputText.getSpanStart(span)
                            val spanEnd = inputText.getSpanEnd(span)
                            selectionStart = Math.min(spanStart, selectionStart)
                            selectionLimit = Math.max(spanEnd, selectionLimit)
                        }
                        // Span bounds can lie outside the text, for example -1 for a detached
                        // span. This clamp keeps delete within 0 and the length.
                        val start = Math.max(selectionStart, 0)
                        val end = Math.min(selectionLimit, inputText.length)
                        // The deletion is wrapped in a batch edit so the input method sees a
                        // single change instead of intermediate states.
                        inputConnection.beginBatchEdit()
                        inputText.delete(start, end)
                        inputConnection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        /**
         * Fills a 32-byte little-endian buffer with a flag byte and 13 UTF-16 chars taken from
         * characters, starting at initialIndex. The chars go at offsets 1 to 10, 14 to 25 and 28
         * to 31. Without mtMode, at least 13 chars must remain from initialIndex, or indexing
         * throws.
         */
        fun packSixteenBitChars(
            characters: String,
            initialIndex: Int,
            bit14: Byte,
            scramblingFlags: Int,
            mtMode: Boolean,
        ): DirectoryEntry {
            var characters = characters
            var initialIndex = initialIndex
            val bytes = DirectoryEntry()

            // Short remainders get a NUL terminator and are padded with 0xFFFF up to 13 characters.
            if (mtMode) {
                // Example: 5 chars left gives those 5 chars, one NUL and eight 0xFFFF chars, 14 in
                // all. Only the first 13 are written. When exactly 13 or more remain, no NUL is
                // added.
                val leftCharacters = characters.length - initialIndex
                if (leftCharacters < 2 * 6 + 1) {
                    val builder =
                        StringBuilder(2 * 6 + 1)
                    builder.append(characters, initialIndex, characters.length)
                    builder.append('\u0000')
                    val paddingsToFill = 2 * 6 + 1 - leftCharacters
                    for (i in 0 until paddingsToFill) {
                        builder.append('\uFFFF')
                    }
                    characters = builder.toString()
                    initialIndex = 0
                }
            }
            // Absolute put calls are used, so the buffer's position never moves and the byte order
            // set here applies to every putShort.
            val mbb = ByteBuffer.allocate(32)
            mbb.order(ByteOrder.LITTLE_ENDIAN)
            // mtMode adds 64 to the flag byte. Values of 192 or more wrap when narrowed to a byte.
            mbb.put(0, (if (mtMode) scramblingFlags + 64 else scramblingFlags).toByte())
            mbb.putShort(
                1,
                characters[initialIndex].code
                    .toShort()
            )
            mbb.putShort(
                3,
                characters[initialIndex + 1]
                    .code
                    .toShort()
            )
            mbb.putShort(
                5,
                characters[initialIndex + 2]
                    .code
                    .toShort()
            )
            mbb.putShort(
                7,
                characters[initialIndex + 3]
                    .code
                    .toShort()
            )
            mbb.putShort(
                9,
                characters[initialIndex + 4]
                    .code
                    .toShort()
            )

            // Bytes 11 to 13 break up the character runs. Byte 11 is the fixed value 15, byte 12
            // is zero and byte 13 comes from the caller.
            val defaultCompressed = 15.toByte()
            mbb.put(11, defaultCompressed)
            mbb.put(12, 0)
            mbb.put(13, bit14)
            mbb.putShort(
                14,
                characters[initialIndex + 5]
                    .code
                    .toShort()
            )
            mbb.putShort(
                16,
                characters[initialIndex + 6]
                    .code
                    .toShort()
            )
            mbb.putShort(
                18,
                characters[initialIndex + 7]
                    .code
                    .toShort()
            )
            mbb.putShort(
                20,
                characters[initialIndex + 8]
                    .code
                    .toShort()
            )
            mbb.putShort(
                22,
                characters[initialIndex + 9]
                    .code
                    .toShort()
            )
            mbb.putShort(
                24,
                characters[initialIndex + 10]
                    .code
                    .toShort()
            )

            // Bytes 26 and 27 are always zero, and the last two characters follow them.
            mbb.putShort(26, 0)
            mbb.putShort(
                28,
                characters[initialIndex + 11]
                    .code
                    .toShort()
            )
            mbb.putShort(
                30,
                characters[initialIndex + 12]
                    .code
                    .toShort()
            )
            // The buffer is handed to the entry as is, with position 0 and limit 32.
            bytes.data = mbb
            return bytes
        }

        /** Converts milliseconds to an MS-DOS time.  */
        fun toDosTime(timeMs: Long): Int {
            // The calendar uses the archive's configured time zone, so the same instant can encode
            // differently under another zone.
            val calendar: Calendar = Calendar.getInstance(ArchiveDefaults.TIME_ZONE)
            calendar.timeInMillis = timeMs
            // Hour goes in bits 11 to 15, minute in bits 5 to 10, and seconds divided by two in
            // bits 0 to 4. Example: 13:45:30 gives 26624 + 1440 + 15 = 28079. Odd seconds lose one
            // second.
            return ((calendar[Calendar.HOUR_OF_DAY] shl 11) + (calendar[Calendar.MINUTE] shl 5)
                    + (calendar[Calendar.SECOND] shr 1))
        }

        /** Converts milliseconds to an MS-DOS date.  */
        fun toDosDate(timeMs: Long): Int {
            val calendar: Calendar = Calendar.getInstance(ArchiveDefaults.TIME_ZONE)
            calendar.timeInMillis = timeMs
            // Calendar months start at 0, hence the +1. The year is stored as an offset from 1980
            // in bits 9 and up. Years before 1980 produce a negative offset and so a negative
            // result.
            return ((calendar[Calendar.YEAR] - 1980 shl 9) + (calendar[Calendar.MONTH] + 1 shl 5)
                    + calendar[Calendar.DAY_OF_MONTH])
        }

        /**
         * Only ids above 0xFFFFFF are looked up by name. Smaller values and ids the resources
         * cannot find come back as their decimal text, for example 5 becomes "5".
         */
        fun resourceIdToString(context: Context, rid: Int): String {
            return if (rid > 0xFFFFFF) {
                try {
                    context.resources.getResourceName(rid)
                } catch (e: Resources.NotFoundException) {
                    rid.toString()
                }
            } else {
                rid.toString()
            }
        }

        /**
         * Creates a codec by the exact name held in the configuration's codec info and does not
         * configure it. IOException from the platform propagates.
         */
        @Throws(IOException::class)
        fun createCodec(codecInfo: CodecConfiguration): MediaCodec {
            val codecName = codecInfo.codecInfo.name
            // The trace section bounds only the platform create call, so its timing excludes
            // configuring and starting.
            AppUtils.beginTraceSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            AppUtils.endTraceSection()
            return codec
        }

        /**
         * Chooses the projection that replaces an erased type parameter. Non-Java attributes
         * always get an out projection of the erased upper bound. Java attributes branch on the
         * ordinal of their mode.
         */
        fun computeErasedProjection(
            type: TypeParameter,
            typeAttr: TypeAttributes,
            erasedTypeParameter: UpperBoundEraser,
            erasedUpperBound: SimpleType,
        ): TypeProjection {
            return if (typeAttr !is JavaTypeAttributes) TypeProjection(
                erasedUpperBound,
                Variance.OUT_VARIANCE,
            ) else {
                // Raw attributes keep their own mode. Any other attributes are switched to mode 1
                // before the ordinal is read.
                val attr = if (typeAttr.isRaw) typeAttr else typeAttr.withMode(1)
                val type2 =
                    EnumOrdinals.ordinal(attr.mode)
                // Ordinal 2 gives an invariant projection. Ordinals 0 and 1 fall through to the
                // checks below, and any other ordinal throws.
                if (type2 == 2) {
                    TypeProjection(erasedUpperBound, Variance.INVARIANT)
                } else {
                    if (type2 != 0) {
                        if (type2 != 1) {
                            throw b0_2(0, 0)
                        }
                    }
                    if (!type.getSettings().isEnabled) {
                        // When the parameter's settings are disabled, the projection is the
                        // built-in Any type. Otherwise, a bound whose constructor has no
                        // parameters gets a star projection, and any other bound gets an out
                        // projection.
                        TypeProjection(Descriptors.builtInsOf(type).anyType(), Variance.INVARIANT)
                    } else if (erasedUpperBound.getConstructor().getParameters()
                            .isEmpty()
                    ) TypeProjections.starProjection(type, attr) else TypeProjection(
                        erasedUpperBound,
                        Variance.OUT_VARIANCE,
                    )
                }
            }
        }

        fun newBackStackEntry(
            context: Context,
            destination: Destination, args: Bundle?, hostLifecycleState: Lifecycle.State, viewModel: StoragePaths,
        ): BackStackEntry {
            // Every call gets a fresh random UUID string as the entry id, so two entries built for
            // the same destination and arguments are still distinct.
            return BackStackEntry(
                context,
                destination,
                args,
                hostLifecycleState,
                viewModel,
                UUID.randomUUID().toString(),
                null
            )
        }

        /**
         * Builds a SavedStateHandle from two possible sources. The navigation bundle wins over the
         * view-model bundle when both are present, and an empty handle is returned when both are
         * null.
         */
        fun restoreSavedStateHandles(
            navSavedState: Bundle?,
            viewModelState: Bundle?,
        ): SavedStateHandle {
            return if (navSavedState == null) {
                if (viewModelState == null) {
                    SavedStateHandle()
                } else {
                    // Copies each key of the view-model bundle into an unordered map, using
                    // whatever value the bundle holds for it.
                    val handles: MutableMap<String, Any?> =
                        HashMap()
                    for (key in viewModelState.keySet()) {
                        handles[key] = viewModelState[key]
                    }
                    SavedStateHandle(handles)
                }
            } else {
                // The class loader is set before the lists are read, so stored Parcelable values
                // can be resolved while unparcelling.
                navSavedState.classLoader = SavedStateHandle::class.java.classLoader
                val keys: ArrayList<*>? =
                    navSavedState.getParcelableArrayList<Parcelable>("keys")
                val values: ArrayList<*>? =
                    navSavedState.getParcelableArrayList<Parcelable>("values")
                // The keys and values lists must be present and the same length, because they are
                // paired by index. For example, 3 keys with 2 values are rejected.
                if (keys == null || values == null || keys.size != values.size) {
                    throw IllegalStateException("Invalid bundle passed as restored state")
                }
                val handles: MutableMap<String, Any?> =
                    LinkedHashMap()
                // A LinkedHashMap keeps the restored keys in their saved order. A key that is not
                // a String fails the cast and throws ClassCastException.
                for (i in keys.indices) {
                    handles[keys[i] as String] = values[i]
                }
                SavedStateHandle(
                    handles
                )
            }
        }

        /**
         * Returns one UsbStorageDevice for each matching interface across all connected devices.
         * The array is empty when nothing matches.
         */
        fun findUsbInterfaces(context: Context): Array<UsbStorageDevice> {
            val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
            val deviceList = usbManager.deviceList

            // A device can contribute zero, one or several entries. Only interfaces with class 8,
            // subclass 6 and protocol 80 are kept, and the nested lists are flattened at the end.
            return deviceList.entries.map { entry ->
                val device = entry.value
                Log.i("b", "found usb device: $entry")
                val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
                (0 until device.interfaceCount).map { device.getInterface(it) }
                    .filter { it.interfaceClass == 8 && it.interfaceSubclass == 6 && it.interfaceProtocol == 80 }
                    .map { usbInterface ->
                        Log.i("b", "Found usb interface: $usbInterface")

                        val count = usbInterface.endpointCount
                        // An unexpected endpoint count is only logged. The interface is still
                        // scanned, and whether it is kept depends on the bulk endpoints found.
                        if (count != 2) {
                            Log.w("b", "Interface endpoint count != 2")
                        }

                        // Non-bulk endpoints are ignored. If several bulk endpoints share a
                        // direction, the last one scanned wins.
                        var endpointIn: UsbEndpoint? = null
                        var endpointOut: UsbEndpoint? = null
                        for (i in 0 until count) {
                            val ep = usbInterface.getEndpoint(i)
                            Log.i("b", "Found usb endpoint: $ep")

                            if (ep.type == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                                if (ep.direction == UsbConstants.USB_DIR_OUT) {
                                    endpointOut = ep
                                } else {
                                    endpointIn = ep
                                }
                            }
                        }

                        // An interface lacking either direction is logged and dropped by
                        // filterNotNull, instead of failing the whole scan.
                        val interfaceFound = if (endpointIn != null && endpointOut != null) {
                            UsbStorageDevice(manager, device, usbInterface, endpointIn, endpointOut)
                        } else {
                            Log.e(
                                "b",
                                "Not all needed endpoints found. In: ${endpointIn != null}, Out: ${endpointOut != null}"
                            )
                            null
                        }

                        interfaceFound
                    }.filterNotNull()
            }.flatten().toTypedArray()
        }

        /**
         * Events are forwarded only when the activity's lifecycle is a LifecycleRegistry. Any
         * other activity or lifecycle is silently skipped.
         */
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            if (activity is LifecycleOwner) {
                val lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        fun initLifecycleDispatcher(activity: Activity) {
            // The callbacks are registered only on API 29 and above, while the fragment below is
            // added on every level.
            if (Build.VERSION.SDK_INT >= 29) {
                activity.registerActivityLifecycleCallbacks(q0_2())
            }
            val manager = activity.fragmentManager
            // The tag check keeps the report fragment to one per activity, so calling this again
            // does nothing.
            if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                manager.beginTransaction().add(
                    ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
                // Running pending transactions at once makes the fragment findable by tag straight
                // away. Without it, a second call before the commit runs would add a duplicate.
                manager.executePendingTransactions()
            }
        }

        /**
         * Fetches the StoragePaths view model from the given store, using its factory and empty
         * extras.
         */
        fun obtainViewModel(vmStore: ViewModelStore): StoragePaths {
            val provider = ModelProvider(vmStore, StoragePaths.FACTORY, Extras.EMPTY)
            val modelClass = ReflectionHolder.kotlinClass(StoragePaths::class.java)
            // A class without a qualified name, such as a local or anonymous class, cannot form
            // the key and is rejected here.
            val className = modelClass.qualifiedName()
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key is the default-key prefix followed by the class's qualified name.
            return provider
                .get(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
                ) as StoragePaths

        }

        /**
         * Returns the value of the class's NavigatorName annotation and memoizes it per class in
         * the registry's cache.
         */
        fun getNavigatorName(clazz: Class<*>): String {
            val name: String? = NavigatorRegistry.nameCache[clazz]
            if (name == null) {
                // Perform the lookup only once
                val annotation: NavigatorName? = clazz.getAnnotation(NavigatorName::class.java)
                val value = annotation?.value
                // A missing annotation and an empty value are both rejected, so an empty name is
                // never cached.
                if (value == null || value.isEmpty()) {
                    throw IllegalArgumentException(
                        "No @Navigator.Name annotation found for ${clazz.simpleName}"
                    )
                }
                NavigatorRegistry.nameCache[clazz] = value
                return value
            }
            return name
        }

        /**
         * The first call with existingType null adopts currentType. Later calls must pass an equal
         * type, or parsing fails with an error that names the parser type, the attribute name and
         * the raw data.
         */
        @Throws(XmlPullParserException::class)
        fun checkTypeMatch(
            value: TypedValue,
            existingType: ArgumentType?,
            currentType: AdResultAction,
            parserName: String,
            attributeName: String,
        ): ArgumentType {
            // if type hasn't been set by a previous call, use the current one
            // otherwise check if the values match
            return if (existingType == null || existingType == currentType) {
                existingType ?: currentType
            } else {
                throw XmlPullParserException(
                    "Type is $parserName but found $attributeName: ${value.data}"
                )
            }
        }

    }

    /**
     * Reports every spannable, including null, as unsupported.
     */
    fun isSpannableSupported(spannable: Spannable?): Boolean {
        return false
    }

    /**
     * Returns the listener unchanged.
     */
    fun applyKeyListener(keyListener: KeyListener): KeyListener {
        return keyListener
    }

    /**
     * Returns the method unchanged, null included.
     */
    fun applyTransformationMethod(
        transformationMethod: TransformationMethod?
    ): TransformationMethod? {
        return transformationMethod
    }

    /**
     * Returns the connection unwrapped, and the editor info is ignored.
     */
    fun wrapInputConnection(
        inputConnection: InputConnection, editorInfo: EditorInfo?
    ): InputConnection {
        return inputConnection
    }

    /**
     * Only the input 7 maps to 6, and every other channel value maps to 3.
     */
    fun mapAudioChannels(channels: Int): Int {
        return if (channels == 7) 6 else 3
    }

    /**
     * Must list the same twelve MIME types that createSubtitleDecoder handles. Otherwise a format
     * accepted here would throw there.
     */
    fun isTextSubtitleMime(format: Format): Boolean {
        val mimeType = format.mimeType
        return "text/vtt" == mimeType ||
                "text/x-ssa" == mimeType ||
                "application/ttml+xml" == mimeType ||
                "application/x-mp4-vtt" == mimeType ||
                "application/x-subrip" == mimeType ||
                "application/x-quicktime-tx3g" == mimeType ||
                "application/cea-608" == mimeType ||
                "application/x-mp4-cea-608" == mimeType ||
                "application/cea-708" == mimeType ||
                "application/dvbsubs" == mimeType ||
                "application/pgs" == mimeType ||
                "text/x-exoplayer-cues" == mimeType
    }

    /**
     * Picks a decoder by exact MIME match. Some decoders take the format's initialization data,
     * and the CEA ones also take its channel. A null or unlisted MIME type throws.
     */
    fun createSubtitleDecoder(format: Format): SubtitleDecoder {
        val mimeType = format.mimeType
        if (mimeType != null) {
            val channel = format.channel
            val initData = format.initData
            when (mimeType) {
                "application/dvbsubs" -> return DualFormatDecoder(initData)
                "application/pgs" -> return PgsDecoder()
                "application/x-mp4-vtt" -> return DualFormatDecoder()
                "text/vtt" -> return WebvttDecoder()
                "application/x-quicktime-tx3g" -> return Tx3gDecoder(initData)
                "text/x-ssa" -> return SsaDecoder(initData)
                "application/x-mp4-cea-608", "application/cea-608" -> return Cea608Decoder(mimeType, channel)
                "text/x-exoplayer-cues" -> return CueDecoder()
                "application/cea-708" -> return Cea708Decoder(initData, channel)
                "application/x-subrip" -> return SubripDecoder()
                "application/ttml+xml" -> return TtmlDecoder()
            }
        }
        throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: $mimeType")
    }

    /**
     * Returns the same array, so changes to it are seen by the caller.
     */
    fun applyInputFilters(filter: Array<InputFilter>): Array<InputFilter> {
        return filter
    }

    /**
     * Throws NameNotFoundException when the package is not installed. The result can be null when
     * the package info carries no signatures.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(pm: PackageManager, packageName: String): Array<Signature>? {
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    @Throws(InterruptedIOException::class)
    fun throwIfInterrupted() {
        // Thread.interrupted() clears the flag, so it is set again before throwing. Code further
        // up the stack still sees the thread as interrupted.
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt()
            throw InterruptedIOException("interrupted")
        }
    }

    /**
     * Fixed false, and no state can change it.
     */
    fun isEnabled(): Boolean {
        return false
    }

    fun isSupported(): Boolean {
        return false
    }

    /**
     * Like every other key and crypto method in this class, this has no working path and throws
     * IllegalStateException on any input.
     */
    override fun createMediaCrypto(p0: ByteArray?): CryptoHandle {
        throw IllegalStateException()
    }

    override fun getCryptoConfig(): ProvisionRequest {
        throw IllegalStateException()
    }

    override fun unbindDrmSession(p0: ByteArray?) {
        throw IllegalStateException()
    }

    /**
     * Each call returns a new unseekable map built with the same fixed duration value.
     */
    override fun createClock(): SeekMap {
        return UnseekableSeekMap(-9223372036854775807L)
    }

    override fun enableLog(p0: PlayerInfo) {
    }

    /**
     * Creates, configures and starts a codec in that order, each inside its own trace section, and
     * wraps it in a DirectCodecAdapter.
     */
    @Throws(IOException::class)
    override fun createDecoderSession(decodeConfig: CodecConfiguration): CodecAdapter {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(decodeConfig)
            AppUtils.beginTraceSection("configureCodec")
            // Flags 0 configure the codec for decoding rather than encoding. Surface and crypto
            // come straight from the configuration and may be null.
            codec.configure(
                decodeConfig.mediaFormat,
                decodeConfig.surface,
                decodeConfig.crypto,  /* flags= */0)
            AppUtils.endTraceSection()
            AppUtils.beginTraceSection("startCodec")
            codec.start()
            AppUtils.endTraceSection()
            return DirectCodecAdapter(codec)
        } catch (e: IOException) {
            // If creation itself failed, codec is still null and nothing is released. Otherwise
            // the half-set-up codec is released before the error is rethrown.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    /**
     * Fixed at one, although openSession always throws.
     */
    override fun getMaxSessions(): Int {
        return 1
    }

    @Throws(MediaDrmException::class)
    override fun openSession(): ByteArray {
        // Always throws, so no session id is ever handed out.
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    /**
     * Reads the platform codec list on every call, so the count and the indexes below reflect the
     * device's codecs.
     */
    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    /**
     * The index must lie between 0 and getCodecCount() minus 1, or the platform call throws.
     */
    override fun getCodecInfo(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    /**
     * No feature is ever reported as required, whatever the name.
     */
    override fun isFeatureRequired(name: String?, c: MediaCodecInfo.CodecCapabilities): Boolean {
        return false
    }

    /**
     * True only for the exact feature name "secure-playback" with the exact MIME type "video/avc".
     * Every other pair returns false.
     */
    override fun isSecurePlaybackSupported(name: String?, mimeType: String?, c: MediaCodecInfo.CodecCapabilities): Boolean {
        return "secure-playback" == name && "video/avc" == mimeType
    }

    /**
     * Does nothing, so releasing any id, null included, is accepted.
     */
    override fun releaseSession(p0: ByteArray?) {
    }

    override fun generateKeyStatus(p0: ByteArray?): Map<String, String> {
        throw IllegalStateException()
    }

    override fun createKeyRequest(scope: ByteArray?, init: MutableList<*>?, keyType: Int, optionalParameters: HashMap<String?, String?>?): KeyRequest {
        throw IllegalStateException()
    }

    override fun provideKeyResponse(p0: ByteArray?, p1: ByteArray?): ByteArray {
        throw IllegalStateException()
    }

    /**
     * Ignores the url and always returns the shared no-op logger.
     */
    override fun getTrackInfo(url: String?): Logger {
        return NoOpLogger.INSTANCE
    }

    fun setPassthroughEnabled(passthroughEnabled: Boolean) {
    }

    fun setTunnelingEnabled(p0: Boolean) {
    }

    fun setOffloadEnabled(p0: Boolean) {
    }

    fun setSeamlessEnabled(p0: Boolean) {
    }

    override fun setSeekPosition(p0: Long) {
    }

    /**
     * Every position maps to 0.
     */
    override fun getSeekPosition(p0: Long): Int {
        return 0
    }

    // Always reports the end of the stream.
    override fun readSampleData(buffer: c5_2, inputBuffer: InputBuffer, readFlags: Int): Int {
        inputBuffer.flags = 4
        return -4
    }

    /**
     * Returns -1 for every input, without reading it.
     */
    override fun getDurationUs(p0: ExtractorInput?): Long {
        return -1L
    }

    /**
     * Positions pass through unchanged.
     */
    override fun adjustPosition(p0: Long): Long {
        return p0
    }

    override fun onStop() {
    }

    override fun onStart() {
    }

    /**
     * Never reports an end state, even though readSampleData reports end of stream.
     */
    override fun isEnded(): Boolean {
        return false
    }

    /**
     * Returns the third argument and leaves the array untouched.
     */
    override fun getBufferedCount(mode: ByteArray, endMode: Int, i: Int): Int {
        return i
    }

    /**
     * Returns the third argument and writes nothing.
     */
    override fun getWrittenCount(data: ByteArray, index: Int, numMergeableBufs: Int): Int {
        return numMergeableBufs
    }

    override fun onSessionChanged(p0: MenuModel, p1: Boolean) {
    }

    override fun restoreKeys(s: String?, keyRequest: ByteArray?): Boolean {
        throw IllegalStateException()
    }

    /**
     * False for every model, null included.
     */
    override fun isSessionActive(p0: MenuModel?): Boolean {
        return false
    }

    /**
     * Always true, so callers never wait on this component.
     */
    override fun isReady(): Boolean {
        return true
    }

    /**
     * A null array throws NullPointerException through the !! operator. An empty array gives an
     * empty string.
     */
    override fun bytesToString(pattern: ByteArray?): String? {
        val stringBuilder = StringBuilder(pattern!!.size)
        for (c in pattern) {
            // Reading stops at the first zero byte. Example: bytes 0x48, 0x69, 0x00, 0x41 give
            // "Hi".
            if (c.toInt() == 0) {
                break
            }
            // Masking with 0xFF turns negative bytes into 128 to 255, so each byte maps to the
            // char with the same code from U+0000 to U+00FF.
            stringBuilder.append((c.toInt() and 0xFF).toChar())
        }
        return stringBuilder.toString()
    }

    override fun onKeysRestored(p0: ByteArray?, p1: ByteArray?) {
        throw IllegalStateException()
    }

}

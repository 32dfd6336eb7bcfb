// Library copies moved out of app/util2/AppUtils.kt unchanged: the ad-services measurement client shape
// (ContentSource), Guava Preconditions, kotlin-reflect annotation visitors, Media3 SEI parsing, Material
// shapes and colours, Bundle reflection, an object pool; out of the build (left-out.txt), the app calls none.
package app.util2
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.InputEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import attrs.ThemeAttributes
import binaryclass.AnnotationArgumentVisitor
import binaryclass.AnnotationVisitor
import builtins.BuiltinNames
import classids.ClassIds
import colors.ColorMath
import compat.ColorCompat
import compat.CompatUtils
import config.NavigationOptions
import config.NavigationOptionsBuilder
import constants.ClassLiteral
import corner.CornerShape
import extractor.SampleOutput
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.Collections
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import jvmtypes.JvmPrimitive
import media.ByteReader
import media.MediaLog
import names.ClassIdentifier
import names.Identifier
import platform.JavaToKotlinMap
import reflection.AnnotationSource
import reflection.AnnotationValueTypes
import shape.CutCorner
import shape.EdgeShape
import shape.RoundedCorner
import shape.ShapedDrawable
import source.ContentSource
import ui.DrawableLoader
import viewcompat.ViewElevations
import widgetattrs.StyledAttributes
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * An abstract ContentSource with three suspending calls left to subclasses; every concrete member
 * lives in the companion as a static helper. The helpers share state only through the pool fields
 * (sPool, sPoolSize) and the cached reflection handles.
 */
abstract class AppUtils : ContentSource {

    /**
     * The registration calls give back Any?, so a caller must cast the result to whatever the
     * subclass returns.
     */
    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent): Any?

    abstract suspend fun registerTrigger(uri: Uri): Any?

    abstract suspend fun fetchStatus(): Any?

    companion object {

        // Looks up the media3 effect builder classes by name and caches their constructors and
        // methods in the companion fields, so later calls do no reflection. It throws
        // ClassNotFoundException when those classes are not on the classpath.
        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun loadReflectedEffectBuilders() {
            // All three fields are tested, so a load that failed partway is redone in full on the
            // next call.
            if (builderConstructor == null || setRotationDegreesMethod == null || buildMethod == null) {
                val builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
                builderConstructor = builderClass.getConstructor()
                setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
                buildMethod = builderClass.getMethod("build")
            }

            // The factory group is checked apart from the first, so each group is loaded only
            // while one of its own fields is null.
            if (factoryConstructor == null || factoryBuildMethod == null) {
                val factoryClass = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
                factoryConstructor = factoryClass.getConstructor()
                factoryBuildMethod = factoryClass.getMethod("build")
            }
        }

        // Hands the annotation's class id to the visitor, and walks the argument values only when
        // the visitor returns an argument visitor. When it returns null, nothing more is visited
        // and no visitEnd is sent.
        @JvmStatic
        fun visitAnnotation(
            visitor: AnnotationVisitor,
            annotation: Annotation
        ) {
            val klass = annotation.annotationClass.java
            val argumentVisitor = visitor.visitAnnotation(ClassIds.classIdOf(klass), AnnotationSource(annotation))
            if (argumentVisitor != null) {
                visitAnnotationValues(argumentVisitor, annotation, klass)
            }
        }

        // Reads each argument by invoking the annotation type's declared methods and sends it to
        // the visitor by kind: class literal, simple value, enum entry, nested annotation or
        // array. visitEnd is sent once, after every method.
        @JvmStatic
        fun visitAnnotationValues(
            annotationVisitor: AnnotationArgumentVisitor,
            annotation: Annotation,
            annotationClass: Class<*>
        ) {
            for (method in annotationClass.declaredMethods) {
                val result: Any
                try {
                    // An argument whose accessor throws IllegalAccessException is skipped; the
                    // remaining arguments are still visited.
                    result = method.invoke(annotation)!!
                } catch (ignored: IllegalAccessException) {
                    continue
                }
                val name = Identifier.of(method.name)
                var valueClass: Class<*> = result.javaClass
                if (valueClass == Class::class.java) {
                    annotationVisitor.visitClassLiteral(name, toClassId(result as Class<*>))
                } else if (valueClass in AnnotationValueTypes.simpleTypes) {
                    annotationVisitor.visit(result, name)
                } else if (Enum::class.java.isAssignableFrom(valueClass)) {
                    if (!valueClass.isEnum) {
                        // An enum constant with its own body is an instance of an anonymous
                        // subclass, so isEnum is false and the enum type is its enclosing class.
                        valueClass = valueClass.enclosingClass
                    }
                    val entryName = Identifier.of((result as Enum<*>).name)
                    annotationVisitor.visitEnum(name, ClassIds.classIdOf(valueClass), entryName)
                } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
                    // A nested annotation value is an instance implementing the annotation
                    // interface, so the annotation type is taken from its first interface, not
                    // from its own class.
                    val annotationType = valueClass.interfaces.first()
                    val nestedVisitor = annotationVisitor.visitAnnotation(ClassIds.classIdOf(annotationType), name)
                    if (nestedVisitor != null) {
                        visitAnnotationValues(
                            nestedVisitor,
                            result as Annotation,
                            annotationType
                        )
                    }
                } else {
                    if (!valueClass.isArray) {
                        // A value that fits none of the kinds above and is not an array ends the
                        // walk with this exception.
                        throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $result")
                    }
                    val arrayElementVisitor = annotationVisitor.visitArray(name)
                    if (arrayElementVisitor != null) {
                        val componentType = valueClass.componentType
                        result as Array<out Any?>
                        // The component type picks one visit method for the whole array, and
                        // visitEnd on the element visitor follows the last element.
                        if (componentType.isEnum) {
                            val classId = ClassIds.classIdOf(componentType)
                            for (element in result) {
                                arrayElementVisitor.visitEnum(classId, Identifier.of((element as Enum<*>).name))
                            }
                        } else if (componentType == Class::class.java) {
                            for (element in result) {
                                arrayElementVisitor.visitClassLiteral(toClassId(element as Class<*>))
                            }
                        } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                            for (element in result) {
                                val nestedVisitor = arrayElementVisitor.visitAnnotation(ClassIds.classIdOf(componentType))
                                if (nestedVisitor != null) {
                                    visitAnnotationValues(
                                        nestedVisitor,
                                        element as Annotation,
                                        componentType
                                    )
                                }
                            }
                        } else {
                            for (element in result) {
                                arrayElementVisitor.visit(element)
                            }
                        }
                        arrayElementVisitor.visitEnd()
                    }
                }
            }
            annotationVisitor.visitEnd()
        }

        // True from a font scale of 1.3 upward: 1.3 gives true, 1.15 gives false.
        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            val fontScale = context.resources.configuration.fontScale
            return fontScale >= 1.3f
        }

        // Scales the target's own alpha by blendFactor, then lays that colour over baseColor.
        // Example: an opaque target with factor 0.5 gives alpha round(127.5) = 128 before
        // compositing.
        @JvmStatic
        fun withAlphaBlend(baseColor: Int, blendFactor: Float, targetColor: Int): Int {
            val targetAlpha = Math.round(Color.alpha(targetColor) * blendFactor)
            val blendedColor = ColorMath.setAlphaComponent(targetColor, targetAlpha)
            return ColorMath.compositeColors(blendedColor, baseColor)
        }

        // Guava-style formatting: each %s takes the next argument in order, and a null argument
        // prints as "null".
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // The arguments are replaced by their string forms in place.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // An argument whose toString throws is shown as class name, '@' and
                        // identity hash in hex, plus the exception's class name, and a warning is
                        // logged, so formatting itself never fails on a bad argument.
                        val objectToString =
                            arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * values.size)
            // templateStart marks the first template character not yet copied, and i the next
            // argument to place.
            var templateStart = 0
            var i = 0
            while (i < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    // The template has fewer placeholders than arguments; the rest are appended
                    // after the template below.
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i])
                // Skips the two characters of "%s" so the next search starts after it.
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i++])
                while (i < values.size) {
                    builder.append(", ")
                    builder.append(values[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        // Returns an entry to the shared pool while the pool holds at most 65536 bytes.
        @JvmStatic
        fun recyclePoolItem(poolItem: PoolEntry) {
            // Only an entry linked to no neighbour may be pooled; any other throws
            // IllegalArgumentException.
            if (poolItem.next != null || poolItem.prev != null) {
                throw IllegalArgumentException()
            }

            // Shared entries are dropped, not pooled.
            if (poolItem.shared) {
                return
            }
            synchronized(AppUtils::class.java) {
                // Each pooled entry counts as 8192 toward the limit of 65536, so the pool holds at
                // most 8 entries; a ninth is simply not kept.
                val newPoolSize = sPoolSize + 8192L
                if (newPoolSize <= 65536L) {
                    sPoolSize = newPoolSize
                    // Pushes the entry onto the head of the list and clears pos and limit so it is
                    // handed out empty again.
                    poolItem.next = sPool
                    poolItem.pos = 0
                    poolItem.limit = 0
                    sPool = poolItem
                }
            }
        }

        // A resolved attribute that points at a resource gives that resource's colour; otherwise
        // its raw data is taken as the colour. An attribute that does not resolve gives
        // fallbackColor.
        @JvmStatic
        fun resolveColorAttr(context: Context, resId: Int, fallbackColor: Int): Int {
            val value = ThemeAttributes.resolve(context, resId)
            return value?.let {
                if (it.resourceId != 0) {
                    ColorCompat.getColor(context, it.resourceId)
                } else {
                    it.data
                }
            } ?: fallbackColor
        }

        // Like resolveColorAttr but with no fallback: resolveOrThrow decides what happens when the
        // attribute is missing from the view's theme.
        @JvmStatic
        fun resolveViewColor(view: View, viewResId: Int): Int {
            val context: Context = view.context
            val value = ThemeAttributes.resolveOrThrow(
                view.context, view.javaClass.canonicalName, viewResId
            )
            return if (value.resourceId != 0) {
                ColorCompat.getColor(context, value.resourceId)
            } else {
                value.data
            }
        }

        // When the entry names a resource, the colour state list is loaded through CompatUtils;
        // the typed array's own value is used when that gives null or when there is no resource
        // id.
        @JvmStatic
        fun getColorStateList(context: Context, typedArray: TypedArray, index: Int): ColorStateList? {
            return if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, Resources.ID_NULL)
                if (resourceId != Resources.ID_NULL) {
                    CompatUtils.getColorStateList(context, resourceId) ?: typedArray.getColorStateList(index)
                } else {
                    typedArray.getColorStateList(index)
                }
            } else {
                typedArray.getColorStateList(index)
            }
        }

        // Same steps as getColorStateList, for a StyledAttributes wrapper instead of a TypedArray.
        @JvmStatic
        fun getColorStateListFromStyle(context: Context, typedArray: StyledAttributes, index: Int): ColorStateList? {
            return if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, Resources.ID_NULL)
                if (resourceId != Resources.ID_NULL) {
                    CompatUtils.getColorStateList(context, resourceId) ?: typedArray.getColorStateList(index)
                } else {
                    typedArray.getColorStateList(index)
                }
            } else {
                typedArray.getColorStateList(index)
            }
        }

        // When the entry names a resource, DrawableLoader loads it, and the typed array's drawable
        // is used only when the loader returns null.
        @JvmStatic
        fun getDrawableFromArray(context: Context, typedArray: TypedArray, index: Int): Drawable? {
            return if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, Resources.ID_NULL)
                if (resourceId != Resources.ID_NULL) {
                    DrawableLoader.load(context, resourceId) ?: typedArray.getDrawable(index)
                } else {
                    typedArray.getDrawable(index)
                }
            } else {
                typedArray.getDrawable(index)
            }
        }

        @JvmStatic
        fun setViewTreeLifecycleOwner(view: View, lifecycleOwner: LifecycleOwner?) {
            // Stores the owner as a view tag under view_tree_lifecycle_owner; passing null clears
            // it.
            view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
        }

        @JvmStatic
        fun setOfSingle(element: Any?): Set<Any?> {
            // An immutable one-element set; a null element is allowed.
            return Collections.singleton(element)
        }

        // Walks the SEI messages of one NAL unit and passes each supported CEA caption payload to
        // handleSeiPayload. Each pass ends by jumping to the end of the current payload, whatever
        // the caption handler read.
        @JvmStatic
        fun consumePartialSeiNalUnit(
            presentationTimeUs: Long,
            seiBuffer: ByteReader,
            outputs: Array<SampleOutput>
        ) {
            // Stops with one byte or none left, which is too short to hold a message header.
            while (seiBuffer.bytesLeft() > 1) {
                // Type and size are sums of bytes that continue while a byte is 0xFF.
                var payloadTypeByte = 0
                var payloadType = 0
                do {
                    if (seiBuffer.bytesLeft() == 0) {
                        payloadType = -1
                        break
                    }
                    payloadTypeByte = seiBuffer.readUnsignedByte()
                    // Example: the bytes FF FF 05 give a payload type of 255 + 255 + 5 = 515.
                    // Running out of bytes marks the type as -1.
                    payloadType += payloadTypeByte
                } while (payloadTypeByte == 0xFF)
                var payloadSize = 0
                do {
                    if (seiBuffer.bytesLeft() == 0) {
                        payloadSize = -1
                        break
                    }
                    payloadTypeByte = seiBuffer.readUnsignedByte()
                    payloadSize += payloadTypeByte
                } while (payloadTypeByte == 0xFF)
                var nextPayloadPosition = seiBuffer.position + payloadSize
                // A truncated size, or one larger than the bytes left, drops the rest of the unit:
                // moving to the limit also ends the outer loop.
                if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                    MediaLog.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    nextPayloadPosition = seiBuffer.limit
                } else if (
                    payloadType == PAYLOAD_TYPE_CC && payloadSize >= 8
                ) {
                    val countryCode = seiBuffer.readUnsignedByte()
                    val providerCode = seiBuffer.readUnsignedShort()
                    var userIdentifier = 0
                    if (providerCode == PROVIDER_CODE_ATSC) {
                        // The user identifier is present only for the ATSC provider; the DirecTV
                        // provider has one extra byte after the user data type code instead.
                        userIdentifier = seiBuffer.readInt()
                    }
                    val userDataTypeCode = seiBuffer.readUnsignedByte()
                    if (providerCode == PROVIDER_CODE_DIRECTV) {
                        seiBuffer.skipBytes(1)
                    }

                    // Only US-coded messages from these two providers with the MPEG caption type
                    // qualify, and for ATSC the user identifier must also equal USER_ID_GA94.
                    val messageIsSupportedCeaCaption =
                        countryCode == PAYLOAD_COUNTRY_CODE_US &&
                            (providerCode == PROVIDER_CODE_ATSC ||
                                providerCode == PROVIDER_CODE_DIRECTV) &&
                            userDataTypeCode == USER_DATA_TYPE_CODE_MPEG_CC &&
                            (providerCode != PROVIDER_CODE_ATSC ||
                                userIdentifier == USER_ID_GA94)
                    if (messageIsSupportedCeaCaption) {
                        handleSeiPayload(presentationTimeUs, seiBuffer, outputs)
                    }
                }
                seiBuffer.setPosition(nextPayloadPosition)
            }
        }

        // Writes the caption bytes to every output, each starting at the same position.
        @JvmStatic
        fun handleSeiPayload(
            presentationTimeUs: Long,
            seiBuffer: ByteReader,
            outputs: Array<SampleOutput>
        ) {
            // The 0x40 bit of the header gates the payload, and its low five bits give the number
            // of 3-byte caption entries. Example: header 0x45 gives 5 × 3 = 15 sample bytes.
            val ccDataHeader = seiBuffer.readUnsignedByte()
            if ((ccDataHeader and 0x40) != 0) {
                seiBuffer.skipBytes(1)
                val sampleLength = (ccDataHeader and 0x1F) * 3
                val sampleStartPosition = seiBuffer.position
                for (output in outputs) {
                    // Rewinding before each output gives every output the same caption bytes.
                    seiBuffer.setPosition(sampleStartPosition)
                    output.sampleData(sampleLength, seiBuffer)
                    // A time equal to Long.MIN_VALUE + 1 gets sample data but no sample metadata.
                    if (presentationTimeUs != -9223372036854775807L) {
                        output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null)
                    }
                }
            }
        }

        // Converts sRGB to CIE XYZ and calls the colour light when relative luminance Y/100
        // exceeds 0.5. Fully transparent (0) is never light. Example: mid grey 0x808080 linearises
        // to about 0.216 per channel, so Y is about 21.6 and the result is false.
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            var isLight = false
            if (color != android.graphics.Color.TRANSPARENT) {
                // Reuses a three-element array kept in ColorMath.tempArray, storing a new one
                // there when none is present.
                val tempDoubleArray = (ColorMath.tempArray.get() ?: DoubleArray(3).also { ColorMath.tempArray.set(it) })
                val red: Int = Color.red(color)
                val green: Int = Color.green(color)
                val blue: Int = Color.blue(color)
                require(tempDoubleArray.size == 3) { "outXyz must have a length of 3." }
                var r = red / 255.0
                // The sRGB transfer curve: linear below 0.04045, a 2.4 power above.
                r = if (r < 0.04045) r / 12.92 else Math.pow((r + 0.055) / 1.055, 2.4)
                var g = green / 255.0
                g = if (g < 0.04045) g / 12.92 else Math.pow((g + 0.055) / 1.055, 2.4)
                var b = blue / 255.0
                b = if (b < 0.04045) b / 12.92 else Math.pow((b + 0.055) / 1.055, 2.4)
                tempDoubleArray[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0
                tempDoubleArray[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0
                tempDoubleArray[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0

                // Only Y, the middle entry, decides the result; X and Z are computed but not read
                // here.
                isLight = tempDoubleArray[1] / 100.0 > 0.5
            }
            return isLight
        }

        @JvmStatic
        fun createEmptyBuilderr(): EdgeShape {
            return EdgeShape()
        }

        @JvmStatic
        fun colorToRgbaString(color: Int): String {
            // The mask after each shift keeps one 8-bit channel. Example: 0x80FF0000 gives
            // "rgba(255,0,0,0.502)", since alpha 128 / 255 rounds to 0.502.
            val r = color ushr 16 and 0xFF
            val g = color ushr 8 and 0xFF
            val b = color shr  0 and 0xFF
            val a = (color ushr 24) / 255.0
            return String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                r, g, b, a
            )
        }

        // Takes an entry from the shared pool, or creates one when the pool is empty.
        @JvmStatic
        fun obtainPoolItem(): PoolEntry {
            // Pops the head of the pool under the same class lock that recyclePoolItem takes.
            synchronized(AppUtils::class.java) {
                val returnItem = sPool
                if (returnItem != null) {
                    sPool = returnItem.next
                    // Unlinking the popped entry keeps recyclePoolItem's no-neighbour check
                    // passing when the entry comes back.
                    returnItem.next = null
                    sPoolSize -= 8192L
                    return returnItem
                }
            }
            return PoolEntry() // Pool is empty, build a new one.
        }

        // A missing key or a null value gives defaultValue. A value of fieldType or a subtype is
        // returned as is; any other type throws IllegalStateException naming the field and both
        // types.
        @JvmStatic
        fun getBundleValue(bundle: Bundle, fieldName: String?, fieldType: Class<*>, defaultValue: Any?): Any? {
            val bundleValue = bundle[fieldName]
            if (bundleValue == null) {
                return defaultValue
            }
            if (fieldType.isAssignableFrom(bundleValue.javaClass)) {
                return bundleValue
            } else {
                throw IllegalStateException(
                    String.format(
                        "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                        fieldName,
                        fieldType.canonicalName,
                        bundleValue.javaClass.canonicalName
                    )
                )
            }
        }

        // Type 1 gives a cut corner; 0 and every other value give a rounded corner.
        @JvmStatic
        fun createTransformer(type: Int): CornerShape {
            when (type) {
                0 -> {
                    return RoundedCorner()
                }

                1 -> {
                    return CutCorner()
                }

                else -> {
                    return RoundedCorner()
                }
            }
        }

        // Compared against the fields read in consumePartialSeiNalUnit to decide which payloads
        // are captions.
        private const val PAYLOAD_TYPE_CC = 4
        private const val PAYLOAD_COUNTRY_CODE_US = 0xB5
        private const val PROVIDER_CODE_ATSC = 0x31
        private const val PROVIDER_CODE_DIRECTV = 0x2F
        private const val USER_ID_GA94 = 0x47413934
        private const val USER_DATA_TYPE_CODE_MPEG_CC = 0x3

        // Head of the pooled entries, linked through next; read and changed only under the
        // AppUtils class lock.
        @JvmField
        var sPool: PoolEntry? = null

        // Counts 8192 per pooled entry, so it stays between 0 and 65536.
        @JvmField
        var sPoolSize: Long = 0

        // Null until loadReflectedEffectBuilders fills this and the next four fields.
        @JvmField
        var builderConstructor: Constructor<*>? = null

        @JvmField
        var setRotationDegreesMethod: Method? = null

        @JvmField
        var buildMethod: Method? = null

        @JvmField
        var factoryConstructor: Constructor<*>? = null

        @JvmField
        var factoryBuildMethod: Method? = null

        @JvmStatic
        fun checkState(status: Boolean) {
            if (!status) {
                throw IllegalStateException()
            }
        }

        // Throws IllegalArgumentException with the message when expression is false; a null
        // message becomes "null".
        @JvmStatic
        fun checkArgument(errorMessage: String?, expression: Boolean) {
            require(expression) { errorMessage.toString() }
        }

        // Duplicates collapse into one element; no arguments give an empty set.
        @JvmStatic
        fun setOfAll(vararg elements: Any?): Set<Any?> =
            if (elements.isNotEmpty()) elements.toSet() else setOf()

        // Valid indexes run from 0 to size - 1, so a size of 0 rejects every index.
        @JvmStatic
        fun checkElementIndex(i: Int, size: Int) {

            if (i < 0 || i >= size) {
                throw IndexOutOfBoundsException()
            }

        }

        // The first non-null argument wins; both null throws NullPointerException.
        @JvmStatic
        fun firstNonNull(first: Serializable?, second: Serializable?): Any {
            if (first != null) {
                return (first as Any)
            }

            if (second != null) {
                return (second as Any)
            }

            throw NullPointerException("Both parameters are null")
        }

        // Throws IllegalStateException carrying the message, not NullPointerException.
        @JvmStatic
        fun checkNotNull(a: Any?, message: String?) {
            if (a == null) {
                throw IllegalStateException(message.toString())
            }
        }

        @JvmStatic
        fun checkStateNotNull(reference: Any?) {
            if (reference == null) {
                throw IllegalStateException()
            }
        }

        // The configurator fills a fresh builder, whose values are then copied into the options;
        // the fourth argument is always false, and the last four come from the builder's anim.
        @JvmStatic
        fun buildConfig(configurator: (NavigationOptionsBuilder) -> Unit): NavigationOptions {
            val builder = NavigationOptionsBuilder()
            configurator(builder)
            val anim = builder.anim
            return NavigationOptions(
                builder.singleTop,
                builder.restoreState,
                builder.popUpToId,
                false,
                builder.popUpToSaveState,
                anim.a,
                anim.b,
                anim.c,
                anim.d
            )
        }

        // XORs the high 32 bits into the low 32 bits. Example: 0x1_0000_0001 gives 1 xor 1 = 0 in
        // the low half, so the result is 0.
        @JvmStatic
        fun hashLong(value: Long): Int {
            return (value xor (value ushr 32)).toInt()
        }

        // Sums the elevations of all ancestor views and stores the total on the drawable.
        @JvmStatic
        fun updateScrollOffset(view: View, drawable: ShapedDrawable) {
            val scrollDelegate = drawable.drawableState.elevationOverlay
            // Without an enabled elevation overlay the drawable is left as it is.
            if (scrollDelegate == null || !scrollDelegate.enabled) {
                return
            }

            var scrollAmount = 0f
            var currentParent = view.parent
            // The walk stops at the first parent that is not a View, such as the root of the
            // hierarchy.
            while (currentParent is View) {
                val currentView = currentParent as View
                scrollAmount += ViewElevations.elevationOf(currentView)
                currentParent = currentParent.parent
            }

            val state = drawable.drawableState
            // updateZ runs only when the total changed, so repeated calls on an unchanged tree
            // cost no update.
            if (state.parentAbsoluteElevation != scrollAmount) {
                state.parentAbsoluteElevation = scrollAmount
                drawable.updateZ()
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        // Everything goes under the key "value"; Double and Long keep their types, and any other
        // value, an Int included, is stored as its string, so 5 becomes "5".
        @JvmStatic
        fun putBundleValue(bundle: Bundle, value: Any) {
            when (value) {
                is Double -> bundle.putDouble("value", value)
                is Long -> bundle.putLong("value", value)
                else -> bundle.putString("value", value.toString())
            }
        }

        // Unwraps array types and maps primitive and Java classes to their Kotlin class ids.
        @JvmStatic
        fun toClassId(klass: Class<*>): ClassLiteral {
            var currentClass: Class<*> = klass
            var arrayNestedness = 0

            // Example: int[][] gives a nesting count of 2 and the primitive int.
            while (currentClass.isArray) {
                arrayNestedness++
                currentClass = currentClass.componentType
            }

            if (currentClass.isPrimitive) {
                if (currentClass == Void.TYPE) {
                    return ClassLiteral(
                        ClassIdentifier.topLevel(BuiltinNames.unit.toSafe()),
                        arrayNestedness
                    )
                }
                val primitiveType = JvmPrimitive.get(currentClass.name).primitiveKind()
                // A primitive array uses the primitive's array type name with one level less, so
                // int[][] becomes an int array type nested once.
                if (arrayNestedness > 0) {
                    return ClassLiteral(
                        ClassIdentifier.topLevel(primitiveType.arrayTypeName.value),
                        arrayNestedness - 1
                    )
                }
                return ClassLiteral(
                    ClassIdentifier.topLevel(primitiveType.typeName.value),
                    arrayNestedness
                )
            }
            val javaClassId = ClassIds.classIdOf(currentClass)
            // A Java class with an entry in JavaToKotlinMap is reported under its Kotlin class id;
            // any other keeps its Java id.
            val kotlinClassId = JavaToKotlinMap.javaToKotlin[javaClassId.asSingleFqName().toUnsafe()]
            return ClassLiteral(kotlinClassId ?: javaClassId, arrayNestedness)
        }

        @JvmStatic
        fun visitAnnotations(
            clazz: Class<*>, visitor: AnnotationVisitor
        ) {
            // Only annotations declared on the class itself are visited, then visitEnd is sent
            // once for the class.
            for (annotation in clazz.declaredAnnotations) {
                visitAnnotation(visitor, annotation)
            }
            visitor.visitEnd()
        }

    }
}

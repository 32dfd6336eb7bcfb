/*
 * Bundles unrelated callbacks behind one class whose mode, fixed at construction, picks the branch
 * each override takes. Several overrides accept only one mode and throw
 * UnsupportedOperationException for the rest, so a caller must build the instance with the mode
 * that matches the interface it uses. The four log methods treat mode as a minimum Android log
 * level. The remaining helpers build a work tag or look up media classes by reflection.
 */
package app.dispatch5

import android.app.KeyguardManager
import android.net.Uri
import android.os.PowerManager
import android.os.RemoteException
import android.view.View
import com.google.android.gms.internal.ads.a1_2
import com.google.android.gms.internal.ads.b60
import com.google.android.gms.internal.ads.c1_2
import com.google.android.gms.internal.ads.cb0
import com.google.android.gms.internal.ads.cq0
import com.google.android.gms.internal.ads.d1_2
import com.google.android.gms.internal.ads.e5_2
import com.google.android.gms.internal.ads.h0_2
import com.google.android.gms.internal.ads.h4_2
import com.google.android.gms.internal.ads.i40
import com.google.android.gms.internal.ads.ik0
import com.google.android.gms.internal.ads.j1_2
import com.google.android.gms.internal.ads.j50
import com.google.android.gms.internal.ads.n1_2
import com.google.android.gms.internal.ads.n3_2
import com.google.android.gms.internal.ads.nk0
import com.google.android.gms.internal.ads.o0_2
import com.google.android.gms.internal.ads.p1_2
import com.google.android.gms.internal.ads.p40
import com.google.android.gms.internal.ads.qk0
import com.google.android.gms.internal.ads.s1_2
import com.google.android.gms.internal.ads.t0_2
import com.google.android.gms.internal.ads.tx0
import com.google.android.gms.internal.ads.w30
import com.google.android.gms.internal.ads.w40
import com.google.android.gms.internal.ads.wo0
import com.google.android.gms.internal.ads.x0_2
import com.google.android.gms.internal.ads.y0_2
import com.google.android.gms.internal.ads.y4_2
import com.google.android.gms.internal.ads.z0_2
import com.google.android.gms.internal.ads.z6_2
import com.google.android.gms.internal.ads.zq0
import d7.l0_2
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections

class TaggedDispatcher : tx0, h0_2, o0_2, t0_2, a1_2, c1_2, n1_2, y4_2, e5_2, b60, j50, xd.b_2, i2.r_2, sf.d_2 {

    // Selects the behaviour of each member; for logging it is the minimum log level
    @JvmField
    val mode: Int

    /**
     * The default mode is 17, which makes d call onAdClicked on a qk0 target.
     */
    constructor() {
        mode = 17
    }

    constructor(mode: Int) {
        this.mode = mode
    }

    constructor(source: Any?) {
        mode = 21
    }

    constructor(owner: be.d_2, mode: Int) {
        this.mode = mode
    }

    companion object {
        @JvmField
        var sharedInstance: TaggedDispatcher? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): TaggedDispatcher {
            if (sharedInstance == null) {
                sharedInstance = TaggedDispatcher(3)
            }
            return sharedInstance!!
        }

        /**
         * Keeps at most the first 20 characters of the id after "WM-", so the tag fits the
         * 23-character capacity. A 36-character id yields "WM-" plus its first 20 characters,
         * while a 5-character id is appended whole.
         */
        @JvmStatic
        fun makeWorkTag(workSpecId: String): String {
            val builder = StringBuilder(23)
            builder.append("WM-")
            if (workSpecId.length >= 20) {
                builder.append(workSpecId.substring(0, 20))
            } else {
                builder.append(workSpecId)
            }
            return builder.toString()
        }
    }

    override fun a() {}

    override fun b(): j1_2 {
        return d1_2(-9223372036854775807L, 0L)
    }

    /**
     * Only mode 0 accepts this call and every other mode throws, the same as g and j.
     */
    override fun c() {
        when (mode) {
            0 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * Each mode casts the target to a fixed type and calls one method on it, so a target of the
     * wrong type throws ClassCastException. Modes above 27 or below 0 fall to the else branch.
     */
    override fun d(target: Any?) {
        when (mode) {
            0 -> (target as i40).o()
            1 -> (target as w30).zza()
            2 -> (target as w30).zzb()
            3 -> (target as w30).a()
            4 -> (target as w30).d()
            5 -> (target as w30).m()
            6 -> (target as p40).y()
            7 -> (target as n7.a_2).b()
            8 -> (target as w40).zzg()
            9 -> (target as c7.k_2).t1()
            10 -> (target as c7.k_2).P3()
            11 -> (target as c7.k_2).O()
            12 -> (target as c7.k_2).G2()
            13 -> (target as c7.k_2).p3()
            14 -> {
                val banner = target as ik0
                // The whole refresh runs under the banner's lock. The nested synchronized(banner)
                // below re-enters the same monitor, which Java allows, instead of blocking.
                synchronized(banner) {
                    val parent = banner.C.G.parent
                    if (parent is View) {
                        val utilities = z6.l_2.A.c
                        val context = parent.context
                        val applicationContext = context.applicationContext
                        val manager = applicationContext?.getSystemService("power") as PowerManager?
                        val systemService = context.getSystemService("keyguard")
                        // l0_2.o receives the parent view with the power and keyguard managers.
                        // When it returns false, or the parent is not a View, control falls
                        // through to the receiver path below.
                        if (l0_2.o(parent, manager, systemService as? KeyguardManager)) {
                            // Visible on screen: refresh the banner with the current size
                            var adSize = banner.G.b
                            val sizeSource = banner.J
                            // The stored size is replaced only when J and its f() result both
                            // exist and G.q is set. Otherwise the existing G.b is written back
                            // unchanged.
                            if (sizeSource != null && sizeSource.f() != null && banner.G.q) {
                                adSize = zq0.l(banner.B, Collections.singletonList(banner.J.f()))
                            }
                            val state = synchronized(banner) {
                                val current = banner.G
                                current.b = adSize
                                current.q = banner.F.O
                                current
                            }
                            // state is banner.G itself, so its p flag is true only for the V3
                            // call. It is cleared afterwards, even after a logged RemoteException.
                            state.p = true
                            try {
                                banner.V3(state.a)
                            } catch (e: RemoteException) {
                                e7.g_2.g("Failed to refresh the banner ad.")
                            }
                            banner.G.p = false
                            // Returning here skips the fallback, so a refreshed banner never also
                            // passes a value to the receiver.
                            return
                        }
                    }
                    val holder = banner.C
                    val receiver = holder.I
                    val source = holder.K
                    // B is read under the source's own lock, and b1 is called only after that lock
                    // is released.
                    val value = synchronized(source) {
                        source.B
                    }
                    receiver.b1(value)
                }
            }
            15 -> target as nk0
            16 -> (target as nk0).onAdClicked()
            17 -> (target as qk0).onAdClicked()
            18 -> target as nk0
            19 -> (target as cq0).d()
            20 -> (target as nk0).o()
            21 -> target as wo0
            22 -> (target as cq0).b()
            23 -> (target as nk0).a()
            24 -> (target as cq0).a()
            25 -> (target as cq0).m()
            26 -> (target as nk0).c0()
            27 -> (target as wo0).t1()
            else -> (target as wo0).O()
        }
    }

    override fun e(value: Long) {}

    /**
     * Returns its argument unchanged in every mode, and e ignores its argument.
     */
    override fun f(value: Long): Long {
        return value
    }

    override fun g(first: Int, second: Int): i2.c0_2 {
        when (mode) {
            0 -> return i2.o_2()
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * Throws IllegalStateException in every mode; the branches differ only in which mode they
     * match.
     */
    override fun getType(): yf.a0_2 = when (mode) {
        0 -> throw IllegalStateException("This method should not be called")
        1 -> throw IllegalStateException("This method should not be called")
        else -> throw IllegalStateException("This method should not be called")
    }

    override fun h(input: z0_2): Long {
        return -1L
    }

    /**
     * Uses mode as the key into the owner's B, so one instance always reads the same entry.
     */
    override fun i(thisRef: Any, property: be.t_2): Any? {
        val owner = thisRef as eg.d_2
        return owner.B.get(mode)
    }

    override fun j(value: i2.z_2) {
        when (mode) {
            0 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * Builds a new one-element array on each call. Modes 8, 14 and 18 each pick their own element
     * type, and every other mode gets z6_2.
     */
    override fun k(uri: Uri, map: Map<*, *>): Array<y0_2> {
        return when (mode) {
            8 -> arrayOf<y0_2>(s1_2())
            14 -> arrayOf<y0_2>(n3_2(0))
            18 -> arrayOf<y0_2>(h4_2())
            else -> arrayOf<y0_2>(z6_2())
        }
    }

    /**
     * l, m and n accept only mode 6, whereas c, g and j accept only mode 0, so no single instance
     * serves both groups.
     */
    override fun l() {
        when (mode) {
            6 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    override fun m(first: Int, second: Int): p1_2 {
        when (mode) {
            6 -> return x0_2()
            else -> throw UnsupportedOperationException()
        }
    }

    override fun n(points: j1_2) {
        when (mode) {
            6 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * Logs when mode is at most Log.DEBUG (3). Only the first throwable is passed on, and any
     * further ones are ignored.
     */
    fun logDebug(tag: String, message: String, vararg throwable : Throwable?): Unit {
        if (mode <= android.util.Log.DEBUG) {
            if(throwable.size >= 1)
                android.util.Log.d(tag, message, throwable[0])
            else
                android.util.Log.d(tag, message)
        }
    }

    override fun p() {}

    /**
     * With the shared instance's mode 3 this prints. A mode of 7 or more silences it, since
     * Log.ERROR is 6.
     */
    fun logError(tag: String, message: String, vararg throwable : Throwable?): Unit {
        if (mode <= android.util.Log.ERROR) {
            if(throwable.size >= 1)
                android.util.Log.e(tag, message, throwable[0])
            else
                android.util.Log.e(tag, message)
        }
    }

    override fun r() {}

    /**
     * Log.INFO is 4, so a mode of 5 suppresses this message but still lets warnings and errors
     * through.
     */
    fun logInfo(tag: String, message: String, vararg throwable : Throwable?): Unit {
        if (mode <= android.util.Log.INFO) {
            if(throwable.size >= 1)
                android.util.Log.i(tag, message, throwable[0])
            else
                android.util.Log.i(tag, message)
        }
    }

    fun logWarning(tag: String, message: String, vararg throwable : Throwable?): Unit {
        if (mode <= android.util.Log.WARN) {
            if(throwable.size >= 1)
                android.util.Log.w(tag, message, throwable[0])
            else
                android.util.Log.w(tag, message)
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Mode 4 returns the FLAC extractor's int-argument constructor, or null when isAvailable
     * yields anything but true, including a non-Boolean value. Every other mode returns the MIDI
     * extractor's no-argument constructor without an availability check. asSubclass throws
     * ClassCastException if a class does not implement y0_2.
     */
    fun findExtractorConstructor(): Constructor<*>? {
        when (mode) {
            4 -> {
                // The FLAC extractor is only offered when its native library is available
                val available = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable")
                    .invoke(null)
                return if (available == true)
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(y0_2::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                else null
            }
            else -> return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(y0_2::class.java)
                .getConstructor()
        }
    }

    /**
     * Builds the media3 video frame processor factory through its builder's no-argument
     * constructor and build method. Any failure, including a missing class or a result that is not
     * a cb0, is rethrown as IllegalStateException.
     */
    override fun zza_7(): Any {
        try {
            val builderClass = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
            val builder = builderClass.getConstructor().newInstance()
            return builderClass.getMethod("build").invoke(builder) as cb0
        } catch (e: Exception) {
            throw IllegalStateException(e)
        }
    }

}

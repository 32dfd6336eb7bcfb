/*
 * Bundles several unrelated behaviours behind one class, chosen by the constructor used and
 * recorded in kind. Kind 0 tracks per-index activity counts, kind 1 registers a broadcast receiver
 * for screen events, kind 2 drives a service client connection, kind 3 prints a named entry list
 * in toString, and kind 4 holds inputs for walking a type tree. The fields holder, store, lock,
 * flag and registered take a different meaning and runtime type per kind. Each method therefore
 * casts them and works only on instances built by the matching constructor. The companion object
 * holds stateless helpers that derive nullability and annotations of types.
 */
package app.receiver2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.Looper
import app.receiver.ExportedReceiver
import com.google.android.gms.internal.ads.dv0
import com.google.android.gms.internal.ads.gv0
import com.google.android.gms.internal.ads.hv0
import com.google.android.gms.internal.ads.jh_2
import com.google.android.gms.internal.ads.kv0
import com.google.android.gms.internal.ads.sc_2
import com.google.android.gms.internal.ads.uc_2
import java.util.Arrays
import java.util.WeakHashMap
import app.scope2.j0_2
import weldetix.a0_2

class ReceiverRegistry : v7.b_2, v7.c_2 {
    /**
     * Set by each constructor to a value from 0 to 4; toString formats only kind 3 and falls back
     * to the default for the rest.
     */
    var kind: Int
    /**
     * Kind 1: the receiver is already registered; kind 0: changes are pending for
     * takeStateChanges; kind 3: omit null values; kind 4: the option argument.
     */
    var flag: Boolean = false

    override fun O(result: s7.b_2?) {
    }


    /**
     * Used by kind 2. Under the lock, it calls f only when t or u reports true, then flushes this
     * thread's pending binder commands.
     */
    fun disconnect() {
        synchronized(lock!!) {
            val client = holder as hv0
            val connected = (client.t() || client.u())
            if (connected) client.f()
            Binder.flushPendingCommands()
        }
    }

    override fun T(reason: Int) {
    }

    /**
     * Kind 1: the setting that makes unregister drop the receiver from store instead of the
     * context; kind 0: changes already taken; kind 2: request already sent; kind 3: omit empty
     * values; kind 4: extraOption.
     */
    var registered = false
    /**
     * Kind 1: the registration context; kind 2: the monitor for disconnect and U; kind 0: the
     * reused change array; kind 3: the list head; kind 4: the type argument. Synchronizing on it
     * throws while it is still null.
     */
    var lock: Any? = null
    val holder: Any?
    val store: Any?

    constructor() {
        kind = 1
        flag = false
        store = WeakHashMap<Any?, Any?>()
        holder = ExportedReceiver(this, 6)
    }

    @Synchronized
    fun register(context: Context) {
        // Repeated calls return here, so each instance registers at most once; flag is set only
        // after registration completes.
        if (flag) {
            return
        }
        // Prefers the application context when it is non-null, otherwise uses the given one.
        lock = if (context.applicationContext != null) {
            context.applicationContext
        } else context
        jh_2.a(lock as Context)
        val trackingFlag = jh_2.v3
        val settings = a7.q_2.d
        // Read once here; this value later decides how unregister behaves.
        registered = settings.c.a(trackingFlag) as Boolean
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.SCREEN_ON")
        intentFilter.addAction("android.intent.action.SCREEN_OFF")
        intentFilter.addAction("android.intent.action.USER_PRESENT")
        val receiverFlag = jh_2.aa
        // The alternate registration call is used only when the setting is on and the device runs
        // API 33 or newer.
        if (settings.c.a(receiverFlag) as Boolean && Build.VERSION.SDK_INT >= 33) {
            com.google.firebase.messaging.a_2.q(
                lock as Context,
                holder as BroadcastReceiver,
                intentFilter
            )
        } else {
            (lock as Context).registerReceiver(
                holder as BroadcastReceiver,
                intentFilter
            )
        }
        flag = true
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun unregister(context: Context, receiver: BroadcastReceiver) {
        // Depends on the value read in register. When true, the receiver is only removed from the
        // weak map; otherwise it is unregistered from the given context.
        if (registered) {
            (store as MutableMap<Any?, Any?>).remove(receiver)
        } else {
            context.unregisterReceiver(receiver)
        }
    }

    /**
     * Kind 2: lock is a fresh monitor, store keeps the config, and holder is a client that
     * receives this instance as both callback objects.
     */
    constructor(context: Context, looper: Looper?, config: dv0) {
        kind = 2
        lock = Any()
        flag = false
        registered = false
        store = config
        holder = hv0(
            context,
            looper,
            this,
            this,
            12800000
        )
    }

    /**
     * Kind 0: holder counts per index, store keeps the last known active state, and lock is the
     * change array that takeStateChanges returns.
     */
    constructor(size: Int) {
        kind = 0
        holder = LongArray(size)
        store = BooleanArray(size)
        lock = IntArray(size)
        Arrays.fill(holder as LongArray, 0L)
        Arrays.fill(store as BooleanArray, false)
    }

    /**
     * Returns null unless flag is true and registered is false. A successful call sets registered
     * true and flag false, so repeats return null until both are reset. The same array instance is
     * returned each time and is overwritten by the next call.
     */
    fun takeStateChanges(): IntArray? {
        synchronized(this) {
            if (!flag || registered) {
                return null
            }
            val counts = holder as LongArray
            val length = counts.size
            val states = store as BooleanArray
            val changes: IntArray = lock as IntArray
            for (i in 0 until length) {
                // Example: counts [2,0,0] with states [false,true,false] give changes [1,2,0] and
                // leave states [true,false,false]. 1 marks newly active, 2 newly inactive, 0
                // unchanged.
                val active = counts[i] > 0
                if (active != states[i]) {
                    changes[i] = if (active) 1 else 2
                } else {
                    changes[i] = 0
                }
                states[i] = active
            }
            registered = true
            flag = false
            return changes
        }
    }

    /**
     * Kind 4: store must be the q.l_2 that collectTypeTree reads.
     */
    constructor(
        source: ke.a_2,
        option: Boolean,
        containerContext: q.l_2,
        type: re.b_2,
        extraOption: Boolean
    ) {
        kind = 4
        holder = source
        flag = option
        store = containerContext
        lock = type
        registered = extraOption
    }

    /**
     * Kind 2: under the lock, only the first call sends a request carrying store's d() value,
     * since registered blocks later sends. disconnect runs in finally, whether the send succeeds
     * or throws.
     */
    override fun U() {
        synchronized(lock!!) {
            if (!registered) {
                registered = true
                try {
                    val service: sc_2 = (holder as hv0).p() as kv0
                    val request = gv0((store as dv0).d(), 1)
                    val parcel = service.U()
                    uc_2.c(parcel, request)
                    service.j3(parcel, 2)
                } catch (e: Exception) {
                } finally {
                    disconnect()
                }
                return
            }
        }
    }

    constructor(source: ke.a_2, option: Boolean, containerContext: q.l_2, type: re.b_2) :
        this(source, option, containerContext, type, false)

    /**
     * The Int argument is ignored.
     */
    constructor(name: String, i: Int) : this(name)

    /**
     * Kind 3: holder is the name printed before the braces, and store is a list head whose E chain
     * holds the entries; lock points at that same head.
     */
    constructor(name: String) {
        kind = 3
        store = d7.j0_2()
        lock = store
        flag = false
        registered = false
        holder = name
    }

    /**
     * Works only for kind 4, since it reads store as a q.l_2. The root pairs type with qualifiers
     * resolved from the context's defaults and the type's annotations. The root and every node
     * reachable through ze.b_2 are then collected in pre-order.
     */
    fun collectTypeTree(type: bg.e_2): ArrayList<ze.a_2> {
        val typeSystem = zf.p_2.a
        val context = store as q.l_2
        val defaultQualifiers = (context.E as kd.d_2).value as re.a0_2
        val resolver = (context.B as ue.a_2).q
        val qualifiers = resolver.b(defaultQualifiers, (type as a0_2).annotations)
        val root = ze.a_2(type, qualifiers, null)
        val children = ze.b_2(this, 1, typeSystem)
        val result = ArrayList<ze.a_2>(1)
        collectRecursive(root, result, children)
        return result
    }

    companion object {
        /**
         * Collects this item and all of its descendants into [collection], using [neighbors] to obtain them
         *
         * The item is added to the [collection] even if the iterable produced by [neighbors] is `null`
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> collectRecursive(
            node: T,
            collection: ArrayList<T>,
            neighbors: ze.b_2
        ) {
            // Each node is added before its neighbours are visited. With no visited set, the
            // neighbour relation must be acyclic, and recursion depth equals tree depth.
            collection.add(node)
            (neighbors.invoke(node) as Iterable<T>?)?.forEach { item ->
                collectRecursive(
                    item,
                    collection,
                    neighbors
                )
            }
        }

        @JvmStatic
        fun nullabilityOf(typePrimitive: bg.i_2): ze.h_2? {
            // Returns null for a type that is not j0_2, for one with no upper bounds, or when
            // every bound satisfies T.
            if (typePrimitive !is j0_2) return null

            val upperBounds = c8.e_2.I(typePrimitive)
            if (upperBounds.isEmpty() || upperBounds.all { bound ->
                    c8.e_2.T(bound as bg.e_2)
                }) return null

            // Keep the bounds as they are when one of them has a known nullability, otherwise use their replacements
            val bounds = if (upperBounds.any { bound -> defaultNullability(bound as bg.e_2) != null }) {
                upperBounds
            } else if (upperBounds.any { bound -> yf.c_2.e(bound as a0_2) != null }) {
                upperBounds.mapNotNull { bound -> yf.c_2.e(bound as a0_2) }
            } else {
                return null
            }

            // Gives NULLABLE only if every chosen bound satisfies Z. The flag is true exactly when
            // replacements were used, because mapNotNull builds a new list.
            return ze.h_2(
                if (bounds.all { bound -> c8.e_2.Z(bound as bg.e_2) }) ze.g_2.NULLABLE else ze.g_2.NOT_NULL,
                bounds !== upperBounds
            )
        }

        @JvmStatic
        fun annotationOf(typePrimitive: bg.f_2): hf.e_2? {
            // Returns null when the classifier is not a je.f_2.
            val classifier = (typePrimitive as a0_2).y0().c() as? je.f_2 ?: return null
            return kf.g_2.g(classifier)
        }

        @JvmStatic
        fun defaultNullability(type: bg.e_2): ze.g_2? {
            val typeSystem = zf.p_2.a
            val upper = c8.e_2.g0(
                typeSystem,
                type
            )
            // Gives NULLABLE when the upper form satisfies X, otherwise null when the lower form
            // does, else NOT_NULL. Example: upper fails X and lower passes, so the result is null.
            if (c8.e_2.X(
                    upper
                )
            ) return ze.g_2.NULLABLE

            val lower = c8.e_2.w0(
                typeSystem,
                type
            )
            return if (c8.e_2.X(
                    lower
                )
            ) null else ze.g_2.NOT_NULL
        }
    }

    override fun toString(): String {
        when (kind) {
            3 -> {
                // flag drops null values. registered drops empty char sequences, collections and
                // maps, zero-length arrays, and y9.h_2 values whose b() is false.
                val omitNull: Boolean = flag
                val omitEmpty: Boolean = registered
                val sb = StringBuilder(32)
                sb.append(holder as String?)
                sb.append('{')
                // Empty before the first printed entry and ", " afterwards, giving name{a=1, b=2}
                // with no leading comma.
                var separator = ""
                var element = (store as d7.j0_2).E as d7.j0_2?
                while (element != null) {
                    val v = element.D
                    var isOmitted = false
                    if (v == null) {
                        isOmitted = omitNull
                    } else if (omitEmpty) {
                        if (v is CharSequence) {
                            isOmitted = v.length == 0
                        } else if (v is Collection<*>) {
                            isOmitted = v.isEmpty()
                        } else if (v is Map<*, *>) {
                            isOmitted = v.isEmpty()
                        } else if (v is y9.h_2<*>) {
                            isOmitted = !v.b()
                        } else if (v::class.java.isArray) {
                            if (java.lang.reflect.Array.getLength(v) == 0) isOmitted = true
                        }
                    }
                    if (!isOmitted) {
                        sb.append(separator)
                        appendEntry(
                            sb,
                            element.C as String?,
                            v
                        )
                        separator = ", "
                    }
                    element = element.E as d7.j0_2?
                }
                sb.append('}')
                return sb.toString()
            }

            else -> return super.toString()
        }
    }

    private fun appendEntry(sb: StringBuilder, key: String?, value: Any?) {
        // A null key prints the value alone, without "=".
        if (key != null) {
            sb.append(key)
            sb.append('=')
        }
        // Wrapping the value in a one-element array lets deepToString print primitive and nested
        // arrays; the outer brackets are then cut off. Example: an int array of 1 and 2 gives [[1,
        // 2]], appended as [1, 2].
        if (value != null && value::class.java.isArray) {
            val s = Arrays.deepToString(arrayOf(value))

            sb.append(s, 1, s.length - 1)
        } else {
            sb.append(value)
        }
    }

}

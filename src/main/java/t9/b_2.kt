/*
 * Joins an abstract callback base with a companion of static helpers. Subclasses supply the
 * abstract members, while a and b only post a runnable to the main looper, so that work runs later
 * on the UI thread even when called from it. The companion decodes ZigZag values, checks feature
 * names, wraps calls to o5.q_2.a, merges h3.g_2 values looked up by name, finds cursor columns,
 * caches reflective Class methods and filters a map's keys.
 */
package t9

import android.database.Cursor
import android.graphics.Typeface
import c.s_2
import c2.f0_2
import app.dispatch3.n_2
import app.media2.t_2
import m.w3_2
import q4.c_2
import q4.o_2
import y4.h_2
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap

public abstract class b_2 {
    public abstract suspend fun e(request: v3.a_2): Any?
    public abstract fun onAdFailedToLoad(error: t6.m_2)
    public abstract fun onAdLoaded(ad: Any?)
    public abstract fun j(typeface: Typeface)
    public abstract fun d(x: Float, y: Float, p: t_2)
    public abstract fun i(status: Int)

    public fun a(i: Int) {
        android.os.Handler(android.os.Looper.getMainLooper()).post(n_2(this, i, 0))
    }

    public fun b(typeface: Typeface) {
        android.os.Handler(android.os.Looper.getMainLooper()).post(s_2(this, 2, typeface))
    }

    public companion object {
        @JvmField
        public var b: h_2? = null

        @JvmField
        public var a: w3_2? = null

        // Decodes a ZigZag-encoded value
        @JvmStatic
        public fun p(i: Int): Int = (i ushr 1) xor -(i and 1)

        /**
         * The same decoding for longs. For example, p(3) gives 1 xor -1 = -2 and p(4) gives 2 xor
         * 0 = 2, so odd inputs turn into negatives.
         */
        @JvmStatic
        public fun q(l: Long): Long = (l ushr 1) xor -(l and 1L)

        /**
         * Gathers each c_2 whose a field equals s and throws RuntimeException when none match. It
         * returns true once any match reports true from a() or b(), and false when all report
         * false.
         */
        @JvmStatic
        public fun g(s: String): Boolean {
            val staticFeature = o_2.a
            val unmodifiableSet = Collections.unmodifiableSet(c_2.c)
            val hashSet = HashSet<c_2>()
            val it = unmodifiableSet.iterator()
            while (it.hasNext()) {
                val feature = it.next() as c_2
                if (feature.a == s) {
                    hashSet.add(feature)
                }
            }
            if (hashSet.isEmpty()) {
                throw RuntimeException("Unknown feature ".plus(s))
            }
            val it2 = hashSet.iterator()
            while (it2.hasNext()) {
                val candidate = it2.next() as c_2
                if (candidate.a() || candidate.b()) {
                    return true
                }
            }
            return false
        }

        /**
         * k, m and n wrap the same o5.q_2.a call in k5.a_2, passing a different o5 class's B value
         * and tags 0, 2 and 3. n passes q5.f_2.c() where k and m pass 1.0f.
         */
        @JvmStatic
        @Throws(f0_2::class)
        public fun k(a: p5.b_2, f: e5.f_2): k5.a_2 = k5.a_2(o5.q_2.a(1.0f, f, o5.e_2.B, a), 0)

        /**
         * Passes q5.f_2.c() in place of 1.0f only when scaled is true, and uses tag 4 with k5.b_2.
         */
        @JvmStatic
        @Throws(f0_2::class)
        public fun l(a: p5.a_2, f: e5.f_2, scaled: Boolean): k5.b_2 = k5.b_2(o5.q_2.a(if (scaled) q5.f_2.c() else 1.0f, f, o5.h_2.B, a), 4)

        @JvmStatic
        @Throws(f0_2::class)
        public fun m(a: p5.b_2, f: e5.f_2): k5.a_2 = k5.a_2(o5.q_2.a(1.0f, f, o5.n_2.B, a), 2)

        @JvmStatic
        @Throws(f0_2::class)
        public fun n(a: p5.b_2, f: e5.f_2): k5.a_2 = k5.a_2(o5.q_2.a(q5.f_2.c(), f, o5.v_2.B, a), 3)

        // Adds the entries named in names to spec, or builds a new one when spec is null
        @JvmStatic
        public fun o(spec: h3.g_2?, names: Array<String>?, map: Map<String, h3.g_2?>): h3.g_2? {
            val current = spec

            // With no spec, null or empty names give null. A single name returns the map's own
            // stored object, not a copy, or null for a missing key. Two or more names build a
            // fresh h3.g_2 and call a() with each value looked up, nulls included.
            return if (current == null) {
                val keys = names

                when (keys == null) {
                    true -> null
                    else -> when (keys.size) {
                        1 -> map[keys[0]]
                        else -> when {
                            keys.size > 1 -> {
                                val merged = h3.g_2()
                                for (it in keys) {
                                    merged.a(map[it])
                                }
                                merged
                            }

                            else -> current
                        }
                    }
                }
            } else {
                val keys = names

                // An existing spec is changed in place and returned; null or empty names leave it
                // as it is.
                when {
                    keys != null && keys.size == 1 -> {
                        current.a(map[keys[0]])
                        current
                    }

                    keys != null && keys.size > 1 -> {
                        val length = keys.size
                        for (i in 0 until length) {
                            current.a(map[keys[i]])
                        }
                        current
                    }

                    else -> current
                }
            }
        }

        // Falls back to the backtick-quoted column name
        @JvmStatic
        public fun c(cursor: Cursor, s: String): Int {
            val columnIndex = cursor.getColumnIndex(s)
            // getColumnIndex returns -1 for an unknown name, so the name is tried again wrapped in
            // backticks, and getColumnIndexOrThrow throws IllegalArgumentException if that fails
            // too.
            return if (columnIndex >= 0) {
                columnIndex
            } else {
                cursor.getColumnIndexOrThrow("`".plus(s).plus("`"))
            }
        }

        // Caches the reflective lookups for sealed classes and records
        @JvmStatic
        public fun f(): h_2 {
            var cache = b

            // After the first completed call, the instance kept in field b is returned without new
            // lookups. If any method is missing, an instance with four null methods is cached, and
            // no retry follows.
            if (cache != null) {
                return cache
            } else {
                val rc = try {
                    h_2(
                        Class::class.java.getMethod("isSealed"),
                        Class::class.java.getMethod("getPermittedSubclasses"),
                        Class::class.java.getMethod("isRecord"),
                        Class::class.java.getMethod("getRecordComponents"),
                        21
                    )
                } catch (e: NoSuchMethodException) {
                    h_2(null, null, null, null, 21)
                }
                cache = rc
                b = cache
                return cache
            }
        }

        @JvmStatic
        public fun LinkedHashMap<String, n3.g_2?>.h(predicate: (String) -> Boolean): ArrayList<String> {
            val linkedHashMap = LinkedHashMap<String, n3.g_2>()

            for (entry in this.entries) {
                val key = entry.key

                val argument = entry.value

                // Null values and entries with b or c set are dropped first. The kept keys stay in
                // insertion order, and only they reach the predicate.
                if (argument != null && !argument.b && !argument.c) {
                    linkedHashMap[key] = argument
                }
            }

            val arrayList = ArrayList<String>()

            for (key2 in linkedHashMap.keys) {
                if (predicate(key2)) {
                    arrayList.add(key2)
                }
            }
            return arrayList
        }
    }
}

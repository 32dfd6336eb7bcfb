/*
 * Sets up the root scope of the dependency container. One Scope, keyed by the shared
 * rootQualifier, is created for the given Koin instance, and its key is recorded in scopes.
 */
package app.scope

import app.di.Koin
import app.scope.core.Scope
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import tree.RootKey

class ScopeRegistry(koin: Koin) {
    @JvmField
    val scopes = HashSet<RootKey>()

    @JvmField
    val rootScope: Scope

    init {
        // rootQualifier lives in the companion, so every registry builds its root scope under the
        // same RootKey object.
        rootScope = Scope(rootQualifier, koin)
        scopes.add(rootQualifier)
        ConcurrentHashMap<String, Scope>()["_root_"] = rootScope
    }

    companion object {
        @JvmField
        val rootQualifier: RootKey = RootKey()
    }
}

/*
 * A stateless ScopeKind subtype shared through its INSTANCE field.
 */
package app.scope2;

import kinds.ScopeKind;

public final class EmptyScope extends ScopeKind {
   public static final EmptyScope INSTANCE = new EmptyScope();
}

/*
 * A stateless ScopeKind subtype shared through its INSTANCE field.
 */
package app.scope2;

import kinds.ScopeKind;

public final class EmptyMarker extends ScopeKind {
   public static final EmptyMarker INSTANCE = new EmptyMarker();
}

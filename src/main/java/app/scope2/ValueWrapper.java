/*
 * A ScopeKind that carries one DescriptorEntry in a final field.
 */
package app.scope2;

import descriptors.DescriptorEntry;

import kinds.ScopeKind;

public final class ValueWrapper extends ScopeKind {
   public final DescriptorEntry descriptor;

   public ValueWrapper(DescriptorEntry descriptor) {
      this.descriptor = descriptor;
   }
}

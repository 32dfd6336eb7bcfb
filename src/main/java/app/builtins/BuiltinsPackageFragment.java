/*
 * A package fragment that hands its qualified name, storage, module, serialized proto and format
 * version unchanged to the DataMessage base, adds the builtins marker interface, and describes
 * itself by name and owning module.
 */
package app.builtins;

import proto.PackageFragmentMessage;

import sync.StorageFactory;

import version.FormatVersion;

import markers.BuiltinsPackageMarker;

import name.QualifiedName;

import descriptors.ModuleInfo;

import util.DescriptorHelpers;

import deserialization.DataMessage;

public final class BuiltinsPackageFragment extends DataMessage implements BuiltinsPackageMarker {
   public final String toString() {
      StringBuilder sb = new StringBuilder("builtins package fragment for ");
      sb.append(this.fqName);
      sb.append(" from ");
      // The module shown is looked up through DescriptorHelpers from this fragment, not taken from
      // the constructor argument.
      sb.append(DescriptorHelpers.moduleOf(this));
      return sb.toString();
   }

   public BuiltinsPackageFragment(QualifiedName fqName, StorageFactory storage, ModuleInfo module, PackageFragmentMessage proto, FormatVersion version) {
      super(fqName, storage, module, proto, version);
   }
}

/*
 * Lookup contract that exposes the sets of declared callable and field names and finds classes,
 * constructors and type aliases by simple name.
 */
package app.scope2;

import java.util.Collection;
import java.util.Set;

import name.SimpleName;

import records.ClassRecord;

import records.TypeAliasRecord;

public interface MemberIndex {
   Set functionNames();

   Set propertyNames();

   Set variableNames();

   ClassRecord findClass(SimpleName name);

   Collection getConstructors(SimpleName name);

   TypeAliasRecord findTypeAlias(SimpleName name);
}

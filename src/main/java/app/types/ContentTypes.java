/*
 * Builds, once at class load, a set of top-level class identifiers for six annotation names, plus
 * a separate identifier for the repeatable annotation name.
 */
package app.types;

import app.names.ClassIdentifier;
import app.names.QualifiedName;

import app.media.util.AppUtils;

import java.util.LinkedHashSet;

import app.annotations.AnnotationNames;

public abstract class ContentTypes {
   public static final LinkedHashSet typeSet;

   public static final ClassIdentifier defaultType;

   static {
      Iterable names = (Iterable)AppUtils.listOf(new QualifiedName[]{AnnotationNames.METADATA_NAME, AnnotationNames.NOT_NULL_NAME, AnnotationNames.NULLABLE_NAME, AnnotationNames.TARGET_NAME, AnnotationNames.RETENTION_NAME, AnnotationNames.DOCUMENTED_NAME});
      // A LinkedHashSet keeps the listed order and drops repeats, so the six names give at most
      // six identifiers.
      LinkedHashSet set = new LinkedHashSet();

      for (QualifiedName name : (Iterable<QualifiedName>)names) {
         ClassIdentifier id = ClassIdentifier.topLevel(name);
         set.add(id);
      }

      typeSet = set;
      // The repeatable name is kept apart from typeSet, not added to it.
      defaultType = ClassIdentifier.topLevel(AnnotationNames.REPEATABLE_NAME);
   }
}

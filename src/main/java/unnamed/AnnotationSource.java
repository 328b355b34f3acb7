/*
 * Exposes a list of annotations through one untyped getter.
 */
package unnamed;

import java.util.List;

public interface AnnotationSource {
   List getAnnotations();
}

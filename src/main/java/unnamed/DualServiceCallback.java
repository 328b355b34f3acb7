/*
 * Marker interface that joins the account callback and annotation source contracts without adding
 * any members.
 */
package unnamed;

public interface DualServiceCallback extends IAccountCallback, AnnotationSource {
}

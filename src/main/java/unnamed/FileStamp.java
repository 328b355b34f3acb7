/*
 * Mutable holder for a name plus start and end long values.
 */
package unnamed;

public final class FileStamp {
    public String name;
    public long start;
    public long end;
}

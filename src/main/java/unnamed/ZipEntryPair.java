package unnamed;

/** A pair for ZipHelper: (file or dir, name in the zip) to compress; (prefix in the zip, target dir) to decompress. */
public final class ZipEntryPair {
    public String first;
    public String second;

    public ZipEntryPair() {
    }

    public ZipEntryPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}

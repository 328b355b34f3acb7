package unnamed;

/** BoxDatabase's companion: BoxDatabase.holder; no member of it is called. */
public final class BoxDatabaseHolder {
}

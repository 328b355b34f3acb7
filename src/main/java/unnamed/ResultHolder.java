package unnamed;

/** Boolean result cell written by a UI-thread lambda (as kotlin.jvm.internal.Ref.BooleanRef). */
public final class ResultHolder {
    public boolean element;
}

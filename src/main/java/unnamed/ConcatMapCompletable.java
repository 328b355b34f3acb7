package unnamed;

public final class ConcatMapCompletable
extends ek {
    public final qw mapper;
    public final int prefetch;
    public final xr errorMode;
    public final nc0 source;

    public ConcatMapCompletable(nc0 source, qw mapper, xr errorMode, int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.errorMode = errorMode;
        this.prefetch = prefetch;
    }

    @Override
    public void c(hk observer) {
        nc0 source = this.source;
        qw mapper = this.mapper;
        // If zx.p handles the source and mapper directly, no be0 is created and the source is not
        // subscribed.
        if (zx.p(source, mapper, observer)) return;
        be0 inner = new be0(observer, mapper, this.errorMode, this.prefetch);
        source.subscribe(inner);
    }
}

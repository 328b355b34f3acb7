package unnamed;

public final class ce0
extends ek {
    public final qw b;
    public final int d;
    public final xr c;
    public final nc0 a;

    public ce0(nc0 source, qw mapper, xr errorMode, int prefetch) {
        this.a = source;
        this.b = mapper;
        this.c = errorMode;
        this.d = prefetch;
    }

    @Override
    public void c(hk observer) {
        nc0 source = this.a;
        qw mapper = this.b;
        // If zx.p handles the source and mapper directly, no be0 is created and the source is not
        // subscribed.
        if (zx.p(source, mapper, observer)) return;
        be0 inner = new be0(observer, mapper, this.c, this.d);
        source.subscribe(inner);
    }
}

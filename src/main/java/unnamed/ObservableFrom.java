package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CompletionStage;
import java.util.stream.Stream;

/**
 * One class covers several kinds of source. `kind` decides how `source` is cast below, and any
 * value outside 0 to 6 falls through to the emitter path at the end.
 */
public final class ObservableFrom extends nc0 {
    public final int kind;
    public final Object source;

    public ObservableFrom(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void subscribeActual(bn0 observer) {
        switch (this.kind) {
            case 0:
                b90 relay = new b90(observer);
                ((y80) (a90) this.source).b(relay);
                return;
            case 1:
                Object[] array = (Object[]) this.source;
                mg0 it = new mg0(observer, array);
                observer.onSubscribe(it);
                // Elements are pushed synchronously only if the observer did not dispose during
                // onSubscribe. `f` is checked again before each element and before completion.
                if (!it.e) {
                    int n = array.length;
                    int i = 0;
                    while (i < n && !it.f) {
                        Object object = array[i];
                        // A null element ends the sequence with an error that carries its index,
                        // so the elements after it are never sent.
                        if (object == null) {
                            it.b.onError(new NullPointerException(m70.c(i, "The element at index ", " is null")));
                            return;
                        }
                        it.b.onNext(object);
                        ++i;
                    }
                    if (!it.f) {
                        it.b.onComplete();
                        return;
                    }
                }
                return;
            case 2:
                og0 handler = new og0();
                pg0 disposable = new pg0(observer, handler);
                // The handler gets the disposable before the observer is subscribed and before the
                // stage is attached.
                handler.lazySet(disposable);
                observer.onSubscribe(disposable);
                od0.s((CompletionStage) this.source, handler);
                return;
            case 3:
                Iterator iterator;
                boolean hasNext;
                // iterator() and the first hasNext() share one guard. A failure in either is sent
                // as an error before any element.
                try {
                    iterator = ((Iterable) this.source).iterator();
                    hasNext = iterator.hasNext();
                }
                catch (Throwable throwable) {
                    u51.f(throwable);
                    wq.b(throwable, observer);
                    return;
                }
                // An empty iterable completes at once, and rg0 is never created.
                if (!hasNext) {
                    wq.a(observer);
                    return;
                }
                rg0 iterableDisposable = new rg0(observer, iterator);
                observer.onSubscribe(iterableDisposable);
                if (iterableDisposable.e) {
                    return;
                }
                // `d` is checked before each next(), after each onNext and before completion. A
                // dispose from inside onNext therefore stops emission.
                do {
                    if (iterableDisposable.d) return;
                    Object element;
                    try {
                        element = iterableDisposable.c.next();
                        // A null from the iterator becomes an error and ends the sequence.
                        Objects.requireNonNull(element, "The iterator returned a null value");
                    }
                    catch (Throwable throwable) {
                        u51.f(throwable);
                        iterableDisposable.b.onError(throwable);
                        return;
                    }
                    iterableDisposable.b.onNext(element);
                    if (iterableDisposable.d) return;
                    try {
                        hasNext = iterableDisposable.c.hasNext();
                    }
                    catch (Throwable throwable) {
                        u51.f(throwable);
                        iterableDisposable.b.onError(throwable);
                        return;
                    }
                } while (hasNext);
                if (iterableDisposable.d) return;
                iterableDisposable.b.onComplete();
                return;
            case 4: {
                sg0 subscriber = new sg0(observer);
                nu publisher = (nu) (lp0) this.source;
                publisher.a(subscriber);
                return;
            }
            case 5:
                ObservableFrom.subscribeStream(observer, (Stream) this.source);
                return;
            case 6:
                ((rk0) this.source).subscribe(observer);
                return;
        }
        xw0 emitter = new xw0(observer);
        ((qw0) (ww0) this.source).b(emitter);
    }

    /**
     * An empty stream completes and is closed, and a failing stream is closed after its error.
     * Close failures go to yx.j because the observer has already been terminated.
     */
    public static void subscribeStream(bn0 observer, Stream stream) {
        Iterator iterator;
        try {
            iterator = stream.iterator();
            if (!iterator.hasNext()) {
                wq.a(observer);
                try {
                    stream.close();
                    return;
                }
                catch (Throwable throwable) {
                    u51.f(throwable);
                    yx.j(throwable);
                    return;
                }
            }
        }
        catch (Throwable throwable) {
            u51.f(throwable);
            wq.b(throwable, observer);
            try {
                stream.close();
            }
            catch (Throwable closeError) {
                u51.f(closeError);
                yx.j(closeError);
            }
            return;
        }
        // The stream goes to tg0 along with its iterator. This method closes it only on the empty
        // and failure paths.
        tg0 disposable = new tg0(observer, iterator, stream);
        observer.onSubscribe(disposable);
        disposable.a();
    }
}

package unnamed;

import kotlin.Result;

/**
 * kotlin.Result.exceptionOrNull for a result held as Object (as ResultKt.createFailure returns it).
 */
public final class ResultChecks {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}

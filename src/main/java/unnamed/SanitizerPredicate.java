/*
 * Implements an androidx Predicate whose test depends on kind. Kinds 0, 3, 4 and any other value
 * check a Uri through IntentSanitizer.Builder helpers, 1 compares strings for equality and 2
 * checks a ComponentName. The and, or and negate methods delegate to PredicateOps.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate implements Predicate {
	public final int kind;
	public final String value;


	public SanitizerPredicate(String value, int kind) {
		this.kind = kind;
		this.value = value;
	}

	public final Predicate and(Predicate other) {
		return PredicateOps.and(this, other);
	}

	public final Predicate negate() {
		switch (this.kind) {
			case 0:
				return PredicateOps.negate(this);
			case 1:
				return PredicateOps.negate(this);
			case 2:
				return PredicateOps.negate(this);
			case 3:
				return PredicateOps.negate(this);
			case 4:
				return PredicateOps.negate(this);
			default:
				return PredicateOps.negate(this);
		}
	}

	public final Predicate or(Predicate other) {
		return PredicateOps.or(this, other);
	}

	/**
	 * Input is cast to the type the kind expects, so passing the wrong type throws
	 * ClassCastException.
	 */
	public final boolean test(Object input) {
		switch (this.kind) {
			case 0:
				return IntentSanitizer.Builder.g(this.value, (Uri) input);
			case 1:
				// For a null input, value.equals returns false.
				return this.value.equals((String) input);
			case 2:
				return IntentSanitizer.Builder.c(this.value, (ComponentName) input);
			case 3:
				return IntentSanitizer.Builder.n(this.value, (Uri) input);
			case 4:
				return IntentSanitizer.Builder.d(this.value, (Uri) input);
			default:
				return IntentSanitizer.Builder.h(this.value, (Uri) input);
		}
	}
}

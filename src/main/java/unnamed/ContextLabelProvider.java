package unnamed;

import android.content.Context;

/**
 * Builds a label from the given context.
 */
public interface ContextLabelProvider {
    String provideLabel(Context context);
}

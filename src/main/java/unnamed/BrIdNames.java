package unnamed;

import android.util.SparseArray;

/**
 * The binding variable ids and their names, for DataBinderMapperImpl.convertBrIdToString.
 */
public final class BrIdNames {
    public static final SparseArray<String> sKeys = new SparseArray<>(2);

    static {
        sKeys.put(0, "_all");
        sKeys.put(1, "viewModel");
    }
}

/*
 * Static menu create and prepare hooks whose bodies do nothing with their arguments.
 */
package unnamed;

import android.view.Menu;

import androidx.core.view.MenuProvider;

public abstract class MenuProviderNoOps {
    public static void createMenuNoOp(MenuProvider menuProvider, Menu menu) {}

    public static void prepareMenuNoOp(MenuProvider menuProvider, Menu menu) {}
}

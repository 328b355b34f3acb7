package unnamed;

/** Constants of the engine's IFPermissionManagerService binder; VALUE is what PermissionManagerProxy reads when a transaction is not handled. */
public final class PermissionConstants {
    public static final String DESCRIPTOR = "com.zenvolix.lib.system.server.pm.IFPermissionManagerService";
    public static int VALUE;

    private PermissionConstants() {
    }
}

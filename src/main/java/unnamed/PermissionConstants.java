package unnamed;

/** Constants of the engine's IFPermissionManagerService binder. */
public final class PermissionConstants {
    public static final String DESCRIPTOR = "com.zenvolix.lib.system.server.pm.IFPermissionManagerService";

    private PermissionConstants() {
    }
}

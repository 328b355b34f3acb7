package unnamed;

/**
 * The engine's settings, read as BroadcastRegistry.settings.
 */
public class AppSettings {
}

package unnamed;

/**
 * The engine's settings, read as Constants.settings.
 */
public class AppSettings {
}

package unnamed;

/**
 * The resolver of content providers (ComponentResolver.providerResolver).
 */
public class ProviderResolver extends IntentResolver {
}

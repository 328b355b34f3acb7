package unnamed;

/**
 * The resolver of services (ComponentResolver.serviceResolver).
 */
public class ServiceResolver extends IntentResolver {
}

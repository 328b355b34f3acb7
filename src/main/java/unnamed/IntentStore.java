package unnamed;

/**
 * The store of the virtual activities' intents, read as ActivityStore.store.
 */
public class IntentStore {
}

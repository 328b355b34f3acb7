package unnamed;

/** A broken subscription protocol, such as subscribing one consumer twice (RxJava's ProtocolViolationException). */
public final class EventBusException extends IllegalStateException {
   public EventBusException(String message) {
      super(message);
   }
}

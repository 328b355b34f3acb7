package unnamed;

/** A broken subscription protocol, such as subscribing one consumer twice (RxJava's ProtocolViolationException). */
public final class ProtocolViolationException extends IllegalStateException {
   public ProtocolViolationException(String message) {
      super(message);
   }
}

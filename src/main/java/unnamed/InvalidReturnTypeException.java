package unnamed;

/** A hook's result does not fit the proxied method's return type. */
public final class InvalidReturnTypeException extends Exception {
   public InvalidReturnTypeException() {
   }

   public InvalidReturnTypeException(String message) {
      super(message);
   }
}

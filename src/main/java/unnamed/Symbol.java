package unnamed;

/** A named marker value, compared by identity (kotlinx's internal Symbol). */
public final class Symbol {
   public final String symbol;

   public Symbol(String symbol) {
      this.symbol = symbol;
   }

   @Override
   public final String toString() {
      return '<' + this.symbol + '>';
   }
}

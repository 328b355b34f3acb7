package unnamed;

/** A named marker value, compared by identity (kotlinx's internal Symbol). */
public final class FilterResult {
   public final String symbol;

   public FilterResult(String symbol) {
      this.symbol = symbol;
   }

   @Override
   public final String toString() {
      return '<' + this.symbol + '>';
   }
}

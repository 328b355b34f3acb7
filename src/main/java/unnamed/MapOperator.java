/*
 * Operator that, for each incoming value, creates a mapped operation applying the stored mapper to
 * that value in the source's execution context.
 */
package unnamed;

public final class MapOperator extends BaseOperator {
   public final Operation mapper;

   public MapOperator(CompletionResult source, Operation mapper) {
      super(source);
      this.mapper = mapper;
   }

   @Override
   public final Operation createObservable(Object value) {
      ExecutionContext context = ((CompletionResult) this.source).context;
      return new MappedOperation(this.mapper, value, context);
   }
}

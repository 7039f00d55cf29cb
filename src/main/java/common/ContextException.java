package common;

/**
 * Thrown when an operation fails; carries its context.
 */
public class ContextException extends RuntimeException
{
   private final CommonContext context;

   public ContextException(CommonContext context)
   {
      super(String.valueOf(context.getErrorMsg()));
      this.context = context;
   }

   public CommonContext getContext()
   {
      return context;
   }
}

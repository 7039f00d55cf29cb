package common;

/**
 * Asked, when an operation on the database failed, whether to try it again.
 */
public interface Retryable
{
   public boolean retry(CommonContext context);
}

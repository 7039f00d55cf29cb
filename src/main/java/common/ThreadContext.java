package common;

/**
 * The context a request to the administration server runs in, handed to the request's
 * callbacks; the requests of this program need nothing of it.
 */
public class ThreadContext
{
}

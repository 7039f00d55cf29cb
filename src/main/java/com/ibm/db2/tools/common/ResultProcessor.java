package com.ibm.db2.tools.common;

/**
 * Receives the result of a dialog or an operation from its source.
 */
public interface ResultProcessor
{
   public void processResult(Object source, Object result);
}

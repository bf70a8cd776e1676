/*
 * Checked exception that carries an OutOfMemoryError as its cause.
 */
package com.vellebex.sketch;

public final class OutOfMemoryWrapperException extends Exception
{
  public OutOfMemoryWrapperException(OutOfMemoryError error)
  {
    super(error);
  }
}

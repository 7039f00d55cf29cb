/*
 * An ObjectCollection that adds only a choice of prototype: the two-argument constructor makes the
 * collection its own prototype, and makeObject returns this same instance instead of creating a
 * new one.
 */
package navigator;

import common.CommonContext;

import java.util.Vector;

/**
 * This generic class implements an ObjectCollection,
 * used by Navigator to store its own objects.
 */
public class GenericObjectCollection extends ObjectCollection
{
  public GenericObjectCollection(Vector objs, CommonContext context, NavTreeObject prototype, String forcedIcon)
  {
    super(objs, context, prototype, forcedIcon);
  }

  public GenericObjectCollection(Vector objs, CommonContext context, NavTreeObject prototype)
  {
    super(objs, context, prototype);
  }

  public GenericObjectCollection(Vector objs, CommonContext context)
  {
    super(objs, context, null);
    setPrototype(this);
  }

  public GenericObjectCollection()
  {
    super(null, null, null);
  }


  public synchronized NavTreeObject makeObject()
  {
    return this;
  }
}

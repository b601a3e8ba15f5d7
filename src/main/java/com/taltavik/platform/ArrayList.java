/*
 * An untyped wrapper around java.util.Vector that exposes only the list operations the game uses;
 * index errors surface from Vector unchanged.
 */
package com.taltavik.platform;

import java.util.Vector;

public class ArrayList
{

	private final Vector vector = new Vector();

	public void addElement(Object object)
	{
		vector.addElement(object);
	}

	public Object elementAt(int index)
	{
		return vector.elementAt(index);
	}

	/**
	 * The index comes first here, the reverse of Vector's own argument order.
	 */
	public void setElementAt(int index, Object object)
	{
		vector.setElementAt(object, index);
	}

	public void removeElement(Object object)
	{
		vector.removeElement(object);
	}

	public void removeElementAt(int index)
	{
		vector.removeElementAt(index);
	}

	public void removeAllElements()
	{
		vector.removeAllElements();
	}

	public int size()
	{
		return vector.size();
	}
}

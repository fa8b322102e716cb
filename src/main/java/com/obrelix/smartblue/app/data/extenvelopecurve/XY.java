/*
 * Mutable float point with a tolerance-based equals.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve;

public class XY
{
	private final static float EPSILON = 1e-16f;

	private final static String TO_STRING = "{%f %f}";

	public float x;  
	public float y;

	public XY(float x, float y)
	{
		super();
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString()
	{
		return String.format(TO_STRING, x, y);
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean result = false;

		if (obj instanceof XY == true)
		{
			XY other = (XY) obj;

			// EPSILON is far below float spacing near 1, where adjacent floats differ by about
			// 1.2e-7, so only nearly identical values compare equal there.
			if ((Math.abs(this.x - other.x) < EPSILON) && (Math.abs(this.y - other.y) < EPSILON))
			{
				result = true;
			}
		}

		return result;
	}
}

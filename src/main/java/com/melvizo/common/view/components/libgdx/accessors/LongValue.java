package com.melvizo.common.view.components.libgdx.accessors;

/**
 * A long that the tween engine can animate through LongAccessor.
 */
public class LongValue
{
	private long value;

	public LongValue(long value)
	{
		this.value = value;
	}

	public long getValue()
	{
		return value;
	}

	public void setValue(long value)
	{
		this.value = value;
	}
}

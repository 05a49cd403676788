package com.melvizo.common.view.components.libgdx.accessors;

/**
 * A float that the tween engine can animate through FloatAccessor.
 */
public class FloatValue
{
	private float value;

	public FloatValue(float value)
	{
		this.value = value;
	}

	public float getValue()
	{
		return value;
	}

	public void setValue(float value)
	{
		this.value = value;
	}
}

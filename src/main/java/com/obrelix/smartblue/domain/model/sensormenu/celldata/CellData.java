package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import com.obrelix.smartblue.domain.services.sensormenu.ParameterUpdateReason;

import java.io.Serializable;

public abstract class CellData<T> implements Serializable
{
	/**
	 * Each instance starts as UNKNOWN until a reason is set.
	 */
	private ParameterUpdateReason parameterUpdateReason = ParameterUpdateReason.UNKNOWN;

	public String getLabelString()
	{
		return "?";
	}

	public ParameterUpdateReason getParameterUpdateReason()
	{
		return parameterUpdateReason;
	}

	public void setParameterUpdateReason(ParameterUpdateReason parameterUpdateReason)
	{
		this.parameterUpdateReason = parameterUpdateReason;
	}

	/**
	 * Classes must match exactly, so a subclass instance throws UnsupportedOperationException; a
	 * null argument throws NullPointerException.
	 */
	public boolean hasEqualValue(CellData originalCellData)
	{
		if (!originalCellData.getClass().equals(this.getClass()))
		{
			throw new UnsupportedOperationException("originalCellData should be of class " + this.getClass().getName());
		}

		return hasEqualValueInternal(originalCellData);
	}

	/**
	 * Implementations may cast without checking, since hasEqualValue has already matched the
	 * classes.
	 */
	protected abstract boolean hasEqualValueInternal(CellData originalCellData);

	/**
	 * Creates a new cell data instance for the changed value.
	 *
	 * @param newCellData the given newly updated data object
	 * @return a new cell data instance.
	 */
	public abstract CellData<T> newCellDataForChangedValue(T newCellData);
}

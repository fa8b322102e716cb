/*
 * Immutable cell data for an on/off value. A changed value produces a new instance, and equality,
 * hashing and toString are built reflectively from the object's fields.
 */
package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class BooleanCellData extends CellData<Boolean>
{

	private final boolean enabled;

	public BooleanCellData(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public BooleanCellData newCellDataForChangedValue(Boolean newCellData)
	{
		return new BooleanCellData(newCellData);
	}

	@Override
	public int hashCode()
	{
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o instanceof BooleanCellData)
		{
			return EqualsBuilder.reflectionEquals(this, o);
		}
		else
		{
			return false;
		}
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	protected boolean hasEqualValueInternal(CellData originalCellData)
	{
		// CellData.hasEqualValue checks the classes first, so this cast holds. Only enabled is
		// compared; the update reason is ignored here.
		final BooleanCellData castOriginalData = (BooleanCellData) originalCellData;
		return enabled == castOriginalData.isEnabled();
	}

}

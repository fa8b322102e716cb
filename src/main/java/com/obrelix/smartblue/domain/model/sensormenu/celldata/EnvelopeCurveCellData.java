package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import java.util.HashMap;

/**
 * Cell data for transporting an envelope curve label.
 */
public class EnvelopeCurveCellData extends CellData
{
	/**
	 * Indicates the transfer method that needs to be used to receive the data of this envelope curve.
	 */
	public enum TransferMethod
	{
		/**
		 * Only legacy smartblue data blocks will be supported for this envelope curve.
		 */
        LEGACY,
        /**
         * Only binary data transfer will be supported for this envelope curve.
         */
        BINARY_DATA_TRANSFER
	}

    private final String label;
	private final short mappingPageID;
	private final TransferMethod transferMethod;
	private final String ecDescription;
	/**
	 * Stored and returned as the same map, so changes made by callers show up in this cell data.
	 */
	private final HashMap<String, String> ecDescriptionTexts;
		
	/**
	 * Creates cell data for holding data describing an envelope curve in the envelope curve list.
	 */
	public EnvelopeCurveCellData(String text, short mappingPageID, TransferMethod transferMethod, String ecDescription, HashMap<String, String> ecDescriptionTexts)
	{
		this.label = text;
		this.mappingPageID = mappingPageID;
		this.transferMethod = transferMethod;
		this.ecDescription = ecDescription;
		this.ecDescriptionTexts = ecDescriptionTexts;
	}

	public String getLabel()
	{
		return label;
	}

	public short getMappingPageID()
	{
		return mappingPageID;
	}

	public TransferMethod getTransferMethod()
	{
		return transferMethod;
	}
	
	public String getECDescription()
	{
		return ecDescription;
	}
	
	public HashMap<String, String> getECDescriptionTexts()
	{
		return ecDescriptionTexts;
	}
	
	@Override
	public CellData newCellDataForChangedValue(Object newValue)
	{
		// Envelope curve entries cannot be edited, so this always throws.
		throw new IllegalStateException("envelopecurve celldata cannot be changed");
	}

	@Override
	protected boolean hasEqualValueInternal(CellData originalCellData) {
		final EnvelopeCurveCellData castOriginalCellData = (EnvelopeCurveCellData) originalCellData;
		// equals is not overridden in this class, so this is identity: two separate instances with
		// equal fields do not count as equal.
		return this.equals(castOriginalCellData);
	}

}

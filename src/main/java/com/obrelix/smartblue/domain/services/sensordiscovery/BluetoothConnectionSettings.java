/*
 * Immutable holder of Bluetooth connection parameters plus a validity flag; values are stored as
 * given, and toString prints every field via reflection, one per line.
 */
package com.obrelix.smartblue.domain.services.sensordiscovery;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BluetoothConnectionSettings {

	private final boolean valid;
	private final int minConnInterval;
	private final int maxConnInterval;
	private final int slaveLatency;
	private final int connSupervisionTimeout;

	/**
	 * Stores each argument verbatim, without validation.
	 */
	public BluetoothConnectionSettings(final boolean isValid, final int initialMinConnectionInterval, final int initialMaxConnectInterval, final int initialSlaveLatency, final int initialConnectionSupervisionTimeout) {
		valid = isValid;
		minConnInterval = initialMinConnectionInterval;
		maxConnInterval = initialMaxConnectInterval;
		slaveLatency = initialSlaveLatency;
		connSupervisionTimeout = initialConnectionSupervisionTimeout;
	}

	public boolean isValid() {
		return valid;
	}

	public int getMinConnInterval() {
		return minConnInterval;
	}

	public int getMaxConnInterval() {
		return maxConnInterval;
	}

	public int getSlaveLatency() {
		return slaveLatency;
	}

	public int getConnSupervisionTimeout() {
		return connSupervisionTimeout;
	}

	@Override
	public String toString() {
		// Reflection reads the fields at call time, so fields added later appear without editing
		// this method.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}

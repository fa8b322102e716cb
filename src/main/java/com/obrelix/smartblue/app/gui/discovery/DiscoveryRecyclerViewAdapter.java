/*
 * Keeps the rows of the device discovery list. Each add, remove or accepted update call rebuilds
 * the backing list from the caller's full device list: any connected device goes first, then
 * devices are filtered by the demo-device setting read from DiscoveryView, and RecyclerView is
 * told to redraw everything. Update calls are throttled by one timestamp shared across calls,
 * while add and remove rebuild every time. Each row is a DiscoveredDeviceView built in code and
 * wrapped in a ViewHolder. The holder forwards RecyclerView's attach, detach and recycle events to
 * the view, and a row click is handed back to DiscoveryView.
 */
package com.obrelix.smartblue.app.gui.discovery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class DiscoveryRecyclerViewAdapter extends RecyclerView.Adapter<DiscoveryRecyclerViewAdapter.ViewHolder> {
	public class ViewHolder extends RecyclerView.ViewHolder {
		private final DiscoveredDeviceView sensorView;

		public ViewHolder(DiscoveredDeviceView sensorView) {
			super(sensorView);
			this.sensorView = sensorView;

		}

		public DiscoveredDeviceView getSensorView() {
			return sensorView;
		}

		public void onDetached() {
			sensorView.onDetached();
		}

		public void onAttached() {
			sensorView.onAttached();
		}
	}

	private final Context context;
	private final DiscoveryView discoveryView;

	/**
	 * Milliseconds that must strictly pass between two accepted update calls.
	 */
	private final long minUpdateTimeInterval = 2000;
	/**
	 * Set at construction, so an update within the first 2000 ms is dropped. Only accepted updates
	 * move it.
	 */
	private long lastUpdateTime;

	private final List<DiscoveredDevice> devices;

	public DiscoveryRecyclerViewAdapter(Context context, DiscoveryView discoveryView) {
		devices = new LinkedList<>();

		this.context = context;
		this.discoveryView = discoveryView;

		lastUpdateTime = Calendar.getInstance().getTimeInMillis();
	}

	public void addDiscoveredDevice(int positionInList, boolean isConnectedToADevice, List<DiscoveredDevice> newDiscoveredDevices, Optional<DiscoveredDevice> connectedDevice) {
		filterDiscoveredDevicesIfNecessary(newDiscoveredDevices, isConnectedToADevice, connectedDevice);
		notifyDataSetChanged();
	}

	public void removeDiscoveredDevice(int positionInList, DiscoveredDevice discoveredDevice, List<DiscoveredDevice> newDiscoveredDevices, Optional<DiscoveredDevice> connectedDevice) {
		filterDiscoveredDevicesIfNecessary(newDiscoveredDevices, connectedDevice.isPresent(), connectedDevice);
	}

	public void updateDiscoveredDevice(int oldPositionInList, int newPositionInList, boolean isConnectedToADevice, List<DiscoveredDevice> newDiscoveredDevices, Optional<DiscoveredDevice> connectedDevice) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// Updates inside the window are dropped, not queued. With lastUpdateTime at 10000, a call
		// at 11500 gives 1500 and is ignored, while one at 12001 gives 2001 and rebuilds.
		if ((currentTime - lastUpdateTime) > minUpdateTimeInterval) {
			lastUpdateTime = currentTime;
			filterDiscoveredDevicesIfNecessary(newDiscoveredDevices, isConnectedToADevice, connectedDevice);
		}
	}

	/**
	 * Clears and refills devices on each call, so the list mirrors the latest caller list, and a
	 * present connected device sits at index 0.
	 */
	private void filterDiscoveredDevicesIfNecessary(List<DiscoveredDevice> newDiscoveredDevices, boolean isConnectedToADevice, Optional<DiscoveredDevice> connectedDevice) {
		devices.clear();

		if (connectedDevice.isPresent()) {
			devices.add(connectedDevice.get());
		}

		// The setting is matched exactly against this key, and any other status shows every
		// device. In this mode real devices hide demo ones, so [demoA, realB] yields [realB]. With
		// no real device, demo devices show only when not connected, so a connected session with
		// [demoA] lists just the connected device.
		if (discoveryView.getShowDemoDevicesStatus().compareTo("settings_show_demo_devices_only_if_no_device_is_present") == 0) {
			boolean isRealDevicePresent = false;
			List<DiscoveredDevice> newFilteredDiscoveredDevices = Lists.newLinkedList();

			for (DiscoveredDevice device : newDiscoveredDevices) {
				if (device.isRealDevice()) {
					newFilteredDiscoveredDevices.add(device);
					isRealDevicePresent = true;
				}
			}

			if (isRealDevicePresent) {
				devices.addAll(newFilteredDiscoveredDevices);
			} else {
				if (!isConnectedToADevice) {
					devices.addAll(newDiscoveredDevices);
				}
			}
		} else {
			devices.addAll(newDiscoveredDevices);
		}

		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(new DiscoveredDeviceView(context, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int i) {
		DiscoveredDeviceView discoveredDeviceView = viewHolder.getSensorView();
		DiscoveredDevice discoveredDevice = devices.get(i);
		discoveredDeviceView.updateDevice(discoveredDevice);

		// Each bind replaces the previous listener, capturing the device bound at this position.
		discoveredDeviceView.setOnClickListener(view -> discoveryView.onDiscoveredSensorClick(discoveredDevice));
	}

	@Override
	public long getItemId(int i) {
		// Equal UUIDs give equal ids across rebuilds, with the int hash widened to long.
		return devices.get(i).getUuid().hashCode();
	}


	@Override
	public int getItemCount() {
		return devices.size();
	}

	@Override
	public void onViewRecycled(ViewHolder holder) {
		// A holder detached from the window may later be recycled, so onDetached can run twice for
		// one attach.
		holder.onDetached();
	}

	@Override
	public void onViewAttachedToWindow(ViewHolder holder) {
		holder.onAttached();
	}

	@Override
	public void onViewDetachedFromWindow(ViewHolder holder) {
		holder.onDetached();
	}

	public List<DiscoveredDevice> getDevices() {
		// Returns the live backing list, which the next rebuild or clear empties and refills.
		return devices;
	}

	public void clear() {
		devices.clear();

		notifyDataSetChanged();
	}
}

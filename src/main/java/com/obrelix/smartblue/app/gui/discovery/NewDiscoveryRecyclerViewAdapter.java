/*
 * Follows the same row rules as DiscoveryRecyclerViewAdapter, but inflates rows from a layout
 * instead of building them in code. Every add, remove or accepted update clears the devices list
 * and rebuilds it from the caller's full list. Any connected device goes first, demo devices are
 * filtered by the DiscoveryView setting, and all rows are redrawn. Updates share one timestamp and
 * are dropped when two seconds or less apart. Window attach, detach and recycle events are
 * forwarded to each row view, and a tap reports the row's device to DiscoveryView.
 */
package com.obrelix.smartblue.app.gui.discovery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class NewDiscoveryRecyclerViewAdapter extends RecyclerView.Adapter<NewDiscoveryRecyclerViewAdapter.ViewHolder> {
	/**
	 * Milliseconds. An update is accepted only when strictly more than this has passed since the
	 * last accepted one, so a gap of exactly 2000 is dropped.
	 */
	private static final long MIN_UPDATE_INTERVAL = 2000;

	public class ViewHolder extends RecyclerView.ViewHolder {
		private NewDiscoveredDeviceView view;

		public ViewHolder(View v) {
			super(v);

			// The layout root must be a NewDiscoveredDeviceView, or this cast throws
			// ClassCastException.
			view = (NewDiscoveredDeviceView) v;
		}
	}

	private final List<DiscoveredDevice> devices = new LinkedList<>();
	private final Context context;

	private LayoutInflater inflater;

	private final DiscoveryView discoveryView;

	/**
	 * Set at construction, so updates in the first two seconds are dropped. Add and remove neither
	 * check nor move it.
	 */
	private long lastUpdateTime;

	public NewDiscoveryRecyclerViewAdapter(Context context, DiscoveryView discoveryView) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);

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
		if ((currentTime - lastUpdateTime) > MIN_UPDATE_INTERVAL) {
			lastUpdateTime = currentTime;
			filterDiscoveredDevicesIfNecessary(newDiscoveredDevices, isConnectedToADevice, connectedDevice);
		}
	}

	/**
	 * Output order is the connected device, then the filtered scan list. With the
	 * only-if-no-device setting, scan [demoA, realB] gives [realB]. Scan [demoA] gives [demoA]
	 * when not connected and nothing beyond the connected device when connected.
	 */
	private void filterDiscoveredDevicesIfNecessary(List<DiscoveredDevice> newDiscoveredDevices, boolean isConnectedToADevice, Optional<DiscoveredDevice> connectedDevice) {
		devices.clear();

		if (connectedDevice.isPresent()) {
			devices.add(connectedDevice.get());
		}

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
			} else if (!isConnectedToADevice) {
				devices.addAll(newDiscoveredDevices);
			}
		} else {
			devices.addAll(newDiscoveredDevices);
		}

		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int i) {
		// Derived from the UUID hash, so the same device keeps its id after each rebuild.
		return devices.get(i).getUuid().hashCode();
	}

	@Override
	public int getItemCount() {
		return devices.size();
	}

	@Override
	public void onViewRecycled(ViewHolder holder) {
		// Recycling can follow a window detach, so onDetached may be called twice for one row.
		holder.view.onDetached();
	}

	@Override
	public void onViewAttachedToWindow(ViewHolder holder) {
		holder.view.onAttached();
	}

	@Override
	public void onViewDetachedFromWindow(ViewHolder holder) {
		holder.view.onDetached();
	}

	public List<DiscoveredDevice> getDevices() {
		return devices;
	}

	public void clear() {
		devices.clear();
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// create a new view
		View v = inflater.inflate(R.layout.listitem_discovered_device_new, parent, false);

		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The lambda below captures this row's device, and each bind swaps in a new listener.
		final DiscoveredDevice device = devices.get(position);

		holder.view.updateDevice(device);

		holder.view.setOnClickListener(clickedView -> discoveryView.onDiscoveredSensorClick(device));
	}
}

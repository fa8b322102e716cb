/*
 * Holds the app-side view of one discovered device, real or demo. Its identity fields are fixed at
 * construction; its readings (name, signal quality, status, PV/SV, broadcast status, image) can
 * change. Each changing reading has a setter that stores the value in a field and then pushes it
 * into a matching BehaviorSubject, so getters and observers see the same value and late
 * subscribers get the latest one. Equality and hashing use only the uuid, while the natural order
 * uses real-versus-demo and signal quality, so two unequal devices can still compare as 0.
 */
package com.obrelix.smartblue.domain.model.sensordiscovery;

import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.services.sensormenu.DemonstrationMenu;
import com.google.common.base.Optional;

import java.io.Serializable;
import java.util.Comparator;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.joda.time.DateTime;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A discoveredDevice represents any (real or demo) discovered device.
 * It is managed internally in the DiscoveredSensorRepository.
 */
public class DiscoveredDevice implements Serializable, Comparable<DiscoveredDevice>
{
    // real devices first, then by name ignoring case
    public static Comparator<DiscoveredDevice> DeviceNameComparator = new Comparator<DiscoveredDevice>() {
    	
		// Real devices sort before demo devices. Within the same kind, names are compared after
		// upper-casing, so "beta" and "Alpha" order as ALPHA then BETA whatever their case.
		public int compare(DiscoveredDevice a, DiscoveredDevice b) {
			int result = 0;
			if (a.isRealDevice() && !b.isRealDevice()) {
				result=-1;
			} else if (!a.isRealDevice() && b.isRealDevice()) {
				result=1;
			} else {
				String aName = a.getName().toUpperCase();
				String bName = b.getName().toUpperCase();
				result= aName.compareTo(bName);
			}
			return result;
		}
	};

    /**
     * Neither constructor sets this, so it stays null until setDemonstrationMenu is called.
     */
    private DemonstrationMenu demonstrationMenu;

    private final String uuid;

    private final String deviceTypeName;

    private final boolean demoDevice;

    private final String demoMenuName;

    /**
     * Each subject is seeded in the constructor with the same value as its backing field, so a
     * subscriber gets a value at once, even before the first update.
     */
    private final BehaviorSubject<Optional<MeasurementValueCellData>> pvObservable;

    private final BehaviorSubject<Optional<MeasurementValueCellData>> svObservable;

    private final BehaviorSubject<String> nameObservable;

    private final BehaviorSubject<Integer> signalQualityInPercentObservable;

    private final BehaviorSubject<DeviceStatus> deviceStatusObservable;

    private final BehaviorSubject<BroadcastDataStatus> broadcastDataStatusObservable;

    private final BehaviorSubject<SmartBlueImage> symbolImageObservable;

    private Optional<MeasurementValueCellData> sv;

    private Optional<MeasurementValueCellData> pv;

    private String name;

    /**
     * Matches the value seeded into deviceStatusObservable; change both together to keep the
     * getter and the stream in step.
     */
    private DeviceStatus status = DeviceStatus.F;

    private int signalQualityInPercent;

    private SmartBlueImage symbolImage;

    private boolean isConnectable;

    private BroadcastDataStatus broadcastDataStatus = BroadcastDataStatus.NOT_AVAILABLE;

    private DateTime lastDiscoveryTimeStamp;

    public DiscoveredDevice(
            final String uuid,
            final String name,
            final String deviceTypeName,
            final SmartBlueImage symbolImage,
            final boolean isDemoDevice,
            final String demoMenuName,
            final boolean isConnectable,
            final DateTime lastDiscoveryTimeStamp) {
        this.uuid = uuid;
        this.name = name;
        this.deviceTypeName = deviceTypeName;
        this.symbolImage = symbolImage;
        this.demoDevice = isDemoDevice;
        this.demoMenuName = demoMenuName;
        this.isConnectable = isConnectable;
        this.lastDiscoveryTimeStamp = lastDiscoveryTimeStamp;

        // PV and SV start absent and become present only through updatePV/updateSV with a present
        // value.
        this.pv = Optional.absent();
        this.sv = Optional.absent();

        this.pvObservable = BehaviorSubject.create(pv);
        this.svObservable = BehaviorSubject.create(sv);
        this.nameObservable = BehaviorSubject.create(name);
        // Seeded with 0, the same as the int field's default, so getSignalQualityInPercent and the
        // stream agree before the first setter call.
        this.signalQualityInPercentObservable = BehaviorSubject.create(0);
        this.deviceStatusObservable = BehaviorSubject.create(DeviceStatus.F);
        this.broadcastDataStatusObservable = BehaviorSubject.create(BroadcastDataStatus.NOT_AVAILABLE);
        this.symbolImageObservable = BehaviorSubject.create(this.symbolImage);
    }

    public DiscoveredDevice(final String uuid, final SmartBlueImage symbolImage) {
        // Convenience form: empty name, type and demo-menu strings, for a real (non-demo),
        // connectable device stamped with the current time.
        this(uuid, "", "", symbolImage, false, "", true, DateTime.now());
    }

    public SmartBlueImage getSymbolImage() {
        return symbolImage;
    }

    public void setSymbolImage(final SmartBlueImage symbolImage) {
        this.symbolImage = symbolImage;
        // The field is assigned before the emission, so the getter already returns the new image
        // when observers are notified.
        symbolImageObservable.onNext(this.symbolImage);
    }

    public Observable<SmartBlueImage> getSymbolImageAsObservable() {
        return symbolImageObservable;
    }

    public Observable<String> getNameAsObservable() {
        return nameObservable;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
        nameObservable.onNext(name);
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public Observable<Integer> getSignalQualityInPercentObservable() {
        return signalQualityInPercentObservable;
    }

    public DeviceStatus getDeviceStatus() {
        return status;
    }

    public void setDeviceStatus(final DeviceStatus status) {
        this.status = status;
        deviceStatusObservable.onNext(status);
    }

    public BehaviorSubject<Optional<MeasurementValueCellData>> getPVObservable() {
        return pvObservable;
    }

    public BehaviorSubject<Optional<MeasurementValueCellData>> getSVObservable() {
        return svObservable;
    }

    public Observable<DeviceStatus> getDeviceStatusAsObservable() {
        return deviceStatusObservable;
    }

    /**
     * An absent newPV is ignored: the stored PV is kept and nothing is emitted. A present value is
     * stored as is when no PV exists yet; otherwise the stored PV is replaced by what its
     * newCellDataForChangedValue returns for the new value. Every present input emits the
     * resulting PV, even if nothing changed.
     */
    public void updatePV(final Optional<MeasurementValueCellData> newPV) {
        if (newPV.isPresent() == true) {
            if (pv.isPresent() == true) {
                pv = Optional.of(pv.get().newCellDataForChangedValue(newPV.get()));
            } else {
                pv = Optional.of(newPV.get());
            }
            pvObservable.onNext(pv);
        }
    }

    public Optional<MeasurementValueCellData> getPV() {
        return pv;
    }

    /**
     * Same rules as updatePV, applied to the secondary value and svObservable.
     */
    public void updateSV(final Optional<MeasurementValueCellData> newSV) {
        if (newSV.isPresent() == true) {
            if (sv.isPresent() == true) {
                sv = Optional.of(sv.get().newCellDataForChangedValue(newSV.get()));
            } else {
                sv = Optional.of(newSV.get());
            }
            svObservable.onNext(sv);
        }
    }

    public Optional<MeasurementValueCellData> getSV() {
        return sv;
    }

    public int getSignalQualityInPercent() {
        return signalQualityInPercent;
    }

    public void setSignalQualityInPercent(final int signalQualityInPercent) {
        this.signalQualityInPercent = signalQualityInPercent;
        signalQualityInPercentObservable.onNext(signalQualityInPercent);
    }

    public BroadcastDataStatus getBroadcastDataStatus() {
        return broadcastDataStatus;
    }

    public void setBroadcastDataStatus(BroadcastDataStatus broadcastDataStatus) {
        this.broadcastDataStatus = broadcastDataStatus;
        broadcastDataStatusObservable.onNext(broadcastDataStatus);
    }

    public BehaviorSubject<BroadcastDataStatus> getBroadcastDataStatusObservable() {
        return broadcastDataStatusObservable;
    }

    public boolean isRealDevice() {
        return !demoDevice;
    }

    public String getDemoMenuName() {
        return demoMenuName;
    }

    /**
     * Hash and equality depend only on uuid, so the repository's List.contains and indexOf match
     * wrappers by uuid. Two devices with the same uuid but different names or readings are equal.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(uuid).hashCode();
    }

    @Override
    public boolean equals(final Object o) {
        // Also rejects null, since instanceof is false for null.
        if (!(o instanceof DiscoveredDevice)) {
            return false;
        }

        final DiscoveredDevice rhs = (DiscoveredDevice) o;
        return new EqualsBuilder().append(uuid, rhs.getUuid()).isEquals();
    }

    public String getUuid() {
        return uuid;
    }

    @Override public String toString() {
        return String.format("%s %s", name, uuid);
    }

    public DemonstrationMenu getDemonstrationMenu() {
        return demonstrationMenu;
    }

    public void setDemonstrationMenu(DemonstrationMenu demonstrationMenu) {
        this.demonstrationMenu = demonstrationMenu;
    }

    public boolean getConnectable() {
        return isConnectable;
    }

    public void setConnectable(boolean connectable) {
        isConnectable = connectable;
    }

    /**
     * Returns 0 for two devices of the same kind with equal signal quality even if their uuids
     * differ, so this order does not agree with equals. Example: both real, this at 50 and other
     * at 80; otherQuality > thisQuality gives 1, so this sorts after the stronger device.
     */
    @Override
    public int compareTo(DiscoveredDevice other)  // real devices first, then higher signal quality first
    {
        // The initial -1 is always overwritten by one of the three branches.
        int result = -1;

        if (isRealDevice() && !other.isRealDevice()) {
            result =-1;
        } else if (!isRealDevice() && other.isRealDevice()) {
            result =1;
        } else {
            int otherQuality =  other.getSignalQualityInPercent();
            int thisQuality =  this.getSignalQualityInPercent();
            if (otherQuality > thisQuality) {
                result =1;
            } else if (otherQuality < thisQuality){
                result =-1;
            } else {result =0;}
        }

        return result;
    }
}

package com.obrelix.smartblue.app.gui.extenvelopcurve.export;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * Byte-bounded list of encoded frames, counted by ByteArrayOutputStream.size(). When a new frame
 * does not fit, the oldest frames are dropped first.
 */
public class VideoFrameCollection {

    private String deviceName = "";

    private String deviceTag = "";

    private List<ByteArrayOutputStream> streams;

    private int maxByteSize;

    private int currentByteSize;

    public VideoFrameCollection(int maxByteSize){
        streams = new ArrayList<ByteArrayOutputStream>();

        // A negative limit becomes 0, which turns away every non-empty stream.
        this.maxByteSize = maxByteSize < 0 ? 0 : maxByteSize;

        this.currentByteSize = 0;
    }

    /**
     * Adds the given stream at the end.
     * @param stream The stream to add.
     */
    public void addStream(ByteArrayOutputStream stream) {
        addStream(stream, -1);
    }

    /**
     * Replaces the stream at the position idx with the given stream.
     * If idx is negative, the stream is appended at the end.
     * @param stream The stream to add.
     * @param idx the position of the stream to replace.
     */
    public void addStream(ByteArrayOutputStream stream, int idx) {
        if(stream != null){
            // add stream only if this doesn't exceed the byte limit for this collection.
            int streamSize = stream.size();
            // A single stream larger than the whole limit is dropped, and nothing is evicted.
            if(streamSize > maxByteSize){
                Timber.d("addStream: Current Size %d is larger than maxByteSize=%d", streamSize, maxByteSize);
                return;
            }

            // if we're going to exceed the byte limit, remove elements at the beginning, until
            // we're back below the byte limit.
            // (streamSize <= maxByteSize)
            while(currentByteSize + streamSize > maxByteSize){
                // This ends before the list is empty because streamSize <= maxByteSize. For
                // example, with limit 100 and frames of 40 and 50, adding 30 removes the 40 and
                // leaves 50+30=80.
                int prevByteSize = streams.get(0).size();
                streams.remove(0);
                currentByteSize -= prevByteSize;
                Timber.d("addStream: Removing %d Bytes to get below maxByteSize=%d", prevByteSize, maxByteSize);
            }

            // We are below the byte limit, so we can now add this stream to our collection.
            currentByteSize += streamSize;
            if(idx > -1){
                // The index refers to positions after the eviction above has shifted the list.
                ByteArrayOutputStream replaced = streams.set(idx, stream);
                currentByteSize -= replaced.size();
            }else{
                streams.add(stream);
            }
        }
    }

    public Iterator<ByteArrayOutputStream> iterator() {
        return streams.iterator();
    }

    /**
     * This is the backing list itself, not a copy.
     */
    public List<ByteArrayOutputStream> streams(){
        return streams;
    }

    public int size(){
        return streams.size();
    }

    public ByteArrayInputStream get(int index){
        if ((index < 0) || (index >= streams.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Each call copies the frame bytes into a new input stream.
        return toInputStream(streams.get(index));
    }

    private ByteArrayInputStream toInputStream(ByteArrayOutputStream ostream){
        return ostream == null ? null : new ByteArrayInputStream(ostream.toByteArray());
    }

    public void clear() {
        streams.clear();
        currentByteSize = 0;
    }

    @Override
    public VideoFrameCollection clone(){
        VideoFrameCollection clone = new VideoFrameCollection(this.maxByteSize);
        clone.currentByteSize = this.currentByteSize;
        clone.deviceName = this.deviceName;
        clone.deviceTag = this.deviceTag;
        // Only the list is new; the clone holds the same stream objects.
        clone.streams.addAll(this.streams);
        return clone;
    }

    @Override
    public String toString(){
        return String.format("[VideoFrameCollection: streams size %d - current byte size %d - max byte size %d]", streams.size(), currentByteSize, maxByteSize);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        if(deviceName != null) {
            this.deviceName = deviceName;
        }
    }

    public String getDeviceTag() {
        return deviceTag;
    }

    public void setDeviceTag(String deviceTag) {
        if(deviceTag != null) {
            this.deviceTag = deviceTag;
        }
    }

    public boolean isEmpty() {
        return streams.isEmpty();
    }

    public int getMaxByteSize() {
        return maxByteSize;
    }

    public boolean canAddStream(int streamSize) {
        // Checks only the sum; it does not include the eviction that addStream would perform.
        return currentByteSize + streamSize <= maxByteSize;
    }
}

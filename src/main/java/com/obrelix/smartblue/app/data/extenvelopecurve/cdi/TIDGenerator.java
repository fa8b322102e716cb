/*
 * Hands out client transaction ids in a rolling window: from the default start, next() counts up
 * from 0x41 to 0x7F and then wraps to 0x40, and reset() returns to 0x40. Both methods are
 * synchronized.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi;

public class TIDGenerator{

    private static final int INITIAL_CLIENT_TID = 0x40;
    private static final int MAX_CLIENT_TID = 0x7F;

    private int tid;

    public TIDGenerator(){
        this(INITIAL_CLIENT_TID);
    }

    public TIDGenerator(int initial_tid){
        tid = initial_tid;
    }

    public synchronized int next(){
        tid = (tid + 1) > MAX_CLIENT_TID ? INITIAL_CLIENT_TID : ++tid;
        return tid;
    }

    public synchronized int reset(){
        tid = INITIAL_CLIENT_TID;
        return tid;
    }
}

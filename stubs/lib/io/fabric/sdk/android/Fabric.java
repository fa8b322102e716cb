// Stand-in for the unserved Fabric SDK: only the members this app calls.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Nothing is started and nothing is sent: the kits of this stand-in only log locally.
 */
public class Fabric {

    public static Fabric with(Fabric fabric) {
        return fabric;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            return this;
        }

        public Builder logger(Logger logger) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}

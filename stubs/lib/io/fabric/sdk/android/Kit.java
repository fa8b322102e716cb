// Stand-in for the unserved Fabric SDK: only the members this app calls.
package io.fabric.sdk.android;

/**
 * A component handed to Fabric.Builder.kits.
 */
public abstract class Kit {
}

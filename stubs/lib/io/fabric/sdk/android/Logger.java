// Stand-in for the unserved Fabric SDK: only the members this app calls.
package io.fabric.sdk.android;

/**
 * Logger for the SDK's own messages; this stand-in writes none.
 */
public interface Logger {
}

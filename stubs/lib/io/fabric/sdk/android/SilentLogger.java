// Stand-in for the unserved Fabric SDK: only the members this app calls.
package io.fabric.sdk.android;

public class SilentLogger implements Logger {
}

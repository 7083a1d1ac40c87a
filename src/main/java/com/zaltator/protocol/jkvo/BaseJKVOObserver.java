package com.zaltator.protocol.jkvo;

/**
 * Told when a value that it observes changes: keyPath names the value, ofObject the part that
 * holds it, change what happened.
 */
public abstract class BaseJKVOObserver {
    public abstract void observeValue(Object keyPath, String ofObject, String change);
}

package com.norbero.callmefive;

/**
 * Dummy class whose only responsibility is to enable
 * the generation of {@link BR} class through
 * DataBinding library.
 */
public class DataBindingTriggerClass {
}

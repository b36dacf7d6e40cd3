/*
 * States of a data load: idle, or a load in progress.
 */
package com.norbero.callmefive.Data;

public enum LoadDataStatus {
    idle,
    loading
}

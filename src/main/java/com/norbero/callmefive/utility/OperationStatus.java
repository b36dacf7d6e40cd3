package com.norbero.callmefive.utility;

/**
 * OperationStatus
 * Enumerator that represents the status of an operation
 * */

public enum OperationStatus {
    /**
     * UNKNOWN is the state before an operation reports SUCCESS or FAILED.
     */
    UNKNOWN, SUCCESS, FAILED;
}

/*
 * Relation kinds stored by FirstConfigurationServiceError and appended by name to its message.
 */
package com.norbero.callmesdk.errors.external.base;

public enum ErrorRelationType {
    OWNER,
    SLAVE,
    OTHER
}

/*
 * Log severity levels from DEBUG up to ERROR, where each level's type text equals its constant
 * name.
 */
package com.norbero.callmesdk.logging;

/**
 * Log levels written by FileLogger; the type text is the bracketed prefix of each log line.
 */
public enum LogTypeEnum {
    DEBUG("DEBUG"),
    INFO("INFO"),
    WARNING("WARNING"),
    ERROR("ERROR");

    private final String type;

    LogTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

/*
 * Wraps a BigInteger bit field and decodes bits 0 to 2 into Flag values; higher bits are ignored
 * when reading but kept when bit 0 is rewritten, since the setter changes only that bit.
 */
package com.norbero.callmesdk.places;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public final class FlagsHandler {

    private BigInteger rawFlagData;

    public FlagsHandler(BigInteger rawFlagData) {

        this.rawFlagData = rawFlagData;
    }

    /**
     * Flags come out in bit order; for example raw data 5 (binary 101) yields
     * MAIN_POWER_SUPPLY_DOWN, then JOIN_DISABLED. Every is-method rebuilds this list, and a null
     * raw value throws NullPointerException here.
     */
    public List<Flag> getFlags() {

        List<Flag> list = new ArrayList<>();

        // Bit 0
        if (!rawFlagData.and(BigInteger.ONE.shiftLeft(0)).equals(BigInteger.ZERO)) {
            list.add(Flag.MAIN_POWER_SUPPLY_DOWN);
        }

        // Bit 1
        if (!rawFlagData.and(BigInteger.ONE.shiftLeft(1)).equals(BigInteger.ZERO)) {
            list.add(Flag.JOIN_ONLY_BY_TOKEN);
        }

        // Bit 2
        if (!rawFlagData.and(BigInteger.ONE.shiftLeft(2)).equals(BigInteger.ZERO)) {
            list.add(Flag.JOIN_DISABLED);
        }

        return list;
    }

    public boolean isMainPowerSupplyDown() {

        return this.getFlags().contains(Flag.MAIN_POWER_SUPPLY_DOWN);
    }

    public boolean isJoinOnlyByToken() {

        return this.getFlags().contains(Flag.JOIN_ONLY_BY_TOKEN);
    }

    public boolean isJoinDisabled() {

        return this.getFlags().contains(Flag.JOIN_DISABLED);
    }

    public void setMainPowerSupply(boolean down) {

        this.rawFlagData = this.modifyBit(this.rawFlagData, 0, down);
    }

    private BigInteger modifyBit(BigInteger rawFlagData, int position, boolean value) {

        var integer = value ? BigInteger.ONE : BigInteger.ZERO;

        // Clears the bit, then ORs in the new value; for example raw 6 (binary 110) with position
        // 0 and true becomes 7.
        return rawFlagData.andNot(BigInteger.ONE.shiftLeft(position))
                .or(integer.shiftLeft(position));
    }

    public BigInteger getRawFlagData() {

        return this.rawFlagData;
    }

    public enum Flag {

        MAIN_POWER_SUPPLY_DOWN,
        JOIN_ONLY_BY_TOKEN,
        JOIN_DISABLED
    }
}

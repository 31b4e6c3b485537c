/*
 * Six body-part kinds, each pairing the serial name used in "mobId:serial" keys with the Curios
 * slot id where that part is worn.
 */
package com.ralneza.mobtrinkets.common;

public enum PartType {
    HEAD("head", "mob_head"),
    TORSO("torso", "mob_torso"),
    ARM_LEFT("arm_left", "mob_left_arm"),
    ARM_RIGHT("arm_right", "mob_right_arm"),
    LEG_LEFT("leg_left", "mob_left_leg"),
    LEG_RIGHT("leg_right", "mob_right_leg");

    private final String serial;
    /**
     * These are the slot ids Diagnostics checks at server start.
     */
    private final String slotId;

    PartType(String serial, String slotId) {
        this.serial = serial;
        this.slotId = slotId;
    }

    public String getSerialName() {
        return serial;
    }

    /**
     * Linear search over the six values; a serial that matches none returns null instead of
     * throwing.
     */
    public static PartType bySerial(String serial) {
        for (PartType type : values()) {
            if (type.serial.equals(serial)) return type;
        }
        return null;
    }

    public String getSlotId() {
        return slotId;
    }

    public boolean isArm() {
        return this == ARM_LEFT || this == ARM_RIGHT;
    }

    public boolean isLeg() {
        return this == LEG_LEFT || this == LEG_RIGHT;
    }
}

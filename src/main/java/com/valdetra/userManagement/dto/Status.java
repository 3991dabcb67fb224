/*
 * A three-way permission state in which each constant is backed by a distinct byte: 1, 2 or 3.
 */
package com.valdetra.userManagement.dto;

import lombok.Getter;

@Getter
public enum Status {

    PERMITTED((byte) 1),
    PROHIBITED((byte) 2),
    UNSET((byte) 3);

    public final byte value;

    private Status(byte value) {
        this.value = value;
    }


    /**
     * Scans every constant for a matching byte; 2 gives PROHIBITED, while 0 or 4 throws
     * RuntimeException.
     */
    public static Status getEnum(byte b) {
        for (Status status : Status.values()) {
            if (b == status.value) return status;
        }
        throw new RuntimeException("Your byte " + b + " was not a backing value for enum.");
    }


}

/*
 * Serializable, so it can be put into an intent or bundle as an extra; it exposes only getters for
 * its two fields.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * Where a tap leads: jump_type 1 is a goods page (jump_value its id), other types open
 * jump_value as an address.
 */
public class JumpBean implements Serializable {
    private int    jump_type;
    private String jump_value;

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}

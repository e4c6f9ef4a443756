/*
 * Three status bar modes, declared as constants with no behaviour.
 */
package com.fennovel.common.enums;

public enum StatusBarMode {
    None, Color, Screen
}

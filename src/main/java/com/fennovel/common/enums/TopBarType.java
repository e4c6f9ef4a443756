/*
 * Three top bar kinds, declared as constants with no behaviour.
 */
package com.fennovel.common.enums;

public enum TopBarType {
    None, TitleBar, Toolbar
}

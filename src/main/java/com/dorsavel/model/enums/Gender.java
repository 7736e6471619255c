/*
 * Enumerates the two gender constants, MALE and FEMALE, as fixed values.
 */
package com.dorsavel.model.enums;

public enum Gender {
    MALE,
    FEMALE
}

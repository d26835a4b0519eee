/*
 * Immutable result holder whose only value is a nullable Boolean is_last flag.
 */
package com.cyritro.edu.entity;

public final class RecordLogResultEntity {

    public final Boolean is_last;

    public RecordLogResultEntity(Boolean is_last) {
        this.is_last = is_last;
    }

    public final Boolean is_last() {
        return this.is_last;
    }
}

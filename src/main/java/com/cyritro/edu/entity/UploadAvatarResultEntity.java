/*
 * Immutable result holder for an uploaded avatar's url.
 */
package com.cyritro.edu.entity;

import kotlin.jvm.internal.Intrinsics;

public final class UploadAvatarResultEntity {

    public final String url;

    public UploadAvatarResultEntity(String url) {
        // A null url is rejected at construction by the Kotlin not-null parameter check, so getUrl
        // never returns null.
        if (url != null) {
            this.url = url;
        } else {
            Intrinsics.checkNotNullParameter(null, "url");
            throw null;
        }
    }

    public final String getUrl() {
        return this.url;
    }
}

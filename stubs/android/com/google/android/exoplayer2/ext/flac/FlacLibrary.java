// Plain stand-in, not the FLAC extension: see FlacExtractor beside it. It only says the slot is
// filled, so that ExoPlayer's DefaultExtractorsFactory loads FlacExtractor by reflection.
package com.google.android.exoplayer2.ext.flac;

public final class FlacLibrary {
    private FlacLibrary() {
    }

    public static boolean isAvailable() {
        return true;
    }
}

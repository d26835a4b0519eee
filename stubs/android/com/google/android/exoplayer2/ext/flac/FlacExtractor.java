// Plain stand-in, not the FLAC extension (which is not in this build): it sits in the slot that
// ExoPlayer's DefaultExtractorsFactory fills by reflection with an optional extension extractor.
// The host can't decode media, and the API server stand-in serves each lesson video as the text
// "stub video <name>", which no real extractor takes. This extractor takes only that text and
// reads it as a seekable 60-second stream without tracks, so the real player buffers, gets
// ready, plays on its clock and ends. It declines every other input, which goes on to the real
// extractors.
package com.google.android.exoplayer2.ext.flac;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class FlacExtractor implements Extractor {
    private static final byte[] MARK = "stub video".getBytes(StandardCharsets.US_ASCII);
    private static final long DURATION_US = 60_000_000L;

    private ExtractorOutput output;
    private boolean described;

    public FlacExtractor(int flags) {
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        byte[] head = new byte[MARK.length];
        if (!input.peekFully(head, 0, head.length, true)) {
            return false;
        }
        return java.util.Arrays.equals(head, MARK);
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        if (!described) {
            described = true;
            output.endTracks();
            output.seekMap(new SeekMap() {
                @Override
                public boolean isSeekable() {
                    return true;
                }

                @Override
                public long getDurationUs() {
                    return DURATION_US;
                }

                @Override
                public SeekPoints getSeekPoints(long timeUs) {
                    return new SeekPoints(new SeekPoint(Math.min(timeUs, DURATION_US), 0));
                }
            });
        }
        return input.skip(4096) == C.RESULT_END_OF_INPUT ? RESULT_END_OF_INPUT : RESULT_CONTINUE;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}

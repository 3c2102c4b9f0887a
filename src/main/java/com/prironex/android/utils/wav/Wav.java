package com.prironex.android.utils.wav;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A WAV stream whose header has been read: the constructor reads the RIFF header up to the start of
 * the "data" chunk, so the stream is left at the first audio byte for the players to read on.
 */
public class Wav {

    /** The "fmt " chunk's format: channels, samples per second and bits per sample. */
    public static class WavHeader {
        private final short mNumChannel;
        private final int mSampleRate;
        private final short mBitsPerSample;

        WavHeader(short numChannel, int sampleRate, short bitsPerSample) {
            mNumChannel = numChannel;
            mSampleRate = sampleRate;
            mBitsPerSample = bitsPerSample;
        }

        public short getmNumChannel() {
            return mNumChannel;
        }

        public int getmSampleRate() {
            return mSampleRate;
        }

        public short getmBitsPerSample() {
            return mBitsPerSample;
        }
    }

    private final WavHeader mWavHeader;

    /**
     * @throws IOException when the stream is not a RIFF/WAVE file or ends before its data chunk
     */
    public Wav(InputStream inputStream) throws IOException {
        DataInputStream in = new DataInputStream(inputStream);
        if (!"RIFF".equals(readTag(in))) {
            throw new IOException("not a RIFF file");
        }
        readIntLE(in);
        if (!"WAVE".equals(readTag(in))) {
            throw new IOException("not a WAVE file");
        }
        WavHeader header = null;
        while (true) {
            String tag = readTag(in);
            int size = readIntLE(in);
            if ("fmt ".equals(tag)) {
                readShortLE(in); // audio format
                short channels = readShortLE(in);
                int sampleRate = readIntLE(in);
                readIntLE(in); // byte rate
                readShortLE(in); // block align
                short bits = readShortLE(in);
                header = new WavHeader(channels, sampleRate, bits);
                in.skipBytes(size - 16);
            } else if ("data".equals(tag)) {
                break;
            } else {
                in.skipBytes(size);
            }
        }
        if (header == null) {
            throw new IOException("WAVE file without a fmt chunk");
        }
        mWavHeader = header;
    }

    public WavHeader getWavHeader() {
        return mWavHeader;
    }

    private static String readTag(DataInputStream in) throws IOException {
        byte[] tag = new byte[4];
        in.readFully(tag);
        return new String(tag, java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static int readIntLE(DataInputStream in) throws IOException {
        int b0 = in.read(), b1 = in.read(), b2 = in.read(), b3 = in.read();
        if ((b0 | b1 | b2 | b3) < 0) {
            throw new EOFException();
        }
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    private static short readShortLE(DataInputStream in) throws IOException {
        int b0 = in.read(), b1 = in.read();
        if ((b0 | b1) < 0) {
            throw new EOFException();
        }
        return (short) (b0 | (b1 << 8));
    }
}

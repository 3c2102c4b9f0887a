// Stand-in for the app's server: its plain speech work. TTS gives a short tone whose length follows
// the text; ASR and scoring read what the uploaded audio file holds (its length, its loudness, or
// its text when a test uploads words in place of sound).
package com.prironex.android.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/** Audio made and read by the stand-in: 16 kHz, 16-bit mono PCM and WAV. */
final class Media {
    static final int RATE = 16000;

    private Media() {
    }

    /** A 48x48 PNG (a GIF for a .gif path) of one colour picked from the path (an alert's, a 960x1280 card); a page under /h5/. */
    static byte[] picture(String path) {
        if (path.startsWith("/h5/")) {
            // a page of the stand-in's own (h5/<name>.html beside this class), else one line naming it
            try (java.io.InputStream page = Media.class.getResourceAsStream(path.substring(1) + ".html")) {
                if (page != null) return page.readAllBytes();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return ("<html><body><h3>" + path.substring(4) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        // an alert's picture is shown at a quarter of its pixels (AppAlertDialog), so it is a card of 960x1280
        boolean alert = path.startsWith("/img/alert-");
        int w = alert ? 960 : 48, h = alert ? 1280 : 48;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // a background's thumbnail (<name>-thumb.png) has the colour of its background (<name>.gif)
        int rgb = java.awt.Color.HSBtoRGB((path.replace("-thumb.png", ".gif").hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        if (alert) {
            // a white panel and a button bar, so the card has something on it
            for (int y = 160; y < 1120; y++) for (int x = 80; x < 880; x++) img.setRGB(x, y, 0xffffff);
            for (int y = 960; y < 1060; y++) for (int x = 200; x < 760; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, path.endsWith(".gif") ? "gif" : "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * An AI human's state video (/video/...mp4): an MP4 of one movie header and no tracks, two seconds
     * long, as the stand-in has no video to give (the app's own placeholders are the same).
     */
    static byte[] video() {
        ByteBuffer b = ByteBuffer.allocate(28 + 116).order(ByteOrder.BIG_ENDIAN);
        b.putInt(28).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
            .put("isomiso2mp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII));
        b.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0)
            .putInt(1000).putInt(2000).putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        for (int m : matrix) b.putInt(m);
        b.put(new byte[24]).putInt(1);
        return b.array();
    }

    /** Seconds of speech for a text: about a third of a second a word, between 1 and 20. */
    static double speechSeconds(String text) {
        int words = text == null ? 0 : text.trim().isEmpty() ? 0 : text.trim().split("\\s+").length;
        if (text != null && words == 1 && text.length() > 8) words = text.length() / 4; // Chinese has no spaces
        return Math.max(1, Math.min(20, 0.5 + words / 3.0));
    }

    /** A soft 440 Hz tone as long as the text takes to say; with wav, as a WAV file. */
    static byte[] tone(String text, boolean wav) {
        int samples = (int) (speechSeconds(text) * RATE);
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            double fade = Math.min(1, Math.min(i, samples - i) / (RATE * 0.05));
            pcm.putShort((short) (Math.sin(2 * Math.PI * 440 * i / RATE) * 3000 * fade));
        }
        return wav ? wav(pcm.array()) : pcm.array();
    }

    static byte[] wav(byte[] pcm) {
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length)
            .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
            .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
            .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(h.array());
        out.writeBytes(pcm);
        return out.toByteArray();
    }

    private static boolean isWav(byte[] a) {
        return a.length >= 44 && a[0] == 'R' && a[1] == 'I' && a[2] == 'F' && a[3] == 'F';
    }

    /** Seconds the audio lasts: from a WAV header, else from the size at about 32 kbit/s. */
    static double seconds(byte[] a) {
        if (a == null || a.length == 0) return 0;
        if (isWav(a)) {
            int byteRate = ByteBuffer.wrap(a, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            return byteRate <= 0 ? 0 : (a.length - 44) / (double) byteRate;
        }
        return a.length / 4000.0;
    }

    /** Text a test put in the file in place of sound, or null when the file is audio. */
    static String text(byte[] a) {
        if (a == null || a.length == 0 || a.length > 4000) return null;
        try {
            String s = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(a)).toString().trim();
            return s.chars().allMatch(c -> c >= 0x20 || c == '\n' || c == '\t') ? s : null;
        } catch (CharacterCodingException e) {
            return null;
        }
    }

    /** True when there is nothing to hear: no bytes, or a WAV whose samples stay near zero. */
    static boolean silent(byte[] a) {
        if (a == null || a.length == 0) return true;
        if (!isWav(a)) return false;
        ByteBuffer b = ByteBuffer.wrap(a, 44, a.length - 44).order(ByteOrder.LITTLE_ENDIAN);
        while (b.remaining() >= 2) {
            if (Math.abs(b.getShort()) > 300) return false;
        }
        return true;
    }

    /** What the stand-in "hears": the file's text, else a sentence about how long the speaker spoke; null when silent. */
    static String transcript(byte[] a) {
        String t = text(a);
        if (t != null) return t.isEmpty() ? null : t;
        if (silent(a)) return null;
        return String.format("I spoke for about %.1f seconds.", seconds(a));
    }

    /**
     * A 0-100 score of a reading of the sentence: the closer the audio's length to the time the
     * sentence takes to say (or, for text uploads, the more of its words it holds), the higher.
     */
    static int score(byte[] audio, String sentence) {
        if (audio == null || audio.length == 0 || silent(audio)) return 0;
        String t = text(audio);
        if (t != null) return Words.overlap(t, sentence);
        double want = speechSeconds(sentence), got = seconds(audio);
        double ratio = Math.min(want, got) / Math.max(want, got);
        return (int) Math.round(40 + 60 * ratio);
    }
}

// Stand-in for the operator's backend: the media it serves, made in code (solid PNGs, HLS of tiny MPEG-TS, WebVTT).
package cz.garrolix.standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;
import javax.imageio.ImageIO;

/** Placeholder images, HLS playlists and segments, subtitles. */
final class Media {
    static final int SEGMENT_SECONDS = 2;

    private Media() { }

    /** A PNG of one solid colour; BLURRY is darker, MONO white (for logos on dark rows). */
    static byte[] png(String hex, String style, int w, int h) throws IOException {
        Color c = Color.decode(hex);
        if (style.equals("blurry")) c = c.darker();
        if (style.equals("mono")) c = Color.WHITE;
        BufferedImage img = new BufferedImage(Math.max(1, Math.min(w, 1920)), Math.max(1, Math.min(h, 1920)), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Master playlist: one 16x16 H.264 variant and English subtitles. */
    static String master(boolean subtitles) {
        return "#EXTM3U\n#EXT-X-VERSION:3\n"
                + (subtitles ? "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"English\",LANGUAGE=\"en\",DEFAULT=NO,AUTOSELECT=YES,URI=\"subs.m3u8\"\n" : "")
                + "#EXT-X-STREAM-INF:BANDWIDTH=64000,RESOLUTION=16x16,CODECS=\"avc1.42000a\"" + (subtitles ? ",SUBTITLES=\"subs\"" : "") + "\n"
                + "media.m3u8\n";
    }

    /** Live: a sliding window of the last segments up to now. Replay/VOD: the whole item, closed. */
    static String media(boolean live, long from, long to, long now) {
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
        long first, last;
        if (live) {
            last = now / SEGMENT_SECONDS;
            first = last - 3;
        } else {
            first = from / SEGMENT_SECONDS;
            last = Math.min(to / SEGMENT_SECONDS, first + 600);
            b.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        }
        b.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        for (long n = first; n < last; n++) b.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nseg-").append(n).append(".ts\n");
        if (!live) b.append("#EXT-X-ENDLIST\n");
        return b.toString();
    }

    static String subtitlesPlaylist(long seconds) {
        return "#EXTM3U\n#EXT-X-TARGETDURATION:" + seconds + "\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:" + seconds + ".0,\nsubs.vtt\n#EXT-X-ENDLIST\n";
    }

    /** A cue every ten seconds naming the item. */
    static String vtt(String title, long seconds) {
        StringBuilder b = new StringBuilder("WEBVTT\n\n");
        for (long t = 0; t < Math.min(seconds, 600); t += 10)
            b.append(ts(t)).append(" --> ").append(ts(t + 8)).append('\n').append(title).append(" (").append(t).append(" s)\n\n");
        return b.toString();
    }

    private static String ts(long s) { return String.format(Locale.ROOT, "%02d:%02d:%02d.000", s / 3600, s / 60 % 60, s % 60); }

    // ---- MPEG-TS: PAT, PMT and one 16x16 I_PCM H.264 IDR frame per second ----

    /** Segment number n: SEGMENT_SECONDS frames, timestamps continuing from segment n-1. */
    static byte[] segment(long n, int shade) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int cc = (int) (n % 16);
        out.writeBytes(packet(0x0000, true, null, psi(0x00, new byte[] {0, 1, (byte) 0xF0, 0x00}), cc));
        byte[] pmt = {(byte) 0xE1, 0x00, (byte) 0xF0, 0x00, 0x1B, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00};
        out.writeBytes(packet(0x1000, true, null, psi(0x02, pmt), cc));
        int pesLength = pes(0, accessUnit(shade)).length, perFrame = 1 + (pesLength - 176 + 183) / 184;
        int vcc = (int) (n * SEGMENT_SECONDS * perFrame % 16); // continuous across segments
        for (int f = 0; f < SEGMENT_SECONDS; f++) {
            long pts = (n * SEGMENT_SECONDS + f) * 90000L + 90000;
            byte[] pes = pes(pts, accessUnit(shade));
            for (int off = 0; off < pes.length; ) {
                boolean first = off == 0;
                int room = 184 - (first ? 8 : 0);
                int len = Math.min(room, pes.length - off);
                byte[] chunk = java.util.Arrays.copyOfRange(pes, off, off + len);
                out.writeBytes(packet(0x100, first, first ? pts - 9000 : null, chunk, vcc++ & 15));
                off += len;
            }
        }
        return out.toByteArray();
    }

    private static byte[] psi(int tableId, byte[] body) {
        // section: table_id, length, id 1, version 0 current, section 0/0, body, CRC
        byte[] s = new byte[8 + body.length + 4];
        int len = 5 + body.length + 4;
        s[0] = (byte) tableId; s[1] = (byte) (0xB0 | len >> 8); s[2] = (byte) len;
        s[3] = 0; s[4] = 1; s[5] = (byte) 0xC1; s[6] = 0; s[7] = 0;
        System.arraycopy(body, 0, s, 8, body.length);
        int crc = crc32(s, s.length - 4);
        for (int i = 0; i < 4; i++) s[s.length - 4 + i] = (byte) (crc >>> (24 - 8 * i));
        byte[] withPointer = new byte[s.length + 1];
        System.arraycopy(s, 0, withPointer, 1, s.length);
        return withPointer;
    }

    private static int crc32(byte[] b, int len) {
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= (b[i] & 0xFF) << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }

    /** One 188-byte packet; the payload is padded by adaptation-field stuffing, with a PCR when given. */
    private static byte[] packet(int pid, boolean start, Long pcr, byte[] payload, int cc) {
        byte[] p = new byte[188];
        p[0] = 0x47; p[1] = (byte) ((start ? 0x40 : 0) | pid >> 8); p[2] = (byte) pid;
        int afLen = 184 - payload.length - 1;
        boolean psi = pid == 0 || pid == 0x1000;
        if (psi) {
            p[3] = (byte) (0x10 | cc);
            System.arraycopy(payload, 0, p, 4, payload.length);
            for (int i = 4 + payload.length; i < 188; i++) p[i] = (byte) 0xFF;
            return p;
        }
        if (afLen < 0 && pcr == null) {
            p[3] = (byte) (0x10 | cc);
            System.arraycopy(payload, 0, p, 4, 184);
            return p;
        }
        p[3] = (byte) (0x30 | cc);
        p[4] = (byte) afLen;
        int i = 5;
        if (afLen > 0) {
            p[i++] = (byte) (pcr != null ? 0x50 : 0x00);
            if (pcr != null) {
                long b = pcr;
                p[i++] = (byte) (b >> 25); p[i++] = (byte) (b >> 17); p[i++] = (byte) (b >> 9); p[i++] = (byte) (b >> 1);
                p[i++] = (byte) ((b & 1) << 7 | 0x7E); p[i++] = 0;
            }
            while (i < 5 + afLen) p[i++] = (byte) 0xFF;
        }
        System.arraycopy(payload, 0, p, i, payload.length);
        return p;
    }

    private static byte[] pes(long pts, byte[] es) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes(new byte[] {0, 0, 1, (byte) 0xE0, 0, 0, (byte) 0x80, (byte) 0x80, 5});
        b.write((int) (0x21 | (pts >> 29) & 0x0E));
        b.write((int) (pts >> 22)); b.write((int) ((pts >> 14) & 0xFE | 1));
        b.write((int) (pts >> 7)); b.write((int) ((pts << 1) | 1));
        b.writeBytes(es);
        return b.toByteArray();
    }

    /** AUD, SPS (baseline, 16x16), PPS and an IDR slice of one I_PCM macroblock of one grey level. */
    private static byte[] accessUnit(int shade) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes(new byte[] {0, 0, 0, 1, 0x09, (byte) 0xF0});
        Bits sps = new Bits().u(66, 8).u(0xC0, 8).u(10, 8).ue(0).ue(0).ue(2).ue(1).u(0, 1).ue(0).ue(0).u(1, 1).u(1, 1).u(0, 1).u(0, 1).trailing();
        nal(b, 0x67, sps.bytes());
        Bits pps = new Bits().ue(0).ue(0).u(0, 1).u(0, 1).ue(0).ue(0).ue(0).u(0, 1).u(0, 2).se().se().se().u(0, 1).u(0, 1).u(0, 1).trailing();
        nal(b, 0x68, pps.bytes());
        Bits slice = new Bits().ue(0).ue(7).ue(0).u(0, 4).ue(0).u(0, 1).u(0, 1).se().ue(25).align();
        for (int i = 0; i < 256; i++) slice.u(Math.max(16, Math.min(235, shade)), 8);
        for (int i = 0; i < 128; i++) slice.u(128, 8);
        nal(b, 0x65, slice.trailing().bytes());
        return b.toByteArray();
    }

    private static void nal(ByteArrayOutputStream b, int header, byte[] rbsp) {
        b.writeBytes(new byte[] {0, 0, 0, 1, (byte) header});
        int zeros = 0;
        for (byte x : rbsp) {
            if (zeros >= 2 && (x & 0xFF) <= 3) { b.write(3); zeros = 0; }
            b.write(x);
            zeros = x == 0 ? zeros + 1 : 0;
        }
    }

    /** A bit writer for the H.264 headers (u(n), ue(v), se(v) of 0). */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur, n;

        Bits u(int v, int bits) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = cur << 1 | (v >> i & 1);
                if (++n == 8) { out.write(cur); cur = 0; n = 0; }
            }
            return this;
        }

        Bits ue(int v) {
            int x = v + 1, len = 32 - Integer.numberOfLeadingZeros(x);
            return u(0, len - 1).u(x, len);
        }

        Bits se() { return ue(0); }

        Bits align() { while (n != 0) u(0, 1); return this; }

        Bits trailing() { u(1, 1); return align(); }

        byte[] bytes() { return out.toByteArray(); }
    }
}

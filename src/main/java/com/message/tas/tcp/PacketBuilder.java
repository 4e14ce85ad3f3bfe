/*
 * Parts go into one buffer in call order, so callers append the header first, then the sub-header,
 * then the body.
 */
package com.message.tas.tcp;

import java.io.ByteArrayOutputStream;

/**
 * Joins header, sub-header and body into one frame and writes the whole frame length,
 * big-endian, into bytes 1 to 4.
 */
public class PacketBuilder {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public PacketBuilder append(byte[] part) {
        if (part != null) {
            out.write(part, 0, part.length);
        }
        return this;
    }

    /** The body and the closing 0x00. */
    public PacketBuilder appendBody(byte[] body) {
        append(body);
        out.write(0);
        return this;
    }

    public byte[] build() {
        byte[] packet = out.toByteArray();
        int length = packet.length;
        // Output shorter than five bytes has no length field to fill. A heartbeat gives 6 + 9 + 0
        // + 1 = 16 bytes, so bytes 1 to 4 become 0, 0, 0, 16.
        if (length >= 5) {
            packet[1] = (byte) (length >>> 24);
            packet[2] = (byte) (length >>> 16);
            packet[3] = (byte) (length >>> 8);
            packet[4] = (byte) length;
        }
        return packet;
    }
}

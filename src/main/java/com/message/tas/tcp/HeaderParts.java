/*
 * Header, sub-header and body are kept apart for PacketBuilder to join and give a length; the
 * getters return fresh arrays or copies, so callers cannot change a built part.
 */
package com.message.tas.tcp;

/**
 * The parts of a client frame: header (0xFF, four length bytes left for PacketBuilder, type),
 * 9-byte sub-header and body. Built from encoded symbols it is the subscription (type 0x11),
 * with the symbol count in sub-header bytes 0 to 3.
 */
public class HeaderParts {
    public static final byte FLAG = (byte) 0xFF;
    public static final byte TYPE_HEARTBEAT = 0x10;
    public static final byte TYPE_SUBSCRIBE = 0x11;
    public static final byte TYPE_LOGON = 0x12;

    private final byte type;
    private final byte[] subHeader = new byte[9];
    private final byte[] body;

    /** A subscription of content, 9 bytes per symbol (SymbolEncoder). */
    public HeaderParts(byte[] content) {
        this(TYPE_SUBSCRIBE, content);
        // Integer division counts whole symbols only: a 27-byte body gives count 3, stored as 0,
        // 0, 0, 3, and a 30-byte body still counts 3.
        int count = content.length / 9;
        subHeader[0] = (byte) (count >>> 24);
        subHeader[1] = (byte) (count >>> 16);
        subHeader[2] = (byte) (count >>> 8);
        subHeader[3] = (byte) count;
    }

    protected HeaderParts(byte type, byte[] body) {
        this.type = type;
        // A null body becomes empty, so heartbeat and logon frames carry only the header, the
        // sub-header and the closing byte.
        this.body = body == null ? new byte[0] : body;
    }

    public byte[] getHeader() {
        return new byte[] {FLAG, 0, 0, 0, 0, type};
    }

    public byte[] getSubHeader() {
        return subHeader.clone();
    }

    public byte[] getBody() {
        return body.clone();
    }
}

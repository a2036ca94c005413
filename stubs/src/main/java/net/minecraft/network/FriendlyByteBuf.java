// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private byte[] data;
    private int readerIndex;
    private int writerIndex;

    public FriendlyByteBuf() { this(new byte[0]); }
    public FriendlyByteBuf(byte[] bytes) { data = bytes.clone(); writerIndex = bytes.length; }

    public int readableBytes() { return writerIndex - readerIndex; }

    public FriendlyByteBuf writeByte(int value) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, Math.max(16, data.length * 2));
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("No readable bytes left (" + writerIndex + " written)");
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) writeByte(value >>> shift);
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) value = value << 8 | readByte() & 0xFF;
        return value;
    }

    public FriendlyByteBuf writeLong(long value) { writeInt((int) (value >>> 32)); return writeInt((int) value); }
    public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
    public FriendlyByteBuf writeFloat(float value) { return writeInt(Float.floatToIntBits(value)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public FriendlyByteBuf writeDouble(double value) { return writeLong(Double.doubleToLongBits(value)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130070_(String value) { return m_130072_(value, 32767); }

    /**
     * Throws IllegalArgumentException for a string over maxLength and never checks the UTF-8 byte
     * count, unlike Minecraft, which throws Netty's EncoderException and also refuses more than
     * maxLength times three bytes.
     */
    public FriendlyByteBuf m_130072_(String value, int maxLength) {
        if (value.length() > maxLength) throw new IllegalArgumentException("String too big (" + value.length() + " > " + maxLength + ")");
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        for (byte b : bytes) writeByte(b);
        return this;
    }

    public String m_130277_() { return m_130136_(32767); }

    /**
     * Bad lengths and strings throw IllegalStateException here, where Minecraft throws Netty's
     * DecoderException.
     */
    public String m_130136_(int maxLength) {
        int length = m_130242_();
        if (length < 0 || length > maxLength * 3 || length > readableBytes()) throw new IllegalStateException("Bad string length " + length);
        String value = new String(data, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        if (value.length() > maxLength) throw new IllegalStateException("String too long (" + value.length() + " > " + maxLength + ")");
        return value;
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) { return writeLong(pos.m_121878_()); }
    public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); }
    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }
}

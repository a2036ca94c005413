// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Keeps plain Java values under each key (boxed numbers, strings, arrays) and reads each type id
 * from the Java class, unlike Minecraft, which keeps a tag object under each key; getters for
 * shorts, byte arrays and long arrays are absent.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public byte getId() { return 10; }
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, copyOf(value)));
        return copy;
    }
    static Object copyOf(Object value) {
        if (value instanceof Tag tag) return tag.m_6426_();
        if (value instanceof int[] ints) return ints.clone();
        if (value instanceof long[] longs) return longs.clone();
        return value instanceof byte[] bytes ? bytes.clone() : value;
    }
    static byte typeOf(Object value) {
        if (value instanceof Tag tag) return tag.getId();
        if (value instanceof Byte) return 1;
        if (value instanceof Short) return 2;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof Double) return 6;
        if (value instanceof byte[]) return 7;
        if (value instanceof String) return 8;
        return value instanceof int[] ? (byte) 11 : value instanceof long[] ? (byte) 12 : 0;
    }

    public boolean isEmpty() { return values.isEmpty(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean contains(String key, int type) {
        byte actual = typeOf(values.get(key));
        return actual == type || type == 99 && actual >= 1 && actual <= 6;
    }
    public void m_128473_(String key) { values.remove(key); }

    public Tag m_128365_(String key, Tag tag) { return (Tag) values.put(key, Objects.requireNonNull(tag)); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128350_(String key, float value) { values.put(key, value); }
    public void m_128347_(String key, double value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, Objects.requireNonNull(value)); }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void m_128362_(String key, UUID id) {
        long most = id.getMostSignificantBits(), least = id.getLeastSignificantBits();
        values.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }
    public byte getByte(String key) { return number(key).byteValue(); }
    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public boolean m_128471_(String key) { return getByte(key) != 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public int[] getIntArray(String key) { return values.get(key) instanceof int[] ints ? ints : new int[0]; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == type) ? list : new ListTag();
    }
    public boolean m_128403_(String key) { return getIntArray(key).length == 4; }
    public UUID m_128342_(String key) {
        int[] i = getIntArray(key);
        if (i.length != 4) throw new IllegalArgumentException("No UUID under " + key);
        return new UUID((long) i[0] << 32 | i[1] & 0xFFFFFFFFL, (long) i[2] << 32 | i[3] & 0xFFFFFFFFL);
    }

    @Override public boolean equals(Object other) {
        if (!(other instanceof CompoundTag tag) || !tag.values.keySet().equals(values.keySet())) return false;
        for (String key : values.keySet()) if (!Objects.deepEquals(values.get(key), tag.values.get(key))) return false;
        return true;
    }
    @Override public int hashCode() {
        int hash = 0;
        for (Map.Entry<String, Object> e : values.entrySet()) hash += e.getKey().hashCode() ^ Arrays.deepHashCode(new Object[] {e.getValue()});
        return hash;
    }
    /**
     * Prints bare values, so a byte shows as 1 and an int array as [1, 2], and quotes strings
     * without escaping, unlike Minecraft's text form, which writes 1b and [I;1,2] and escapes
     * quotes.
     */
    @Override public String toString() {
        StringBuilder out = new StringBuilder("{");
        values.forEach((key, value) -> out.append(out.length() > 1 ? "," : "").append(key).append(':')
                .append(value instanceof String s ? '"' + s + '"' : value instanceof int[] ints ? Arrays.toString(ints) : value));
        return out.append('}').toString();
    }
}

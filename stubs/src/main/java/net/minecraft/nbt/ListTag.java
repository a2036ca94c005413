// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public byte getId() { return 9; }
    public byte elementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : list) copy.list.add(tag.m_6426_());
        return copy;
    }
    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    @Override public Tag get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int index, Tag tag) { check(tag); return list.set(index, tag); }
    @Override public void add(int index, Tag tag) { check(tag); list.add(index, tag); }
    @Override public Tag remove(int index) { return list.remove(index); }
    /**
     * The first element is never checked, unlike Minecraft's list, which refuses an end tag (id 0)
     * in any position.
     */
    private void check(Tag tag) {
        if (!list.isEmpty() && tag.getId() != elementType()) throw new UnsupportedOperationException("Mixed tag types in a list");
    }
    @Override public String toString() { return list.toString(); }
}

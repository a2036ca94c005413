// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        // Bad characters throw IllegalArgumentException here, where Minecraft throws its own
        // ResourceLocationException.
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_.\\-/]*"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
        this.namespace = namespace.isEmpty() ? "minecraft" : namespace;
        this.path = path;
    }
    public ResourceLocation(String id) { this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1)); }
    public String m_135827_() { return namespace; }
    public String m_135815_() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public int compareTo(ResourceLocation o) { int c = path.compareTo(o.path); return c != 0 ? c : namespace.compareTo(o.namespace); }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, String> LANGUAGE = new ConcurrentHashMap<>();
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> formatting = new ArrayList<>();

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static void loadLanguage(String namespace) {
        String path = "assets/" + namespace + "/lang/en_us.json";
        try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(
                    new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    public String getKey() { return text; }
    public Object[] getArgs() { return args == null ? new Object[0] : args.clone(); }

    public MutableComponent m_130940_(ChatFormatting format) { formatting.add(format); return this; }
    public MutableComponent m_130946_(String text) { siblings.add(Component.m_237113_(text)); return this; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : translate());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    private String translate() {
        String pattern = LANGUAGE.getOrDefault(text, text);
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) plain[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        try {
            // String.format also fills specifiers such as %d here, unlike Minecraft's translated
            // text, which accepts only %s, %n$s and %% and falls back to the raw pattern on any
            // other.
            return String.format(pattern, plain);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override public String toString() { return getString(); }
}

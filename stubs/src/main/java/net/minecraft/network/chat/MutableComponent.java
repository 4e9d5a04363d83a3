// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final List<Object> parts = new ArrayList<>();
    private ChatFormatting format;

    MutableComponent(String text) { parts.add(text); }

    public MutableComponent append(Component sibling) { parts.add(sibling); return this; }

    /**
     * Keeps only the last format, unlike Minecraft, which combines styles.
     */
    public MutableComponent withStyle(ChatFormatting format) { this.format = format; return this; }

    public String toString() { return (format == null ? "" : format) + String.join("", parts.stream().map(String::valueOf).toList()); }
}

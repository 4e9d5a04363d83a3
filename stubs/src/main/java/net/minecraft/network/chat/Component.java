// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

/**
 * Both factories wrap plain text in a MutableComponent.
 */
public interface Component {
    static MutableComponent empty() { return literal(""); }

    static MutableComponent literal(String text) { return new MutableComponent(text); }
}

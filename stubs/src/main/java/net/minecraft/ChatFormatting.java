// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

/**
 * Each constant's code is the CODES character at its ordinal.
 */
public enum ChatFormatting {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA,
    RED, LIGHT_PURPLE, YELLOW, WHITE, OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

    private static final String CODES = "0123456789abcdefklmnor";

    public static ChatFormatting getByCode(char code) {
        int i = CODES.indexOf(Character.toLowerCase(code));
        return i < 0 ? null : values()[i];
    }

    public String toString() { return "§" + CODES.charAt(ordinal()); }
}

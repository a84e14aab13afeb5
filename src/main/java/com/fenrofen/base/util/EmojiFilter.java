package com.fenrofen.base.util;

/**
 * Finds emoji in text that the cloud does not accept in names.
 */
public class EmojiFilter {

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        return codePoint >= 0x1F000 // pictographs, emoticons, transport, flags, supplements
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // miscellaneous symbols, dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // arrows and stars
                || codePoint == 0xFE0F || codePoint == 0x200D; // emoji presentation, joiner
    }
}

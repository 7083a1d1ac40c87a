package com.zaltator.protocol.manager;

import java.util.Locale;

public class BHLanguageHelper {
    private static final byte LANGUAGE_MASK_ZH = 0x10;
    private static final byte LANGUAGE_MASK_OTHER = 0x00;

    /**
     * The watch's language nibble (the high four bits of unitSet) for the app's current language:
     * Chinese is 0x10, any other language 0x00.
     */
    public static byte getAppLanMask() {
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())
                ? LANGUAGE_MASK_ZH : LANGUAGE_MASK_OTHER;
    }
}

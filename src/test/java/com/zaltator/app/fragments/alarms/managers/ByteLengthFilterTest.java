/*
 * Checks ByteLengthFilter.filter: input that fits comes back as the very same object, input that
 * does not is cut to the bytes left, and a limit of 0 sets no limit.
 */
package com.zaltator.app.fragments.alarms.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteLengthFilterTest {
    /**
     * Types at the end of present: dstart and dend both equal its length, so nothing already there
     * is replaced.
     */
    private static CharSequence type(int limit, String typed, String present) {
        return new ByteLengthFilter(limit).filter(typed, 0, typed.length(),
                new SpannedString(present), present.length(), present.length());
    }

    @Test
    public void inputWithinTheLimitPassesWhole() {
        String typed = "abc";
        assertSame(typed, new ByteLengthFilter(10).filter(typed, 0, 3, new SpannedString("1234567"), 7, 7));
        // The replaced "890" leaves room for what replaces it.
        assertSame(typed, new ByteLengthFilter(10).filter(typed, 0, 3, new SpannedString("1234567890"), 7, 10));
    }

    @Test
    public void inputIsCutToTheBytesLeft() {
        // 10 minus the 8 bytes present leaves 2, so "abcde" becomes "ab"; with 10 or more bytes
        // present the result is empty.
        assertEquals("ab", type(10, "abcde", "12345678").toString());
        assertEquals("", type(10, "a", "1234567890").toString());
        assertEquals("", type(10, "a", "123456789012").toString());
        // A two-byte character that does not fit whole is left out.
        assertEquals("a", type(10, "a\u00e9", "12345678").toString());
    }

    @Test
    public void limitZeroLetsEverythingThrough() {
        assertEquals("abcde", type(0, "abcde", "1234567890").toString());
    }
}

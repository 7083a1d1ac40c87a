package com.zaltator.app.fragments.alarms.managers;

import android.text.InputFilter;
import android.text.Spanned;

public class ByteLengthFilter implements InputFilter {
    private int mByteLimitLength;

    public ByteLengthFilter(int byteMaxLength) {
        this.mByteLimitLength = byteMaxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A limit of zero or less lets all input through.
        if (null != source && mByteLimitLength > 0) {
            byte[] srcBytes = source.toString().getBytes();
            // The text in dest from dstart to dend is being replaced, so its bytes are not counted.
            int byteLen = dest == null ? 0 : dest.toString().getBytes().length
                    - dest.subSequence(dstart, dend).toString().getBytes().length;
            byteLen += srcBytes.length;
            // Example: limit 10, 8 bytes present, 5 bytes typed: only the first 2 bytes are kept.
            if (byteLen > mByteLimitLength) {
                // bytes still free after the existing text
                int left = mByteLimitLength - (byteLen - srcBytes.length);
                // Text already past the limit accepts nothing.
                if (left < 0) {
                    return "";
                }
                // Cut back to the start of a character, so no part of one is kept.
                while (left > 0 && (srcBytes[left] & 0xC0) == 0x80) {
                    left--;
                }
                byte[] newSrc = new byte[left];//修剪后的输入字符
                System.arraycopy(srcBytes, 0, newSrc, 0, left);
                return new String(newSrc, 0, left);
            }
        }
        return source;
    }
}

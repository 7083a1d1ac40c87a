package com.zaltator.protocol.s;

public class S_Tools {
    /** True while the connected watch is of the S/Z family. */
    public static boolean is_S_OR_Z = false;
}

/*
 * Checks the bit-level helpers of BHCommands: the packet byte's number and first and last flags,
 * the mapping of a sport index to its SPORTINFO command, the read bit of command ids, and the
 * alarm byte's checked flag and repeat state.
 */
package com.zaltator.protocol.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BHCommandsTest {
    @Test
    public void packetByteCarriesNumberAndLastFlag() {
        // 0x83 is 1000 0011: the low bits give packet 3 and bit 7 marks it last, while 0x03 lacks
        // bit 7.
        assertEquals(3, BHCommands.getPacketNo((byte) 0x83));
        assertTrue(BHCommands.isLastPacket((byte) 0x83));
        assertFalse(BHCommands.isLastPacket((byte) 0x03));
        // 0x81 carries packet number 1 and counts as first; 0x02, packet 2, does not.
        assertTrue(BHCommands.isFirstPacket((byte) 0x81));
        assertFalse(BHCommands.isFirstPacket((byte) 0x02));
    }

    @Test
    public void sportIndexMapsToItsTNAndOutOfRangeToT0() {
        assertEquals(BHCommands.EXT_CMD_SPORTINFO_T3, BHCommands.getTN((byte) 3));
        assertEquals(BHCommands.EXT_CMD_SPORTINFO_T7, BHCommands.getTN((byte) 7));
        // Indexes past 7, and negative ones, fall back to T0.
        assertEquals(BHCommands.EXT_CMD_SPORTINFO_T0, BHCommands.getTN((byte) 8));
        assertEquals(BHCommands.EXT_CMD_SPORTINFO_T0, BHCommands.getTN((byte) -1));
    }

    @Test
    public void readCommandsHaveBitSeven() {
        assertTrue(BHCommands.isReadCMD(BHCommands.CMD_ID_DATE_READ));
        assertFalse(BHCommands.isReadCMD(BHCommands.CMD_ID_DATE_WRITE));
    }

    @Test
    public void alarmFlagSaysCheckedAndRepeatState() {
        // Bit 7 marks the alarm checked; for the repeat state 0xFF means every day, 0xBE (bits 1
        // to 5 and 7) work days, 0x80 (bit 7 only) no day, and other patterns such as 0x02 fall to
        // Other.
        assertTrue(BHCommands.isAlarmChecked((byte) 0x85));
        assertFalse(BHCommands.isAlarmChecked((byte) 0x05));
        assertEquals(BHCommands.AlarmRepeatStateEveryDay, BHCommands.checkAlarmSet((byte) 0xFF));
        assertEquals(BHCommands.AlarmRepeatStateWorkDay, BHCommands.checkAlarmSet((byte) 0xBE));
        assertEquals(BHCommands.AlarmRepeatStateNoDay, BHCommands.checkAlarmSet((byte) 0x80));
        assertEquals(BHCommands.AlarmRepeatStateOther, BHCommands.checkAlarmSet((byte) 0x02));
    }
}

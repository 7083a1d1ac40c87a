/*
 * Defines the byte constants of a command protocol and small decoders for them. A command id with
 * bit 0x80 set is the read form of the write id in its low seven bits. A packet sequence byte
 * keeps its number in the low seven bits and a last-packet flag in bit 0x80. An alarm flag byte
 * keeps an active bit at 0x80 and one weekday bit per position below it. The OperationID values
 * form a chain of ints starting at 1025. Every helper is a pure function of its argument.
 */
package com.zaltator.protocol.core;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BHCommands {

    /**
     * Connect &amp; manage
     */
    public static final byte CMD_ID_CONNECT							= 0x01;
    public static final byte CMD_ID_DATE_WRITE 						= 0x02;
    public static final byte CMD_ID_BLSPEED_WRITE 					= 0x03;
    public static final byte CMD_ID_ALARM_WRITE 					= 0x04;
    public static final byte CMD_ID_USERINFO_WRITE 					= 0x05;
    public static final byte CMD_ID_DEVICEINFO_WRITE 				= 0x06;
    public static final byte CMD_ID_NOTIFICATION_WRITE 				= 0x07;
    public static final byte CMD_ID_CONTROL_RESTORE_FACTORY 		= 0x0B;
    public static final byte CMD_ID_CONTROL_WRITE 					= 0x0C;

    /**
     * These are ints, not bytes, and they share the values 0x02 and 0x03 with CMD_ID_DATE_WRITE
     * and CMD_ID_BLSPEED_WRITE, so their value alone cannot tell them apart.
     */
    public static final int CMD_ID_ACCESS_PHOTOGRAPH 				= 0x02;
    public static final int CMD_ID_EXIT_PHOTOGRAPH 					= 0x03;
    public static final byte CMD_ID_AGPS_BAND_WRITE					= 0x10;
    public static final byte CMD_ID_HAND_TEST_HEART					= 0x11;
    public static final byte CMD_ID_DRINKINFO_WRITE					= 0x0D;
    public static final byte CMD_ID_WEATHERINFO_WRITE				= 0x12;

    /** enter/exit mode **/
    public static final byte CMD_EXIT_HEART_RATE 					= 0x01;
    /**
     * CMD_EXIT_HEART_RATE and CMD_EXIT_BLOOD reuse 0x01 and 0x02, so only the surrounding context
     * separates them from the command ids.
     */
    public static final byte CMD_EXIT_BLOOD							= 0x02;


    /**
     * Ext Command Id, for CTFit T
     */
    public static final byte EXT_CMD_SPORTINFO_T0						= (byte)0x00;
    /**
     * The T0–T7 values use only the high nibble, with T0 at 0x00 and T7 at 0x70, and they are
     * indexed by getTN.
     */
    public static final byte EXT_CMD_SPORTINFO_T1						= (byte)0x10;
    public static final byte EXT_CMD_SPORTINFO_T2						= (byte)0x20;
    public static final byte EXT_CMD_SPORTINFO_T3						= (byte)0x30;
    public static final byte EXT_CMD_SPORTINFO_T4						= (byte)0x40;
    public static final byte EXT_CMD_SPORTINFO_T5						= (byte)0x50;
    public static final byte EXT_CMD_SPORTINFO_T6						= (byte)0x60;
    public static final byte EXT_CMD_SPORTINFO_T7						= (byte)0x70;
    /**
     * This value equals EXT_CMD_SPORTINFO_T0, and EXT_CMD_CONTROL_GPS is also 0.
     */
    public static final byte EXT_CMD_SPORTINFO_TOTAL					= (byte)0x00;
    public static final byte EXT_CMD_SPORTINFO_WALK						= (byte)0x01;
    public static final byte EXT_CMD_SPORTINFO_HEART					= (byte)0x02;
    public static final byte EXT_CMD_SPORTINFO_SLEEP					= (byte)0x03;
    public static final byte EXT_CMD_SPORTINFO_EXERCISE					= (byte)0x04;
    public static final byte EXT_CMD_CONTROL_RESTORE_FACTORY			= (byte)0xfb;
    public static final byte EXT_CMD_CONTROL_GPS						= (byte)0x0;
    public static final byte EXT_CMD_CONTROL_PLAY						= (byte)0x5a;
    public static final byte EXT_CMD_CONTROL_FIND_BIND					= (byte)0x04;

    public static final byte EXT_CMD_NOTIFY_TELE     	= (byte)0x0a;
    public static final byte EXT_CMD_NOTIFY_MSG			= (byte)0xa5;
    public static final byte EXT_CMD_SPORT_TYPE_GPS		= (byte)0x02;

    public static final byte PACKET_HEADER_LEN 					= (byte)4;
    public static final byte MIN_PACKETLEN_WRITECMD_RETURN 		= (byte)5;
    public static final byte MIN_PACKETLEN_READCMD_RETURN 		= (byte)6;
    public static final byte MAX_DATALEN_ONCEPACKET 			= (byte)16;

    public static final byte NOTIFY_EACH_LEN 					= (byte)16;
    public static final int CALLNOTIFY_MAX 						= 120;
    public static final int MSGNOTIFY_MAX 						= 240;

    /**
     * PACKET_LAST and PACKET_NO_LAST are both 0x80. The helpers below mask with 0x7F to read the
     * packet number and test the remaining high bit for the last-packet flag.
     */
    private static final byte PACKET_NO_MASK_NUM 				= (byte)0x7F;
    public static final byte PACKET_LAST 						= (byte)(0x80);
    private static final byte PACKET_NO_LAST 					= (byte)(0x80);

    /**
     * Bit 0x80 marks the read form of a command. OR-ing it onto a write id produces the read ids
     * below, and isReadCMD tests for it.
     */
    private static final byte CMD_MASK_READ 					= (byte)0x80;

    /**
     * Result codes run from 0 to 5, with 0 meaning success.
     */
    public static final byte CMD_RESULT_SUCCESS					= (byte)0;
    public static final byte CMD_RESULT_ERROR					= (byte)1;
    public static final byte CMD_NOT_SUPPORTED					= (byte)2;

    public static final byte CMD_INVALID_PARAM					= (byte)3;
    public static final byte CMD_INVALID_LENGTH					= (byte)4;
    public static final byte CMD_INVALID_STATE					= (byte)5;

    private static final byte CMD_RESULT_BASE               	= (byte) 0;

    /**
     * CMD Id
     */
    public static final byte CMD_ID_DATE_READ 					= (byte)(CMD_ID_DATE_WRITE | CMD_MASK_READ);
    /**
     * Each read id is the base id OR 0x80, cast back to byte because | produces an int. For
     * example, DATE_READ is 0x82, DEVICEINFO_READ is 0x86, RECORDDATE_READ is 0x88,
     * SPORTDETAIL_READ is 0x89 and SPORT_INSTANT_MEASURE is 0x91.
     */
    public static final byte CMD_ID_SPORT_INSTANT_MEASURE  		= (byte)(CMD_ID_HAND_TEST_HEART | CMD_MASK_READ);
    public static final byte CMD_ID_ALARM_READ					= (byte)(CMD_ID_ALARM_WRITE | CMD_MASK_READ);
    public static final byte CMD_ID_DEVICEINFO_READ				= (byte)(CMD_ID_DEVICEINFO_WRITE | CMD_MASK_READ);
    public static final byte CMD_ID_RECORDDATE_READ 			= (byte)(0x08 | CMD_MASK_READ);
    public static final byte CMD_ID_SPORTDETAIL_READ 			= (byte)(0x09 | CMD_MASK_READ);
    public static final byte CMD_ID_CONTROL_READ	 			= (byte)(CMD_ID_CONTROL_WRITE | CMD_MASK_READ);
    public static final byte CMD_ID_USERINFO_READ				= (byte)(CMD_ID_USERINFO_WRITE | CMD_MASK_READ);
    public static final byte CMD_ID_NOTIFICATION_INDICATOR		= (byte)(CMD_ID_NOTIFICATION_WRITE | CMD_MASK_READ);
    public static final byte CMD_ID_DRINKINFO_READ	 			= (byte)(CMD_ID_DRINKINFO_WRITE | CMD_MASK_READ);


    public static final byte ALARM_MASK_SET = (byte)0x80;

    /**
     * The high bit of an alarm flag marks it active, and the low seven bits are weekday bits 0 to
     * 6. ALARM_MASK_SET has the same 0x80 value.
     */
    public static final byte MASK_ALARM_ACTIVITED	= (byte)0x80;
    public static final byte MASK_WEEK0	= (byte)0x1;
    public static final byte MASK_WEEK1	= (byte)0x2;
    public static final byte MASK_WEEK2	= (byte)0x4;
    public static final byte MASK_WEEK3	= (byte)0x8;
    public static final byte MASK_WEEK4	= (byte)0x10;
    public static final byte MASK_WEEK5	= (byte)0x20;
    public static final byte MASK_WEEK6	= (byte)0x40;
    /**
     * EVERYDAY (0x7F) sets all seven weekday bits. WORKDAY (0x3E) sets WEEK1 through WEEK5 and
     * leaves WEEK0 and WEEK6 clear. NODAY sets none.
     */
    public static final byte MASK_WEEK_EVERYDAY = (byte)0x7F;
    public static final byte MASK_WEEK_WORKDAY 	= (byte)0x3e;
    public static final byte MASK_WEEK_NODAY 	= (byte)0;

    /**
     * Index i holds the bit of MASK_WEEKi, so a day index from 0 to 6 maps straight to its mask.
     */
    public static final byte weekFlags[] = {MASK_WEEK0, MASK_WEEK1, MASK_WEEK2, MASK_WEEK3, MASK_WEEK4, MASK_WEEK5, MASK_WEEK6};


    /**
     * OPCODES for CTFit
     */
    public static final int OperationID_CONNECT = 1024 + 1;

    /**
     * Each id is the previous one plus 1, starting from CONNECT at 1025. DeviceTime_READ is
     * therefore 1026, UNBIND 1038 and TEST_HEART 1046. Inserting a new id in the middle shifts
     * every id after it.
     */
    static final int OperationID_DeviceTime_READ 	= OperationID_CONNECT + 1;
    static final int OperationID_DeviceTime_WRITE	= OperationID_DeviceTime_READ + 1;
    static final int OperationID_HighSpeed_Open 	= OperationID_DeviceTime_WRITE + 1;
    static final int OperationID_HighSpeed_Close 	= OperationID_HighSpeed_Open + 1;

    static final int OperationID_Alarm_READ 	    = OperationID_HighSpeed_Close + 1;
    static final int OperationID_Alarm_WRITE 	    = OperationID_Alarm_READ + 1;
    static final int OperationID_UserInfo_READ	    = OperationID_Alarm_WRITE + 1;
    static final int OperationID_UserInfo_WRITE     = OperationID_UserInfo_READ + 1;

    static final int OperationID_DrinkInfo_READ     = OperationID_UserInfo_WRITE + 1;
    static final int OperationID_DrinkInfo_WRITE    = OperationID_DrinkInfo_READ + 1;
    static final int OperationID_WeatherInfo_WRITE  = OperationID_DrinkInfo_WRITE + 1;
    static final int OperationID_Weather24Hour_WRITE = OperationID_WeatherInfo_WRITE + 1;

    public static final int OperationID_UNBIND	    = OperationID_Weather24Hour_WRITE + 1;
    public static final int OperationID_RESET	    = OperationID_UNBIND + 1;
    static final int OperationID_DeviceInfo_READ  	= OperationID_RESET + 1;
    static final int OperationID_RecordsDate_READ 	= OperationID_DeviceInfo_READ + 1;
    static final int OperationID_SPORTINFO_TODAY_TOTAL = OperationID_RecordsDate_READ + 1;
    static final int OperationID_NOTIFY_CALLING = OperationID_SPORTINFO_TODAY_TOTAL+1;
    static final int OperationID_NOTIFY_MESSAGE = OperationID_NOTIFY_CALLING+1;
    public static final int OperationID_TEST_SCREEN		     = OperationID_NOTIFY_MESSAGE+1;
    public static final int OperationID_TEST_HEART		     = OperationID_TEST_SCREEN+1;


    /**
     * BASE is not final, so TEST_CLOSE is not a compile-time constant and takes BASE's value,
     * 1047, during static initialization. That works only because BASE is declared above
     * TEST_CLOSE and is initialized first.
     */
    private static int OperationID_BASE = OperationID_TEST_HEART+1;
    public static final int OperationID_TEST_CLOSE		     = OperationID_BASE;


    /**
     * Helper for CTFit OPCODE's
     */
    public static int getPacketNo(byte cmd) {
        // The low seven bits give the packet number from 0 to 127, so 0x83 gives 3. The extra &
        // 0xFF changes nothing after the 0x7F mask.
        return ((cmd & PACKET_NO_MASK_NUM) & 0xFF);
    }

    public static boolean isLastPacket(byte cmd) {
        // The byte is sign-extended to an int before masking. For 0x81 this gives 0xFFFFFF81 &
        // 0xFFFFFF80 = -128, which equals PACKET_NO_LAST after it is widened, so the result is
        // true. For 0x01 the result is 0, so it is false.
        return (cmd & (~PACKET_NO_MASK_NUM)) == PACKET_NO_LAST;
    }

    public static boolean isFirstPacket(byte cmd){
        // Packet numbering starts at 1, and only the low seven bits are checked. A byte of 0x81
        // therefore counts as both first and last.
        return ((cmd & PACKET_NO_MASK_NUM) == 1);
    }

    public static byte getTN(byte sportIndex) {
        // Indexes 0 to 7 map to 0x00 through 0x70. Any other index, including negative ones, falls
        // back to T0.
        switch (sportIndex) {
            case 0:
                return EXT_CMD_SPORTINFO_T0;

            case 1:
                return EXT_CMD_SPORTINFO_T1;

            case 2:
                return EXT_CMD_SPORTINFO_T2;

            case 3:
                return EXT_CMD_SPORTINFO_T3;

            case 4:
                return EXT_CMD_SPORTINFO_T4;

            case 5:
                return EXT_CMD_SPORTINFO_T5;

            case 6:
                return EXT_CMD_SPORTINFO_T6;

            case 7:
                return EXT_CMD_SPORTINFO_T7;
        }

        return EXT_CMD_SPORTINFO_T0;
    }


    /**
     * Helper for OPCODE Operation
     */
    public static boolean isReadCMD(byte cmdId) {
        // The test works after sign extension: 0x82 becomes -126, and -126 & -128 is -128, which
        // equals CMD_MASK_READ widened.
        return ((cmdId & CMD_MASK_READ) == CMD_MASK_READ);
    }

    public static boolean isAlarmChecked(byte flag) {
        // Everything outside the weekday bits must equal exactly 0x80, so after sign extension
        // this is true only when the high bit is set.
        return ((flag & (~MASK_WEEK_EVERYDAY)) == MASK_ALARM_ACTIVITED);
    }

    public static int checkAlarmSet(byte flag) {
        // Only the weekday bits count, and the active bit is dropped. A flag of 0xBE gives 0x3E,
        // which is WorkDay. A flag of 0x01 matches no named pattern and gives Other.
        byte weeks = (byte)(flag & MASK_WEEK_EVERYDAY);
        if (weeks == MASK_WEEK_EVERYDAY) {
            return AlarmRepeatStateEveryDay;
        }

        if (weeks == MASK_WEEK_WORKDAY) {
            return AlarmRepeatStateWorkDay;
        }

        if (weeks == MASK_WEEK_NODAY) {
            return AlarmRepeatStateNoDay;
        }

        return AlarmRepeatStateOther;
    }

    /**
     * With SOURCE retention the annotation is checked only by lint and is gone at runtime. Values
     * 0 to 3 correspond to the four results of checkAlarmSet.
     */
    @IntDef(value = { AlarmRepeatStateNoDay, AlarmRepeatStateEveryDay,
            AlarmRepeatStateWorkDay, AlarmRepeatStateOther })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlarmRepeatState{}

    public static final int AlarmRepeatStateNoDay 		=  0;
    public static final int AlarmRepeatStateEveryDay 	= 1;
    public static final int AlarmRepeatStateWorkDay		= 2;
    public static final int AlarmRepeatStateOther 		= 3;

}

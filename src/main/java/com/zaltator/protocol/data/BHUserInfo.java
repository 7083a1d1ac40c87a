package com.zaltator.protocol.data;

import java.nio.ByteBuffer;

/**
 * The user profile that the watch keeps. The name, gender, birthday, portrait, height, sleep goal,
 * hand and age are set by name; the rest travels in the watch's user-info payload.
 */
public class BHUserInfo implements Cloneable {
    /** Bytes of the payload before black: eight ints, then 24 single bytes. */
    private static final int FIXED_LENGTH = 8 * 4 + 24;

    public String userName;
    public int userGender;
    public int height;
    public long birthday;
    public int sleepGoal;
    public String portraitPath;
    public int usedHand;
    public int age;

    public int weight;
    public int walkStride;
    public int runStride;
    public int stepsGoal;
    public int caloriesGoal;
    /** Ten times the goal in kilometres. */
    public int distanceGoal;
    public int highHeartAlarm;
    public int lowHeartAlarm;

    /** Display flags in bits 0-3, the language in the high nibble. */
    public byte unitSet;
    public byte callRemindSet;
    public byte callRemindStartHour;
    public byte callRemindEndHour;
    public byte callRemindRing;
    public byte messageRemindSet;
    public byte messageRemindStartHour;
    public byte messageRemindEndHour;
    public byte messageRemindRing;
    public byte restingHeartSet;
    public byte restingHeartStartHour;
    public byte restingHeartEndHour;
    /** 0 none, 1 high alarm only, 2 high and low. */
    public byte heartRemindSet;
    public byte heartRemindRing;
    public byte sedentaryRemindSet;
    public byte sedentaryRemindStartHour;
    public byte sedentaryRemindEndHour;
    public byte sedentaryRemindRing;
    public byte rollToLightSet;
    public byte rollToLightStartHour;
    public byte rollToLightEndHour;
    public byte watchSelect;
    public byte batterLevel;
    public byte userAge;
    /** Spare bytes at the end of the payload; black[2..5] hold the drink reminder. */
    public byte[] black = new byte[6];

    @Override
    public BHUserInfo clone() {
        try {
            BHUserInfo copy = (BHUserInfo) super.clone();
            if (black != null) {
                copy.black = black.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The payload in the order of the fields above, from weight on, with black last.
     */
    public byte[] getDataBytes() {
        int blackLength = black == null ? 0 : black.length;
        ByteBuffer buffer = ByteBuffer.allocate(FIXED_LENGTH + blackLength);
        buffer.putInt(weight).putInt(walkStride).putInt(runStride).putInt(stepsGoal)
                .putInt(caloriesGoal).putInt(distanceGoal).putInt(highHeartAlarm).putInt(lowHeartAlarm);
        buffer.put(unitSet).put(callRemindSet).put(callRemindStartHour).put(callRemindEndHour)
                .put(callRemindRing).put(messageRemindSet).put(messageRemindStartHour)
                .put(messageRemindEndHour).put(messageRemindRing).put(restingHeartSet)
                .put(restingHeartStartHour).put(restingHeartEndHour).put(heartRemindSet)
                .put(heartRemindRing).put(sedentaryRemindSet).put(sedentaryRemindStartHour)
                .put(sedentaryRemindEndHour).put(sedentaryRemindRing).put(rollToLightSet)
                .put(rollToLightStartHour).put(rollToLightEndHour).put(watchSelect)
                .put(batterLevel).put(userAge);
        if (black != null) {
            buffer.put(black);
        }
        return buffer.array();
    }

    /**
     * Reads a payload of getDataBytes()'s layout; every byte after the fixed part goes to black.
     */
    public void parseWithBytes(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        weight = buffer.getInt();
        walkStride = buffer.getInt();
        runStride = buffer.getInt();
        stepsGoal = buffer.getInt();
        caloriesGoal = buffer.getInt();
        distanceGoal = buffer.getInt();
        highHeartAlarm = buffer.getInt();
        lowHeartAlarm = buffer.getInt();
        unitSet = buffer.get();
        callRemindSet = buffer.get();
        callRemindStartHour = buffer.get();
        callRemindEndHour = buffer.get();
        callRemindRing = buffer.get();
        messageRemindSet = buffer.get();
        messageRemindStartHour = buffer.get();
        messageRemindEndHour = buffer.get();
        messageRemindRing = buffer.get();
        restingHeartSet = buffer.get();
        restingHeartStartHour = buffer.get();
        restingHeartEndHour = buffer.get();
        heartRemindSet = buffer.get();
        heartRemindRing = buffer.get();
        sedentaryRemindSet = buffer.get();
        sedentaryRemindStartHour = buffer.get();
        sedentaryRemindEndHour = buffer.get();
        sedentaryRemindRing = buffer.get();
        rollToLightSet = buffer.get();
        rollToLightStartHour = buffer.get();
        rollToLightEndHour = buffer.get();
        watchSelect = buffer.get();
        batterLevel = buffer.get();
        userAge = buffer.get();
        black = new byte[buffer.remaining()];
        buffer.get(black);
    }
}

/*
 * Plain holder of an S/Z watch's settings as public int fields with no logic of its own;
 * S_DataManager keeps the last instance, and its isImperial reads metricSystem. Each field stays 0
 * until some code sets it.
 */
package com.zaltator.protocol.s.setting;

/**
 * The settings that an S/Z watch last sent.
 */
public class ReceiveSettingData {
    /** 0 metric, 1 imperial. */
    public int metricSystem;
    public int timeFormat;
    public int goalSteps;
    public int goalCalorie;
    public int targetWarn;

    /**
     * Each reminder or mode below keeps an on/off switch and, where it has a window, its start and
     * end as separate hour and minute fields.
     */
    public int sedentarySwitch;
    public int sedentaryStartHour;
    public int sedentaryStartMinues;
    public int sedentaryEndHour;
    public int sedentaryEndMinues;
    public int sedentaryAaronLi;

    public int drinkSwitch;
    public int drinkStartHour;
    public int drinkStartMinues;
    public int drinkEndHour;
    public int drinkEndMinues;
    public int drinkInterval;

    public int raiseWakeSwitch;
    public int raiseWakeStartHour;
    public int raiseWakeStartMinues;
    public int raiseWakeEndHour;
    public int raiseWakeEndMinues;

    public int heartDetectionSwitch;
    public int notDisturbSwitch;
    public int notDisturbStartHour;
    public int notDisturbStartMinues;
    public int notDisturbEndHour;
    public int notDisturbEndMinues;
}

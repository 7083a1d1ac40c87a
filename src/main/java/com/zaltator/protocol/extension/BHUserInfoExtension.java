/*
 * Wraps a BHUserInfo record and exposes its packed settings as typed getters and setters, persists
 * it to the private "UserInfo" SharedPreferences file, and renders it as name,value text. Flag
 * options live as single bits in the unitSet byte, with its high four bits holding a language
 * mask. Reminder switches are single bytes, and the drink reminder settings sit at fixed positions
 * of the black array. Saving writes the profile fields under separate keys plus the whole record
 * as Base64 of getDataBytes. Loading restores those keys first and then hands the stored bytes to
 * parseWithBytes. S_Tools.is_S_OR_Z decides which fields are cached and where the imperial flag is
 * read from.
 */
package com.zaltator.protocol.extension;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.zaltator.protocol.data.BHUserInfo;
import com.zaltator.protocol.manager.BHLanguageHelper;
import com.zaltator.protocol.s.S_Tools;
import com.zaltator.protocol.s.data.S_DataManager;
import com.zaltator.protocol.s.setting.ReceiveSettingData;
import com.zaltator.protocol.util.ImperialUtils;

/**
 * Cloneable so that clone can give each copy its own BHUserInfo instead of sharing one record.
 */
public class BHUserInfoExtension implements Cloneable {
    private static byte RING_DEFAULT = 0x21;

    /**
     * Fallbacks used when the preference file has no birthday or name key, as on a first run.
     */
    private static final long DEFAULT_BIRTHDAY = 1483117500;
    private static final String DEFAULT_NAME = "abc123";
    /**
     * One bit of unitSet per option; each setter sets or clears only its own bit, so the other
     * options and the language nibble are kept.
     */
    private static final byte UNITSET_MASK_12HOURS      = 0x01;
    private static final byte UNITSET_MASK_IMPERIAL     = 0x02;
    private static final byte UNITSET_MASK_FAHRENHEIT   = 0x04;
    private static final byte UNITSET_MASK_RESTINGHEART = 0x08;

    /**
     * Covers the high four bits of unitSet, which setDisplayLanguage replaces as a whole; unlike
     * the other masks it is public.
     */
    public static final byte UNITSET_MASK_LANGUAGE       = (byte)0xF0;
    private static final byte UNITSET_MASK_LANGUAGE_ZH  = 0x10;

    /**
     * The constructor stores the caller's object itself, not a copy, so every setter here changes
     * the same record the caller and getUserInfo see.
     */
    private BHUserInfo mUserInfo;

    /**
     * Starts true and is what isNeedsSyncing returns; resumeFromPreference sets it to true whether
     * or not cached bytes were found.
     */
    private boolean mNeedsSyncing = true;

    public BHUserInfoExtension(BHUserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public BHUserInfo getUserInfo() {
        return mUserInfo;
    }

    @Override
    public BHUserInfoExtension clone() {
        BHUserInfoExtension newObject = null;
        try {
            newObject = (BHUserInfoExtension)super.clone();
            // super.clone copies fields shallowly, so the record is cloned separately; without
            // this the copy and the original would edit one shared BHUserInfo.
            newObject.mUserInfo = this.mUserInfo.clone();
        } catch (CloneNotSupportedException e) {
            // On failure the error is only printed and null is returned, so a caller must check
            // the result before use.
            System.out.println(e.toString());
        }
        return newObject;
    }

    public boolean isNeedsSyncing() {
        return mNeedsSyncing;
    }

    //---------------------------------------------------------------------------------------------
    // For Cache
    //---------------------------------------------------------------------------------------------
    public void resumeFromPreference(Context context) {
        // Each missing key falls back to the default passed with it, e.g. an empty file gives
        // gender 0, height 170 and sleep goal 7.
        SharedPreferences sp = context.getSharedPreferences(SHP_NAME_USERINFO, Context.MODE_PRIVATE);
        mUserInfo.userName = sp.getString(USERINFO_KEY_USERNAME, DEFAULT_NAME);
        mUserInfo.userGender = sp.getInt(USERINFO_KEY_GENDER, 0);
        mUserInfo.height = sp.getInt(USERINFO_KEY_HEIGHT, 170);
        mUserInfo.birthday = sp.getLong(USERINFO_KEY_BIRTHDAY, DEFAULT_BIRTHDAY);
        mUserInfo.sleepGoal = sp.getInt(USERINFO_KEY_SLEEPGOAL, 7);
        mUserInfo.portraitPath = sp.getString(USERINFO_KEY_PROTRAITPATH, null);
        // Hand, age and weight are read only when is_S_OR_Z is false; otherwise the record keeps
        // whatever values it already holds for them.
        if(!S_Tools.is_S_OR_Z) {
            mUserInfo.usedHand = sp.getInt(USERINFO_KEY_LEFT_OR_REIGHTHAND, 0);
            mUserInfo.age = sp.getInt(USERINFO_KEY_AGE, 22);
            mUserInfo.weight = sp.getInt(USERINFO_KEY_WEIGHT, 65);
        }
        // The Base64 blob written by saveToPreference is decoded and applied after the separate
        // keys, so parseWithBytes runs last; an absent or empty blob, as after clearCache, skips
        // this step.
        String bytesStr = sp.getString(USERINFO_KEY_BYTES, null);
        if (!TextUtils.isEmpty(bytesStr)) {
            byte[] data = Base64.decode(bytesStr.getBytes(), Base64.DEFAULT);
            mUserInfo.parseWithBytes(data);
            mNeedsSyncing = true;
        }
        else {
            mNeedsSyncing = true;
        }
    }

    /**
     * Same loading rules as resumeFromPreference, but static and into a new BHUserInfo, so no
     * wrapper or sync flag is touched; fields not read keep the values the new object starts with.
     */
    public static BHUserInfo readFromPreference(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHP_NAME_USERINFO, Context.MODE_PRIVATE);
        BHUserInfo userInfo = new BHUserInfo();
        userInfo.userName = sp.getString(USERINFO_KEY_USERNAME, DEFAULT_NAME);
        userInfo.userGender = sp.getInt(USERINFO_KEY_GENDER, 0);
        userInfo.height = sp.getInt(USERINFO_KEY_HEIGHT, 170);
        userInfo.birthday = sp.getLong(USERINFO_KEY_BIRTHDAY, DEFAULT_BIRTHDAY);
        userInfo.sleepGoal = sp.getInt(USERINFO_KEY_SLEEPGOAL, 7);
        userInfo.portraitPath = sp.getString(USERINFO_KEY_PROTRAITPATH, null);
        if(!S_Tools.is_S_OR_Z) {
            userInfo.usedHand = sp.getInt(USERINFO_KEY_LEFT_OR_REIGHTHAND, 0);
            userInfo.age = sp.getInt(USERINFO_KEY_AGE, 22);
            userInfo.weight = sp.getInt(USERINFO_KEY_WEIGHT, 65);
        }
        String bytesStr = sp.getString(USERINFO_KEY_BYTES, null);
        if (!TextUtils.isEmpty(bytesStr)) {
            byte[] data = Base64.decode(bytesStr.getBytes(), Base64.DEFAULT);
            userInfo.parseWithBytes(data);
        }

        return userInfo;
    }

    /**
     * Writes every key resumeFromPreference reads, under the same is_S_OR_Z condition, so a save
     * followed by a resume restores the same values.
     */
    public void saveToPreference(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHP_NAME_USERINFO, Context.MODE_PRIVATE).edit();
        editor.putString(USERINFO_KEY_USERNAME, mUserInfo.userName);
        editor.putInt(USERINFO_KEY_GENDER, mUserInfo.userGender);
        editor.putInt(USERINFO_KEY_HEIGHT, mUserInfo.height);
        editor.putLong(USERINFO_KEY_BIRTHDAY, mUserInfo.birthday);
        editor.putInt(USERINFO_KEY_SLEEPGOAL, mUserInfo.sleepGoal);
        editor.putString(USERINFO_KEY_PROTRAITPATH, mUserInfo.portraitPath);
        if(!S_Tools.is_S_OR_Z){
            editor.putInt(USERINFO_KEY_LEFT_OR_REIGHTHAND, mUserInfo.usedHand);
            editor.putInt(USERINFO_KEY_AGE, mUserInfo.age);
            editor.putInt(USERINFO_KEY_WEIGHT, mUserInfo.weight);
        }
        // The whole record is stored as Base64 text because SharedPreferences holds no raw byte
        // arrays.
        editor.putString(USERINFO_KEY_BYTES, Base64.encodeToString(mUserInfo.getDataBytes(), Base64.DEFAULT));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this already sees the new values.
        editor.apply();
    }

    /**
     * Only the blob is dropped (putting a null string removes the key); the separate keys stay, so
     * a later resume still restores name, gender, height and the rest.
     */
    public void clearCache(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHP_NAME_USERINFO, Context.MODE_PRIVATE).edit();
        editor.putString(USERINFO_KEY_BYTES, null);
        editor.apply();
    }

    private static final String SHP_NAME_USERINFO          = "UserInfo";
    private static final String USERINFO_KEY_BIRTHDAY      = "BIRTHDAY";
    private static final String USERINFO_KEY_SLEEPGOAL     = "SLEEPGOAL";
    private static final String USERINFO_KEY_USERNAME      = "USERNAME";
    private static final String USERINFO_KEY_GENDER        = "GENDER";
    private static final String USERINFO_KEY_HEIGHT        = "HEIGHT";
    private static final String USERINFO_KEY_PROTRAITPATH  = "PROTRAITPATH";
    private static final String USERINFO_KEY_LEFT_OR_REIGHTHAND = "LEFT_OR_REIGHTHAND";
    private static final String USERINFO_KEY_WEIGHT = "WEIGHT";
    private static final String USERINFO_KEY_AGE = "AGE";
    private static final String USERINFO_KEY_BYTES         = "BYTES";

    /**
     * A null model is ignored. Otherwise the model's byte form is applied first, and then the
     * listed profile fields are copied directly, so their values come from the model itself.
     */
    public void updateWithModel(BHUserInfo userModel) {
        if (userModel != null) {
            mUserInfo.parseWithBytes(userModel.getDataBytes());

            mUserInfo.userName = userModel.userName;
            mUserInfo.userGender = userModel.userGender;
            mUserInfo.birthday = userModel.birthday;
            mUserInfo.portraitPath = userModel.portraitPath;
            mUserInfo.height = userModel.height;
            mUserInfo.sleepGoal = userModel.sleepGoal;
            mUserInfo.usedHand = userModel.usedHand;
            mUserInfo.age = userModel.age;
        }
    }

    //---------------------------------------------------------------------------------------------
    // For User Info
    //---------------------------------------------------------------------------------------------
    public boolean is12HourSystem() {
        // A bit test: for example unitSet 0x05 has bits 0x01 and 0x04 set, so this and
        // isFahrenheit return true while the imperial bit test is false.
        return (mUserInfo.unitSet & UNITSET_MASK_12HOURS) == UNITSET_MASK_12HOURS;
    }

    public void set12HourSystemEnabled(boolean enabled) {
        if (enabled) {
            mUserInfo.unitSet |= UNITSET_MASK_12HOURS;
        }
        else {
            // ~0x01 is the int -2; the compound &= narrows back to the field's type and clears
            // only bit 0, e.g. 0x07 becomes 0x06.
            mUserInfo.unitSet &= ~UNITSET_MASK_12HOURS;
        }
    }

    public boolean isImperial() {
        // When is_S_OR_Z is true the unitSet bit decides; otherwise S_DataManager does, and
        // setImperialEnabled has no effect on the result.
        if (S_Tools.is_S_OR_Z) {
            return (mUserInfo.unitSet & UNITSET_MASK_IMPERIAL) == UNITSET_MASK_IMPERIAL;
        } else {
            return S_DataManager.getInstance().isImperial();
        }

    }

    public void setImperialEnabled(boolean enabled) {
        if (enabled) {
            mUserInfo.unitSet |= UNITSET_MASK_IMPERIAL;
        }
        else {
            mUserInfo.unitSet &= ~UNITSET_MASK_IMPERIAL;
        }
    }

    public boolean isFahrenheit() {
        return (mUserInfo.unitSet & UNITSET_MASK_FAHRENHEIT) == UNITSET_MASK_FAHRENHEIT;
    }

    public void setFahrenheitEnabled(boolean enabled) {
        if (enabled) {
            mUserInfo.unitSet |= UNITSET_MASK_FAHRENHEIT;
        }
        else {
            mUserInfo.unitSet &= ~UNITSET_MASK_FAHRENHEIT;
        }
    }

    public boolean isCalcStaticCalorie() {
        // Reads bit 0x08, the same bit setStaticCalorieEnabled writes.
        return (mUserInfo.unitSet & UNITSET_MASK_RESTINGHEART) == UNITSET_MASK_RESTINGHEART;
    }

    public void setStaticCalorieEnabled(boolean enabled) {
        if (enabled) {
            mUserInfo.unitSet |= UNITSET_MASK_RESTINGHEART;
        }
        else {
            mUserInfo.unitSet &= ~UNITSET_MASK_RESTINGHEART;
        }
    }

    /**
    * 设置设备显示语言
    * @return 是否设置过
    */
    public boolean setDisplayLanguage() {
        byte languageMask = BHLanguageHelper.getAppLanMask();
        // Only the high nibble is compared: for unitSet 0x25, (byte)(unitSet & 0xF0) is 0x20,
        // which is then checked against the app's mask.
        boolean bSetDeviceLanguage = languageMask != (byte)(mUserInfo.unitSet & UNITSET_MASK_LANGUAGE);

        if (bSetDeviceLanguage) {
            // The old nibble is cleared before OR-ing so the two masks do not merge, e.g. 0x25
            // with mask 0x10 becomes 0x05 and then 0x15, keeping the unit bits.
            mUserInfo.unitSet &= ~UNITSET_MASK_LANGUAGE;
            mUserInfo.unitSet |= languageMask;
        }
        return bSetDeviceLanguage;
    }

    public boolean isCallRemindEnabled() {
        // Each switch is stored as byte 1 or 0; the getters test for exactly 1, so any other
        // stored value reads as off.
        return mUserInfo.callRemindSet == 1;
    }

    public void setCallRemindEnabled(boolean enabled) {
        mUserInfo.callRemindSet = enabled ? (byte)1 : 0;
    }

    public boolean isMessageRemindEnabled() {
        return mUserInfo.messageRemindSet == 1;
    }

    public void setMessageRemindEnabled(boolean enabled) {
        mUserInfo.messageRemindSet = enabled ? (byte)1 : 0;
    }

    public boolean isHighHeartRemindEnabled() {
        // heartRemindSet encodes the pair as 0 for none, 1 for high only and 2 for both, so high
        // counts as on for 1 or 2 and low only for 2.
        return mUserInfo.heartRemindSet == 1 || mUserInfo.heartRemindSet == 2;
    }

    public boolean isLowHeartRemindEnabled() {
        return mUserInfo.heartRemindSet == 2;
    }

    public void setHeartRemindEnabled(boolean highEnabled, boolean lowEnabled) {
        // Low without high has no code of its own: (false, true) reaches the last branch and
        // stores 2, which then reads back as both enabled.
        if (!highEnabled && !lowEnabled) {
            mUserInfo.heartRemindSet = 0;
        } else if (highEnabled && !lowEnabled) {
            mUserInfo.heartRemindSet = 1;
        } else {
            mUserInfo.heartRemindSet = 2;
        }
    }

    public boolean isSedentaryRemindEnabled() {
        return mUserInfo.sedentaryRemindSet == 1;
    }

    public void setSedentaryRemindEnabled(boolean enabled) {
        mUserInfo.sedentaryRemindSet = enabled ? (byte)1 : 0;
    }

    public boolean isRestingHeartMonitorEnabled() {
        return mUserInfo.restingHeartSet == 1;
    }

    public void setRestingHeartMonitorEnabled(boolean enabled) {
        mUserInfo.restingHeartSet = enabled ? (byte)1 : 0;
    }

    public boolean isRollToLightEnabled() {
        return mUserInfo.rollToLightSet == 1;
    }

    public void setRollToLightEnabled(boolean enabled) {
        mUserInfo.rollToLightSet = enabled ? (byte)1 : 0;
    }

    public boolean isDrinkRemindEnable() {
        // Drink settings occupy black[2] to black[5]; the length check above 5 ensures index 5
        // exists, and when it fails the getters report off or 0.
        return mUserInfo.black != null && mUserInfo.black.length > 5 && mUserInfo.black[2] == 1;
    }

    public void setDrinkRemindEnable(boolean enable) {
        // Without a black array of at least six bytes the setter silently does nothing.
        if (mUserInfo.black == null || mUserInfo.black.length <= 5)
            return;
        mUserInfo.black[2] = (byte)(enable ? 1 : 0);
    }

    public int drinkStartHour() {
        return mUserInfo.black != null && mUserInfo.black.length > 5 ? mUserInfo.black[3] : 0;
    }

    public void setDrinkStartHour(int startHour) {
        if (mUserInfo.black == null || mUserInfo.black.length <= 5)
            return;
        // The cast keeps the low 8 bits: an hour from 0 to 23 is stored unchanged, while 300 would
        // store 44.
        mUserInfo.black[3] = (byte)startHour;
    }

    public int drinkEndHour() {
        return mUserInfo.black != null && mUserInfo.black.length > 5 ? mUserInfo.black[4] : 0;
    }

    public void setDrinkEndHour(int endHour) {
        if (mUserInfo.black == null || mUserInfo.black.length <= 5)
            return;
        mUserInfo.black[4] = (byte)endHour;

    }

    public int drinkInterval() {
        return mUserInfo.black != null && mUserInfo.black.length > 5 ? mUserInfo.black[5] : 0;
    }

    public void setDrinkInterval(int interval) {
        if (mUserInfo.black == null || mUserInfo.black.length <= 5)
            return;
        // Bytes are signed, so an interval above 127 reads back negative through drinkInterval,
        // e.g. 150 returns -106.
        mUserInfo.black[5] = (byte)interval;

    }


    public boolean isMale() {
        // Gender 0 is male; any other value returns false. Likewise usedHand 0 makes isUserHand
        // true.
        return mUserInfo.userGender == 0;
    }
    public boolean isUserHand() {
        return mUserInfo.usedHand == 0;
    }


    //---------------------------------------------------------------------------------------------
    // Display helpers
    //---------------------------------------------------------------------------------------------
    public int[] getHeightImperial() {
        // Passes the stored height unchanged to ImperialUtils and returns that helper's array as
        // is.
        return ImperialUtils.centimeter_to_FootAndInch(mUserInfo.height);
    }

    public int getWeightImperial() {
        return ImperialUtils.kg_to_lb(mUserInfo.weight);
    }

    public int[] getWalkStrideImperial() {
        return ImperialUtils.centimeter_to_FootAndInch(mUserInfo.walkStride);
    }

    public int[] getRunStrideImperial() {
        return ImperialUtils.centimeter_to_FootAndInch(mUserInfo.runStride);
    }

    public int getDistanceGoalImperial() {
        // Converts the raw stored value, not the result of getDistanceGoalInKm.
        return ImperialUtils.kilometer_to_mile(mUserInfo.distanceGoal);
    }

    public int getDistanceGoalInKm() {
        // distanceGoal is held at ten times the returned unit and truncated: 55 gives 5.5,
        // returned as 5.
        return (int)(mUserInfo.distanceGoal * 0.1f);
    }

    public void setDistanceGoal(int distanceKM) {
        // Inverse of getDistanceGoalInKm, so 5 is stored as 50.
        mUserInfo.distanceGoal = (int)(distanceKM / 0.1);
    }

    public String getCsvValues() {
        StringBuilder sb = new StringBuilder();
        // One name,value pair per line; values are appended as they are, without quoting.
        sb.append("userName").append(',').append(mUserInfo.userName).append('\n');
        sb.append("userGender").append(',').append(mUserInfo.userGender).append('\n');
        sb.append("height").append(',').append(mUserInfo.height).append('\n');
        sb.append("portrait").append(',').append(mUserInfo.portraitPath).append('\n');
        sb.append("unitSet").append(',').append(mUserInfo.unitSet).append('\n');
        sb.append("weight").append(',').append(mUserInfo.weight).append('\n');
        sb.append("walkStride").append(',').append(mUserInfo.walkStride).append('\n');
        sb.append("runStride").append(',').append(mUserInfo.runStride).append('\n');
        sb.append("stepsGoal").append(',').append(mUserInfo.stepsGoal).append('\n');
        sb.append("caloriesGoal").append(',').append(mUserInfo.caloriesGoal).append('\n');
        sb.append("distanceGoal").append(',').append(mUserInfo.distanceGoal).append('\n');
        sb.append("incomingReminderEnable").append(',').append(mUserInfo.callRemindSet).append('\n');
        sb.append("incomingReminderStart").append(',').append(mUserInfo.callRemindStartHour).append('\n');
        sb.append("incomingReminderEnd").append(',').append(mUserInfo.callRemindEndHour).append('\n');
        sb.append("incomingReminderRing").append(',').append(mUserInfo.callRemindRing).append('\n');
        sb.append("notificationReminderEnable").append(',').append(mUserInfo.messageRemindSet).append('\n');
        sb.append("notificationReminderStart").append(',').append(mUserInfo.messageRemindStartHour).append('\n');
        sb.append("notificationReminderEnd").append(',').append(mUserInfo.messageRemindEndHour).append('\n');
        sb.append("notificationReminderRing").append(',').append(mUserInfo.messageRemindRing).append('\n');
        sb.append("restingHrEnable").append(',').append(mUserInfo.restingHeartSet).append('\n');
        sb.append("restingHrStart").append(',').append(mUserInfo.restingHeartStartHour).append('\n');
        sb.append("restingHrEnd").append(',').append(mUserInfo.restingHeartEndHour).append('\n');
        sb.append("hrAlarmEnable").append(',').append(mUserInfo.heartRemindSet).append('\n');
        sb.append("highHrAlarm").append(',').append(mUserInfo.highHeartAlarm).append('\n');
        sb.append("lowHrAlarm").append(',').append(mUserInfo.lowHeartAlarm).append('\n');
        sb.append("hrAlarmRing").append(',').append(mUserInfo.heartRemindRing).append('\n');
        sb.append("sedentaryEnable").append(',').append(mUserInfo.sedentaryRemindSet).append('\n');
        sb.append("sedentaryStart").append(',').append(mUserInfo.sedentaryRemindStartHour).append('\n');
        sb.append("sedentaryEnd").append(',').append(mUserInfo.sedentaryRemindEndHour).append('\n');
        sb.append("sedentaryRing").append(',').append(mUserInfo.sedentaryRemindRing).append('\n');
        sb.append("rollEnable").append(',').append(mUserInfo.rollToLightSet).append('\n');
        sb.append("rollStart").append(',').append(mUserInfo.rollToLightStartHour).append('\n');
        sb.append("rollEnd").append(',').append(mUserInfo.rollToLightEndHour).append('\n');
        sb.append("watchSelect").append(',').append(mUserInfo.watchSelect).append('\n');
        sb.append("batteryLevel").append(',').append(mUserInfo.batterLevel).append('\n');
        sb.append("userAge").append(',').append(mUserInfo.userAge).append('\n');

        // When black is null no rows are added; otherwise each byte follows as blank0, blank1 and
        // so on, in index order.
        if (mUserInfo.black != null) {
            for (int i = 0; i < mUserInfo.black.length; ++i) {
                sb.append("blank").append(i).append(',').append(mUserInfo.black[i]).append('\n');
            }
        }

        return sb.toString();
    }

    public String S_getCsvValues() {
        // Same text layout, but most values come from the ReceiveSettingData held by
        // S_DataManager; only name, gender, height, portrait, weight and age come from the wrapped
        // record.
        ReceiveSettingData settingData = S_DataManager.getInstance().getRecSettingData();
        StringBuilder sb = new StringBuilder();
        sb.append("userName").append(',').append(mUserInfo.userName).append('\n');
        sb.append("userGender").append(',').append(mUserInfo.userGender).append('\n');
        sb.append("height").append(',').append(mUserInfo.height).append('\n');
        sb.append("portrait").append(',').append(mUserInfo.portraitPath).append('\n');
        sb.append("unitSet").append(',').append(settingData.metricSystem).append('\n');
        sb.append("weight").append(',').append(mUserInfo.weight).append('\n');
        sb.append("timeFormat").append(',').append(settingData.timeFormat).append('\n');
        sb.append("stepsGoal").append(',').append(settingData.goalSteps).append('\n');
        // The calorie goal is written divided by 1000, e.g. 250000 appears as 250.
        sb.append("caloriesGoal").append(',').append(settingData.goalCalorie / 1000).append('\n');
        sb.append("targetWarn").append(',').append(settingData.targetWarn).append('\n');
        sb.append("sedentaryEnable").append(',').append(settingData.sedentarySwitch).append('\n');
        sb.append("sedentaryStart").append(',').append(settingData.sedentaryStartHour).append('\n');
        sb.append("sedentaryStartMin").append(',').append(settingData.sedentaryStartMinues).append('\n');
        sb.append("sedentaryEnd").append(',').append(settingData.sedentaryEndHour).append('\n');
        sb.append("sedentaryEndMin").append(',').append(settingData.sedentaryEndMinues).append('\n');
        sb.append("sedentaryAaronLi").append(',').append(settingData.sedentaryAaronLi).append('\n');

        sb.append("drinkEnable").append(',').append(settingData.drinkSwitch).append('\n');
        sb.append("drinkStart").append(',').append(settingData.drinkStartHour).append('\n');
        sb.append("drinkStartMin").append(',').append(settingData.drinkStartMinues).append('\n');
        sb.append("drinkEnd").append(',').append(settingData.drinkEndHour).append('\n');
        sb.append("drinkEndMin").append(',').append(settingData.drinkEndMinues).append('\n');
        sb.append("drinkInterval").append(',').append(settingData.drinkInterval).append('\n');

        sb.append("raiseWakeSwitch").append(',').append(settingData.raiseWakeSwitch).append('\n');
        sb.append("raiseWakeStartHour").append(',').append(settingData.raiseWakeStartHour).append('\n');
        sb.append("raiseWakeStartMin").append(',').append(settingData.raiseWakeStartMinues).append('\n');
        sb.append("raiseWakeEndHour").append(',').append(settingData.raiseWakeEndHour).append('\n');
        sb.append("raiseWakeEndMin").append(',').append(settingData.raiseWakeEndMinues).append('\n');

        sb.append("heartDetectionSwitch").append(',').append(settingData.heartDetectionSwitch).append('\n');
        sb.append("notDisturbSwitch").append(',').append(settingData.notDisturbSwitch).append('\n');
        sb.append("notDisturbStartHour").append(',').append(settingData.notDisturbStartHour).append('\n');
        sb.append("notDisturbStartMin").append(',').append(settingData.notDisturbStartMinues).append('\n');
        sb.append("notDisturbEndHour").append(',').append(settingData.notDisturbEndHour).append('\n');
        sb.append("notDisturbEndMin").append(',').append(settingData.notDisturbEndMinues).append('\n');

        // Uses age, unlike getCsvValues, which writes userAge.
        sb.append("userAge").append(',').append(mUserInfo.age).append('\n');

        return sb.toString();
    }

    /**
     * Removes the separate keys. Hand, age and weight go only when is_S_OR_Z is false and the
     * Base64 blob only when it is true, so in the false case a later resume still applies the
     * stored bytes.
     */
    public void removeFromPreference(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHP_NAME_USERINFO, Context.MODE_PRIVATE).edit();

        editor.remove(USERINFO_KEY_USERNAME);
        editor.remove(USERINFO_KEY_GENDER);
        editor.remove(USERINFO_KEY_HEIGHT);
        editor.remove(USERINFO_KEY_BIRTHDAY);
        editor.remove(USERINFO_KEY_SLEEPGOAL);
        editor.remove(USERINFO_KEY_PROTRAITPATH);
        if(!S_Tools.is_S_OR_Z) {
            editor.remove(USERINFO_KEY_LEFT_OR_REIGHTHAND);
            editor.remove(USERINFO_KEY_AGE);
            editor.remove(USERINFO_KEY_WEIGHT);
        }else{
            editor.remove(USERINFO_KEY_BYTES);
        }
        editor.apply();
    }
}

package com.zaltator.protocol.extension;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zaltator.protocol.data.BHUserInfo;
import com.zaltator.protocol.device.Watch;
import com.zaltator.protocol.s.setting.ReceiveSettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BHUserInfoExtensionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The family flag and the settings are static, so each test first resets them to the other
     * family with no settings.
     */
    @Before
    public void connectAWatchOfTheOtherFamily() {
        Watch.setFamily(false);
        Watch.sendSettings(null);
    }

    /**
     * Builds a fresh profile on each call so tests can compare against it after changing another;
     * black[3] = 22 is read back later as the drink start hour.
     */
    private static BHUserInfo profile() {
        BHUserInfo info = new BHUserInfo();
        info.userName = "Ann";
        info.userGender = 1;
        info.height = 163;
        info.birthday = 631152000L;
        info.sleepGoal = 8;
        info.portraitPath = "/p.png";
        info.usedHand = 1;
        info.age = 30;
        info.weight = 58;
        info.unitSet = 0x13;
        info.distanceGoal = 75;
        info.highHeartAlarm = 170;
        info.black[3] = 22;
        return info;
    }

    /**
     * Named fields are compared one by one and everything else through getDataBytes.
     */
    private static void assertProfile(BHUserInfo expected, BHUserInfo actual) {
        assertEquals(expected.userName, actual.userName);
        assertEquals(expected.userGender, actual.userGender);
        assertEquals(expected.height, actual.height);
        assertEquals(expected.birthday, actual.birthday);
        assertEquals(expected.sleepGoal, actual.sleepGoal);
        assertEquals(expected.portraitPath, actual.portraitPath);
        assertEquals(expected.usedHand, actual.usedHand);
        assertEquals(expected.age, actual.age);
        assertArrayEquals(expected.getDataBytes(), actual.getDataBytes());
    }

    @Test
    public void savedProfileComesBackOnResumeAndRead() {
        // Both the instance resume and the static read must rebuild the same profile from the
        // saved preferences.
        new BHUserInfoExtension(profile()).saveToPreference(context);
        BHUserInfoExtension resumed = new BHUserInfoExtension(new BHUserInfo());
        resumed.resumeFromPreference(context);
        assertProfile(profile(), resumed.getUserInfo());
        assertProfile(profile(), BHUserInfoExtension.readFromPreference(context));
    }

    @Test
    public void szFamilyKeepsHandAndAgeButTakesWeightFromTheBytes() {
        Watch.setFamily(true);
        new BHUserInfoExtension(profile()).saveToPreference(context);
        BHUserInfo held = new BHUserInfo();
        held.usedHand = 0;
        held.age = 41;
        // For the S/Z family, resume keeps the held usedHand and age but takes weight from the
        // saved bytes and the name from the saved profile.
        new BHUserInfoExtension(held).resumeFromPreference(context);
        assertEquals(0, held.usedHand);
        assertEquals(41, held.age);
        assertEquals(58, held.weight);
        assertEquals("Ann", held.userName);
    }

    @Test
    public void clearCacheDropsOnlyTheBytes() {
        BHUserInfoExtension extension = new BHUserInfoExtension(profile());
        extension.saveToPreference(context);
        // clearCache keeps the name and weight but drops the rest of the bytes, so distanceGoal
        // reads 0.
        extension.clearCache(context);
        BHUserInfo read = BHUserInfoExtension.readFromPreference(context);
        assertEquals("Ann", read.userName);
        assertEquals(58, read.weight);
        assertEquals(0, read.distanceGoal);
    }

    @Test
    public void removeFromPreferenceLeavesTheBytesOnlyForTheOtherFamily() {
        BHUserInfoExtension extension = new BHUserInfoExtension(profile());
        extension.saveToPreference(context);
        extension.removeFromPreference(context);
        // For the other family the saved named fields are gone and the read yields "abc123", 170
        // and 22 instead, yet distanceGoal 75 still comes from the kept bytes.
        BHUserInfo read = BHUserInfoExtension.readFromPreference(context);
        assertEquals("abc123", read.userName);
        assertEquals(170, read.height);
        assertEquals(22, read.age);
        assertEquals(75, read.distanceGoal);

        // For the S/Z family removal drops the bytes too, so distanceGoal falls to 0.
        Watch.setFamily(true);
        extension.saveToPreference(context);
        extension.removeFromPreference(context);
        assertEquals(0, BHUserInfoExtension.readFromPreference(context).distanceGoal);
    }

    @Test
    public void cloneIsIndependent() {
        BHUserInfoExtension original = new BHUserInfoExtension(profile());
        // Changing the copy's black byte, unitSet flag and name must leave the original alone, so
        // the clone may not share the BHUserInfo or its array.
        BHUserInfoExtension copy = original.clone();
        copy.setDrinkStartHour(6);
        copy.setImperialEnabled(false);
        copy.getUserInfo().userName = "Bo";
        assertEquals(22, original.drinkStartHour());
        assertEquals(0x13, original.getUserInfo().unitSet);
        assertEquals("Ann", original.getUserInfo().userName);
    }

    @Test
    public void updateWithModelTakesNamedFieldsAndTheBytes() {
        BHUserInfoExtension extension = new BHUserInfoExtension(new BHUserInfo());
        extension.updateWithModel(profile());
        assertProfile(profile(), extension.getUserInfo());
        // A null model is ignored, keeping what the last update set.
        extension.updateWithModel(null);
        assertEquals("Ann", extension.getUserInfo().userName);
    }

    @Test
    public void eachUnitFlagLeavesTheOthersAndTheLanguage() {
        // Under the other family isImperial reads the watch settings instead of unitSet, as the
        // next test shows, so the S/Z family is needed for the imperial bit to round-trip.
        Watch.setFamily(true);
        BHUserInfo info = new BHUserInfo();
        BHUserInfoExtension extension = new BHUserInfoExtension(info);
        info.unitSet = 0x1F;
        // Starting from 0x1F each setter clears one bit: 12-hour bit 0 gives 0x1E, imperial bit 1
        // 0x1C, Fahrenheit bit 2 0x18, static calorie bit 3 0x10, and bit 4 stays throughout.
        extension.set12HourSystemEnabled(false);
        assertEquals(0x1E, info.unitSet);
        extension.setImperialEnabled(false);
        assertEquals(0x1C, info.unitSet);
        extension.setFahrenheitEnabled(false);
        assertEquals(0x18, info.unitSet);
        extension.setStaticCalorieEnabled(false);
        assertEquals(0x10, info.unitSet);
        // Setting bits 1 and 2 again gives 0x10 | 0x02 | 0x04 = 0x16.
        extension.setImperialEnabled(true);
        extension.setFahrenheitEnabled(true);
        assertTrue(extension.isImperial() && extension.isFahrenheit());
        assertFalse(extension.is12HourSystem() || extension.isCalcStaticCalorie());
        assertEquals(0x16, info.unitSet);
    }

    @Test
    public void otherFamilyTakesImperialFromTheWatchSettings() {
        BHUserInfoExtension extension = new BHUserInfoExtension(new BHUserInfo());
        // Under the other family the unit flag does not decide isImperial; a settings message with
        // metricSystem 1 does.
        extension.setImperialEnabled(true);
        assertFalse(extension.isImperial());
        ReceiveSettingData settings = new ReceiveSettingData();
        settings.metricSystem = 1;
        Watch.sendSettings(settings);
        assertTrue(extension.isImperial());
    }

    @Test
    public void displayLanguageFollowsTheAppLanguage() {
        BHUserInfo info = new BHUserInfo();
        info.unitSet = 0x25;
        BHUserInfoExtension extension = new BHUserInfoExtension(info);
        // The default locale drives setDisplayLanguage: Chinese turns 0x25 into 0x15 and English
        // into 0x05, keeping the low bits 0x05; it returns true only when unitSet changes, hence
        // false on the repeated call.
        Locale.setDefault(Locale.CHINESE);
        assertTrue(extension.setDisplayLanguage());
        assertEquals(0x15, info.unitSet);
        assertFalse(extension.setDisplayLanguage());
        Locale.setDefault(Locale.ENGLISH);
        assertTrue(extension.setDisplayLanguage());
        assertEquals(0x05, info.unitSet);
    }

    @Test
    public void heartAlarmStates() {
        BHUserInfoExtension extension = new BHUserInfoExtension(new BHUserInfo());
        // Each row is {high set, low set, high read, low read}: enabling low alone also reads high
        // as enabled, while high alone leaves low off.
        boolean[][] setAndRead = {{false, false, false, false}, {true, false, true, false},
                {false, true, true, true}, {true, true, true, true}};
        for (boolean[] states : setAndRead) {
            extension.setHeartRemindEnabled(states[0], states[1]);
            assertEquals(states[2], extension.isHighHeartRemindEnabled());
            assertEquals(states[3], extension.isLowHeartRemindEnabled());
        }
    }

    @Test
    public void drinkSettingsNeedABlackOfSixBytes() {
        BHUserInfo info = new BHUserInfo();
        BHUserInfoExtension extension = new BHUserInfoExtension(info);
        extension.setDrinkRemindEnable(true);
        extension.setDrinkStartHour(9);
        // 300 does not fit a byte and reads back as 300 - 256 = 44.
        extension.setDrinkEndHour(300);
        extension.setDrinkInterval(45);
        assertTrue(extension.isDrinkRemindEnable());
        assertEquals(9, extension.drinkStartHour());
        assertEquals(44, extension.drinkEndHour());
        assertEquals(45, extension.drinkInterval());

        // With black shorter than six bytes the setters leave the array untouched and the getters
        // fall back to false and 0.
        info.black = new byte[]{1, 1, 1, 1, 1};
        extension.setDrinkStartHour(7);
        assertArrayEquals(new byte[]{1, 1, 1, 1, 1}, info.black);
        assertFalse(extension.isDrinkRemindEnable());
        assertEquals(0, extension.drinkStartHour());
        assertEquals(0, extension.drinkInterval());
    }

    @Test
    public void imperialFiguresAndDistanceGoal() {
        BHUserInfo info = profile();
        info.walkStride = 75;
        BHUserInfoExtension extension = new BHUserInfoExtension(info);
        // The pairs are feet and inches: 163 cm is about 64.2 in, so 5 ft 4 in, and a 75 cm stride
        // about 29.5 in, read back as 2 ft 6 in; 58 kg is about 127.9 lb, giving 128.
        assertArrayEquals(new int[]{5, 4}, extension.getHeightImperial());
        assertArrayEquals(new int[]{2, 6}, extension.getWalkStrideImperial());
        assertEquals(128, extension.getWeightImperial());
        // The goal is stored as ten times the kilometres, so 5 becomes 50, and 5 km is about 3.1
        // miles, read back as 31.
        extension.setDistanceGoal(5);
        assertEquals(50, info.distanceGoal);
        assertEquals(5, extension.getDistanceGoalInKm());
        assertEquals(31, extension.getDistanceGoalImperial());
    }

    @Test
    public void csvExportsOfBothFamilies() {
        BHUserInfoExtension extension = new BHUserInfoExtension(profile());
        // Each line is name,value; the export ends with blank3 to blank5 from black, where blank3
        // is the 22 set in profile.
        String csv = extension.getCsvValues();
        assertTrue(csv.startsWith("userName,Ann\nuserGender,1\n"));
        assertTrue(csv.contains("\nhighHrAlarm,170\n"));
        assertTrue(csv.endsWith("blank3,22\nblank4,0\nblank5,0\n"));

        ReceiveSettingData settings = new ReceiveSettingData();
        settings.metricSystem = 1;
        settings.goalCalorie = 250000;
        settings.drinkInterval = 60;
        // S_getCsvValues takes unitSet, the calorie goal and the drink interval from the watch
        // settings: metricSystem 1 gives unitSet 1 and 250000 is written as 250, while userAge
        // still comes from the profile.
        Watch.sendSettings(settings);
        String sCsv = extension.S_getCsvValues();
        assertTrue(sCsv.contains("\nunitSet,1\n"));
        assertTrue(sCsv.contains("\ncaloriesGoal,250\n"));
        assertTrue(sCsv.contains("\ndrinkInterval,60\n"));
        assertTrue(sCsv.endsWith("\nuserAge,30\n"));
    }
}

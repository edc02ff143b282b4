/*
 * Checks that ChangeLanguageHelper.init applies the language choice stored under yuyan/yuyankey to
 * the application's resources.
 */
package com.hr.manniu.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;

import com.hr.manniu.app.MyApplication;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class ChangeLanguageHelperTest {

    /** The stored choice (2 English, 1 Chinese, 0 the system's) is applied as MyApplication.initSdk applies it. */
    @Test
    public void storedChoiceSetsTheResourcesLocale() {
        Context context = MyApplication.getContext();
        String[] choices = {"2", "1", "0"};
        Locale[] expected = {Locale.ENGLISH, Locale.CHINA, Resources.getSystem().getConfiguration().getLocales().get(0)};
        for (int i = 0; i < choices.length; i++) {
            SpStorage.setStringValue(context, "yuyan", "yuyankey", choices[i]);
            ChangeLanguageHelper.init(context);
            assertEquals(expected[i], context.getResources().getConfiguration().getLocales().get(0));
        }
        // Confirms that the system locale really is French, so the third case could not pass by
        // matching English or Chinese.
        assertEquals(Locale.FRANCE, expected[2]);
    }
}

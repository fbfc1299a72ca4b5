/*
 * Drives the General card in the running client and checks each control against the static
 * AimSettings field it changes. The language control is switched to zh_CN and back, and card
 * titles and labels are checked in both languages. The blur and animation toggles are each clicked
 * twice so they end where they began, and the blur strength slider is set at both ends and at one
 * point between.
 */
package com.velredex.aimexpert;

import com.velredex.aimexpert.config.AimSettings;
import com.velredex.aimexpert.i18n.Lang;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.velredex.aimexpert.Client.card;
import static com.velredex.aimexpert.Client.click;
import static com.velredex.aimexpert.Client.label;
import static com.velredex.aimexpert.Client.slide;
import static com.velredex.aimexpert.Client.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 3: the General card's language, blur, blur strength, animations, key hint and about line. */
public class GeneralCardIT {
    @BeforeClass
    public static void start() throws Exception {
        Client.start();
    }

    @Test
    public void generalCardChangesWhatItNames() throws Exception {
        Client.openGui();
        // The two language clicks differ only in their x offset, -19 here and -55 below; the
        // assertions after each one show which language it picks.
        click(widget(0, 0), -19, 8, 0);
        assertEquals("zh_CN", AimSettings.language);
        assertEquals("通用", card(0).getTitle());
        assertEquals("动态", card(4).getTitle());
        // Widget 4 of card 0 is the key hint label, and its text follows the language.
        assertEquals("打开界面：M（按键设置）", label(widget(0, 4)));
        click(widget(0, 0), -55, 8, 0);
        assertEquals("en_US", AimSettings.language);
        assertEquals("General", card(0).getTitle());
        assertEquals("Open GUI: M (Controls menu)", label(widget(0, 4)));
        assertEquals("AimExpert v1.0.1 by Northwind", label(widget(0, 5)));
        assertFalse(Lang.isChinese());

        // The current values are read first so each pair of clicks can be checked as a flip and a
        // flip back, leaving the shared settings as found.
        boolean blur = AimSettings.blurEnabled, animations = AimSettings.animationsEnabled;
        click(widget(0, 1), -8, 8, 0);
        assertEquals(!blur, AimSettings.blurEnabled);
        click(widget(0, 1), -8, 8, 0);
        assertEquals(blur, AimSettings.blurEnabled);
        click(widget(0, 3), -8, 8, 0);
        assertEquals(!animations, AimSettings.animationsEnabled);
        click(widget(0, 3), -8, 8, 0);
        assertEquals(animations, AimSettings.animationsEnabled);

        slide(widget(0, 2), 1.0);
        assertEquals(6, AimSettings.blurStrength);
        slide(widget(0, 2), 0.0);
        assertEquals(1, AimSettings.blurStrength);
        // The ends give 1 and 6, and 0.4 gives 3, which fits 1 + 0.4 × 5.
        slide(widget(0, 2), 0.4);
        assertEquals(3, AimSettings.blurStrength);
    }
}

/*
 * Works the Template card end to end, using the mod's chat replies as the check. It first applies
 * Local and deletes every saved template, so the list and the names start known. press clicks a
 * button and asserts that chat since a mark taken just before the click holds the reply after the
 * [AimExpert] prefix. name focuses the name field, erases its text key by key and types new text.
 * Error replies (no name, the built-in template, an empty or broken clipboard, a missing template)
 * are checked along with the successful ones.
 */
package com.velredex.aimexpert;

import com.velredex.aimexpert.crosshair.TemplateManager;
import com.velredex.aimexpert.gui.widget.TextFieldWidget;
import com.velredex.aimexpert.gui.widget.Widget;

import java.awt.event.KeyEvent;

import net.minecraft.client.gui.GuiScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.velredex.aimexpert.Client.chatMark;
import static com.velredex.aimexpert.Client.chatSince;
import static com.velredex.aimexpert.Client.click;
import static com.velredex.aimexpert.Client.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9: the Template card: list, Load, Save, Delete, Copy JSON, Paste JSON and Reset to Local. */
public class TemplateCardIT {
    /**
     * Indexes of the card's buttons among widget(5, i); 0 is the name field and 1 the list.
     */
    private static final int LOAD = 2, SAVE = 3, DELETE = 4, COPY = 5, PASTE = 6, RESET = 7;

    @BeforeClass
    public static void start() throws Exception {
        Client.start();
    }

    @Test
    public void templateCardManagesTemplates() throws Exception {
        TemplateManager.apply("Local");
        for (String name : TemplateManager.getNames()) TemplateManager.delete(name);
        Client.openGui();
        name("");
        press(SAVE, "Enter a template name first");
        // A click in the first row of the list copies that entry into the name field.
        click(widget(5, 1), 10, 8, 0);
        assertEquals("a click on the list fills the name", "Local", ((TextFieldWidget) widget(5, 0)).getText());
        press(SAVE, "The built-in template cannot be overwritten");
        press(DELETE, "The built-in template cannot be deleted");
        name("alpha");
        press(SAVE, "Template saved: alpha");
        assertEquals("alpha", TemplateManager.getActiveName());

        press(COPY, "Template JSON copied to clipboard");
        // The copied text must contain the template's name entry.
        assertTrue(GuiScreen.func_146277_j().contains("\"name\": \"alpha\""));
        // Pasting the same JSON while alpha exists imports it under the free name alpha-2.
        press(PASTE, "Template imported: alpha-2");
        GuiScreen.func_146275_d("");
        // An empty clipboard and text that is not JSON each give their own reply.
        press(PASTE, "The clipboard is empty");
        GuiScreen.func_146275_d("{oops");
        press(PASTE, "Invalid template JSON");

        // The field still reads alpha, so Load and then Delete both act on it.
        press(LOAD, "Template loaded: alpha");
        assertEquals("alpha", TemplateManager.getActiveName());
        press(DELETE, "Template deleted: alpha");
        assertEquals("deleting the active one goes back to Local", "Local", TemplateManager.getActiveName());
        // Once alpha is deleted, the name left in the field is no longer found.
        press(LOAD, "Template not found: alpha");
        // y 3 + 11 + 5 = 19 falls inside the second row of 11 starting at 3, which after the
        // delete holds alpha-2, as the Load reply then shows.
        click(widget(5, 1), 10, 3 + 11 + 5, 0);
        press(LOAD, "Template loaded: alpha-2");
        // Reset to Local makes Local active and also writes it into the name field.
        click(widget(5, RESET), 20, 8, 0);
        assertEquals("Local", TemplateManager.getActiveName());
        assertEquals("Local", ((TextFieldWidget) widget(5, 0)).getText());
    }

    private static void name(String text) throws Exception {
        click(widget(5, 0), -50, 8, 0);
        Client.keys(KeyEvent.VK_END);
        // After End, one backspace per character empties the field whatever it held.
        for (int i = ((TextFieldWidget) widget(5, 0)).getText().length(); i > 0; i--) Client.keys(KeyEvent.VK_BACK_SPACE);
        Client.type(text);
    }

    private static void press(int button, String said) throws Exception {
        Widget widget = widget(5, button);
        // The mark taken before the click limits the check to replies caused by this press.
        int mark = chatMark();
        click(widget, 20, 8, 0);
        assertTrue("No \"" + said + "\" in " + chatSince(mark), chatSince(mark).contains("[AimExpert] " + said));
    }
}

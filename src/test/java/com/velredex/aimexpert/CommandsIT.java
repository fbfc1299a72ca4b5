/*
 * Types /aimexpert, /ae and /shareaim lines into the chat bar of the shared client, with no
 * server, and checks what they print. A line ending in a tab character asks for completion, and
 * the completions come back as the printed lines. The first test applies Local at both start and
 * end, so the active template is left as the other tests expect.
 */
package com.velredex.aimexpert;

import com.velredex.aimexpert.crosshair.TemplateManager;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.velredex.aimexpert.Client.assertChat;
import static com.velredex.aimexpert.Client.chat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 11 and 12: /aimexpert and /shareaim typed in the chat bar, Tab completion included (no server here). */
public class CommandsIT {
    private static final String NO_RELAY = "This server has no AimExpert";
    private static final String WAIT = "Talking to the server";

    @BeforeClass
    public static void start() throws Exception {
        Client.start();
    }

    @Test
    public void aimexpertCommand() throws Exception {
        TemplateManager.apply("Local");
        assertChat(chat("/aimexpert nope"), "/aimexpert <open|accept|decline|copy|paste|share> [value]");
        // With no offer pending, accept and decline report that the offer is gone, whatever id
        // follows.
        assertChat(chat("/ae accept x"), "That offer is no longer available");
        assertChat(chat("/ae decline 3"), "That offer is no longer available");
        assertChat(chat("/ae copy nosuch"), "Unknown template: nosuch");
        assertChat(chat("/ae copy Local"), "Template JSON copied to clipboard");
        // copy puts the template's JSON on the system clipboard, which is read back here. paste
        // then imports it as Local-1, since Local is already taken.
        assertTrue(GuiScreen.func_146277_j().contains("\"name\": \"Local\""));
        List<String> pasted = chat("/aimexpert paste");
        assertChat(pasted, "Template imported: Local-1");
        assertTrue(TemplateManager.getActiveName().startsWith("Local-1"));
        assertChat(chat("/ae share"), "Usage: /shareaim <template> [player]");
        // Sharing needs a server relay, so here it is refused.
        assertShareRefused(chat("/ae share Local Tester"));

        assertEquals("[open, accept, decline, copy, paste, share]", chat("/aimexpert \t").toString());
        assertEquals("[decline]", chat("/ae de\t").toString());
        assertChat(chat("/ae share Lo\t"), "Local");
        // accept completes to nothing, because there are no offers.
        assertEquals("[]", chat("/ae accept \t").toString());
        TemplateManager.apply("Local");
    }

    @Test
    public void shareaimCommand() {
        assertChat(chat("/shareaim nosuch"), "Unknown template: nosuch");
        assertShareRefused(chat("/shareaim Local"));
        // Only the first completion is checked, and only that it starts with Local, because
        // earlier tests may have saved templates such as Local-1.
        assertTrue(chat("/shareaim \t").get(0).startsWith("Local"));
        // The player argument completes to the one player present, the client's own Tester, and
        // the lowercase te still matches it.
        assertEquals("[Tester]", chat("/shareaim Local \t").toString());
        assertEquals("[Tester]", chat("/shareaim Local te\t").toString());
    }

    /** With no server relay the share is refused (still asking, or not available after two tries). */
    private static void assertShareRefused(List<String> printed) {
        assertTrue(printed.toString(), printed.toString().contains(NO_RELAY) || printed.toString().contains(WAIT));
    }
}

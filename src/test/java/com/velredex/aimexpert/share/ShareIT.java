/*
 * Runs a server and one or two clients as separate processes and checks template sharing through
 * what each one prints. Each step takes lineCount before typing and awaits from that index, so a
 * reply printed earlier cannot satisfy a later wait. The first test covers accept, decline, both
 * forms of the share command, sharing with oneself and sharing after the other player leaves. The
 * second shows how a client reports a server without the mod.
 */
package com.velredex.aimexpert.share;

import com.velredex.aimexpert.GameProcess;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Jobs 13-15: the handshake, sharing between two players, leaving, and a server without the mod. */
public class ShareIT {
    /**
     * Upper bound for each wait on a game process.
     */
    private static final long WAIT = 20000;
    private static final String NO_ONE = "No AimExpert user found on this server";

    /** Types line once a second until a line with text comes back (the game may still be joining). */
    private static void typeUntil(GameProcess game, String line, String text) throws InterruptedException {
        // Up to 40 tries of about a second each; after the last one, the timeout's AssertionError
        // is thrown with the output so far.
        for (int tries = 1; ; tries++) {
            // skip is taken before typing, so only replies to this attempt count.
            int skip = game.lineCount();
            game.type(line);
            try {
                game.await(text, skip, 1000);
                return;
            } catch (AssertionError notYet) {
                if (tries == 40) throw notYet;
            }
        }
    }

    @Test
    public void playersWithTheModShareTemplates() throws Exception {
        File dir = Files.createTempDirectory("share").toFile();
        try (GameProcess server = GameProcess.server(new File(dir, "server"), 25601, true)) {
            server.await("Server listening on 127.0.0.1:25601", 0, WAIT);
            try (GameProcess a = GameProcess.client(new File(dir, "a"), "A", 25601);
                    GameProcess b = GameProcess.client(new File(dir, "b"), "B", 25601)) {
                // Once a client's hello is answered, a share to a name that is not online finds no one.
                typeUntil(a, "/shareaim Local Nobody", NO_ONE);
                typeUntil(b, "/shareaim Local Nobody", NO_ONE);

                // atB is never renewed after this, so later awaits on B search from here and rely
                // on text unique to each step, such as the request number.
                int atA = a.lineCount(), atB = b.lineCount();
                a.type("/shareaim Local B");
                a.await("You have shared the template Local with B", atA, WAIT);
                // The number in the request is what accept and decline take; the next two shares
                // to B get 2 and 3.
                b.await("A has shared a crosshair template with you. Accept?"
                        + " [Accept] (/aimexpert accept 1) [Decline] (/aimexpert decline 1)", atB, WAIT);
                b.type("/aimexpert accept 1");
                b.await("Crosshair template accepted: Local-1", atB, WAIT);
                a.await("B accepted your crosshair template Local", atA, WAIT);

                a.type("/shareaim Local B");
                b.await("[Decline] (/aimexpert decline 2)", atB, WAIT);
                b.type("/aimexpert decline 2");
                b.await("Crosshair template declined: Local", atB, WAIT);
                a.await("B declined your crosshair template Local", atA, WAIT);

                atA = a.lineCount();
                // With no name given, the share still reaches B.
                a.type("/aimexpert share Local");
                a.await("You have shared the template Local with B", atA, WAIT);
                b.await("[Accept] (/aimexpert accept 3)", atB, WAIT);

                atA = a.lineCount();
                // Sharing with oneself reports that no one was found.
                a.type("/shareaim Local A");
                a.await(NO_ONE, atA, WAIT);

                b.close();
                // Waits for the server to log that B left before A shares again.
                server.await("B left the game", 0, WAIT);
                atA = a.lineCount();
                a.type("/aimexpert share Local");
                // With B gone and no name given, no user is found.
                a.await(NO_ONE, atA, WAIT);
            }
        }
    }

    @Test
    public void aServerWithoutTheModIsReportedAfterTwoHellos() throws Exception {
        File dir = Files.createTempDirectory("share").toFile();
        try (GameProcess server = GameProcess.server(new File(dir, "server"), 25602, false)) {
            server.await("Server listening on 127.0.0.1:25602", 0, WAIT);
            try (GameProcess a = GameProcess.client(new File(dir, "a"), "A", 25602)) {
                // While the hello is unanswered, a share gets the try-again reply.
                typeUntil(a, "/shareaim Local B", "Talking to the server, please try again in a moment");
                // The first hello times out after 4 s; only after the second one is sharing refused.
                Thread.sleep(5000);
                // Only this reply, not the try-again one, shows that the client has decided the
                // server lacks the mod.
                typeUntil(a, "/shareaim Local B", "This server has no AimExpert, use Copy JSON instead");
            }
        }
    }
}

/*
 * Checks that the game ends its own process, either from the exit button or from two BACK presses
 * within 2 s. Each test runs main in a child JVM on fresh preferences and reads its output. main
 * prints "still running" and exits 1 unless the game ends the process first, so a final "exit 0"
 * shows that the game quit.
 */
package com.IxroNo.Loaderland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;

/** The exit button, or BACK twice within 2 s, ends the process. Each runs in a child game. */
public class ExitTest {

    @Test
    public void exitButtonEndsTheProcess() throws Exception {
        String out = Harness.child(ExitTest.class, Files.createTempDirectory("loaderland-exit").toString(), "button");
        assertTrue(out, out.contains("FlurryEvent: Press Exit"));
        assertFalse(out, out.contains("still running"));
        assertTrue(out, out.endsWith("exit 0\n"));
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheProcess() throws Exception {
        String out = Harness.child(ExitTest.class, Files.createTempDirectory("loaderland-exit").toString(), "back");
        // split with -1 keeps a trailing empty piece, so the piece count minus one counts the
        // prompts: the BACK at 0 s and the one at 2.5 s each prompt, and the third BACK exits.
        assertEquals(out, 2, out.split("Press again to exit.", -1).length - 1);
        assertTrue(out, out.contains("alive after a late second BACK\n"));
        assertTrue(out, out.contains("FlurryEvent: Exit"));
        assertFalse(out, out.contains("still running"));
        assertTrue(out, out.endsWith("exit 0\n"));
    }

    public static void main(String[] args) throws Exception {
        Harness.menu();
        if (args[0].equals("button")) {
            Harness.press(11);
        } else {
            Harness.back();
            Harness.sleep(2.5);
            Harness.back();
            System.out.println("alive after a late second BACK");
            Harness.back();
        }
        Harness.sleep(5);
        System.out.println("still running");
        System.exit(1);
    }
}

/*
 * Runs the plugin twice through JavaPlugin.main with a temporary plugins folder. The first run
 * only creates the default config, which is then edited to point the webhook at the second run's
 * local receiver. The second run replays player and console lines, and the test matches all of its
 * printed output.
 */
package one.crafters.craftersbookactions;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class CraftersBookActionsTest {

    @Test
    public void signsOriginalBooksOnceAndReportsThem() throws Exception {
        Path plugins = Files.createTempDirectory("plugins"), config = plugins.resolve("CraftersBookActions/config.yml");
        run(plugins + " 18091");
        Files.writeString(config, Files.readString(config).replace("\"\"\nwebhook-enabled: false", "http://localhost:18090/\nwebhook-enabled: true"));
        String out = run(plugins + " 18090", "give Steve WRITTEN_BOOK Diary Alex", "Steve /signbook", "Steve /signbook", "give Ste Steve", "Ste /signbook",
                "give Ann WRITTEN_BOOK Diary Alex COPY_OF_ORIGINAL", "Ann /signbook", "/signbook");
        // matches must cover the whole output and . stops at line ends, so each \n pins one
        // printed line in order, and dots stand in for the § colour marks.
        assertTrue(out, out.matches(".*name\":\"Steve has signed a book!\",\"icon_url\":\"http.*\n"
                + "\\[.7.oSigned by Steve]\n.*already signed this book.\n.*\n.*\n.*Steve, .*Ste]\n.*only sign original books.\n.*\n.*player.\n/signbook\n"));
    }

    private static String run(String args, String... consoleLines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        System.setIn(new ByteArrayInputStream(String.join("\n", consoleLines).getBytes()));
        JavaPlugin.main(("target/classes " + args).split(" "));
        return out.toString();
    }
}

/*
 * Tests LogWriter.main, which copies lines from an example file into ecwid.log. One test runs it
 * on its own thread for about a second, then interrupts it and checks the output; the other checks
 * the error messages for bad arguments and that no log appears.
 */
package com.ecwid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogWriterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A relative path, resolved against the working directory, and deleted before and after each
     * test so leftovers never reach the assertions.
     */
    private final File log = new File("ecwid.log");

    @Before
    @After
    public void deleteLog() {
        log.delete();
    }

    @Test
    public void writesLinesOfTheExampleUntilInterrupted() throws Exception {
        List<String> lines = List.of("alpha", "beta", "gamma", "delta");
        File example = folder.newFile("example.log");
        Files.write(example.toPath(), lines);
        
        Thread writer = new Thread(() -> LogWriter.main(new String[] {example.getPath()}));
        writer.start();
        Thread.sleep(1000);
        // main is expected to return once interrupted; join waits for that, so the file is
        // complete when read.
        writer.interrupt();
        writer.join();
        
        List<String> written = Files.readAllLines(log.toPath());
        assertFalse(written.isEmpty());
        assertTrue(lines.containsAll(written));
    }

    @Test
    public void refusesAMissingArgumentOrExampleFile() {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Captures System.err with autoflush, and the finally block restores the original stream
        // even if main throws.
        System.setErr(new PrintStream(out, true));
        try {
            LogWriter.main(new String[0]);
            LogWriter.main(new String[] {"no-such-example.log"});
        } finally {
            System.setErr(err);
        }
        
        String n = System.lineSeparator();
        assertTrue(out.toString().startsWith("Example log file path needed!" + n + "[!] no-such-example.log"));
        assertFalse(log.exists());
    }
}

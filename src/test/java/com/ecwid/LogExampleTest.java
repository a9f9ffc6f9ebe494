/*
 * Tests LogExample, which serves lines from a log file: it must keep returning lines of the file
 * past its end, and reject a null path.
 */
package com.ecwid;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogExampleTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void nextLineStartsOverAtTheEndOfTheFile() throws Exception {
        List<String> lines = List.of("first", "second", "third");
        File file = folder.newFile("example.log");
        Files.write(file.toPath(), lines);
        
        LogExample example = new LogExample(file.getPath());
        // Fifty calls over a three-line file pass its end many times, so each result must still be
        // a written line.
        for (int i = 0; i < 50; ++i) {
            assertTrue(lines.contains(example.nextLine()));
        }
        example.closeLog();
    }

    @Test(expected = FileNotFoundException.class)
    public void nullPathIsRefused() throws Exception {
        new LogExample(null);
    }
}

/*
 * Serves lines of a text file in an endless cycle: each call does a random number of reads and
 * returns the last line read. Whenever the end is reached, the file is reopened from its start, so
 * a non-empty file never runs out.
 */
package com.ecwid;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Random;

public class LogExample {
    public LogExample(String filePath) throws FileNotFoundException {
        if (filePath == null) {
            throw new FileNotFoundException("Example log file path needed");
        }
        
        this.filePath = filePath;
        reader = new BufferedReader(new FileReader(filePath));
    
    }
    
    public String nextLine() throws IOException {
        // skipNum is 0 to 5. When it is 3, three lines are read and the third is returned. When it
        // is 0, the single read below supplies the line.
        int skipNum = new Random().nextInt(6);
        String line = null;
        for (int i = 0; i < skipNum; ++i) {
            line = reader.readLine();
            // A null here means end of file; reopening lets the next reads continue from the first
            // line, and line stays null only if this was the final read.
            if (line == null) {
                reopen();
            }
        }
        
        if (line == null) {
            line = reader.readLine();
            if (line == null) {
                // end of file reached: start over from the beginning
                reopen();
                // On an empty file this read is also null, so null is returned to the caller.
                line = reader.readLine();
            }
        }
        
        return line;
    }
    
    public void closeLog() {
        try {
            reader.close();
        } catch (IOException e) {
            System.err.println("[!] " + e.getMessage());
        }
    }
    
    /**
     * Closes the current reader before opening a fresh one at the first line, which is why
     * filePath is kept.
     */
    private void reopen() throws FileNotFoundException {
        closeLog();
        reader = new BufferedReader(new FileReader(filePath));
    }
    
    private final String filePath;
    private BufferedReader reader;
}

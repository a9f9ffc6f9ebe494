/*
 * Runs a command-line loop that, every two minutes, recreates ecwid.log and starts a thread that
 * appends lines taken from LogExample to it at a fixed rate. At the end of each cycle it
 * interrupts that thread, closes the file and deletes it. The main thread and the writer thread
 * share one BufferedWriter, and main closes it only after interrupting the writer. Interrupting
 * main ends the cycle and closes the example reader.
 */
package com.ecwid;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class LogWriter {
    public static void main(String args[]) {
        if (args.length != 1) {
            System.err.println("Example log file path needed!");
            return;
        }
        
        LogExample example;
        
        try {
            example = new LogExample(args[0]);
        } catch (FileNotFoundException e) {
            System.err.println("[!] " + e.getMessage());
            return;
        }
        
        while (!Thread.currentThread().isInterrupted()) {
            BufferedWriter log;
            try {
                // FileWriter without append mode truncates any existing ecwid.log, so each cycle
                // begins with an empty file.
                log = new BufferedWriter(new FileWriter("ecwid.log"));
            } catch (IOException e) {
                System.err.println("[!] " + e.getMessage());
                break;
            }
            
            Thread t = new Thread(new Writer(example, log));
            t.start();
            
            try {
                Thread.sleep(120 * 1000);
            } catch (InterruptedException e) {
                t.interrupt();
                try {
                    log.close();
                } catch (IOException ee) {}
                break;
            }
            
            t.interrupt();
            try {
                log.close();
            } catch (IOException e) {}
    
            // The file is deleted once closed; the next iteration creates it again.
            new File("ecwid.log").delete();
        }
        
        example.closeLog();
    }
    
    private static class Writer implements Runnable {
        private Writer(LogExample example, BufferedWriter log) {
            this.example = example;
            this.log = log;
        }
        
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    log.write(example.nextLine() + "\n");
                    // 1000 / 70 is integer division, giving a 14 ms pause, or about 71 lines per
                    // second.
                    Thread.sleep(1000 / speed);
                } catch (InterruptedException e) {
                    break;
                } catch (IOException e) {}
            }
        }
        
        private final int speed = 70; //lines per second
        private final LogExample example;
        private final BufferedWriter log;
    }
}

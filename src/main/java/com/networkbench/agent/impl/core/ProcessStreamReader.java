/*
 * Drains one stream of a Process, stdout or stderr, line by line into a StringBuilder, then
 * signals that the output is ready. execute runs consume, then stop, then opens the
 * ConditionVariable, in that order. getBuffer returns null until stop has run, so a thread that
 * waits on doneSignal and then calls getBuffer gets the full text. Read and close failures are
 * logged through ProductClickListener and not thrown, so the signal is still opened.
 */
package com.networkbench.agent.impl.core;

import android.os.ConditionVariable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the output or error stream of a process into a buffer.
 */
public class ProcessStreamReader extends TaskBase {
    private static final String TAG = "ReadProcessStreamTask";

    private ConditionVariable doneSignal;
    private Process process;
    private StringBuilder buffer;
    private StreamType streamType;
    /**
     * Read and written only inside synchronized methods, so the waiting thread sees the update.
     */
    private boolean stopped;

    /**
     * Kept as fields so closeStreams can reach what readStream opened.
     */
    private BufferedReader reader = null;
    private InputStream stream = null;
    public ProcessStreamReader(Process process, ConditionVariable doneSignal, StreamType streamType){
        this.doneSignal = doneSignal;
        this.process = process;
        buffer = new StringBuilder();
        this.streamType = streamType;
        stopped = false;
    }

    public synchronized void stop(){
        this.stopped = true;
    }

    private InputStream getStream(){
        // Any value other than STDOUT, including null, selects the error stream.
        if (streamType == StreamType.STDOUT) {
            return process.getInputStream();
        } else {
            return process.getErrorStream();
        }
    }

    private void readStream() throws IOException {

        stream = getStream();

        reader = new BufferedReader(new InputStreamReader(stream));
        String line = null;
        // Blocks until the process closes the stream. Every line, the last one too, gets '\n'
        // appended, so "a\r\nb" becomes "a\nb\n".
        while((line = reader.readLine()) != null) {
            buffer.append(line).append('\n');
        }
    }

    private void closeStreams() {
        try {
            // Each close is tried on its own, so a failure closing the reader still lets the
            // stream close.
            reader.close();
        } catch (IOException e) {
            ProductClickListener.logError(TAG, "IOException in closeBufferedReader.  Attempting to close input stream.");
            ProductClickListener.logException(e);
        }
        try {
            stream.close();
        } catch (IOException e) {
            ProductClickListener.logError(TAG,"IOException in closeBufferedReader.  Failed to close input stream.");
            ProductClickListener.logException(e);
        }
    }

    public void consume() {
        try {
            readStream();
        } catch (IOException e) {
            ProductClickListener.logError(TAG,"IOException when attempting to read stream.");
            ProductClickListener.logException(e);
        } catch(Exception e) {
            ProductClickListener.logError(TAG,"Exception when attempting to read stream: " + e.getClass().getName());
            ProductClickListener.logException(e);
        }
        // reader is cleared even if closing throws.
        try {
            closeStreams();
        } finally {
            reader = null;
        }
    }

    public synchronized StringBuilder getBuffer() {
        // Only return the buffer once the thread has stopped.
        // Returns null otherwise.
        return (stopped) ? buffer : null;
    }

    @Override
    public void execute(){
        consume();
        // Runs before the signal opens, so a woken waiter finds stopped set and gets the buffer.
        stop();
        // doneSignal is optional; without it, callers must poll getBuffer until it is non-null.
        if(doneSignal != null){
            doneSignal.open();
        }
    }

    public enum StreamType {
        STDOUT,
        STDERR
    }
}

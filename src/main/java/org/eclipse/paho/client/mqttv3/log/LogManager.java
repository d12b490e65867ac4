/*
 * Routes log text through one shared instance to a listener, or prints it to standard output when
 * no listener is set.
 */
package org.eclipse.paho.client.mqttv3.log;

/**
 * Centralized log manager
 */

public class LogManager {
    private LogListener logListener;

    private static final LogManager ourInstance = new LogManager();

    public static LogManager getInstance() {
        return ourInstance;
    }

    private LogManager() {
    }

    public void setLogListener(LogListener listener){
        logListener = listener;
    }

    public void log(String logetxt){
        // Copying the field to a local keeps a concurrent setLogListener(null) from clearing it
        // between the null check and the call.
        LogListener listener = logListener;
        if(listener!=null)
            listener.logd(logetxt);
        else
            System.out.println(logetxt);
    }


    public interface LogListener{
        void logd(String logtext);
    }
}

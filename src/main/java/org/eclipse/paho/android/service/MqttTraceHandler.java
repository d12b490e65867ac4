package org.eclipse.paho.android.service;

/**
 * Receives the trace lines of an MqttAndroidClient once tracing is on (setTraceEnabled(true)).
 */
public interface MqttTraceHandler {
	void traceDebug(String tag, String message);

	void traceError(String tag, String message);

	void traceException(String tag, String message, Exception e);
}

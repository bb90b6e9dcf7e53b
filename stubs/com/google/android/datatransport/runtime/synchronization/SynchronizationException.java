// Stand-in, compile only: datatransport's SynchronizationException, named by the merged lambda class androidx/room/i_2; no job of the app reaches it.
package com.google.android.datatransport.runtime.synchronization;
public class SynchronizationException extends RuntimeException { public SynchronizationException(String message, Throwable cause) { super(message, cause); } }

// Stand-in, compile only: a Pangle log-SDK internal named by the bundled fragments in app/ad/sdk; no job of the app reaches it.
package app.ad.sdk;
final class InitTask implements Runnable { public void run() { } }

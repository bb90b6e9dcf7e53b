// Stand-in, compile only: a Kotlin stdlib piece named by the bundled fragments in app/text; no job of the app reaches it.
package functions;
/** kotlin.jvm.functions.Function1 under another name. */
public interface ResultCallback<P, R> extends kotlin.jvm.functions.Function1<P, R> { }

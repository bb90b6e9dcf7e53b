// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package resource;
public final class ResourceUtil { public static int getLayoutId(android.content.Context c, String name) { return c.getResources().getIdentifier(name, "layout", c.getPackageName()); } }

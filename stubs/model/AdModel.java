// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package model;
public class AdModel { public Values values; public static class Values { public String interactText; } }

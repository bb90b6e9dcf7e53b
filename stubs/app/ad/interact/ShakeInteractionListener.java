// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package app.ad.interact;
final class ShakeInteractionListener implements com.bytedance.sdk.component.adexpress.widget.ShakeAnimationView.Listener { }

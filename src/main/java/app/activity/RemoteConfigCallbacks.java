package app.activity;

import android.media.UnsupportedSchemeException;

import com.app.clean.booster.helper.RemoteConfigHelper;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.inmobi.media.gj;
import com.inmobi.media.hk;

import components.ComponentContainer;
import components.ComponentFactory;

import java.util.UUID;

import org.json.JSONException;

/**
 * One class serves three callback roles. The three static instances hold no state and differ only
 * in the field they are reached through.
 */
public final class RemoteConfigCallbacks implements OnCompleteListener<Boolean>,
                                                ComponentFactory,
                                                ExoMediaDrm.b_2 {

    public static final RemoteConfigCallbacks nopCallback = new RemoteConfigCallbacks();
    public static final RemoteConfigCallbacks fallbackCallback = new RemoteConfigCallbacks();
    public static final RemoteConfigCallbacks errorCallback = new RemoteConfigCallbacks();

    /**
     * Computes (l - r) * a + fix: l=5, r=3, a=2, fix=1 gives 5.
     */
    public static float lerp(final float l, final float r, final float a, final float fix) {
        return (l - r) * a + fix;
    }

    /**
     * String.valueOf turns null into "null", so a null str counts as length 4.
     */
    public static int lengthPlus(final String str, final int add) {
        return String.valueOf(str).length() + add;
    }

    public static String concat4(final String s1, final String s2, final String s3, final String s4) {
        return s1 + s2 + s3 + s4;
    }

    public static void reportJsonError(JSONException e, gj target) {
        target.a(new hk(e));
    }

    /**
     * Any failure to create the DRM instance, including an unsupported scheme, is wrapped as
     * UnsupportedDrmException. It is then answered with the fallback instance, so this method does
     * not throw for these failures.
     */
    @Override
    public ExoMediaDrm b(UUID uUID) {
        try {
            try {
                return new com.google.android.exoplayer2.drm.f_2(uUID);
            } catch (UnsupportedSchemeException e) {
                throw new UnsupportedDrmException(e);
            } catch (Exception e2) {
                throw new UnsupportedDrmException(e2);
            }
        } catch (UnsupportedDrmException unsupported) {
            // Fall back to the default instance when the scheme is unsupported.
            return new com.google.android.exoplayer2.drm.d_2();
        }
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return RemoteConfigRegistrar.a(componentContainer);
    }

    @Override
    public void onComplete(Task result) {
        // Every completion, successful or failed, triggers notice-plan resolution. The task result
        // is never inspected.
        RemoteConfigHelper.INSTANCE.getNoticePlan();
    }
}

package app.activity;

import com.tencent.mmkv.MMKV;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Wrapper over the default MMKV instance. Each getter passes the value returned when the key is
 * absent.
 */
public final class CacheStore {
	@NotNull
	public final static app.activity.CacheStore INSTANCE = new app.activity.CacheStore();

	public static boolean getBoolean(String string, boolean bl) {
		return MMKV.defaultMMKV().decodeBool(string, bl);
	}

	public static int getInt(@NotNull String string, int i) {
		return MMKV.defaultMMKV().decodeInt(string, i);
	}

	public static void putInt(@NotNull String string, int value) {
		MMKV.defaultMMKV().encode(string, value);
	}

	/**
	 * The store argument is only checked for null. A missing key yields "" rather than null.
	 */
	public static String getString(CacheStore store, String string) {
		Objects.requireNonNull(store);
		String o = MMKV.defaultMMKV().decodeString(string);
		return o == null ? "" : o;
	}

	public static void putString(String string, String value) {
		MMKV.defaultMMKV().encode(string, value);
	}

	public static int getAdScale() {
		return getInt("ad_scale_key", 0);
	}

	@NotNull
	public static String getLocalCountry() {
		return getString(INSTANCE, "app_local_country_key");
	}

	public static boolean isNoticePlanEnabled() {
		return getBoolean("app_notice_plan_key", false);
	}

	public static int getRemoteNoticePlan() {
		// -1 is returned when this key was never written, as with the user cloak.
		return getInt("app_notice_remote_plan_key", -1);
	}

	public static int getUserCloak() {
		return getInt("user_cloak_key", -1);
	}

	public static boolean isUserPlan() {
		// Defaults to true, unlike the other boolean flag here.
		return getBoolean("app_user_plan_key", true);
	}

	public static int getLockNoticeShowNumber() {
		return getInt("lock_notice_show_number_key", 0);
	}

	public static void setAdScale(int value) {
		putInt("ad_scale_key", value);
	}
}

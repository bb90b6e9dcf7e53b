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

	public boolean getBoolean(String string, boolean bl) {
		return MMKV.defaultMMKV().decodeBool(string, bl);
	}

	public int getInt(@NotNull String string, int i) {
		return MMKV.defaultMMKV().decodeInt(string, i);
	}

	public void putInt(@NotNull String string, int value) {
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

	public void putString(String string, String value) {
		MMKV.defaultMMKV().encode(string, value);
	}

	public int getAdScale() {
		return this.getInt("ad_scale_key", 0);
	}

	@NotNull
	public String getLocalCountry() {
		return getString(this, "app_local_country_key");
	}

	public boolean isNoticePlanEnabled() {
		return this.getBoolean("app_notice_plan_key", false);
	}

	public int getRemoteNoticePlan() {
		// -1 is returned when this key was never written, as with the user cloak.
		return this.getInt("app_notice_remote_plan_key", -1);
	}

	public int getUserCloak() {
		return this.getInt("user_cloak_key", -1);
	}

	public boolean isUserPlan() {
		// Defaults to true, unlike the other boolean flag here.
		return this.getBoolean("app_user_plan_key", true);
	}

	public int getLockNoticeShowNumber() {
		return this.getInt("lock_notice_show_number_key", 0);
	}

	public void setAdScale(int value) {
		this.putInt("ad_scale_key", value);
	}
}

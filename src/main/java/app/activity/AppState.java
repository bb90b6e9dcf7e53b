package app.activity;

import android.app.Activity;

import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

/**
 * Process-wide static state. isFirstLaunch starts true. The volatile fields may be read across
 * threads without locking.
 */
public final class AppState {

	@NotNull
	public static final app.activity.AppState INSTANCE;

	public static boolean hasLaunched;

	@NotNull
	public final static LinkedList<Activity> activityStack;
	public static volatile boolean isFirstLaunch;
	public static volatile int launchCount;
	public static volatile boolean isVisible;

	static {
		INSTANCE = new app.activity.AppState();
		activityStack = new LinkedList<>();
		isFirstLaunch = true;
	}
}

/*
 * Supplies four parallel lists that describe the feature cards: index i in each gives one card's
 * icon, title, id, action label and detail. Example: index 2 holds ic_result_battery, "Battery
 * Saver", "fun_battery_saver" and "Optimize".
 */
package app.ui.complete;

import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;

import com.free.deepbooster.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ResultViewModel extends ViewModel {
    @NotNull
    public final ArrayList<Integer> iconResIds;
    @NotNull
    public final ArrayList<String> titles = CollectionsKt.arrayListOf(new String[]{"Junk Clean", "phone Boost", "Battery Saver", "CPU Cooler"});
    /**
     * The click handlers compare these ids with "fun_scan", so changing that entry changes which
     * card opens the scanner.
     */
    @NotNull
    public final ArrayList<String> funIds = CollectionsKt.arrayListOf(new String[]{"fun_scan", "fun_phone_boost", "fun_battery_saver", "fun_cpu_cooler"});
    @NotNull
    public final ArrayList<String> actionNames = CollectionsKt.arrayListOf(new String[]{"Clean", "Boost", "Optimize", "Optimize"});
    @NotNull
    public final ArrayList<String> details = CollectionsKt.arrayListOf(new String[]{"Scan and remove the junk from storage.reclaim free space.", "Make your phone faster.", "Optimize now for longer battery life.", "Cooling down makes your phone faster."});

    /**
     * Field initializers run before this body, so the four text lists already exist when
     * iconResIds is built. All five lists must keep the same length and order.
     */
    public ResultViewModel() {
        Integer[] icons = new Integer[4];

        icons[0] = R.drawable.ic_result_clean;

        icons[1] = R.drawable.ic_result_boost;

        icons[2] = R.drawable.ic_result_battery;

        icons[3] = R.drawable.ic_result_cpu;


        this.iconResIds = CollectionsKt.arrayListOf(icons);
    }
}

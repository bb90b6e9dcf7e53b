/*
 * A click listener with two actions chosen by type. Type 0 gathers the checked file rows from the
 * ScanCompleteActivity adapter and hands their ScanItems to ScanMonitor. It then opens
 * CleanActivity with the origin page and finishes the current screen. Any other type clears the
 * text of the target's EditText and then calls its q method.
 */
package clean;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.app.clean.booster.scan.ScanMonitor;
import com.app.clean.booster.scan.bean.ScanItem;
import com.app.clean.booster.scan.bean.ScanResultBean;
import com.app.clean.booster.ui.clean.CleanActivity;
import com.app.clean.booster.ui.clean.ScanCompleteActivity;

import java.util.ArrayList;

public final class ScanCompleteActionListener implements View.OnClickListener {
    // Selects which of the shared click actions runs.
    public final int type;
    public final Object target;

    public ScanCompleteActionListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ScanCompleteActivity activity = (ScanCompleteActivity) this.target;
                Iterable data = activity.getFileAdapter().getData();
                // Only checked file rows are handed over for cleaning.
                ArrayList<ScanResultBean> checked = new ArrayList<>();
                for (Object o : data) {
                    ScanResultBean bean = (ScanResultBean) o;
                    // -102 is the file-row view type registered by ScanResultAdapter, so checked
                    // title rows (-101) are left out.
                    if (bean.isCheck() && bean.getType() == -102) {
                        checked.add(bean);
                    }
                }
                ArrayList<ScanItem> cleanItems = new ArrayList<>();
                // Rows without a ScanItem are dropped, so cleanItems can be shorter than checked.
                for (ScanResultBean bean : checked) {
                    ScanItem scanItem = bean.getScanItem();
                    if (scanItem != null) {
                        cleanItems.add(scanItem);
                    }
                }
                // With nothing selected, setCleanItems is not called and whatever ScanMonitor held
                // before stays, yet CleanActivity is still launched.
                if (!cleanItems.isEmpty()) {
                    ScanMonitor.INSTANCE.setCleanItems(cleanItems);
                }
                String pageFrom = activity.getPageFrom();
                Intent intent = new Intent(activity, CleanActivity.class);
                // Marks the launch as neither a guided clean nor one from a notification, and
                // carries the origin page forward.
                intent.putExtra("app_is_guide_clean", false);
                intent.putExtra("phone_optimization_page_from", pageFrom);
                intent.putExtra("is_from_notice", false);
                activity.startActivity(intent);
                // Finishing takes this screen off the back stack, so leaving CleanActivity does
                // not return here.
                activity.finish();
                return;
            }
            default: {
                com.google.android.material.textfield.e_2 delegate = (com.google.android.material.textfield.e_2) this.target;
                EditText editText = delegate.e;
                // Without an EditText nothing happens, and q is not called either.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.q();
                }
                return;
            }
        }
    }
}

package clean;

import android.view.View;

import com.app.clean.booster.scan.bean.ScanResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

/**
 * A tap on a row's box ticks or unticks it: a category title (-101) takes its file rows (-102) with
 * it, and a file row leaves its title ticked only while every file of the category is.
 */
public final class ScanResultSelectListener implements OnItemChildClickListener {
    private final ScanResultAdapter adapter;

    public ScanResultSelectListener(ScanResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        List<ScanResultBean> rows = adapter.getData();
        ScanResultBean row = rows.get(position);
        row.setCheck(!row.isCheck());
        boolean allFiles = true;
        for (ScanResultBean other : rows) {
            if (other.getType() == -102 && other.getCategory() == row.getCategory()) {
                if (row.getType() == -101) {
                    other.setCheck(row.isCheck());
                }
                allFiles &= other.isCheck();
            }
        }
        if (row.getType() == -102) {
            for (ScanResultBean title : rows) {
                if (title.getType() == -101 && title.getCategory() == row.getCategory()) {
                    title.setCheck(allFiles);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}

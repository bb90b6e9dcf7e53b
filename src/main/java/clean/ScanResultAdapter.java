package clean;

import android.widget.ImageView;

import com.app.clean.booster.scan.bean.ScanCategory;
import com.app.clean.booster.scan.bean.ScanItem;
import com.app.clean.booster.scan.bean.ScanResultBean;
import com.app.clean.booster.utils.UtilsKt;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.deepbooster.R;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Binds ScanResultBean rows to two layouts: -101 is a category title row and -102 is a single file
 * row. File rows show the name, the formatted size and a check icon. Title rows show the category
 * name and icon, and either the summed size of their items or a fixed label. The select icon of a
 * title row is enabled only when there is something to select, and the memory-cache category
 * always shows defaultSize and stays selectable.
 */
public final class ScanResultAdapter extends BaseMultiItemQuickAdapter<ScanResultBean, BaseViewHolder> {
    
    /**
     * Shown as the size of the memory-cache title row, and read again on every bind, so a new
     * value appears on the next rebind.
     */
    @NotNull
    public String defaultSize = "0MB";
    
    public ScanResultAdapter() {
        addItemType(-101, R.layout.item_file_title);
        addItemType(-102, R.layout.item_file);
        // Clicks on ivSelect go to the adapter's child-click listener rather than to the row
        // click.
        for (int id : new int[] {R.id.ivSelect}) {
            addChildClickViewIds(id);
        }
    }
    
    @Override
    protected void convert(@NotNull BaseViewHolder holder, ScanResultBean o) {
        ScanResultBean item = (ScanResultBean) o;
        switch (holder.getItemViewType()) {
            
            case -102: {
                ScanItem scanItem = item.getScanItem();
                String size = "";
                // A file row without a ScanItem shows an empty size and a null name.
                if (scanItem != null) {
                    size = UtilsKt.formatByteSize(scanItem.getSize());
                }
                holder.setText(R.id.tvFileName, scanItem != null ? scanItem.getName() : null)
                    .setText(R.id.tvSize, size);
                
                ((ImageView) holder.getView(R.id.ivSelect)).setImageResource(item.isCheck() ? R.drawable.ic_selete : R.drawable.ic_unselete);
                break;
            }
            case -101: {
                holder.setText(R.id.tvTitle, item.getName());
                holder.setImageResource(R.id.ivFile, item.getIcon());
                
                ImageView ivSelect = (ImageView) holder.getView(R.id.ivSelect);
                if (item.getCategory() == ScanCategory.CATEGORY_MEMORY_CACHE) {
                    holder.setText(R.id.tvSize, defaultSize);
                    
                    ivSelect.setClickable(true);
                    ivSelect.setEnabled(true);
                    ivSelect.setImageResource(
                        item.isCheck() ? R.drawable.ic_selete : R.drawable.ic_unselete);
                    
                } else {
                    Collection<ScanItem> list = item.getList();
                    // A null list and an empty list both count as nothing to clean.
                    boolean hasItems = !(list == null || list.isEmpty());
                    if (hasItems) {
                        // For example, items of 1,048,576 and 524,288 bytes sum to 1,572,864
                        // before formatting.
                        long sum = 0;
                        for (ScanItem it : item.getList()) {
                            sum += it.getSize();
                        }
                        holder.setText(R.id.tvSize, UtilsKt.formatByteSize(sum));
                        
                        ivSelect.setClickable(true);
                        ivSelect.setEnabled(true);
                        ivSelect.setImageResource(
                            item.isCheck() ? R.drawable.ic_selete : R.drawable.ic_unselete);
                        
                    } else {
                        holder.setText(R.id.tvSize, "0MB");
                        
                        // A disabled, non-clickable icon produces no child click, and it always
                        // shows unselected, whatever isCheck returns.
                        ivSelect.setClickable(false);
                        ivSelect.setEnabled(false);
                        ivSelect.setImageResource(R.drawable.ic_unselete);
                    }
                }
            }
            break;
        }
    }
}

package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.app.clean.booster.analytics.room.ReportFailBean;

import java.util.List;

@Dao
public interface ReportFailDao {
    @Query("SELECT * FROM ReportFailBean")
    List<ReportFailBean> getAll();

    @Insert
    void insert(ReportFailBean bean);

    @Delete
    void delete(List<ReportFailBean> beans);
}

package app.activity;

import com.app.clean.booster.ad.AdBean;

import java.util.List;

import reflect.TypeToken;

// Captures the generic List<AdBean> type.
public final class AdBeanListType extends TypeToken<List<? extends AdBean>> {
}

package app.activity;

import com.app.clean.booster.ad.AdBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Captures the generic List<AdBean> type.
public final class AdBeanListType extends TypeToken<List<? extends AdBean>> {
}

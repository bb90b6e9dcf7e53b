package app.activity;

import com.app.clean.booster.helper.UagBean;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Captures the generic HashMap<String, UagBean> type.
public final class UagBeanMapType extends TypeToken<HashMap<String, UagBean>> {
}

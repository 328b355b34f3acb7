package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The MMKV setting that switches the optimisation rules on (SystemConfig.optFRule).
 */
public class MmkvRulePreference<Data> extends MmkvPreference<Data> {
    public MmkvRulePreference(String key, Object defaultValue, MMKV mmkv) {
        super(key, defaultValue, mmkv);
    }
}

/*
 * Maps each data binding layout's root tag to its layout resource id, in a static table filled
 * once when the class loads. A tag is "layout/", then the layout file's name, then "_0"; for
 * example, "layout/act_main_0" gives R.layout.act_main. The table holds 31 layouts: screens under
 * act_ and activity_, fragments under fm_ and fragment_, and one header.
 */
package unnamed;

import com.tormetia.hidecalculator.R;

import java.util.HashMap;

/**
 * The binding layouts' root tags ("layout/<name>_0") and their layout ids, for
 * DataBinderMapperImpl.getLayoutId.
 */
public final class LayoutIdNames {
    /**
     * The initial capacity of 31 equals the number of entries put below. get returns null for a
     * tag that is not in the table.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<>(31);

    static {
        // The entries are in alphabetical order by layout name; lookups do not depend on that
        // order.
        sKeys.put("layout/act_about_0", R.layout.act_about);
        sKeys.put("layout/act_alllocal_apps_0", R.layout.act_alllocal_apps);
        sKeys.put("layout/act_big_imageview_0", R.layout.act_big_imageview);
        sKeys.put("layout/act_caculator_0", R.layout.act_caculator);
        sKeys.put("layout/act_camouflage_of_app_0", R.layout.act_camouflage_of_app);
        sKeys.put("layout/act_image_video_file_0", R.layout.act_image_video_file);
        sKeys.put("layout/act_login_0", R.layout.act_login);
        // act_login and act_login2 are separate layouts, so each has its own tag.
        sKeys.put("layout/act_login2_0", R.layout.act_login2);
        sKeys.put("layout/act_main_0", R.layout.act_main);
        sKeys.put("layout/act_multi_app_0", R.layout.act_multi_app);
        sKeys.put("layout/act_multi_app_add_0", R.layout.act_multi_app_add);
        sKeys.put("layout/act_password_change_0", R.layout.act_password_change);
        sKeys.put("layout/act_password_set_0", R.layout.act_password_set);
        sKeys.put("layout/act_password_set_tip_0", R.layout.act_password_set_tip);
        sKeys.put("layout/act_select_app_icon_0", R.layout.act_select_app_icon);
        sKeys.put("layout/act_service_0", R.layout.act_service);
        sKeys.put("layout/act_setting_0", R.layout.act_setting);
        sKeys.put("layout/act_test_ui_0", R.layout.act_test_ui);
        sKeys.put("layout/act_usuall_ques_0", R.layout.act_usuall_ques);
        sKeys.put("layout/act_vi_file_all_0", R.layout.act_vi_file_all);
        // A key must equal the tag exactly, since the lookup compares whole strings.
        sKeys.put("layout/act_video_paly_0", R.layout.act_video_paly);
        sKeys.put("layout/act_vip_0", R.layout.act_vip);
        sKeys.put("layout/act_web_url_0", R.layout.act_web_url);
        sKeys.put("layout/activity_base_0", R.layout.activity_base);
        sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
        sKeys.put("layout/fm_home_0", R.layout.fm_home);
        sKeys.put("layout/fm_vip_0", R.layout.fm_vip);
        sKeys.put("layout/fm_ys_0", R.layout.fm_ys);
        sKeys.put("layout/fragment_base_0", R.layout.fragment_base);
        sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
        sKeys.put("layout/header_of_my_0", R.layout.header_of_my);
    }
}

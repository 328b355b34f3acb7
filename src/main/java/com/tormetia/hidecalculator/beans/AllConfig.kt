/*
 * Holds a set of named settings as data classes, where every entry shares one envelope of
 * app_version, config, name and remark and differs only in the type of its config payload.
 * AllConfig gathers fourteen such entries, and nested Config classes carry the structured
 * payloads. Only selected on VipType.Config and surplus_time on SurplusConfig.Surplus are var, so
 * those are the only values that can change in place.
 */
package com.tormetia.hidecalculator.beans

/**
 * show_xy and ongly_c share the StringConfig type instead of having classes of their own, so two
 * such entries compare equal whenever their four strings match.
 */
data class AllConfig(
    val auto_renewal_agreement: AutoRenewalAgreement,
    val contact: Contact,
    val pay_method: PayMethod,
    val privacy_agreement: PrivacyAgreement,
    val show_code_login: ShowCodeLogin,
    val show_mobile_login: ShowMobileLogin,
    val show_wechat_login: ShowWechatLogin,
    val vip_explain: VipExplain,
    val vip_privilege: VipPrivilege,
    val vip_service_agreement: VipServiceAgreement,
    val vip_type: VipType,
    val show_xy: StringConfig,
    val ongly_c: StringConfig,
    val try_times: SurplusConfig
) {
    data class AutoRenewalAgreement(
        val app_version: String,
        val config: String,
        val name: String,
        val remark: String
    )
    ///contact
    data class Contact(
        val app_version: String,
        val config: Config,
        val name: String,
        val remark: String
    ) {
        /**
         * Several entries declare a nested class named Config, so code must name it through its
         * outer class, such as Contact.Config, to pick the right one.
         */
        data class Config(
            val qq: String,
            val telephone: String
        )
    }

    data class PayMethod(
        val app_version: String,
        val config: List<String>,
        val name: String,
        val remark: String
    )

    data class PrivacyAgreement(
        val app_version: String,
        val config: String,
        val name: String,
        val remark: String
    )

    /**
     * Unlike the agreement entries, the three login entries hold config as an Int.
     */
    data class ShowCodeLogin(
        val app_version: String,
        val config: Int,
        val name: String,
        val remark: String
    )

    data class ShowMobileLogin(
        val app_version: String,
        val config: Int,
        val name: String,
        val remark: String
    )

    data class ShowWechatLogin(
        val app_version: String,
        val config: Int,
        val name: String,
        val remark: String
    )

    data class VipExplain(
        val app_version: String,
        val config: Config,
        val name: String,
        val remark: String
    ) {
        data class Config(
            val content: String,
            val list: List<String>,
            val title: String
        )
    }

    data class VipPrivilege(
        val app_version: String,
        val config: Config,
        val name: String,
        val remark: String
    ) {
        data class Config(
            val list: List<IconBean>,
            val title: String
        ){
            data class IconBean(
                val desc: String,
                val image: String
            )
        }
    }

    data class VipServiceAgreement(
        val app_version: String,
        val config: String,
        val name: String,
        val remark: String
    )

    data class VipType(
        val app_version: String,
        val config: List<Config>,
        val name: String,
        val remark: String
    ) {
        /**
         * amount, day and origin are Strings, so any arithmetic needs parsing first; selected,
         * being a var constructor property, takes part in equals and hashCode, so toggling it
         * changes how an item compares and hashes.
         */
        data class Config(
            val amount: String,
            val content: String,
            val day: String,
            val desc: String,
            val name: String,
            val origin: String,
            val type: String,
            var selected: Boolean
        )
    }


    data class StringConfig(
        val app_version: String,
        val config: String,
        val name: String,
        val remark: String
    )

    data class SurplusConfig(
        val app_version: String,
        val config: List<Surplus>,
        val name: String,
        val remark: String
    ) {
        /**
         * surplus_time is a mutable Int that is part of equals, so two Surplus values with the
         * same type stop being equal once one count changes.
         */
        data class Surplus(
            val type: String,
            var surplus_time: Int
        )
    }
}

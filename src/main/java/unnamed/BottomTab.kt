package unnamed

/**
 * The four tabs of BottomTabView, in MainActivity's page order: home, VIP, private space, my.
 */
enum class BottomTab {
    HOME_1, CHAT_2, VIP_3, MY_4
}

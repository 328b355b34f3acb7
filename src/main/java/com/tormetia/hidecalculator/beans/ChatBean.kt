/*
 * Models one chat message whose sender code also sets the adapter layout type, with a state,
 * appended text and a typing-ended flag for replies shown as they arrive.
 */
package com.tormetia.hidecalculator.beans

/**
 * @Description: 聊天信息实体类
 */
data class ChatBean(val sender: Int, // 发送人(0为AI发送，1为自己发送)
                    var content: String,
                    var chatState: ChatState = ChatState.COMPLETED, // 消息状态 默认完成
                    var appendText:String ="", // AI返送内容
                    var endTyping:Boolean = false ) {
    /**
     * 设置type, 用于Adapter识别布局
     * AI：0，自己：1
     */
    val itemType: Int = sender

    /**
     * Only sender 0 counts as AI, so 1 or any other value is treated as the user's own message.
     */
    fun isAI(): Boolean = sender == 0
    /**
     * True only while chatState is LOADING, so the default COMPLETED gives false.
     */
    fun isLoading():Boolean=chatState == ChatState.LOADING
}

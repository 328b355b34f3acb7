/*
 * A message event that adds an integer type to the title and content held by PaySuccessEvent; the
 * constructor boxes its int type into the Integer field.
 */
package com.tormetia.hidecalculator.event;

import unnamed.PaySuccessEvent;

public final class LoginMessageEvent extends PaySuccessEvent {
    private Integer type;

    public final Integer getType() {
        return this.type;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public LoginMessageEvent(String title, String content, int type) {
        super(title, content);
        this.type = type;
    }
}

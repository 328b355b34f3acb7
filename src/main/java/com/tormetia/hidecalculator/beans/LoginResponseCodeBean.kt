package com.tormetia.hidecalculator.beans

/**
 * api/send/code's answer; nothing reads its fields.
 */
class LoginResponseCodeBean

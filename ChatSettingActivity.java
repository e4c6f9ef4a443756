package com.fennovel.oldman.chat;
public class ChatSettingActivity extends android.app.Activity {}

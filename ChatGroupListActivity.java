package com.fennovel.oldman.chat;
public class ChatGroupListActivity extends android.app.Activity {}

package com.umeng.socialize.controller;

/** Stand-in for the Umeng social SDK's service kinds (the SDK can't be had here): the one the game asks for. */
public enum RequestType {
    SOCIAL
}

/*
 * Kinds of storage folder; FileManager maps each one to a folder-name string.
 */
package com.zenbeza.account.controller;

public enum DIRTYPE
{
    PORTRAIT, CHAT_IMAGE, CHAT_VOICE, CATCHER, UIL, CACHE, AVATAR_IMAGE, ADVERT_IMAGE;
}

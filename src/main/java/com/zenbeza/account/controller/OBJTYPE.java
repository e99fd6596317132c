/*
 * Owner kinds; FileManager maps each one to a prefix that goes before the file name.
 */
package com.zenbeza.account.controller;

public enum OBJTYPE
{
    USER, CROWD, GROUP, ADVERT;
}

/*
 * Device-control reply: a continue flag defaulting to false, a message and a code.
 */
package com.zalrivio.dpgj.v5.entity;

public class AskDeviceCtrlInfo {
    public boolean continue_ask = false;
    public String msg = "";
    public String code = "";
}

/*
 * Ten string fields with no initializer, so unset ones stay null, plus an isCheck flag.
 */
package com.zalrivio.dpgj.v5.entity;

public class DeviceStat_1_16_Remote {
    public String fk1;
    public String fk2;
    public String fk3;
    public String fk4;
    public String fj1;
    public String fj2;
    public String mb1;
    public String mb2;
    public String dg;
    public String fz;
    public boolean isCheck;
}

/*
 * Token reply whose defaults make a fresh instance report failure, with data created up front
 * rather than left null.
 */
package com.zalrivio.dpgj.v5.hkvideo.entity;

public class HKVideoAccessToken {

    public String code = "49999";
    public String msg = "数据异常";
    public Data data = new Data();

    public boolean success(){
        return code.equals("200");
    }

    public class Data{
        public String accessToken;
        public Long expireTime;
    }
}

package com.bradavan.lib.result;

import java.util.List;

/**
 * A scale's recorded weights, newest first: weight in kg as text ("65.2"), ctime in epoch seconds.
 */
public class WeightDataBean extends BaseResult {

    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String weight;
        private String ctime;

        public DataBean() {
        }

        public DataBean(String weight, String ctime) {
            this.weight = weight;
            this.ctime = ctime;
        }

        public String getWeight() {
            return weight;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
